// Stand-in for the game.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

// Server and client run in one process: the server's menu, then the client's menu and screen.
public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.f_36096_ = provider.m_7208_(1, player.m_150109_(), player);
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        MenuScreens.m_96201_(player.f_36096_.m_6772_(), player.m_150109_(), data, provider.m_5446_());
    }
}
