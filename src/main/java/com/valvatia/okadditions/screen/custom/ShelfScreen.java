package com.valvatia.okadditions.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The shelf menu on a standard 176x166 container background; slots and items are drawn by the
 * parent.
 */
public class ShelfScreen extends AbstractContainerScreen<ShelfMenu> {
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/shelf/shelf_gui.png");

    public ShelfScreen(ShelfMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(GUI_TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Tooltip of the hovered slot, drawn last so it sits over everything else.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
