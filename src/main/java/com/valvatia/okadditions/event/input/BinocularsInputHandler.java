/*
 * Client handlers that act while the player is using binoculars. Mouse scroll steps the zoom level
 * stored on the stack, and the FOV is divided by a zoom eased from 1 toward that level. Mouse
 * sensitivity is scaled in the same FOV handler: the original value is saved in ogMouseSens and
 * restored on the first FOV computation after use stops.
 */
package com.valvatia.okadditions.event.input;

import com.valvatia.okadditions.item.custom.BinocularsItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = "okadditions", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class BinocularsInputHandler {
    /**
     * A negative value means no original sensitivity is currently saved.
     */
    private static double ogMouseSens = -1;

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        if (player.isUsingItem() && player.getUseItem().getItem() instanceof BinocularsItem) {
            ItemStack stack = player.getUseItem();
            double scrollDelta = event.getScrollDeltaY();

            // A zero vertical delta changes nothing but is still canceled, so the hotbar does not
            // scroll.
            if (scrollDelta > 0) {
                BinocularsItem.changeZoom(stack, true);
            } else if (scrollDelta < 0) {
                BinocularsItem.changeZoom(stack, false);
            }
            // this prevents the default scroll handling from triggering
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        Options options = mc.options;
        if (player == null) return;

        if (player.isUsingItem()) {
            ItemStack stack = player.getUseItem();
            if (stack.getItem() instanceof BinocularsItem) {
                float targetZoom = BinocularsItem.getZoomLevel(stack);
                double partialTick = event.getPartialTick();

                float zoomProgress = BinocularsItem.getZoomProgress(player, (float) partialTick);

                // Progress 0 gives no zoom and progress 1 gives the full target. For example, at
                // progress 0.5 with target 4 the zoom is 2.5, so a 70 FOV becomes 28.
                float curZoom = Mth.lerp(zoomProgress, 1f, targetZoom);
                double curFov = event.getFOV();

                event.setFOV(curFov / curZoom);

                // mouse sens is not part of compute fov event, hence this.
                if (ogMouseSens < 0) ogMouseSens = options.sensitivity().get();

                // The 0.8 exponent slows the mouse slightly less than the zoom magnifies. At zoom
                // 4 the divisor is about 3.03, so a sensitivity of 0.5 becomes about 0.165.
                double adjustedSens = ogMouseSens / Math.pow(curZoom, 0.8f);
                options.sensitivity().set(adjustedSens);

                return;
            }
        }

        // This restores the saved sensitivity only if one was saved, then resets the marker so the
        // next use saves a fresh value.
        if (ogMouseSens >= 0) {
            options.sensitivity().set(ogMouseSens);
            ogMouseSens = -1;
        }
    }
}
