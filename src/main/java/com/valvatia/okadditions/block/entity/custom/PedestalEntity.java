/*
 * Gives the pedestal block its one-slot item store and builds the pedestal menu over it, while
 * saving, client sync and dropping the slot on removal all come from ItemHolderEntity.
 */
package com.valvatia.okadditions.block.entity.custom;

import com.valvatia.okadditions.block.ModBlockEntities;
import com.valvatia.okadditions.screen.custom.PedestalMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * One item slot, shown above the pedestal by PedestalRenderer.
 */
public class PedestalEntity extends ItemHolderEntity {
    /**
     * Handed to ItemHolderEntity as the inventory size, and PedestalRenderer reads only slot 0 of
     * it.
     */
    public static final int SLOTS = 1;

    public PedestalEntity(BlockPos pos, BlockState blockState) {
        // The block entity type is fetched from its registry holder here, so it must already be
        // registered when a pedestal entity is made.
        super(ModBlockEntities.PEDESTAL_BE.get(), pos, blockState, SLOTS);
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new PedestalMenu(containerId, playerInventory, this);
    }
}
