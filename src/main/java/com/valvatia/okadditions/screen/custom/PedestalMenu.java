package com.valvatia.okadditions.screen.custom;

import com.valvatia.okadditions.block.entity.custom.PedestalEntity;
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
 * The pedestal's one slot (menu slot 0, in the middle) followed by the 36 player inventory
 * slots.
 */
public class PedestalMenu extends AbstractContainerMenu {
    public final PedestalEntity blockEntity;
    private final Level level;

    /**
     * Client side: the server wrote the pedestal's position into the extra data.
     */
    public PedestalMenu(int containerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(containerId, inv, inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public PedestalMenu(int containerId, Inventory inv, BlockEntity blockEntity) {
        super(ModMenuTypes.PEDESTAL_MENU.get(), containerId);
        this.blockEntity = (PedestalEntity) blockEntity;
        this.level = inv.player.level();

        this.addSlot(new SlotItemHandler(this.blockEntity.inventory, 0, 80, 35));
        addPlayerInventory(inv);
    }

    /**
     * Shift-click moves a pedestal stack to the player (hotbar end first) and a player stack onto the
     * pedestal. Returns EMPTY when nothing moved, which ends the vanilla repeat loop.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index < PedestalEntity.SLOTS) {
            if (!this.moveItemStackTo(stack, PedestalEntity.SLOTS, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(stack, 0, PedestalEntity.SLOTS, false)) {
            return ItemStack.EMPTY;
        }
        // set() rather than setChanged(), so a pedestal stack shrunk in place still tells the
        // pedestal to save and sync.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The pedestal must still be there and the player within reach of it.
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
