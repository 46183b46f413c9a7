// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only three of the game's tab keys exist here.
 */
public class CreativeModeTabs {
    public static final ResourceKey f_256788_ = new ResourceKey(new ResourceLocation("minecraft", "building_blocks"));
    public static final ResourceKey f_256791_ = new ResourceKey(new ResourceLocation("minecraft", "functional_blocks"));
    public static final ResourceKey f_256968_ = new ResourceKey(new ResourceLocation("minecraft", "ingredients"));
}
