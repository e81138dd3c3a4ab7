/*
 * Gives the pedestal menu its own background texture; drawing slots, items and tooltips is left to
 * ItemHolderScreen.
 */
package com.valvatia.okadditions.screen.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The pedestal menu on its own background.
 */
public class PedestalScreen extends ItemHolderScreen<PedestalMenu> {
    /**
     * Resolves in the mod's own asset namespace, and the parent blits it at the screen's full
     * image size.
     */
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/pedestal/pedestal_gui.png");

    public PedestalScreen(PedestalMenu menu, Inventory playerInventory, Component title) {
        // The texture is passed once and kept by the parent for every frame.
        super(menu, playerInventory, title, GUI_TEXTURE);
    }
}
