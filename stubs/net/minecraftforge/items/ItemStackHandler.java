// Stand-in for the game.
package net.minecraftforge.items;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public int getSlots() {
        return stacks.length;
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    /**
     * Checks neither the slot range nor the item's validity, while Forge throws on a bad slot and
     * asks isItemValid.
     */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return insert(stacks[slot], stack, simulate, merged -> setStackInSlot(slot, merged));
    }

    // Puts as much of the stack onto the slot's stack as fits; returns what is left.
    public static ItemStack insert(ItemStack existing, ItemStack stack, boolean simulate, Consumer<ItemStack> put) {
        if (!existing.m_41619_() && !ItemStack.m_150942_(existing, stack)) return stack;
        int moved = Math.min(stack.m_41613_(), stack.m_41741_() - existing.m_41613_());
        if (moved <= 0) return stack;
        ItemStack rest = stack.m_41777_();
        ItemStack merged = rest.m_41620_(moved);
        merged.m_41769_(existing.m_41613_());
        if (!simulate) put.accept(merged);
        return rest;
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (simulate) return stacks[slot].m_41777_().m_41620_(amount);
        ItemStack taken = stacks[slot].m_41620_(amount);
        if (!taken.m_41619_()) onContentsChanged(slot);
        return taken;
    }

    protected void onContentsChanged(int slot) {
    }

    // The stand-in's tags live in memory, so a slot is saved as a copy of its stack.
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) nbt.put("Slot" + i, stacks[i].m_41777_());
        return nbt;
    }

    /**
     * Keeps the current size and never calls onLoad, unlike Forge, which resizes from the saved
     * size first.
     */
    public void deserializeNBT(CompoundTag nbt) {
        for (int i = 0; i < stacks.length; i++) {
            stacks[i] = nbt.get("Slot" + i) instanceof ItemStack saved ? saved.m_41777_() : ItemStack.f_41583_;
        }
    }
}
