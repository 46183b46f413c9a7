// Stand-in for the game.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T f_97732_;
    protected final Component f_96539_;
    protected final Component f_169604_ = Component.m_237115_("container.inventory");
    protected final Object f_96547_ = null;
    protected int f_96543_, f_96544_, f_97735_, f_97736_;
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_ = 72;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        f_97732_ = menu;
        f_96539_ = title;
    }

    public T m_6262_() {
        return f_97732_;
    }

    public void m_6575_(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    /**
     * Draws only background and labels; the game's render also draws slots, widgets and the
     * carried stack.
     */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        m_7286_(guiGraphics, partialTicks, mouseX, mouseY);
        m_280003_(guiGraphics, mouseX, mouseY);
    }

    /**
     * Empty here; the game darkens the background.
     */
    public void m_280273_(GuiGraphics guiGraphics) {
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY);

    protected abstract void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY);

    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        mouseX -= f_97735_;
        mouseY -= f_97736_;
        return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
    }
}
