/*
 * Gives each shelf block a four-slot item store and builds the shelf menu over it, while saving,
 * client sync and dropping the slots on removal come from ItemHolderEntity.
 */
package com.valvatia.okadditions.block.entity.custom;

import com.valvatia.okadditions.block.ModBlockEntities;
import com.valvatia.okadditions.screen.custom.ShelfMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Four item slots, one per spot ShelfRenderer draws on the shelf face.
 */
public class ShelfEntity extends ItemHolderEntity {
    /**
     * Handed to ItemHolderEntity, it sizes both the stored inventory and the container that
     * drops() fills when the shelf breaks.
     */
    public static final int SLOTS = 4;

    public ShelfEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SHELF_BE.get(), pos, blockState, SLOTS);
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new ShelfMenu(containerId, playerInventory, this);
    }
}
