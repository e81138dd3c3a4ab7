package com.valvatia.okadditions.screen.custom;

import com.valvatia.okadditions.block.entity.custom.ItemHolderEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A block's item slots (menu slots 0 to slots - 1) followed by the 36 player inventory slots.
 */
public abstract class ItemHolderMenu extends AbstractContainerMenu {
    protected final ItemHolderEntity holder;
    private final Level level;

    protected ItemHolderMenu(MenuType<?> menuType, int containerId, Inventory inv, ItemHolderEntity holder) {
        super(menuType, containerId);
        this.holder = holder;
        this.level = inv.player.level();
    }

    /**
     * Shift-click moves a block stack to the player (hotbar end first) and a player stack onto the
     * block. Returns EMPTY when nothing moved, which ends the vanilla repeat loop.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        int holderSlots = holder.inventory.getSlots();
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index < holderSlots) {
            if (!this.moveItemStackTo(stack, holderSlots, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(stack, 0, holderSlots, false)) {
            return ItemStack.EMPTY;
        }
        // set() rather than setChanged(), so a block stack shrunk in place still tells the block
        // to save and sync.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The block must still be there and the player within reach of it.
        return stillValid(ContainerLevelAccess.create(level, holder.getBlockPos()), player, holder.getBlockState().getBlock());
    }

    /**
     * Main inventory rows at y 84, hotbar at y 142, as in the vanilla container textures.
     */
    protected void addPlayerInventory(Inventory inv) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inv, col, 8 + col * 18, 142));
        }
    }
}
