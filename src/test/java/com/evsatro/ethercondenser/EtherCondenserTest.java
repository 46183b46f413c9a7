/*
 * Drives the Ether Condenser mod as the game would, by placing blocks in a level, ticking it,
 * using the block as a player and rendering the client screen, then asserts on slots, fields and
 * recorded draws. It covers registration and creative tabs, conversion time and its slowdown under
 * the per-chunk load, the rules of each face, the menu and screen, drops, saving, and the floating
 * crystal's change into an air crystal. The helpers place a condenser, open it, tick the level and
 * build stacks, and each test builds its own world state through them.
 */
package com.evsatro.ethercondenser;

import static com.evsatro.ethercondenser.EtherCondenserMod.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

// Loads the mod once, as the game does; each test gets an Aether level and its own chunk, as the chunk load is shared.
class EtherCondenserTest {
    /**
     * Counts instances made so far; JUnit makes one per test, so the first origin is x 16 in chunk
     * 1, the next x 32 in chunk 2, and no two tests share a chunk's load count.
     */
    private static int chunks;

    static {
        // Runs once per class; a failure becomes ExceptionInInitializerError, so the class fails
        // to initialise and every test errors.
        try {
            ModLoader.load(EtherCondenserMod.class, ModEvents.class, ClientModEvents.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final ServerLevel level = new ServerLevel(new ResourceKey(new ResourceLocation("aether", "the_aether")));
    final BlockPos origin = new BlockPos(16 * ++chunks, 64, 0);
    final ServerPlayer player = new ServerPlayer(level);

    // A one-slot inventory that takes items from above, as a hopper would.
    static class Receiver extends BaseEntityBlock {
        /**
         * This one slot is shared by every block entity the block makes; tests fill and read it
         * directly.
         */
        final ItemStackHandler slot = new ItemStackHandler(1);

        Receiver() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new BlockEntity(null, pos, state) {
                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    // Returns the slot for any capability and any side, cast to what was asked, so
                    // a condenser above that pushes downward finds it.
                    return LazyOptional.of(() -> slot).cast();
                }
            };
        }
    }

    EtherCondenserBlockEntity place(BlockPos pos) {
        level.m_46597_(pos, ETHER_CONDENSER.get().m_49966_());
        return (EtherCondenserBlockEntity) level.m_7702_(pos);
    }

    /**
     * Asserts SUCCESS so a test fails here if opening fails; opening sets the player's f_36096_
     * menu and MenuScreens.screen, which later tests read.
     */
    EtherCondenserBlockEntity placeAndOpen() {
        EtherCondenserBlockEntity condenser = place(origin);
        BlockState state = level.m_8055_(origin);
        assertEquals(InteractionResult.SUCCESS, state.m_60734_().m_6227_(state, level, origin, player, InteractionHand.MAIN_HAND, null));
        return condenser;
    }

    /**
     * One level tick per iteration, which advances both the condensers and the floating item
     * entities the tests check.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.m_8793_(() -> true);
        }
    }

    static ItemStack quartz(int count) {
        return new ItemStack(Items.f_42692_, count);
    }

    static ItemStack crystal(int count) {
        return new ItemStack(ETHER_CRYSTAL.get(), count);
    }

    /**
     * A plain block with no block entity; setting it over a condenser replaces and removes the
     * condenser, as breaking would.
     */
    static BlockState stone() {
        return new Block(BlockBehaviour.Properties.m_284310_()).m_49966_();
    }

    /**
     * Gives null when no handler is offered for that side; a null side asks for the handler over
     * the whole inventory.
     */
    static IItemHandler face(EtherCondenserBlockEntity condenser, Direction side) {
        return condenser.getCapability(ForgeCapabilities.ITEM_HANDLER, side).orElse(null);
    }

    /**
     * Block, block entity type and menu type share the id ether_condenser, and the item registry
     * must hold exactly these three ids, so any further item fails here.
     */
    @Test
    void loadingRegistersEveryEntry() {
        ResourceLocation id = new ResourceLocation(MOD_ID, "ether_condenser");
        assertInstanceOf(EtherCondenserBlock.class, ForgeRegistries.BLOCKS.get(id));
        assertSame(ETHER_CONDENSER_BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.get(id));
        assertSame(ETHER_CONDENSER_MENU.get(), ForgeRegistries.MENU_TYPES.get(id));
        assertEquals(Set.of(id, new ResourceLocation(MOD_ID, "ether_crystal"), new ResourceLocation(MOD_ID, "air_ether_crystal")),
                ForgeRegistries.ITEMS.keySet());
    }

    /**
     * Lists compare in order: the second tab must get the air crystal before the plain crystal,
     * and the third tab must map to an empty list, not be absent.
     */
    @Test
    void creativeTabsGetTheirItems() {
        assertEquals(List.of(ETHER_CONDENSER_ITEM.get()), ModLoader.TABS.get(CreativeModeTabs.f_256791_));
        assertEquals(List.of(AIR_ETHER_CRYSTAL.get(), ETHER_CRYSTAL.get()), ModLoader.TABS.get(CreativeModeTabs.f_256968_));
        assertEquals(List.of(), ModLoader.TABS.get(CreativeModeTabs.f_256788_));
    }

    @Test
    void placedBlockGetsItsBlockEntityAndItsItemIsABlockItem() {
        place(origin);
        assertInstanceOf(EtherCondenserBlockEntity.class, level.m_7702_(origin));
        assertInstanceOf(EtherCondenserBlockItem.class, ETHER_CONDENSER_ITEM.get());
    }

    /**
     * Progress is a percent of 12000 ticks: after 6000 it reads 50; after 11999 the output is
     * still empty, and tick 12000 takes one of the two quartz and yields one crystal.
     */
    @Test
    void condensesOneQuartzIn12000Ticks() {
        EtherCondenserBlockEntity condenser = place(origin);
        condenser.m_6836_(0, quartz(2));
        tick(6000);
        assertEquals(50, condenser.progress);
        tick(5999);
        assertTrue(condenser.m_8020_(1).m_41619_());
        tick(1);
        assertEquals(1, condenser.m_8020_(0).m_41613_());
        assertTrue(condenser.m_8020_(1).m_150930_(ETHER_CRYSTAL.get()));
        assertEquals(1, condenser.m_8020_(1).m_41613_());
    }

    /**
     * Progress set to 40 by hand is back at 0 after 12000 overworld ticks, and no crystal appears
     * though quartz is loaded.
     */
    @Test
    void outsideTheAetherResetsAndDoesNothing() {
        ServerLevel overworld = new ServerLevel(new ResourceKey(new ResourceLocation("minecraft", "overworld")));
        overworld.m_46597_(origin, ETHER_CONDENSER.get().m_49966_());
        EtherCondenserBlockEntity condenser = (EtherCondenserBlockEntity) overworld.m_7702_(origin);
        condenser.m_6836_(0, quartz(1));
        condenser.progress = 40;
        for (int i = 0; i < 12000; i++) {
            overworld.m_8793_(() -> true);
        }
        assertEquals(0, condenser.progress);
        assertTrue(condenser.m_8020_(1).m_41619_());
    }

    /**
     * A full stack of 64 crystals in the output leaves the quartz untouched after the usual 12000
     * ticks.
     */
    @Test
    void fullOutputStopsTheConversion() {
        EtherCondenserBlockEntity full = place(origin);
        full.m_6836_(0, quartz(1));
        full.m_6836_(1, crystal(64));
        tick(12000);
        assertEquals(1, full.m_8020_(0).m_41613_());
    }

    /**
     * All six sit in the origin's chunk at z 15; each counts 20%, so the load is 6 × 20 = 120% and
     * the time stretches to 12000 × 120 / 100 = 14400 ticks: the last is empty after 14399, all
     * hold a crystal after 14400, and with no quartz left the next tick drops the load to 0.
     */
    @Test
    void sixCondensersInAChunkTake14400TicksAndLeaveTheCountWhenIdle() {
        List<EtherCondenserBlockEntity> condensers = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            condensers.add(place(new BlockPos(origin.m_123341_() + i, 64, 15)));
            condensers.get(i).m_6836_(0, quartz(1));
        }
        tick(1);
        assertEquals(120, condensers.get(0).getChunkLoadPercent());
        tick(14398);
        assertTrue(condensers.get(5).m_8020_(1).m_41619_());
        tick(1);
        assertTrue(condensers.stream().allMatch(condenser -> condenser.m_8020_(1).m_41613_() == 1));
        tick(1);
        assertEquals(0, condensers.get(0).getChunkLoadPercent());
    }

