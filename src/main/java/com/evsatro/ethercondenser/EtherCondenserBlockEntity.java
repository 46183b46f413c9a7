/*
 * Runs the condensing machine on the server, and only inside the required dimension. While slot 0
 * holds the accepted input and slot 1 has room, a timer counts up; when it reaches the conversion
 * time, one input becomes one ether crystal. Crystals leave slot 1 one at a time into an item
 * handler below. A static map shared by all instances counts the working condensers per chunk, and
 * that count stretches the conversion time for every condenser in the same chunk. The menu, the
 * WorldlyContainer methods and the item-handler capabilities all read and write the same
 * itemHandler.
 */
package com.evsatro.ethercondenser;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.jetbrains.annotations.Nullable;

public class EtherCondenserBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {
    /**
     * Slot 0 is the input and slot 1 the output; any change made through the handler's own methods
     * calls m_6596_, which here also notifies the level.
     */
    final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);
    /**
     * Holds one lazily built SidedInvWrapper per face, cached so repeated capability queries get
     * the same optional until invalidateCaps clears them.
     */
    private final Map<Direction, LazyOptional<IItemHandler>> sidedHandlers = new EnumMap<>(Direction.class);

    /**
     * conversionTimer counts ticks toward the next conversion; progress is that count as a
     * percentage of the conversion time, and after each tick it lies between 0 and 99.
     */
    private int conversionTimer = 0;
    private static final int CONVERSION_TIME = 12000;
    public int progress = 0;

    // Conversion slows down once the chunk's load goes above 100%
    private int getConversionTime() {
        // Example: 6 working condensers in one chunk give 120, so a conversion takes 12000*120/100
        // = 14400 ticks; with 5 or fewer, the max keeps it at 12000.
        return CONVERSION_TIME * Math.max(getChunkLoadPercent(), 100) / 100;
    }

    private static final String REQUIRED_DIMENSION = "aether:the_aether";

    // Chunk loading
    private static final int MAX_CHUNK_LOAD = 5;
    /**
     * Being static, the map is shared by every condenser and is not saved. Each key packs the
     * chunk X into the low 32 bits and the chunk Z into the high 32 bits; each value holds the
     * condensers currently processing in that chunk.
     */
    private static final Map<Long, Set<EtherCondenserBlockEntity>> CHUNKS_LOAD = new ConcurrentHashMap<>();

    public EtherCondenserBlockEntity(BlockPos pos, BlockState state) {
        super(EtherCondenserMod.ETHER_CONDENSER_BLOCK_ENTITY.get(), pos, state);
    }

    public void tick(Level level, BlockPos pos) {
        if (level.m_5776_()) return;
        // Outside REQUIRED_DIMENSION, the timer and progress reset every tick, so a conversion can
        // never complete there.
        if (!level.m_46472_().m_135782_().toString().equals(REQUIRED_DIMENSION)) {
            progress = 0;
            conversionTimer = 0;
            return;
        }
        boolean wasWorking = progress > 0;
        if (canProcess()) {
            conversionTimer++;
            // Example: with a 12000-tick conversion time, timer 6000 gives progress 50; the time
            // is recomputed on each use, so it follows the current chunk count.
            progress = conversionTimer * 100 / getConversionTime();
            if (conversionTimer >= getConversionTime()) {
                convertItems();
                conversionTimer = 0;
                progress = 0;
            }
            // Masking each coordinate to 32 bits keeps a negative chunk X from spilling into the
            // high half; block x=-1, z=35 gives chunk -1 and 2, so the key is 0x00000002FFFFFFFF.
            long chunkKey = ((long)(pos.m_123341_() >> 4) & 0xFFFFFFFFL) | (((long)(pos.m_123343_() >> 4) & 0xFFFFFFFFL) << 32);
            // Registration comes after the conversion check, so on its first working tick a
            // condenser uses the count from before it joined; adding it again later is a no-op
            // because this is a set.
            CHUNKS_LOAD.computeIfAbsent(chunkKey, k -> ConcurrentHashMap.newKeySet()).add(this);
        } else {
            conversionTimer = 0;
            progress = 0;
            long chunkKey = ((long)(pos.m_123341_() >> 4) & 0xFFFFFFFFL) | (((long)(pos.m_123343_() >> 4) & 0xFFFFFFFFL) << 32);
            // Idle condensers leave the set, and an emptied set is dropped from the map, so
            // getChunkLoadPercent sees 0 for that chunk.
            Set<EtherCondenserBlockEntity> loaders = CHUNKS_LOAD.get(chunkKey);
            if (loaders != null) {
                loaders.remove(this);
                if (loaders.isEmpty()) CHUNKS_LOAD.remove(chunkKey);
            }
        }
        // Comparing against wasWorking means m_6596_ runs only when progress crosses between zero
        // and non-zero, not on every tick.
        if (wasWorking != (progress > 0)) {
            m_6596_();
        }
        // Output is pushed whenever slot 1 holds items, even while the condenser cannot process.
        if (!itemHandler.getStackInSlot(1).m_41619_()) {
            pushItemsOut(level, pos);
        }
    }

    private boolean canProcess() {
        ItemStack inputStack = itemHandler.getStackInSlot(0);
        ItemStack outputStack = itemHandler.getStackInSlot(1);
        // The input must match Items.f_42692_ and be non-empty; the output must be empty, or hold
        // ETHER_CRYSTAL with m_41613_ below m_41741_.
        return inputStack.m_150930_(Items.f_42692_) 
            && !inputStack.m_41619_() 
            && (outputStack.m_41619_() || 
                (outputStack.m_150930_(EtherCondenserMod.ETHER_CRYSTAL.get()) 
                 && outputStack.m_41613_() < outputStack.m_41741_()));
    }

    private void convertItems() {
        ItemStack inputStack = itemHandler.getStackInSlot(0);
        ItemStack outputStack = itemHandler.getStackInSlot(1);
        // Each conversion takes one input and adds exactly one crystal. An empty output slot
        // receives a new crystal stack.
        inputStack.m_41774_(1);
        if (outputStack.m_41619_()) {
            itemHandler.setStackInSlot(1, new ItemStack(EtherCondenserMod.ETHER_CRYSTAL.get()));
        } else {
            outputStack.m_41769_(1);
        }
        // The shrink and grow above edit the handler's stacks in place, which bypasses
        // onContentsChanged, so this call is what marks the change.
        m_6596_();
    }

    private void pushItemsOut(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel)) return;
        Direction direction = Direction.DOWN;
        BlockPos targetPos = pos.m_121945_(direction);
        BlockEntity targetEntity = level.m_7702_(targetPos);
        if (targetEntity != null) {
            targetEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, direction.m_122424_())
                    .ifPresent(targetHandler -> {
                        // One item moves per tick, and only into slot 0 of the target; if the
                        // target hands back any remainder, the single extracted item goes back
                        // into slot 1.
                        ItemStack outputStack = itemHandler.extractItem(1, 1, false);
                        if (!outputStack.m_41619_()) {
                            ItemStack remainder = targetHandler.insertItem(0, outputStack, false);
                            if (!remainder.m_41619_()) {
                                itemHandler.insertItem(1, outputStack, false);
                            }
                        }
                    });
        }
    }

    @Override
    public int[] m_7071_(Direction side) {
        // The bottom face sees only the output slot and every other face sees only the input slot;
        // the SidedInvWrapper capabilities apply this together with the next two methods.
        if (side == Direction.DOWN) return new int[]{1};
        return new int[]{0};
    }

    @Override
    public boolean m_7155_(int slot, ItemStack item, @Nullable Direction direction) {
        // A null direction passes this test as well, so a caller without a direction may insert
        // accepted input into slot 0.
        if (slot == 0 && direction != Direction.DOWN) {
            return item.m_150930_(Items.f_42692_);
        }
        return false;
    }

    @Override
    public boolean m_7157_(int slot, ItemStack item, Direction direction) {
        return slot == 1 && direction == Direction.DOWN;
    }

    @Override
    public int m_6643_() {
        return 2;
    }

    @Override
    public boolean m_7983_() {
        return itemHandler.getStackInSlot(0).m_41619_() && itemHandler.getStackInSlot(1).m_41619_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return itemHandler.getStackInSlot(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return itemHandler.extractItem(slot, amount, false);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = itemHandler.getStackInSlot(slot);
        // setStackInSlot triggers onContentsChanged, so this path marks the change without its own
        // m_6596_ call.
        itemHandler.setStackInSlot(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        itemHandler.setStackInSlot(slot, stack);
        m_6596_();
    }

    @Override
    public void m_6596_() {
        super.m_6596_();
        if (f_58857_ != null) {
            // Whenever the level is set, every m_6596_ call also notifies it through m_7260_, with
            // the same old and new state and flag 3.
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        // Valid only while this exact instance is still at f_58858_ and m_20275_ from the player
        // to the block centre (+0.5 on each axis) is at most 64.
        return f_58857_.m_7702_(f_58858_) == this && player.m_20275_(f_58858_.m_123341_() + 0.5,
                f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) {
            itemHandler.setStackInSlot(i, ItemStack.f_41583_);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // These three keys must match the ones m_183515_ writes below.
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        conversionTimer = tag.m_128451_("conversionTimer");
        progress = tag.m_128451_("progress");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("conversionTimer", conversionTimer);
        tag.m_128405_("progress", progress);
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // An unsided query gets the raw handler, which does not apply the face rules of
            // m_7155_ and m_7157_; a sided query gets a wrapper over this container that does.
            if (side == null) {
                return lazyItemHandler.cast();
            }
            return sidedHandlers.computeIfAbsent(side, d -> LazyOptional.of(() -> new SidedInvWrapper(this, d))).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        for (LazyOptional<IItemHandler> opt : sidedHandlers.values()) {
            opt.invalidate();
        }
        // Clearing the cache after invalidation makes the next sided query build a fresh wrapper
        // instead of returning an invalidated optional.
        sidedHandlers.clear();
    }

    public void ejectItems() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        // Each non-empty stack is dropped at the block's corner coordinates and is not cleared
        // from the handler.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (!stack.m_41619_()) {
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), stack);
            }
        }
    }

    public int getChunkLoadPercent() {
        if (f_58857_ == null) return 0;
        int chunkX = f_58858_.m_123341_() >> 4;
        int chunkZ = f_58858_.m_123343_() >> 4;
        // Example: 3 working condensers in the chunk give 3*100/5 = 60; 7 give 140, which
        // getConversionTime turns into a longer conversion.
        return CHUNKS_LOAD.getOrDefault(((long)chunkX & 0xFFFFFFFFL) | (((long)chunkZ & 0xFFFFFFFFL) << 32), Set.of()).size() * 100 / MAX_CHUNK_LOAD;
    }

    // Remove from chunk loaders tracking when the block entity is removed
    @Override
    public void m_7651_() {
        super.m_7651_();
        // This uses the same key packing as tick, so the entry removed is the one the entity
        // registered under; otherwise the count would keep including a removed condenser.
        long chunkKey = ((long)(f_58858_.m_123341_() >> 4) & 0xFFFFFFFFL) | (((long)(f_58858_.m_123343_() >> 4) & 0xFFFFFFFFL) << 32);
        Set<EtherCondenserBlockEntity> loaders = CHUNKS_LOAD.get(chunkKey);
        if (loaders != null) {
            loaders.remove(this);
            if (loaders.isEmpty()) CHUNKS_LOAD.remove(chunkKey);
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.ethercondenser.ether_condenser");
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // Builds the menu straight from this entity, as NetworkHooks.openScreen does on the
        // server; the client builds its copy through EtherCondenserMenu's buffer constructor
        // instead.
        return new EtherCondenserMenu(containerId, inventory, this);
    }

}
