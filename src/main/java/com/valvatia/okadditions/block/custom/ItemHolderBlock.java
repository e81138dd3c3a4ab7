package com.valvatia.okadditions.block.custom;

import com.valvatia.okadditions.block.entity.custom.ItemHolderEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block holding items in an ItemHolderEntity (the pedestal and the shelves). Using it opens its
 * menu, and breaking it drops what it holds.
 */
public abstract class ItemHolderBlock extends BaseEntityBlock {
    protected ItemHolderBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock defaults to invisible; the block has a model and its items are added by
        // its renderer.
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The server opens the menu and sends the position so the client menu finds the same
        // block entity.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ItemHolderEntity holder) {
            player.openMenu(holder, pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a real removal drops the items, not a change of facing on the same block.
        if (state.getBlock() != newState.getBlock() && level.getBlockEntity(pos) instanceof ItemHolderEntity holder) {
            holder.drops();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
