/*
 * Client overlay that draws a charge bar just below the crosshair while the player is using an
 * item that implements ModChargedItem. The crosshair layer's Post event triggers it, and
 * renderChargeOverlay asks the item for its current progress and for the position of its
 * minimum-charge indicator. It then draws the background, fill and indicator textures, and tints
 * the fill green once progress reaches the indicator. The render state changed for the draw is
 * restored at the end, including the shader colour, so GUI elements drawn later are not tinted.
 */
package com.valvatia.okadditions.event.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.valvatia.okadditions.util.ModChargedItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

@EventBusSubscriber(modid = "okadditions", value = Dist.CLIENT)
public class AbiltyChargeOverlayRender {

    private static final ResourceLocation CHARGE_BG = ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/ability_charge/charge_bg.png");
    private static final ResourceLocation CHARGE_BAR = ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/ability_charge/charge_bar.png");
    private static final ResourceLocation CHARGE_INDICATOR = ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/ability_charge/charge_min.png");

    private static final int BAR_WIDTH = 30;
    private static final int BAR_HEIGHT = 8;
    private static final int INDICATOR_SIZE = 5;

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiLayerEvent.Post event) {
        // Filtering on the crosshair layer makes the bar draw once per frame and ignore every
        // other layer.
        if (!event.getName().toString().equals("minecraft:crosshair")) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        if (mc.options.hideGui) return;

        if (player.isUsingItem()) {
            ItemStack activeStack = player.getUseItem();
            if (activeStack.getItem() instanceof ModChargedItem chargedItem) {
                renderChargeOverlay(event.getGuiGraphics(), mc, player, activeStack, chargedItem);
            }
        }
    }

    private static void renderChargeOverlay(GuiGraphics guiGraphics, Minecraft mc, Player player, ItemStack stack, ModChargedItem item) {
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        int overlayX = (screenWidth - BAR_WIDTH) / 2;
        // The bar is centred horizontally and sits 22 scaled pixels below the vertical centre; on
        // a 480x270 GUI its top-left is (225, 153).
        int overlayY = (screenHeight - BAR_HEIGHT) / 2 + 22;

        float chargeProgress = item.getChargeProgress(stack, player);
        // Progress is expected in 0..1 and truncated toward zero; 0.5 fills 15 of the 30 pixels.
        int filledWidth = (int) (BAR_WIDTH * chargeProgress);
        
        float indicatorProgress = item.getIndicatorProgress();
        int indicatorX;
        // When min and max use ticks are equal there is no partial-charge point, so the indicator
        // is pinned 3 pixels in from the bar's right end instead of following the indicator
        // progress.
        if (item.getMinUseTicks() == item.getMaxUseTicks()) {
            indicatorX = overlayX + BAR_WIDTH - 3;
        } else {
            // The -2 roughly centres the 5-pixel indicator on its point; progress 0.4 puts its
            // left edge at 12 - 2 = 10 pixels into the bar.
            indicatorX = overlayX + (int) (BAR_WIDTH * indicatorProgress) - 2;
        }

        boolean minReached = chargeProgress >= indicatorProgress;

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        
        // Render background
        guiGraphics.blit(CHARGE_BG, overlayX, overlayY, 0, 0, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);

        // Render charge bar, tinted green once the indicator's minimum is reached
        if(minReached){
            // The tint stays set through the indicator blit as well, so the indicator is tinted
            // too until the reset below.
            RenderSystem.setShaderColor(0.625f, 1f, 0.725f, 1f);
        }
        // Skipping zero width means no fill is drawn before any charge builds.
        if (filledWidth > 0) {
            guiGraphics.blit(CHARGE_BAR, overlayX, overlayY, 0, 0, filledWidth, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
        }

        // Render indicator 
        guiGraphics.blit(CHARGE_INDICATOR, indicatorX, overlayY + BAR_HEIGHT, 0, 0, INDICATOR_SIZE, INDICATOR_SIZE, INDICATOR_SIZE, INDICATOR_SIZE);

        // Resetting to white here keeps the tint from bleeding into everything drawn afterwards.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
    }
}
