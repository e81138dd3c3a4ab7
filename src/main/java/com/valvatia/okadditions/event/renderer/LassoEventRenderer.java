/*
 * Draws a sagging rope from each player to the entity their lasso has hooked, once per frame after
 * entities render. The local player's ropes come from lasso stacks in their main inventory and
 * offhand, while other players' ropes come from a UUID-keyed map that updateSyncedLassos replaces
 * per player. Both paths reach drawRope, which finds the hooked entity near the holder, works out
 * sag from slack and emits two passes of vertex pairs through addVertex into the leash render
 * type. That buffer is flushed once at the end of the frame's pass.
 */
package com.valvatia.okadditions.event.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.valvatia.okadditions.item.custom.throwable.LassoItem;
import com.valvatia.okadditions.util.component.LassoData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

@EventBusSubscriber(modid = "okadditions", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class LassoEventRenderer {

    /**
     * Upper bound, in blocks, on how far the rope's midpoint drops below the straight line between
     * its ends.
     */
    private static final double MAX_SAG = 3.0;
    /**
     * Base rope colour as 0–1 RGB floats; addVertex scales it to 70% on alternate vertex pairs to
     * give the rope stripes.
     */
    private static final float CR = 0.8862745f, CG = 0.62352943f, CB = 0.2627451f;

    // synced lassos of other players, keyed by player UUID
    private static final Map<UUID, List<LassoData>> syncedLassos = new HashMap<>();
    /**
     * An empty list removes the player's entry, so the map only holds players with ropes to draw;
     * a non-empty list is stored as the given object and replaces any earlier one.
     */
    public static void updateSyncedLassos(UUID playerUUID, List<LassoData> lassos) {
        if(lassos.isEmpty()) {
            syncedLassos.remove(playerUUID);
        } else {
            syncedLassos.put(playerUUID, lassos);
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for several stages each frame, and drawing at only this one keeps each
        // rope drawn once per frame.
        if(event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;

        LocalPlayer player = Minecraft.getInstance().player;
        if(player == null) return;

        float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(true);
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();

        // render lassos from every player
        for(Player otherPlayer: player.level().players()) {
            // search bounding box
            AABB searchBox = otherPlayer.getBoundingBox().inflate(32.0);

            // The local player's lasso state is read directly from their own stacks, so no synced
            // entry is used for them.
            if(otherPlayer == player) { // own player/client
                for(ItemStack stack : otherPlayer.getInventory().items) {
                    tryDrawRope(stack, otherPlayer, searchBox, poseStack, bufferSource, partialTick);
                }
                for(ItemStack stack : otherPlayer.getInventory().offhand) {
                    tryDrawRope(stack, otherPlayer, searchBox, poseStack, bufferSource, partialTick);
                }
            } else { // other players, from synced data
                // Players without a synced entry fall back to an empty list and draw nothing.
                for(LassoData data : syncedLassos.getOrDefault(otherPlayer.getUUID(), Collections.emptyList())) {
                    drawRope(data, otherPlayer, searchBox, poseStack, bufferSource, partialTick);
                }
            }
        }

        // stop batch
        bufferSource.endBatch(RenderType.leash());
    }

    // DRAW ROPE // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    private static void tryDrawRope(ItemStack stack, Player player, AABB searchBox,
                                    PoseStack poseStack, MultiBufferSource bufferSource, float partialTick) {
        // Only lasso items that report a hook produce a rope; any other stack is skipped.
        if(!(stack.getItem() instanceof LassoItem)) return;
        LassoData data = LassoItem.getData(stack);
        if (data.isHooked())
            drawRope(data, player, searchBox, poseStack, bufferSource, partialTick);
    }

    private static void drawRope(LassoData data, Player player, AABB searchBox,
                                 PoseStack poseStack, MultiBufferSource bufferSource, float partialTick) {
        // search for hooked entity
        Entity hooked = player.level().getEntities((Entity) null, searchBox, e ->
                e.getUUID().equals(data.hook().get())).stream().findFirst().orElse(null);
        // No rope is drawn if the hooked entity is outside the holder's box inflated by 32 blocks,
        // isn't present in the client level, or is dead.
        if (hooked == null || !hooked.isAlive()) return;

        // hold position
        Vec3 start = player.getRopeHoldPosition(partialTick);
        // entity body position
        Vec3 end = hooked.getPosition(partialTick).add(0, hooked.getBbHeight() * 0.5, 0);

        // camera position
        Vec3 cam = Minecraft.getInstance().getEntityRenderDispatcher().camera.getPosition();

        // sag grows with the slack between rope length and distance
        double sag = Math.clamp((data.ropeLength() - start.distanceTo(end)) * 0.25, 0.0, MAX_SAG);

        // draw
        poseStack.pushPose();
        // The origin sits at the hooked entity's middle, relative to the camera, so every vertex
        // is an offset from there toward the holder along (ax, ay, az). Sag is a quarter of the
        // slack, clamped to 0–MAX_SAG: rope length 10 at distance 6 gives 4 × 0.25 = 1.0, a taut
        // rope gives 0, and slack of 12 or more gives 3.
        poseStack.translate(end.x - cam.x, end.y - cam.y, end.z - cam.z);

        // width
        float ax = (float) (start.x - end.x), ay = (float) (start.y - end.y), az = (float) (start.z - end.z);
        // s is the inverse horizontal distance times 0.0125, so the shift vector (shiftX, shiftZ)
        // always has length 0.0125: a horizontal distance of 4 gives s = 0.25 × 0.0125 = 0.003125
        // and a shift of 4 × 0.003125 = 0.0125.
        float s = Mth.invSqrt(ax * ax + az * az) * 0.025f / 2.0f; // The .025f here sets the width of the rope. Larger is wider, smaller is "thread like"

        float shiftZ = az * s;
        float shiftX = ax * s;

        // VERTEX CONSUMER
        VertexConsumer buf = bufferSource.getBuffer(RenderType.leash());
        // The pose is taken after the translate, so it carries the camera-relative offset. The
        // first pass raises the left edge by 0.025 and the second pass raises the right edge, so
        // the two strips slope opposite ways across the rope.
        Matrix4f pose = poseStack.last().pose();

        // LIGHTMAP BRIGHTNESS
        // block
        int eb = player.level().getBrightness(LightLayer.BLOCK, BlockPos.containing(player.getEyePosition(partialTick)));
        // Light is sampled at both ends; addVertex blends from the hooked end at t = 0 to the
        // holder at t = 1.
        int lb = hooked.level().getBrightness(LightLayer.BLOCK, BlockPos.containing(hooked.getEyePosition(partialTick)));
        // sky
        int es = player.level().getBrightness(LightLayer.SKY, BlockPos.containing(player.getEyePosition(partialTick)));
        int ls = hooked.level().getBrightness(LightLayer.SKY, BlockPos.containing(hooked.getEyePosition(partialTick)));

        // top face
        for (int i = 0; i <= 24; i++)
            addVertex(buf, pose, ax, ay, az, sag, eb, lb, es, ls, 0.025f, 0.025f, shiftZ, shiftX, i, false);
        // bottom face
        for (int i = 24; i >= 0; i--)
            addVertex(buf, pose, ax, ay, az, sag, eb, lb, es, ls, 0.025f, 0.000f, shiftZ, shiftX, i, true);

        // Restores the pose stack so later renderers in this stage don't inherit the translation.
        poseStack.popPose();
    }

    // Adds one pair of vertices along the rope
    private static void addVertex(VertexConsumer buf, Matrix4f pose,
                                  float ax, float ay, float az, double sag,
                                  int eb, int lb, int es, int ls,
                                  float thickness, float leftYOffset, float shiftZ, float shiftX,
                                  int i, boolean reverse) {

        // t runs from 0 at the hooked entity to 1 at the holder; dividing by 24 gives 25 vertex
        // pairs per pass.
        float t = (float) i / 24;
        // Light levels are interpolated and then truncated to int before packing.
        int bl = (int) Mth.lerp(t, lb, eb);
        int sl = (int) Mth.lerp(t, ls, es);
        int light = LightTexture.pack(bl, sl);

        // reverse flips which parity is darkened, so at the same i the two passes get opposite
        // shades: at i = 0 the first pass uses 0.7 and the reversed pass uses 1.0.
        float bri = (i % 2 == (reverse ? 1 : 0)) ? 0.7f : 1.0f;
        float cr = CR * bri;
        float cg = CG * bri;
        float cb = CB * bri;

        // Rope shape with sag
        float cx = ax * t;
        // When the holder is higher (ay > 0) the height follows ay·t², flat near the entity and
        // steep near the holder; otherwise ay − ay(1−t)² is steep near the entity. The term
        // sag·4t(1−t) is 0 at both ends and equals sag at t = 0.5, so ay = 2 with sag 1 gives 2 ×
        // 0.25 − 1 = −0.5 at the middle.
        float cy = (ay > 0 ? ay * t * t : ay - ay * (1 - t) * (1 - t)) - (float) (sag * 4 * t * (1 - t));
        float cz = az * t;

        // left
        buf.addVertex(pose, cx - shiftX, cy + leftYOffset, cz + shiftZ)
                .setColor(cr, cg, cb, 1.0f)
                .setLight(light);

        // right
        buf.addVertex(pose, cx + shiftX, cy + thickness - leftYOffset, cz - shiftZ)
                .setColor(cr, cg, cb, 1.0f)
                .setLight(light);
    }
}
