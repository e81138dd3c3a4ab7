/*
 * Draws a thrown tomahawk as its item model, turned to its interpolated yaw and pitch and spinning
 * while airborne. When the entity's own stack is empty, render falls back to the pickup item. In
 * flight after the third tick, netherite-tier tomahawks also spawn flame particles on the client.
 * getTextureLocation uses the same fallback and builds a texture path named after the tier.
 */
package com.valvatia.okadditions.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvatia.okadditions.entity.custom.ThrownTomahawk;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.item.custom.TomahawkItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;

public class ThrownTomahawkRenderer extends EntityRenderer<ThrownTomahawk> {
    private final ItemRenderer itemRenderer;
    /**
     * Degrees of spin per tick; at 40, one full turn takes 9 ticks.
     */
    private static final float SPIN_SPEED = 40f;

    public ThrownTomahawkRenderer(EntityRendererProvider.Context context) {
        super(context);
        itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(ThrownTomahawk entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();

        // Get the appropriate item model
        ItemStack itemstack = entity.getItemStack();
        if (itemstack.isEmpty()) {
            // Gives renderStatic a real stack; getTextureLocation repeats this fallback.
            itemstack = entity.getPickupItem();
        }

        // Scale up the item a bit (tomahawk is bigger than a regular item)
        poseStack.scale(1.5f, 1.5f, 1.5f);

        // Rotate the item to match the direction it's facing (pitch and yaw)
        // Subtract 90 degrees (PI/2) to align the blade with the direction of travel
        poseStack.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTicks, entity.yRotO, entity.getYRot()) - 90.0F));
        // Pitch is interpolated like yaw and applied about Z with a +90° offset; for example,
        // halfway between xRotO 10 and xRot 20 the turn is 105°.
        poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTicks, entity.xRotO, entity.getXRot()) + 90f));

        // Add spinning animation
        if (!entity.isGrounded()) {
            // The angle keeps growing with the tick count; tick 9 at partialTicks 0 gives 360°,
            // one full turn.
            float spinRotation = (entity.tickCount + partialTicks) * SPIN_SPEED;
            poseStack.mulPose(Axis.ZP.rotationDegrees(spinRotation));

            // Only a netherite-tier TomahawkItem past tick 3 spawns particles, and because this
            // runs in render it adds one particle for each drawn frame.
            if (entity.tickCount > 3 && itemstack.getItem() instanceof TomahawkItem toma
                    && toma.getTier() == Tiers.NETHERITE) {
                // An even random split picks FLAME or SOUL_FIRE_FLAME. Both move at a tenth of the
                // entity's velocity, reversed on X and Z but not on Y.
                if (entity.level().getRandom().nextDouble() > 0.5) {
                    entity.level().addParticle(ParticleTypes.FLAME, entity.getX(), entity.getY(), entity.getZ(),
                            entity.getDeltaMovement().x * -0.1, entity.getDeltaMovement().y * 0.1,
                            entity.getDeltaMovement().z * -0.1);
                } else {
                    entity.level().addParticle(ParticleTypes.SOUL_FIRE_FLAME, entity.getX(), entity.getY(), entity.getZ(),
                            entity.getDeltaMovement().x * -0.1, entity.getDeltaMovement().y * 0.1,
                            entity.getDeltaMovement().z * -0.1);
                }
            }
        }

        // Render the item itself
        itemRenderer.renderStatic(
                itemstack,
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                buffer,
                entity.level(),
                entity.getId()
        );

        poseStack.popPose();
        // super runs after popPose, so the base renderer sees the pose stack without the item
        // transforms.
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(ThrownTomahawk entity) {
        ItemStack stack = entity.getItemStack();
        if (stack.isEmpty()) {
            stack = entity.getPickupItem();
        }

        // Stone is the default: any stack other than the iron, diamond or blazing tomahawk maps to
        // textures/entity/tomahawk_stone.png.
        String tier = "stone";
        if (stack.is(ModItems.TOMAHAWK_IRON.get())) tier = "iron";
        else if (stack.is(ModItems.TOMAHAWK_DIAMOND.get())) tier = "diamond";
        else if (stack.is(ModItems.TOMAHAWK_BLAZING.get())) tier = "blazing";

        return ResourceLocation.fromNamespaceAndPath(
                "okadditions",
                "textures/entity/tomahawk_" + tier + ".png"
        );
    }
}
