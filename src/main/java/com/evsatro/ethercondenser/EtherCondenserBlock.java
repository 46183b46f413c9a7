/*
 * Defines the condenser block: it renders as a normal model, creates an EtherCondenserBlockEntity
 * for its position, and gives the world a ticker that calls the entity's tick. Using the block
 * opens the entity's menu and sends the block position along, so the client can find the same
 * entity. Replacing the block with a different one drops the stored items before the entity goes
 * away.
 */
package com.evsatro.ethercondenser;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class EtherCondenserBlock extends BaseEntityBlock {
    public EtherCondenserBlock() {
        // Both constructors add the same sound type and the 2.0f value on top of their base
        // properties, so they differ only in where those base properties come from.
        super(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56736_)
                .m_60978_(2.0f));
    }
    public EtherCondenserBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60918_(SoundType.f_56736_)
                .m_60978_(2.0f));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EtherCondenserBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // m_152132_ returns a ticker only when blockEntityType matches the registered condenser
        // type, so the lambda can treat its fourth argument as an EtherCondenserBlockEntity.
        return m_152132_(blockEntityType, EtherCondenserMod.ETHER_CONDENSER_BLOCK_ENTITY.get(),
                (level1, blockPos, blockState, condenser) -> condenser.tick(level1, blockPos));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof EtherCondenserBlockEntity condenser) {
                if (player instanceof ServerPlayer serverPlayer) {
                    // EtherCondenserMenu's buffer constructor reads back the position written here
                    // to locate this same block entity on the client.
                    NetworkHooks.openScreen(serverPlayer, condenser, buf -> buf.m_130064_(pos));
                } else {
                    player.m_5893_(condenser);
                }
            }
        }
        // SUCCESS is returned on both sides, whether or not a condenser was found at pos.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Items drop only when the old state fails the check against the new state's block, so a
        // change that keeps the same block leaves the inventory in place; super runs in every
        // case.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof EtherCondenserBlockEntity condenser) {
                condenser.ejectItems();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

}
