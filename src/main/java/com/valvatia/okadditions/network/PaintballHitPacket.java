/*
 * Spawns a burst of coloured dust at a point where a paintball hit. The server sends the position
 * and a packed RGB int. On the client main thread, ClientHandler splits the colour into channels
 * and emits 20 dust particles that spread out horizontally in a ring. No player is needed, only a
 * loaded client level.
 */
package com.valvatia.okadditions.network;

import com.valvatia.okadditions.util.ModUtil;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;

/**
 * Sent to the client to spawn a ring of dust particles
 * with the paint's color at a hit position.
 */
public record PaintballHitPacket(
        double x, double y, double z,
        int rgb
) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<PaintballHitPacket> TYPE = new CustomPacketPayload.Type<>(
			ResourceLocation.fromNamespaceAndPath("okadditions", "ok_paintball_hit")
	);

    /**
     * Wire order is x, y, z as doubles, then the colour as a four-byte int.
     */
    public static final StreamCodec<ByteBuf, PaintballHitPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, PaintballHitPacket::x,
            ByteBufCodecs.DOUBLE, PaintballHitPacket::y,
            ByteBufCodecs.DOUBLE, PaintballHitPacket::z,
            ByteBufCodecs.INT, PaintballHitPacket::rgb,
            PaintballHitPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleClient(final PaintballHitPacket data, final IPayloadContext context) {
        if (context.flow().isClientbound()) {
            context.enqueueWork(() -> ClientHandler.handle(data));
        }
    }

    private static class ClientHandler {

        @OnlyIn(Dist.CLIENT)
        public static void handle(PaintballHitPacket data) {
            Minecraft mc = Minecraft.getInstance();
            // With no world loaded there is nowhere to put particles, so the packet has no effect.
            if (mc.level == null) return;

            Vec3 pos = new Vec3(data.x(), data.y(), data.z());
            int color = data.rgb();

            // The int is read as 0xRRGGBB, and the top byte is ignored. Example: 0xFF8000 gives r
            // = 1.0, g = 128/255 ≈ 0.502 and b = 0.
            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >>  8) & 0xFF) / 255f;
            float b = ((color      ) & 0xFF) / 255f;

            RandomSource random = mc.level.getRandom();
            int count = 20;

            for (int i = 0; i < count; i++) {
				// The 20 directions are evenly spaced, 2π/20 apart (18°), so i = 5 points along +z
				// and i = 10 along −x.
				double angle = Math.PI * 2 / count * i;
                // Each particle moves outward at a random 0.2 to 0.4 in the horizontal plane and
                // upward at 0 to 0.2, so the ring spreads and rises unevenly.
                double speed = ModUtil.range(random, 0.2f, 0.4f);
                mc.level.addParticle(
                    new DustParticleOptions(new Vector3f(r, g, b), 1.5f),
                    pos.x, pos.y, pos.z,
                    Math.cos(angle) * speed, ModUtil.range(random, 0f, 0.2f), Math.sin(angle) * speed
                );
            }
        }
    }
}
