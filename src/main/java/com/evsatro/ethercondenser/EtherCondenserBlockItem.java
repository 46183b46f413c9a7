/*
 * Adds nothing to BlockItem: the constructor hands the block and its properties straight to the
 * parent.
 */
package com.evsatro.ethercondenser;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The item form of the condenser block.
 */
public class EtherCondenserBlockItem extends BlockItem {
    public EtherCondenserBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
