package com.evsatro.ethercondenser;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Listens on the mod bus, on the client only, so the condenser's menu gets its screen.
 */
@Mod.EventBusSubscriber(modid = "ethercondenser", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        MenuScreens.m_96206_(EtherCondenserMod.ETHER_CONDENSER_MENU.get(), EtherCondenserScreen::new);
    }
}
