package com.valvatia.okadditions.block.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.valvatia.okadditions.block.custom.ShelfBlock;
import com.valvatia.okadditions.block.entity.custom.ShelfEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

/**
 * Draws each filled inventory slot at a fixed spot on the shelf face, turned to match
 * HORIZONTAL_FACING.
 */
public class ShelfRenderer implements BlockEntityRenderer<ShelfEntity> {

    public ShelfRenderer(BlockEntityRendererProvider.Context context) {
        // No specific context needed for item rendering
    }

    @Override
    public void render(ShelfEntity shelfEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        // The level is needed below for the light lookup and for renderStatic.
        if (shelfEntity.getLevel() == null) return; // Safety check

        ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();

        // Define 4 positions (X, Y, Z) offsets in block coordinates (0.0 to 1.0)
        float[][] positions = {
                {0.75f, 0.75f, 0.64f}, // Slot 0: Top Left
                {0.25f, 0.75f, 0.64f}, // Slot 1: Top Right

                {0.75f, 0.3f, 0.64f}, // Slot 2: Middle Left
                {0.25f, 0.3f, 0.64f}, // Slot 3: Middle Right
        };

        // CRITICAL: The shelf rotation is a block state property

        Direction dir = shelfEntity.getBlockState().getValue(ShelfBlock.HORIZONTAL_FACING);

        // NORTH and any other value keep the offsets as written. A turn around the block centre
        // maps x to 1-x and z to 1-z for SOUTH, so slot 0 moves from (0.75, 0.64) to (0.25, 0.36).
        float rotation = switch (dir) {
            case SOUTH -> 180f;
            case WEST -> 90f;
            case EAST -> 270f;
            default -> 0f;
        };

        // Loop over every inventory slot
        for (int i = 0; i < shelfEntity.inventory.getSlots(); i++) {
            // The slot index also picks a row of positions, which has four rows, so the inventory
            // must hold at most four slots.
            ItemStack stack = shelfEntity.inventory.getStackInSlot(i);

            if (!stack.isEmpty()) {
                // Each item gets its own push/pop, so transforms start from the block origin and
                // don't build up across slots.
                poseStack.pushPose();

                // 1. Move to center of block (The Anchor Point)
                poseStack.translate(0.5f, 0.5f, 0.5f);

                // 2. Rotate around the center (CRITICAL: Must be before local offsets)
                poseStack.mulPose(Axis.YP.rotationDegrees(rotation));

                // 3. Move back to corner (Standard Model Coordinates)
                poseStack.translate(-0.5f, -0.5f, -0.5f);

                // 4. Move to the specific slot position
                poseStack.translate(positions[i][0], positions[i][1], positions[i][2]);

                // 5. Scale down
                poseStack.scale(0.33f, 0.33f, 0.33f);

                // Light comes from the shelf's own position rather than combinedLight. The slot
                // index is the model seed.
                itemRenderer.renderStatic(stack,
                        ItemDisplayContext.FIXED,
                        getPackedLight(shelfEntity.getLevel(), shelfEntity.getBlockPos()),
                        OverlayTexture.NO_OVERLAY,
                        poseStack,
                        bufferSource,
                        shelfEntity.getLevel(),
                        i);

                poseStack.popPose();
            }
        }
    }

    /**
     * pack puts block light in bits 4-7 and sky light in bits 20-23. Full light of 15 and 15 gives
     * 0xF000F0.
     */
    private int getPackedLight(Level level, BlockPos pos) {
        int bLight = level.getBrightness(LightLayer.BLOCK, pos);
        int sLight = level.getBrightness(LightLayer.SKY, pos);
        return LightTexture.pack(bLight, sLight);
    }
}
