/*
 * Lets a client ask the server to play a note on the instrument held in one hand. The client sends
 * a pitch and which hand to use. The server handler, running on the main thread, looks up the held
 * stack and calls OkInstrumentItem.playNote only when that stack really is an instrument.
 */
package com.valvatia.okadditions.network;

import com.valvatia.okadditions.item.custom.OkInstrumentItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OkInstrumentNotePacket(
        float pitch,
        boolean isMainHand
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<OkInstrumentNotePacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("okadditions", "ok_instrument_play_note")
    );

    /**
     * On the wire this is a float pitch followed by a one-byte boolean for the hand.
     */
    public static final StreamCodec<ByteBuf, OkInstrumentNotePacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, OkInstrumentNotePacket::pitch,
            ByteBufCodecs.BOOL, OkInstrumentNotePacket::isMainHand,
            OkInstrumentNotePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(final OkInstrumentNotePacket data, final IPayloadContext context) {
        // Queued so that the inventory is read and the note is played on the server main thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            // The sender must be a ServerPlayer; any other player type is ignored.
            if (player instanceof ServerPlayer serverPlayer) {
                InteractionHand hand = data.isMainHand()
                        ? InteractionHand.MAIN_HAND
                        : InteractionHand.OFF_HAND;
                ItemStack stack = serverPlayer.getItemInHand(hand);
                // The item is checked again on the server at the moment of handling. If the hand
                // no longer holds an instrument, the request is dropped silently, and the pitch is
                // passed on unchanged.
                if (stack.getItem() instanceof OkInstrumentItem instrument) {
                    instrument.playNote(serverPlayer, data.pitch);
                }
            }
        });
    }
}
