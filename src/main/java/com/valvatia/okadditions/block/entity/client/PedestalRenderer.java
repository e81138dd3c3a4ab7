package com.valvatia.okadditions.block.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvatia.okadditions.block.entity.custom.PedestalEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the stored item floating above the pedestal, turning slowly with the level's time.
 */
public class PedestalRenderer implements BlockEntityRenderer<PedestalEntity> {

    public PedestalRenderer(BlockEntityRendererProvider.Context context) {
        // Items are drawn with the game's item renderer, so nothing is taken from the context.
    }

    @Override
    public void render(PedestalEntity pedestalEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        ItemStack stack = pedestalEntity.inventory.getStackInSlot(0);
        if (stack.isEmpty() || pedestalEntity.getLevel() == null) return;

        ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();

        poseStack.pushPose();
        // Centre of the top face, a little above the 13 px column.
        poseStack.translate(0.5f, 1.15f, 0.5f);
        poseStack.scale(0.5f, 0.5f, 0.5f);
        // One degree per tick, so a full turn takes 360 ticks (18 seconds).
        float angle = (pedestalEntity.getLevel().getGameTime() % 360) + partialTick;
        poseStack.mulPose(Axis.YP.rotationDegrees(angle));

        itemRenderer.renderStatic(stack,
                ItemDisplayContext.FIXED,
                combinedLight,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                bufferSource,
                pedestalEntity.getLevel(),
                0);

        poseStack.popPose();
    }
}
