// Stand-in for the game.
package net.minecraft.sounds;

public class SoundEvents {
    public static final Object f_144243_ = new Object();
}
