// Stand-in for Minecraft's BlockEntityRenderDispatcher: builds the registered renderers once and renders a block entity at its position relative to the camera.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BlockEntityRenderDispatcher {
    public Camera camera;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public BlockEntityRenderDispatcher(Camera camera) { this.camera = camera; }

    @SuppressWarnings("unchecked")
    @Nullable
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        // Renderers are built once, on first lookup, and never rebuilt, so providers registered
        // later are ignored; Minecraft rebuilds them on each resource reload.
        if (renderers == null) renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        // Unlike Minecraft, there is no shouldRender view-distance check and no block-state
        // validity check, so every block entity with a level and a renderer is drawn.
        if (renderer == null || blockEntity.getLevel() == null) return;
        BlockPos pos = blockEntity.getBlockPos();
        Vec3 cam = camera.getPosition();
        int light = LightTexture.pack(blockEntity.getLevel().getBrightness(LightLayer.BLOCK, pos), blockEntity.getLevel().getBrightness(LightLayer.SKY, pos));
        poseStack.pushPose();
        poseStack.translate(pos.getX() - cam.x, pos.getY() - cam.y, pos.getZ() - cam.z);
        renderer.render(blockEntity, partialTick, poseStack, bufferSource, light, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }
}