    /**
     * Chunks come from flooring: -1 and -16 both fall in chunk -1 and -17 in chunk -2, so the
     * first two share chunk (-1,-1) at 40% each, while (-1,-17) and (0,-1) stand alone at 20%;
     * truncating would merge (-1,-1) with (0,-1). Replacing (-16,-16) lowers its neighbour to 20
     * at once, before any tick.
     */
    @Test
    void negativeCoordinatesCountInTheirOwnChunkAndARemovedCondenserLeaves() {
        List<EtherCondenserBlockEntity> condensers = new ArrayList<>();
        for (BlockPos pos : List.of(new BlockPos(-1, 64, -1), new BlockPos(-16, 64, -16), new BlockPos(-1, 64, -17), new BlockPos(0, 64, -1))) {
            condensers.add(place(pos));
            condensers.get(condensers.size() - 1).m_6836_(0, quartz(1));
        }
        tick(1);
        assertEquals(List.of(40, 40, 20, 20), condensers.stream().map(EtherCondenserBlockEntity::getChunkLoadPercent).toList());
        level.m_46597_(new BlockPos(-16, 64, -16), stone());
        assertEquals(20, condensers.get(0).getChunkLoadPercent());
    }

    /**
     * The receiver already holds quartz, so it refuses crystals and the output keeps both; once
     * emptied, one tick moves exactly one crystal.
     */
    @Test
    void pushesOneCrystalATickDownAndKeepsWhatIsRefused() {
        Receiver receiver = new Receiver();
        level.m_46597_(origin.m_7495_(), receiver.m_49966_());
        receiver.slot.setStackInSlot(0, quartz(1));
        EtherCondenserBlockEntity condenser = place(origin);
        condenser.m_6836_(1, crystal(2));
        tick(1);
        assertEquals(2, condenser.m_8020_(1).m_41613_());
        receiver.slot.setStackInSlot(0, ItemStack.f_41583_);
        tick(1);
        assertEquals(1, receiver.slot.getStackInSlot(0).m_41613_());
        assertEquals(1, condenser.m_8020_(1).m_41613_());
    }

