package com.valvatia.okadditions.screen.custom;

import com.valvatia.okadditions.block.entity.custom.ShelfEntity;
import com.valvatia.okadditions.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The four shelf slots (menu slots 0-3, in a 2x2 grid like the shelf face) followed by the 36
 * player inventory slots.
 */
public class ShelfMenu extends AbstractContainerMenu {
    public final ShelfEntity blockEntity;
    private final Level level;

    /**
     * Client side: the server wrote the shelf's position into the extra data.
     */
    public ShelfMenu(int containerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(containerId, inv, inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public ShelfMenu(int containerId, Inventory inv, BlockEntity blockEntity) {
        super(ModMenuTypes.SHELF_MENU.get(), containerId);
        this.blockEntity = (ShelfEntity) blockEntity;
        this.level = inv.player.level();

        for (int i = 0; i < ShelfEntity.SLOTS; i++) {
            this.addSlot(new SlotItemHandler(this.blockEntity.inventory, i, 71 + (i % 2) * 18, 26 + (i / 2) * 18));
        }
        addPlayerInventory(inv);
    }

    /**
     * Shift-click moves a shelf stack to the player (hotbar end first) and a player stack onto the
     * shelf. Returns EMPTY when nothing moved, which ends the vanilla repeat loop.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index < ShelfEntity.SLOTS) {
            if (!this.moveItemStackTo(stack, ShelfEntity.SLOTS, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(stack, 0, ShelfEntity.SLOTS, false)) {
            return ItemStack.EMPTY;
        }
        // set() rather than setChanged(), so a shelf stack shrunk in place still tells the shelf
        // to save and sync.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The shelf must still be there and the player within reach of it.
        return stillValid(ContainerLevelAccess.create(level, blockEntity.getBlockPos()), player, blockEntity.getBlockState().getBlock());
    }

    /**
     * Main inventory rows at y 84, hotbar at y 142, as in the vanilla container textures.
     */
    private void addPlayerInventory(Inventory inv) {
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
