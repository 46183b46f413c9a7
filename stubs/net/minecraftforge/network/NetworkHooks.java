// Stand-in for the game.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.MenuType;

// Server and client in one process: the server's menu, then the client's menu from the buffer and its screen.
public class NetworkHooks {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.f_36096_ = provider.m_7208_(1, player.m_150109_(), player);
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        MenuType type = player.f_36096_.m_6772_();
        MenuScreens.ScreenConstructor screen = MenuScreens.SCREENS.get(type);
        MenuScreens.screen = screen == null ? null : screen.m_96214_(type.factory.create(1, player.m_150109_(), data), player.m_150109_(), provider.m_5446_());
        if (screen != null) MenuScreens.screen.m_6575_(320, 240);
    }
}
