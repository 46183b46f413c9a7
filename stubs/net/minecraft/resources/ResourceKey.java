// Stand-in for the game.
package net.minecraft.resources;

public record ResourceKey(ResourceLocation m_135782_) {
}
