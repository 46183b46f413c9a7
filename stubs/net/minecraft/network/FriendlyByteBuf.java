// Stand-in for the game.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Integer> ints = new ArrayDeque<>();

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        ints.add(pos.m_123341_());
        ints.add(pos.m_123342_());
        ints.add(pos.m_123343_());
        return this;
    }

    /**
     * Reading past the end throws NoSuchElementException; the game's buffer throws
     * IndexOutOfBoundsException.
     */
    public BlockPos m_130135_() {
        return new BlockPos(ints.remove(), ints.remove(), ints.remove());
    }
}
