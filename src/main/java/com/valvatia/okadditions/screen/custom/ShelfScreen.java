/*
 * Gives the shelf menu its own background texture; ItemHolderScreen draws the rest, slots and
 * tooltips included.
 */
package com.valvatia.okadditions.screen.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The shelf menu on its own background.
 */
public class ShelfScreen extends ItemHolderScreen<ShelfMenu> {
    /**
     * Looked up under the mod namespace and blitted by the parent at full image size.
     */
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/shelf/shelf_gui.png");

    public ShelfScreen(ShelfMenu menu, Inventory playerInventory, Component title) {
        // The parent keeps this texture for every frame.
        super(menu, playerInventory, title, GUI_TEXTURE);
    }
}
