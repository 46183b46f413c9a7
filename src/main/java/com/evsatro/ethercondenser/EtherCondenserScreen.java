/*
 * Draws the client screen for EtherCondenserMenu: a background texture centred in the window, a
 * progress arrow while the menu reports work, title and inventory labels, a chunk-load percentage
 * line and a hover popup with progress as a percentage. The menu supplies isWorking,
 * getProgressScaled and getChunkLoadPercent. The arrow position and the hover test share the same
 * 83,35 offset and 24x16 size.
 */
package com.evsatro.ethercondenser;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EtherCondenserScreen extends AbstractContainerScreen<EtherCondenserMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("ethercondenser", "textures/gui/ether_condenser_gui.png");

    public EtherCondenserScreen(EtherCondenserMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Samakan agar cocok untuk texture 176px
        this.f_97726_ = 176;
        this.f_97727_ = 166; // Ketinggian standar Minecraft GUI 
        // With a height of 166 this puts the label at y = 72.
        this.f_97731_ = this.f_97727_ - 94; // Letakkan label inventaris pemain di atas slot inventaris
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // m_280273_ runs before super's render and m_280072_ after it, so anything m_280072_
        // draws, including the percentage popup, comes after the rest of the frame.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        // The colour is reset to opaque white so a tint left by earlier drawing does not colour
        // the texture.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        
        // Example: with f_96543_ = 480, x = (480 - 176) / 2 = 152.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        
        // Render Latar GUI
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
        
        // Render Animasi Panah Scrool Kemajuan (24 piksel)
        if (this.f_97732_.isWorking()) {
            // The width is taken out of 24 and drawn from u = 176, so only the left part of the
            // arrow strip shows until progress is complete.
            int progressWidth = this.f_97732_.getProgressScaled(24);
            guiGraphics.m_280218_(TEXTURE, x + 83, y + 35, 176, 0, progressWidth, 16);
        }
    }
    
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 4210752, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);
        
        // Indikator persentase pemuatan chunk
        int chunkLoadPercent = this.f_97732_.getChunkLoadPercent();
        // The percentage goes in as a string argument to the translation key and is drawn 12
        // pixels below the title, at the same x.
        guiGraphics.m_280614_(this.f_96547_, Component.m_237110_("gui.ethercondenser.chunk_load", String.valueOf(chunkLoadPercent)), this.f_97728_, this.f_97729_ + 12, 4210752, false);
    }
    
    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        
        // Render popup progress ketika cursor ditaruh persis di atas area panah
        if (this.m_6774_(83, 35, 24, 16, mouseX, mouseY)) {
            // Reads the same progress scaled to 100 instead of 24, so the popup shows a
            // whole-number percentage.
            guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(this.f_97732_.getProgressScaled(100) + "%"), mouseX, mouseY);
        }
    }
}
