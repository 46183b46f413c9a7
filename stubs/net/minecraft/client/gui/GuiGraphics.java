// Stand-in for the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

// Records what a screen draws, so the host can print it.
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Records instead of drawing and throws on a texture absent from the classpath; the game shows
     * its missing-texture pattern.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        if (GuiGraphics.class.getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        drawn.add(texture + " " + x + "," + y + " " + u + "," + v + " " + width + "x" + height);
    }

    public int m_280614_(Object font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(text.getString() + " " + x + "," + y);
        return 0;
    }

    public void m_280557_(Object font, Component text, int x, int y) {
        drawn.add("tooltip " + text.getString() + " " + x + "," + y);
    }
}
