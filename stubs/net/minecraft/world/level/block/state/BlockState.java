// Stand-in for the game.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

// A null block is air.
public record BlockState(Block m_60734_) {
    public boolean m_60713_(Block block) {
        return m_60734_ == block;
    }

    public boolean m_60795_() {
        return m_60734_ == null;
    }
}
