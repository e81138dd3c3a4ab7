package com.valvatia.okadditions.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valvatia.okadditions.entity.custom.SpotlingEntity;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.util.component.ModDataComponents;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

/**
 * Draws a spotling as two items rather than a textured model: the carried item bobbing above, and
 * a dyed base item below.
 */
public class SpotlingRenderer extends EntityRenderer<SpotlingEntity> {
    private final ItemRenderer itemRenderer;
    private static final float FLOAT_SPEED = 0.1f;
    private static final float FLOAT_HEIGHT = 0.12f;

    public SpotlingRenderer(EntityRendererProvider.Context context) {
        super(context);
        itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(SpotlingEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        // The item's transforms stay inside this push/pop, so the base indicator starts again from
        // the entity origin.
        poseStack.pushPose();

        // Determine what item to render
        ItemStack itemstack = entity.getItemToRender();
        // Set marker mode on the item for rendering
        if (itemstack.getItem() == ModItems.SPOTLING.get()) {
            // Only the spotling item gets the entity's current marker mode copied onto it; other
            // items are left untouched.
            itemstack.set(ModDataComponents.MARKER_MODE, entity.getMarkerMode());
        }

        // Scale up the item a bit
        poseStack.scale(1.5f, 1.5f, 1.5f);

        // Billboard effect - make item always face the camera
        if (!itemRenderer.getModel(itemstack, null, null, 0).isGui3d()) {
            // Only flat items are billboarded; items whose model reports isGui3d keep their own
            // orientation.
            poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        }

        // Add floating animation (using tick count for smooth animation)
        float time = entity.tickCount + partialTick;
        // The bob amplitude is ±0.12. At 0.1 rad per tick, one cycle takes 2π/0.1 ≈ 63 ticks,
        // about 3 seconds.
        float bob = Mth.sin(time * FLOAT_SPEED) * FLOAT_HEIGHT;
        // In the 1.5-scaled space the item rides between 0.21 and 0.45 above the origin.
        poseStack.translate(0, 0.33f + bob, 0);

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

        // Render the base indicator with color
        poseStack.pushPose();

        ItemStack indicatorStack = new ItemStack(ModItems.SPOTLING_BASE.get());
        // A fresh stack is built each frame to carry the indicator colour as a dye; false keeps
        // the colour out of the tooltip.
        indicatorStack.set(DataComponents.DYED_COLOR, new DyedItemColor(
                entity.getIndicatorColor(), false
        ));

        // Scale the base to be smaller than the floating item
        poseStack.scale(0.75f, 0.75f, 0.75f);

        // Make the indicator always face the camera (billboard effect)
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());

        // Lift it slightly, below the floating marker
        poseStack.translate(0, 0.05f, 0);

        itemRenderer.renderStatic(
                indicatorStack,
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                buffer,
                entity.level(),
                entity.getId()
        );

        poseStack.popPose();

        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(SpotlingEntity spotlingEntity) {
        return null;
    }
}
