package com.valvatia.okadditions.screen.custom;

import com.valvatia.okadditions.block.entity.custom.ShelfEntity;
import com.valvatia.okadditions.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The four shelf slots, in a 2x2 grid like the shelf face, above the player inventory.
 */
public class ShelfMenu extends ItemHolderMenu {
    /**
     * Client side: the server wrote the shelf's position into the extra data.
     */
    public ShelfMenu(int containerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(containerId, inv, inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public ShelfMenu(int containerId, Inventory inv, BlockEntity blockEntity) {
        super(ModMenuTypes.SHELF_MENU.get(), containerId, inv, (ShelfEntity) blockEntity);
        for (int i = 0; i < ShelfEntity.SLOTS; i++) {
            this.addSlot(new SlotItemHandler(holder.inventory, i, 71 + (i % 2) * 18, 26 + (i / 2) * 18));
        }
        addPlayerInventory(inv);
    }
}
