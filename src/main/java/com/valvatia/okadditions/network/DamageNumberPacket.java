/*
 * Turns a server report of a hit into a floating label on the client, showing the damage amount
 * next to the hit. The record is sent over the network with STREAM_CODEC and checked by its type
 * bits. The client then places a temporary invisible armor stand with a coloured custom name near
 * the hit. handleClient moves the work onto the client main thread, and ClientHandler.handle then
 * clamps the position, formats the text and adds the entity.
 */
package com.valvatia.okadditions.network;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.util.ModUtil;

import io.netty.buffer.ByteBuf;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent from server to client to spawn a floating damage number at a hit position.
 *
 * Type bitfield:
 *   1 << 0 - Critical hit
 *   1 << 1 - Killing blow
 *   1 << 2 - Target dummy
 */
public record DamageNumberPacket(
        float damage,
        double x, double y, double z,
        byte numberType
) implements CustomPacketPayload {

    /**
     * Identifier that ModNetworking registers with this codec and handler, so the receiving side
     * can match incoming bytes to this record.
     */
    public static final CustomPacketPayload.Type<DamageNumberPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("okadditions", "okadditions_damage_number")
    );

    /**
     * Fields are written and read in this order: damage, x, y, z, type byte. Both sides must agree
     * on it, and decoding rebuilds the record through its canonical constructor.
     */
    public static final StreamCodec<ByteBuf, DamageNumberPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, DamageNumberPacket::damage,
            ByteBufCodecs.DOUBLE, DamageNumberPacket::x,
            ByteBufCodecs.DOUBLE, DamageNumberPacket::y,
            ByteBufCodecs.DOUBLE, DamageNumberPacket::z,
            ByteBufCodecs.BYTE, DamageNumberPacket::numberType,
            DamageNumberPacket::new
    );

    /**
     * Radius in blocks around the player's eyes beyond which the label is pulled in, so a distant
     * hit still shows within reach.
     */
    private static final double MAX_DIST = 4.25D;
    /**
     * Shared across all packets and used only for the random offset that keeps stacked numbers
     * from overlapping.
     */
    private static final RandomSource RNG = RandomSource.create();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleClient(final DamageNumberPacket data, final IPayloadContext context) {
        // Only clientbound deliveries are acted on. The entity work is queued because it must run
        // on the client main thread, not the network thread.
        if (context.flow().isClientbound()) {
            context.enqueueWork(() -> ClientHandler.handle(data, MAX_DIST, RNG));
        }
    }

    private static class ClientHandler {

        @OnlyIn(Dist.CLIENT)
        public static void handle(DamageNumberPacket data, double maxDist, RandomSource rng) {
            final Minecraft mc = Minecraft.getInstance();
            if (mc.player == null || mc.level == null) {
                return;
            }

            // Bit 2 decides which config switch applies below: dummy numbers obey only
            // showDamageNumbersDummy, and all others obey only showDamageNumbers.
            final boolean isTargetDummy = (data.numberType() & 0x04) != 0;

            // Skip if this kind of damage number is disabled in the client config.
            if (!OkConfig.CLIENT.showDamageNumbers.getAsBoolean() && !isTargetDummy) { return; }
            if (!OkConfig.CLIENT.showDamageNumbersDummy.getAsBoolean() && isTargetDummy) { return; }

            final boolean isCrit = (data.numberType() & 0x01) != 0;
            final boolean isKill = (data.numberType() & 0x02) != 0;

            // Get hit position and clamp to max distance from the player's eyes.
            final Vec3 playerPos = mc.player.getEyePosition();
            Vec3 hitPos = new Vec3(data.x(), data.y(), data.z());
            Vec3 dir = hitPos.subtract(playerPos);
            // Example: a hit 10 blocks away is moved along the same line to exactly 4.25 blocks
            // from the eyes, while a hit 3 blocks away stays where it is.
            if (dir.length() > maxDist) {
                hitPos = playerPos.add(dir.normalize().scale(maxDist));
            }

            // Stringify and color text.
            final float dmg = data.damage();
            // Below 15 one decimal is shown (3.14 becomes "3.1"); from 15 up the value is rounded
            // up to a whole number (15.2 becomes "16"). Locale.ROOT keeps the dot as the decimal
            // mark.
            String text = dmg < 15F ? String.format(Locale.ROOT, "%.1f", dmg) : Integer.toString((int)Math.ceil(dmg));
            int textColor = 0xFFFFFF;
            if (isCrit) {
                text += "♢";
                textColor = 0xFFD400;
            } 
            // Checked after the critical case, so a critical kill gets both symbols but ends up
            // with the kill colour.
            if (isKill) {
                text += "☠";
                textColor = 0xFF1100;
            }

            // Create floating entity
            final float yOffset = 0.375f;
            // The stand is raised 0.375 and shifted by a random amount of up to ±0.55 on x, ±0.15
            // on y and ±0.33 on z, so repeated hits spread apart.
            ArmorStand label = new ArmorStand(
                mc.level,
                hitPos.x + ModUtil.range(rng, -0.55f, 0.55f),
                hitPos.y + ModUtil.range(rng, -0.15f, 0.15f) + yOffset,
                hitPos.z + ModUtil.range(rng, -0.33f, 0.33f)
            );
            label.setInvisible(true);
            label.setInvulnerable(true);
            label.setNoGravity(true);
            label.setCustomName(Component.literal(text).withColor(textColor));
            label.setCustomNameVisible(true);
            // ORs bit 4 into the existing client flags, leaving every other flag bit as it was.
            label.getEntityData().set(ArmorStand.DATA_CLIENT_FLAGS, (byte)(label.getEntityData().get(ArmorStand.DATA_CLIENT_FLAGS) | (1 << 4)));
            // The tag lets other code find these label entities by name.
            label.addTag("okadditions_damage_number");

            // Added only to the client's own level, so the server never knows this entity exists.
            mc.level.addEntity(label);
        }
    }
}
