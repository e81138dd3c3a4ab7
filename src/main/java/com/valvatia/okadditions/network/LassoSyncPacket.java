/*
 * Carries one player's list of LassoData from server to client. On arrival, the UUID and the list
 * are passed to LassoEventRenderer.updateSyncedLassos on the client main thread. The codec needs a
 * RegistryFriendlyByteBuf because that is the buffer type LassoData.STREAM_CODEC is built on.
 */
package com.valvatia.okadditions.network;

import com.valvatia.okadditions.event.renderer.LassoEventRenderer;
import com.valvatia.okadditions.util.component.LassoData;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record LassoSyncPacket(
        UUID playerUUID,
        List<LassoData> lassos
) implements CustomPacketPayload {

    public static final Type<LassoSyncPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("okadditions", "ok_lasso_sync")
    );

    /**
     * Writes the UUID first, then the list through ByteBufCodecs.list(), which writes a length
     * before the elements. An empty list is sent as a zero count.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LassoSyncPacket> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, LassoSyncPacket::playerUUID,
            LassoData.STREAM_CODEC.apply(ByteBufCodecs.list()), LassoSyncPacket::lassos,
            LassoSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleClient(final LassoSyncPacket data, final IPayloadContext context) {
        // Serverbound deliveries are ignored. Clientbound ones are queued so the renderer state is
        // changed on the main thread.
        if (context.flow().isClientbound()) {
            context.enqueueWork(() -> ClientHandler.run(data));
        }
    }

    private static class ClientHandler {

        /**
         * The renderer reference lives inside this nested, client-only method so the outer record
         * can still be loaded where the client renderer classes are not present.
         */
        @OnlyIn(Dist.CLIENT)
        public static void run(final LassoSyncPacket data) {
            LassoEventRenderer.updateSyncedLassos(data.playerUUID(), data.lassos());
        }

    }
}
