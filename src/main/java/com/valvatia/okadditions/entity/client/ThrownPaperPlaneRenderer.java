/*
 * Draws a thrown paper plane as its item, turned each frame to the entity's yaw and pitch blended
 * between the last two ticks, so it points along its flight. The push and pop around these turns
 * keep them from reaching the base renderer, which runs afterwards.
 */
package com.valvatia.okadditions.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvatia.okadditions.entity.custom.ThrownPaperPlane;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Draws a paper plane as its item, nose along the flight direction and tilted with its pitch.
 */
public class ThrownPaperPlaneRenderer extends EntityRenderer<ThrownPaperPlane> {
    private final ItemRenderer itemRenderer;

    public ThrownPaperPlaneRenderer(EntityRendererProvider.Context context) {
        super(context);
        itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(ThrownPaperPlane entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        // Yaw and pitch are interpolated between ticks; the 90° turn points the item's nose
        // forward.
        poseStack.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTicks, entity.yRotO, entity.getYRot()) - 90.0F));
        // Pitch is applied about Z after the yaw turn, so it tilts the plane in its own frame. For
        // example, a pitch going from 10 to 20 is drawn at 15 degrees when partialTicks is 0.5.
        poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTicks, entity.xRotO, entity.getXRot())));

        // The entity id seeds the item renderer, keeping any random model variation fixed for this
        // plane.
        itemRenderer.renderStatic(
                entity.getItem(),
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                buffer,
                entity.level(),
                entity.getId()
        );

        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Returns the block atlas, which is where item textures are stitched.
     */
    @Override
    public ResourceLocation getTextureLocation(ThrownPaperPlane entity) {
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
