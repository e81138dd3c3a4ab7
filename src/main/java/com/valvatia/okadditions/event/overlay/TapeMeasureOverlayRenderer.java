/*
 * Shows tape-measure readings next to the crosshair while a TapeMeasureItem is in either hand and
 * its first point is set. When both points are stored on the stack, it draws an icon chosen by
 * line type, the localised type name, the distance in metres, the block count and the X/Y/Z
 * offset. With only the first point set, it previews the distance and block count to the block the
 * player is looking at and prompts for the second point. Distances, counts, line types and the
 * targeted block all come from TapeMeasureItem's static helpers.
 */
package com.valvatia.okadditions.event.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvatia.okadditions.item.custom.TapeMeasureItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

@EventBusSubscriber(modid = "okadditions", value = Dist.CLIENT)
public class TapeMeasureOverlayRenderer {

    private static final ResourceLocation LINE_STRAIGHT = ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/item/tape_measure/line_straight.png");
    private static final ResourceLocation LINE_DIAGONAL = ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/item/tape_measure/line_diagonal.png");
    private static final ResourceLocation LINE_UNEVEN = ResourceLocation.fromNamespaceAndPath("okadditions", "textures/gui/item/tape_measure/line_uneven.png");

    private static final int ICON_SIZE = 16;

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiLayerEvent.Post event) {
        if (!event.getName().toString().equals("minecraft:crosshair")) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        if (mc.options.hideGui) return;

        // Check both hands for the tape measure
        ItemStack stack = player.getMainHandItem();
        // The main hand wins when both hands hold a tape measure; the off hand is checked only if
        // the main hand does not.
        if (!(stack.getItem() instanceof TapeMeasureItem)) {
            stack = player.getOffhandItem();
            if (!(stack.getItem() instanceof TapeMeasureItem)) {
                return;
            }
        }

        BlockPos first = TapeMeasureItem.getFirst(stack);
        BlockPos second = TapeMeasureItem.getSecond(stack);

        // Nothing shows until a first point exists; the second point may still be null past here.
        if (first == null) return;

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        // The readout is anchored 12 pixels right of and 12 pixels below the screen centre.
        int x = screenWidth / 2 + 12;
        int y = screenHeight / 2 + 12;

        // Depth test and blend are changed for the whole readout and restored after both branches.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();

        if (second != null) {
            // Show measurement
            TapeMeasureItem.LineType lineType = TapeMeasureItem.getLineType(first, second);
            double dist = TapeMeasureItem.distance(first, second);
            int blocks = TapeMeasureItem.blockCount(first, second);

            // Render icon
            PoseStack poseStack = event.getGuiGraphics().pose();
            // The pose is pushed so the rotation applies only to the icon and is undone by popPose
            // before the text is drawn.
            poseStack.pushPose();
            
            boolean needsRotation = false;
            ResourceLocation icon;

            // VERTICAL and HORIZONTAL share the straight texture, with HORIZONTAL rotated; any
            // other line type falls to the uneven icon.
            switch (lineType) {
                case VERTICAL:
                    icon = LINE_STRAIGHT;
                    break;
                case HORIZONTAL:
                    icon = LINE_STRAIGHT;
                    needsRotation = true;
                    break;
                case DIAGONAL:
                    icon = LINE_DIAGONAL;
                    break;
                default:
                    icon = LINE_UNEVEN;
                    break;
            }

            if (needsRotation) {
                // The pose translates to the icon's centre (x+8, y+8 for the 16-pixel icon),
                // rotates 90 degrees about Z, then translates back, so the icon turns in place
                // rather than around the GUI origin.
                poseStack.translate(x + 8.0F, y + 8.0F, 0.0F);
                poseStack.mulPose(Axis.ZP.rotationDegrees(90.0F));
                poseStack.translate(-(x + 8.0F), -(y + 8.0F), 0.0F);
            }

            event.getGuiGraphics().blit(icon, x, y, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
            poseStack.popPose();

            // Render texts
            Component typeText = Component.translatable("message.okadditions.tape_measure.type." + lineType.name().toLowerCase());
            event.getGuiGraphics().drawString(mc.font, typeText, x + ICON_SIZE + 4, y, 0xFFFFFF, true);

            String distText = String.format("%.2fm", dist);
            event.getGuiGraphics().drawString(mc.font, distText, x + ICON_SIZE + 4, y + 9, 0xFFFFFF, true);

            Component blockText = Component.translatable("message.okadditions.tape_measure.blocks", blocks);
            // Type and distance sit beside the icon at y and y+9, while the block count goes under
            // the icon at y+18 and the delta line at y+27.
            event.getGuiGraphics().drawString(mc.font, blockText, x, y + ICON_SIZE + 2, 0xAAAAAA, true);

            // Relative coordinates display (Δ: X, Y, Z)
            String delta = String.format("\u0394: %d, %d, %d", 
                second.getX() - first.getX(),
                second.getY() - first.getY(),
                second.getZ() - first.getZ()
            );
            int deltaY = y + ICON_SIZE + 11;
            event.getGuiGraphics().drawString(mc.font, delta, x, deltaY, 0xAAAAAA, true);
        } else {
            // Target block for preview if possible
            BlockPos targetBlock = TapeMeasureItem.getTargetedBlock(player);
            if (targetBlock != null) {
                double previewDist = TapeMeasureItem.distance(first, targetBlock);
                int previewBlocks = TapeMeasureItem.blockCount(first, targetBlock);

                String previewDistText = String.format("%.2fm", previewDist);
                Component previewBlockText = Component.translatable("message.okadditions.tape_measure.blocks", previewBlocks);

                event.getGuiGraphics().drawString(mc.font, previewBlockText, x, y, 0xAAAAAA, true);
                event.getGuiGraphics().drawString(mc.font, previewDistText, x, y + 9, 0xAAAAAA, true);
            }

            // Render select text
            Component selectText = Component.translatable("message.okadditions.tape_measure.select");
            // At y+20 the prompt sits below the two preview lines, which end by y+18.
            event.getGuiGraphics().drawString(mc.font, selectText, x, y + ICON_SIZE + 4, 0xFFFF55, true);
        }

        RenderSystem.disableBlend();
        RenderSystem.enableDepthTest();
    }
}
