// Stand-in for the game.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public int m_128451_(String key) {
        return get(key) instanceof Integer i ? i : 0;
    }

    public void m_128405_(String key, int value) {
        put(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void m_128365_(String key, CompoundTag value) {
        put(key, value);
    }

    public void m_128473_(String key) {
        remove(key);
    }

    /**
     * Copies shallowly, so nested tags stay shared; the game's copy duplicates them.
     */
    public CompoundTag m_6426_() {
        return (CompoundTag) clone();
    }
}