    @Test
    void facesTakeQuartzAboveAndAroundGiveOutputBelowAndTheContainerCallsWork() {
        EtherCondenserBlockEntity condenser = place(origin);
        assertEquals(2, condenser.m_6643_());
        IItemHandler top = face(condenser, Direction.UP);
        IItemHandler bottom = face(condenser, Direction.DOWN);
        // The top refuses a crystal, handing it back; the west side takes quartz, the bottom
        // refuses it, and the top yields nothing when extracted.
        assertEquals(1, top.insertItem(0, crystal(1), false).m_41613_());
        assertTrue(face(condenser, Direction.WEST).insertItem(0, quartz(2), false).m_41619_());
        assertEquals(2, condenser.m_8020_(0).m_41613_());
        assertEquals(1, bottom.insertItem(0, quartz(1), false).m_41613_());
        assertTrue(top.extractItem(0, 1, false).m_41619_());

        condenser.m_6836_(1, crystal(3));
        assertEquals(2, bottom.extractItem(0, 2, false).m_41613_());
        // The null-side handler skips the face rules: it takes quartz from slot 0 and accepts a
        // crystal into the output.
        IItemHandler all = face(condenser, null);
        assertEquals(1, all.extractItem(0, 1, false).m_41613_());
        assertTrue(all.insertItem(1, crystal(1), false).m_41619_());
        // Asking for 5 of the single quartz left yields 1; the output still holds crystals, so the
        // container is not empty.
        assertEquals(1, condenser.m_7407_(0, 5).m_41613_());
        assertFalse(condenser.m_7983_());
        // Two blocks above the condenser is within reach; nine blocks east is not.
        player.m_6034_(origin.m_123341_(), 66, 0);
        assertTrue(condenser.m_6542_(player));
        player.m_6034_(origin.m_123341_() + 9, 64, 0);
        assertFalse(condenser.m_6542_(player));
        condenser.m_6211_();
        assertTrue(condenser.m_7983_());
    }

