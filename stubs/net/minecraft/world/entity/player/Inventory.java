// Stand-in for the game.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    /**
     * Only the 36 main slots; the game's inventory adds armour and offhand, 41 in all.
     */
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        f_35978_ = player;
        m_6211_();
    }

    public int m_6643_() {
        return items.length;
    }

    public boolean m_7983_() {
        return Arrays.stream(items).allMatch(ItemStack::m_41619_);
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public ItemStack m_7407_(int slot, int amount) {
        return items[slot].m_41620_(amount);
    }

    public ItemStack m_8016_(int slot) {
        return m_7407_(slot, items[slot].m_41613_());
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public boolean m_6542_(Player player) {
        return true;
    }

    public void m_6211_() {
        Arrays.fill(items, ItemStack.f_41583_);
    }
}
