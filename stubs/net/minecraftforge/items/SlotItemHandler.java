// Stand-in for the game.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Any item is accepted here, while Forge asks the handler first.
 */
public class SlotItemHandler extends Slot {
    private final ItemStackHandler handler;

    public SlotItemHandler(ItemStackHandler handler, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
    }

    public ItemStack m_7993_() {
        return handler.getStackInSlot(slot);
    }

    public void m_5852_(ItemStack stack) {
        handler.setStackInSlot(slot, stack);
    }
}