    @Test
    void usingTheBlockOpensTheMenuAndTheClientScreen() {
        placeAndOpen();
        assertInstanceOf(EtherCondenserMenu.class, player.f_36096_);
        EtherCondenserScreen screen = assertInstanceOf(EtherCondenserScreen.class, MenuScreens.screen);
        // The screen's menu is a separate client instance, not the server menu the player holds,
        // yet it is still valid for the player.
        assertNotSame(player.f_36096_, screen.m_6262_());
        assertTrue(screen.m_6262_().m_6875_(player));
    }

    @Test
    void clientMenuNeedsABufferWithACondenserPosition() {
        var menuType = ETHER_CONDENSER_MENU.get();
        // A missing buffer throws IllegalArgumentException; a buffer naming the origin, where
        // nothing is placed in this test, throws IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> menuType.factory.create(1, player.m_150109_(), null));
        FriendlyByteBuf data = new FriendlyByteBuf().m_130064_(origin);
        assertThrows(IllegalStateException.class, () -> menuType.factory.create(1, player.m_150109_(), data));
    }

    @Test
    void menuSlotRulesShiftClickProgressAndValidity() {
        EtherCondenserBlockEntity condenser = placeAndOpen();
        AbstractContainerMenu menu = player.f_36096_;
        // Menu slots 36 and 37 are the condenser's: 36 takes quartz only, and the output 37 takes
        // nothing.
        assertTrue(menu.f_38839_.get(36).m_5857_(quartz(1)));
        assertFalse(menu.f_38839_.get(36).m_5857_(crystal(1)));
        assertFalse(menu.f_38839_.get(37).m_5857_(crystal(1)));

        player.m_150109_().m_6836_(9, quartz(5));
        player.m_150109_().m_6836_(10, crystal(1));
        // Shift-clicking menu slot 0, inventory slot 9 here, moves all 5 quartz into the
        // condenser; menu slot 1 holds a crystal with nowhere to go, so the result is empty.
        assertEquals(5, menu.m_7648_(player, 0).m_41613_());
        assertEquals(5, condenser.m_8020_(0).m_41613_());
        assertTrue(menu.m_7648_(player, 1).m_41619_());

        player.m_150109_().m_6211_();
        condenser.m_6836_(1, crystal(2));
        // Both output crystals move to the player and land in inventory slot 8.
        menu.m_7648_(player, 37);
        assertEquals(2, player.m_150109_().m_8020_(8).m_41613_());

        tick(6000);
        // Half of 12000 ticks scales to 12 of 24 on the client screen's menu, so progress reaches
        // the client side.
        assertEquals(12, ((EtherCondenserMenu) MenuScreens.screen.m_6262_()).getProgressScaled(24));

        level.m_46597_(origin, stone());
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void screenDrawsTextureArrowLabelsAndTooltip() {
        placeAndOpen().m_6836_(0, quartz(1));
        tick(6000);
        GuiGraphics graphics = new GuiGraphics();
        // With the background at 72,37, the mouse at 156,72 sits 84,35 into it, over the arrow
        // drawn at 155,72. At 50% the arrow's 12 pixels come from u 176, and hovering adds the 50%
        // tooltip; the lone condenser shows a 20% load.
        MenuScreens.screen.m_88315_(graphics, 72 + 84, 37 + 35, 0);
        String texture = "ethercondenser:textures/gui/ether_condenser_gui.png ";
        assertEquals(List.of(texture + "72,37 0,0 176x166", texture + "155,72 176,0 12x16", "Ether Condenser 8,6",
                "container.inventory 8,72", "Chunk load: 20% 8,18", "tooltip 50% 156,72"), graphics.drawn);
    }

    /**
     * The load falls from 20 to 0 as the block is replaced, with no tick between; drops come out
     * in slot order, quartz then crystals, with whole counts.
     */
    @Test
    void breakingDropsTheItemsAndLeavesTheChunkCount() {
        EtherCondenserBlockEntity condenser = place(origin);
        condenser.m_6836_(0, quartz(3));
        condenser.m_6836_(1, crystal(2));
        tick(1);
        assertEquals(20, condenser.getChunkLoadPercent());
        level.m_46597_(origin, stone());
        assertEquals(0, condenser.getChunkLoadPercent());
        List<ItemStack> drops = level.m_8583_().stream().map(entity -> ((ItemEntity) entity).m_32055_()).toList();
        assertTrue(drops.get(0).m_150930_(Items.f_42692_) && drops.get(0).m_41613_() == 3);
        assertTrue(drops.get(1).m_150930_(ETHER_CRYSTAL.get()) && drops.get(1).m_41613_() == 2);
    }

    @Test
    void inventoryTimerAndProgressSurviveSaveAndLoad() {
        EtherCondenserBlockEntity condenser = place(origin);
        condenser.m_6836_(0, quartz(3));
        tick(6000);
        CompoundTag saved = condenser.m_187482_();
        // The state saved at 50% restores into a second condenser one block up in the same chunk,
        // which finishes 6000 ticks later, so progress resumes rather than restarting.
        EtherCondenserBlockEntity loaded = place(origin.m_7494_());
        loaded.m_142466_(saved);
        assertEquals(3, loaded.m_8020_(0).m_41613_());
        assertEquals(50, loaded.progress);
        tick(6000);
        assertEquals(1, loaded.m_8020_(1).m_41613_());
    }

    /**
     * The air count rises on tick 1 and every 20 ticks after, so the 120th count falls on tick 1 +
     * 119 × 20 = 2381: still a crystal after 2380, an air crystal after 2381, keeping count 3 and
     * an equal copy of the Charge tag.
     */
    @Test
    void floatingCrystalBecomesAnAirCrystalAfter120Counts() {
        ItemStack crystals = crystal(3);
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Charge", 7);
        crystals.m_41751_(tag);
        ItemEntity item = new ItemEntity(level, origin.m_123341_(), 64, 0, crystals);
        level.m_7967_(item);
        tick(2380);
        assertTrue(item.m_32055_().m_150930_(ETHER_CRYSTAL.get()));
        tick(1);
        assertTrue(item.m_32055_().m_150930_(AIR_ETHER_CRYSTAL.get()));
        assertEquals(3, item.m_32055_().m_41613_());
        assertEquals(tag, item.m_32055_().m_41783_());
        assertNotSame(tag, item.m_32055_().m_41783_());
    }

    @Test
    void blockAboveResetsTheAirCount() {
        ItemEntity item = new ItemEntity(level, origin.m_123341_(), 64, 0, crystal(1));
        level.m_7967_(item);
        // Counts on ticks 1 and 21 give 2; stone set one block above the item, then 20 more ticks,
        // bring the count back to 0.
        tick(21);
        assertEquals(2, item.getPersistentData().m_128451_("AirTimer"));
        level.m_46597_(origin.m_7494_(), stone());
        tick(20);
        assertEquals(0, item.getPersistentData().m_128451_("AirTimer"));
    }
}
