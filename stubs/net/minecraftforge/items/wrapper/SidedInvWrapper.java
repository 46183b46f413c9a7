// Stand-in for the game.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

// Offers only the face's slots, with the container's rules for that face.
public class SidedInvWrapper implements IItemHandler {
    private final WorldlyContainer inv;
    private final Direction side;
    private final int[] slots;

    public SidedInvWrapper(WorldlyContainer inv, Direction side) {
        this.inv = inv;
        this.side = side;
        this.slots = inv.m_7071_(side);
    }

    public int getSlots() {
        return slots.length;
    }

    public ItemStack getStackInSlot(int slot) {
        return inv.m_8020_(slots[slot]);
    }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        int index = slots[slot];
        // Only the face rule is asked, while Forge also checks the container's own place rule and
        // stack limit.
        if (stack.m_41619_() || !inv.m_7155_(index, stack, side)) return stack;
        return ItemStackHandler.insert(inv.m_8020_(index), stack, simulate, merged -> inv.m_6836_(index, merged));
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        int index = slots[slot];
        ItemStack stack = inv.m_8020_(index);
        if (stack.m_41619_() || !inv.m_7157_(index, stack, side)) return ItemStack.f_41583_;
        return simulate ? stack.m_41777_().m_41620_(amount) : inv.m_7407_(index, amount);
    }
}
