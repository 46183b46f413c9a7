// Example: does the game's part through the stand-in in stubs/, starts the mod and condenses a quartz.
package example;

import java.util.List;
import java.util.Map;

import com.evsatro.ethercondenser.ClientModEvents;
import com.evsatro.ethercondenser.EtherCondenserBlockEntity;
import com.evsatro.ethercondenser.EtherCondenserMod;
import com.evsatro.ethercondenser.ModEvents;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    public static void main(String[] args) throws Exception {
        // Loading has to come first: the registry listing below and every get() on the mod's
        // entries read what this call registered.
        ModLoader.load(EtherCondenserMod.class, ModEvents.class, ClientModEvents.class);
        for (Map<ResourceLocation, ?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            System.out.println("Registered " + registry.keySet());
        }
        // Each tab maps to the items it was given; every registered item is looked up in each
        // tab's list, so one line prints per tab holding it.
        ModLoader.TABS.forEach((tab, items) -> ForgeRegistries.ITEMS.forEach((id, item) -> {
            if (items.contains(item)) System.out.println("Tab " + tab.m_135782_() + " got " + id);
        }));

        // The dimension is aether:the_aether because, as the tests show, a condenser outside the
        // Aether resets its progress and converts nothing.
        ServerLevel aether = new ServerLevel(new ResourceKey(new ResourceLocation("aether", "the_aether")));
        BlockPos pos = new BlockPos(0, 64, 0);
        aether.m_46597_(pos, EtherCondenserMod.ETHER_CONDENSER.get().m_49966_());
        // Setting the block state makes the level create the block entity, which is read back from
        // the same position.
        EtherCondenserBlockEntity condenser = (EtherCondenserBlockEntity) aether.m_7702_(pos);
        // The top face takes quartz into slot 0; three go in, so two should remain after the first
        // crystal.
        condenser.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).ifPresent(top -> top.insertItem(0, new ItemStack(Items.f_42692_, 3), false));
        // Ticks until output slot 1 holds something; per the tests, a condenser alone in its chunk
        // needs 12000 ticks at a 20% chunk load.
        while (condenser.m_8020_(1).m_41619_()) {
            aether.m_8793_(() -> true);
        }
        System.out.println("After " + aether.m_46467_() + " ticks: " + condenser.m_8020_(0).m_41613_() + " quartz in, "
                + condenser.m_8020_(1).m_41613_() + " ether crystal out, chunk load " + condenser.getChunkLoadPercent() + "%");

        // Using the block as a player, with a null hit result, opens its menu and sets the client
        // screen rendered next.
        aether.m_8055_(pos).m_60734_().m_6227_(aether.m_8055_(pos), aether, pos, new ServerPlayer(aether), InteractionHand.MAIN_HAND, null);
        GuiGraphics graphics = new GuiGraphics();
        // The mouse sits at 0,0, and the graphics object records each draw as a string in drawn.
        MenuScreens.screen.m_88315_(graphics, 0, 0, 0);
        System.out.println(MenuScreens.screen.getClass().getSimpleName() + " draws " + graphics.drawn);
    }
}
