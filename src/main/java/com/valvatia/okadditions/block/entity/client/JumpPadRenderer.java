/*
 * Draws jump pads through GeckoLib, taking geometry, texture and animation from JumpPadModel. Its
 * own render type override returns a translucent type. Pads facing up or down get custom
 * placement, and wall-facing pads keep the library's rotation.
 */
package com.valvatia.okadditions.block.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvatia.okadditions.block.entity.custom.JumpPadEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class JumpPadRenderer extends GeoBlockRenderer<JumpPadEntity> {

    /**
     * The context is not used, and each renderer builds its own model.
     */
    public JumpPadRenderer(BlockEntityRendererProvider.Context context) {
        super(new JumpPadModel());
    }

    @Override
    public @Nullable RenderType getRenderType(JumpPadEntity animatable, ResourceLocation texture,
                                              @Nullable MultiBufferSource bufferSource, float partialTick) {
        // A translucent type blends partly transparent texture pixels instead of cutting them to
        // fully on or off.
        return RenderType.entityTranslucent(texture);
    }

    @Override
    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        // 1. Pointing UP (Floor): Rotate 90 degrees
        if (facing == Direction.UP) {
            // In pose-stack order the later rotation acts on the model first. This shift then
            // moves the turned model half a block up and half a block toward negative Z.
            poseStack.translate(0, 0.5, -0.5);

            // Rotate FLAT
            poseStack.mulPose(Axis.XP.rotationDegrees(90));

            // Returning here keeps the library rotation from being stacked on top of the custom
            // one.
            return;
        }
        // 2. Pointing DOWN (Ceiling): Rotate -90 degrees
        else if (facing == Direction.DOWN) {
            // Mirrors the floor case with the opposite Z shift and rotation, so the model lies
            // flat against the ceiling.
            poseStack.translate(0, 0.5, 0.5); // Align Top Surface
            poseStack.mulPose(Axis.XP.rotationDegrees(-90)); // Rotate to Face Ceiling
            return;
        }

        // 3. Wall Attached: Use Library Defaults
        super.rotateBlock(facing, poseStack);
    }
}
