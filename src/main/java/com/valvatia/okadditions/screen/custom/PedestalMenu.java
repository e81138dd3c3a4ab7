package com.valvatia.okadditions.screen.custom;

import com.valvatia.okadditions.block.entity.custom.PedestalEntity;
import com.valvatia.okadditions.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The pedestal's one slot, in the middle, above the player inventory.
 */
public class PedestalMenu extends ItemHolderMenu {
    /**
     * Client side: the server wrote the pedestal's position into the extra data.
     */
    public PedestalMenu(int containerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(containerId, inv, inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public PedestalMenu(int containerId, Inventory inv, BlockEntity blockEntity) {
        super(ModMenuTypes.PEDESTAL_MENU.get(), containerId, inv, (PedestalEntity) blockEntity);
        this.addSlot(new SlotItemHandler(holder.inventory, 0, 80, 35));
        addPlayerInventory(inv);
    }
}
