/*
 * Draws a paintball projectile as a half-size copy of its item that always turns toward the
 * camera, then lets the base entity renderer do its own drawing.
 */
package com.valvatia.okadditions.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valvatia.okadditions.entity.custom.PaintballProjectile;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Draws a paintball as its ammo item, small and always facing the camera. The dye tint comes from
 * the item's colour handler.
 */
public class GunProjectileRenderer extends EntityRenderer<PaintballProjectile> {
    private final ItemRenderer itemRenderer;
    /**
     * Applied on all three axes, so the item keeps its proportions at half size.
     */
    private static final float SCALE = 0.5f;

    public GunProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(PaintballProjectile entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        // Half the size of a thrown item, to match the 0.23 hitbox.
        poseStack.scale(SCALE, SCALE, SCALE);
        // Rotating by the camera orientation after scaling turns the item's face toward the viewer
        // each frame, so the ball looks the same from any angle.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());

        // The entity id is the seed, so an item model with random variation stays the same for one
        // projectile from frame to frame.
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

        // The pose is restored before super.render, so the base renderer works in the entity's
        // unscaled, unrotated frame.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(PaintballProjectile entity) {
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
