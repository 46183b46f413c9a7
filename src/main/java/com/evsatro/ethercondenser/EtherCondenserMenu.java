/*
 * Builds the condenser's container: the player's 36 inventory slots, followed by the condenser's
 * input and output slots backed by the entity's itemHandler. On the server the menu is built from
 * the block entity; on the client the buffer constructor reads the position sent when the screen
 * opened and looks the entity up in the player's level. A single data value carries the entity's
 * progress, which the progress helpers read. Shift-clicks move only accepted input into the
 * condenser and move anything in the condenser back to the player.
 */
package com.evsatro.ethercondenser;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

public class EtherCondenserMenu extends AbstractContainerMenu {
    private final EtherCondenserBlockEntity blockEntity;
    private final ContainerData data;
    private final ContainerLevelAccess access;

    public EtherCondenserMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, getBlockEntity(playerInventory, extraData));
    }

    public EtherCondenserMenu(int containerId, Inventory inventory, EtherCondenserBlockEntity blockEntity) {
        // The single data value reads and writes blockEntity.progress directly, so the menu always
        // reports the entity's current percentage.
        this(containerId, inventory, blockEntity, new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return blockEntity != null ? blockEntity.progress : 0;
            }

            @Override
            public void m_8050_(int index, int value) {
                if (blockEntity != null) blockEntity.progress = value;
            }

            @Override
            public int m_6499_() {
                return 1;
            }
        });
    }

    public EtherCondenserMenu(int containerId, Inventory inventory, EtherCondenserBlockEntity blockEntity, ContainerData data) {
        super(EtherCondenserMod.ETHER_CONDENSER_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;
        this.access = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());

        // Menu slots 0–26 map to inventory indices 9–35 and slots 27–35 to indices 0–8; the index
        // checks in m_7648_ depend on this order.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                m_38897_(new Slot(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            m_38897_(new Slot(inventory, i, 8 + i * 18, 142));
        }

        // The input becomes menu slot 36 and accepts only Items.f_42692_; the output becomes slot
        // 37 and refuses every placement, so items only leave it.
        m_38897_(new SlotItemHandler(blockEntity.itemHandler, 0, 56, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42692_);
            }
        });
        m_38897_(new SlotItemHandler(blockEntity.itemHandler, 1, 116, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        m_38884_(data);
    }

    private static EtherCondenserBlockEntity getBlockEntity(Inventory playerInventory, FriendlyByteBuf data) {
        if (data == null) {
            throw new IllegalArgumentException("Extra data is null!");
        }
        // This is the position the block wrote with m_130064_ when opening the screen; finding any
        // other entity there throws instead of falling back.
        BlockPos blockPos = data.m_130135_();
        Level level = playerInventory.f_35978_.m_9236_();
        BlockEntity blockEntity = level.m_7702_(blockPos);
        if (!(blockEntity instanceof EtherCondenserBlockEntity condenser)) {
            throw new IllegalStateException("Block entity is not EtherCondenserBlockEntity at " + blockPos);
        }
        return condenser;
    }

    public boolean isWorking() {
        return data.m_6413_(0) > 0;
    }

    public int getProgressScaled(int scale) {
        // Example: progress 50 with scale 24 gives 50*24/100 = 12.
        return data.m_6413_(0) * scale / 100;
    }

    public int getChunkLoadPercent() {
        // Reads the entity directly rather than through data, so it reflects whatever CHUNKS_LOAD
        // holds on the side where the menu lives.
        return blockEntity != null ? blockEntity.getChunkLoadPercent() : 0;
    }

    @Override
    public boolean m_6875_(Player player) {
        return access.m_39299_((level, pos) -> level.m_7702_(pos) == blockEntity, true);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot sourceSlot = f_38839_.get(index);
        if (!sourceSlot.m_6657_()) return ItemStack.f_41583_;
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        // Indices below 36 are player slots; the range 36 to 37 targets the input slot alone, and
        // an item that is not accepted input is refused outright.
        if (index < 36) {
            if (!sourceStack.m_150930_(Items.f_42692_)) {
                return ItemStack.f_41583_;
            }
            if (!m_38903_(sourceStack, 36, 37, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Stacks from slot 36 or 37 go back anywhere in the player's 36 slots.
            if (!m_38903_(sourceStack, 0, 36, true)) {
                return ItemStack.f_41583_;
            }
        }

        if (sourceStack.m_41619_()) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        sourceSlot.m_142406_(player, sourceStack);
        // Returning the copy taken before the move signals that something moved, while the empty
        // stacks returned above signal that nothing did.
        return copyOfSourceStack;
    }
}
