package com.valvatia.okadditions.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * An item holder's menu on a standard 176x166 container background; slots and items are drawn by
 * the parent.
 */
public abstract class ItemHolderScreen<T extends ItemHolderMenu> extends AbstractContainerScreen<T> {
    private final ResourceLocation guiTexture;

    protected ItemHolderScreen(T menu, Inventory playerInventory, Component title, ResourceLocation guiTexture) {
        super(menu, playerInventory, title);
        this.guiTexture = guiTexture;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(guiTexture, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Tooltip of the hovered slot, drawn last so it sits over everything else.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
