/*
 * Covers the screen with a binoculars scope texture while the player is using a BinocularsItem in
 * first person with the GUI shown. The scope is scaled to the largest centred rectangle with a
 * fixed 29:16 aspect ratio that fits the GUI-scaled screen. renderVignette then paints opaque
 * black over the strips of screen the scope leaves uncovered, so nothing outside the scope image
 * shows.
 */
package com.valvatia.okadditions.event.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.valvatia.okadditions.item.custom.BinocularsItem;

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
public class BinocularsOverlayRenderer {

    private static final ResourceLocation BINOCULARS_SCOPE = 
        ResourceLocation.fromNamespaceAndPath("okadditions", "textures/misc/binoculars_overlay.png");

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiLayerEvent.Post event) {
        if (!event.getName().toString().equals("minecraft:crosshair")) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Third-person cameras and a hidden GUI skip the scope entirely.
        if (!mc.options.getCameraType().isFirstPerson() || mc.options.hideGui) {
            return;
        }

        if (player.isUsingItem()) {
            ItemStack activeStack = player.getUseItem();
            if (activeStack.getItem() instanceof BinocularsItem) {
                renderBinocularsOverlay(event.getGuiGraphics(), mc, player);
            }
        }
    }

    private static void renderBinocularsOverlay(GuiGraphics guiGraphics, Minecraft mc, Player player) {
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        
        // Width is fitted to the screen first, and the fit falls back to height only if the
        // resulting height would overflow.
        float aspect = 29f / 16f;
        
        int overlayWidth = screenWidth;
        int overlayHeight = (int) (overlayWidth / aspect);
        
        // Example: on a 400x200 screen, width 400 gives height 220, which is too tall, so height
        // becomes 200 and width 362, centred at x = 19 with black bars at the sides.
        if (overlayHeight > screenHeight) {
            overlayHeight = screenHeight;
            overlayWidth = (int) (overlayHeight * aspect);
        }
        
        int overlayX = (screenWidth - overlayWidth) / 2;
        int overlayY = (screenHeight - overlayHeight) / 2;

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();

        // Passing the drawn size as the texture size stretches the whole image over the computed
        // rectangle.
        guiGraphics.blit(BINOCULARS_SCOPE, overlayX, overlayY, 0, 0, overlayWidth, overlayHeight, overlayWidth, overlayHeight);

        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        
        renderVignette(guiGraphics, screenWidth, screenHeight, overlayX, overlayY, overlayWidth, overlayHeight);
    }

    private static void renderVignette(GuiGraphics guiGraphics, int screenWidth, int screenHeight, int overlayX, int overlayY, int overlayWidth, int overlayHeight) {
        int blackColor = 0xFF000000;
        
        // The top and bottom bars span the full width, while the side bars cover only the scope's
        // height, so no area is filled twice.
        if (overlayY > 0) {
            guiGraphics.fill(0, 0, screenWidth, overlayY, blackColor);
        }
        
        int bottomY = overlayY + overlayHeight;
        if (bottomY < screenHeight) {
            guiGraphics.fill(0, bottomY, screenWidth, screenHeight, blackColor);
        }
        
        if (overlayX > 0) {
            guiGraphics.fill(0, overlayY, overlayX, overlayY + overlayHeight, blackColor);
        }
        
        int rightX = overlayX + overlayWidth;
        if (rightX < screenWidth) {
            guiGraphics.fill(rightX, overlayY, screenWidth, overlayY + overlayHeight, blackColor);
        }
    }
}
