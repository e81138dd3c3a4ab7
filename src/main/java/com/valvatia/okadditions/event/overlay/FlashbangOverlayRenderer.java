/*
 * Whites out the screen while the local player has the FLASHBANGED effect, fading the white as the
 * effect's remaining duration runs down.
 */
package com.valvatia.okadditions.event.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.valvatia.okadditions.effect.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

@EventBusSubscriber(modid = "okadditions", value = Dist.CLIENT)
public class FlashbangOverlayRenderer {

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiLayerEvent.Post event) {
        if (!event.getName().toString().equals("minecraft:crosshair")) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        if (player.hasEffect(ModEffects.FLASHBANGED)) {
            MobEffectInstance effect = player.getEffect(ModEffects.FLASHBANGED);
            // Returns quietly if the effect lookup comes back empty.
            if (effect == null) return;

            renderFlashEffect(event.getGuiGraphics(), mc, effect);
        }
    }

    private static void renderFlashEffect(GuiGraphics guiGraphics, Minecraft mc, MobEffectInstance effect) {
        int duration = effect.getDuration();
        // Remaining duration is measured against a fixed 80 ticks, whatever duration the effect
        // was applied with.
        int maxDuration = 80;
        
        float progress = (float) duration / maxDuration;
        float alpha;

        // The screen stays fully white while more than 64 ticks remain, and durations above 80
        // also clamp here; below 64, alpha falls linearly, so 32 ticks left gives progress 0.4 and
        // alpha 0.5.
        if (progress > 0.8f) {
            alpha = 1.0f;
        } else {
            alpha = progress / 0.8f;
        }

        // Alpha reaches zero only when the duration is zero, and then nothing is drawn.
        if (alpha <= 0) return;

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Alpha goes into the top byte of an ARGB colour with white RGB; alpha 0.5 becomes 127,
        // giving 0x7FFFFFFF.
        guiGraphics.fill(0, 0, screenWidth, screenHeight, ((int) (alpha * 255) << 24) | 0xFFFFFF);

        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }
}
