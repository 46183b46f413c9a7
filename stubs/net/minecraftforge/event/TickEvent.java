// Stand-in for the game.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;

public class TickEvent {
    /**
     * Only START exists, while Forge also has END.
     */
    public enum Phase { START }

    public static class LevelTickEvent {
        public final Phase phase;
        public final Level level;

        public LevelTickEvent(Phase phase, Level level) {
            this.phase = phase;
            this.level = level;
        }
    }
}
