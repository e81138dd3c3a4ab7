/*
 * Registers the mod's four network payloads when the mod event bus fires
 * RegisterPayloadHandlersEvent. For each one it links the type identifier, the byte codec and the
 * handler, and it fixes the direction each payload may travel.
 */
package com.valvatia.okadditions.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "okadditions", bus = EventBusSubscriber.Bus.MOD)
public class ModNetworking {

	@SubscribeEvent
	public static void register(final RegisterPayloadHandlersEvent event) {
		// Every payload below shares the registrar version "1", so a change to any codec's wire
		// format should come with a new version string.
		final PayloadRegistrar r = event.registrar("1");
		// The instrument note is the only client-to-server payload. The three registered after it
		// go from server to client only.
		r.playToServer(
				OkInstrumentNotePacket.TYPE,
                OkInstrumentNotePacket.STREAM_CODEC,
				(payload, context) -> OkInstrumentNotePacket.handleServer(payload, context)
		);
		r.playToClient(
                LassoSyncPacket.TYPE,
                LassoSyncPacket.STREAM_CODEC,
				(payload, context) -> LassoSyncPacket.handleClient(payload, context)
		);
		r.playToClient(
                DamageNumberPacket.TYPE,
                DamageNumberPacket.STREAM_CODEC,
				(payload, context) -> DamageNumberPacket.handleClient(payload, context)
		);
		r.playToClient(
                PaintballHitPacket.TYPE,
                PaintballHitPacket.STREAM_CODEC,
				(payload, context) -> PaintballHitPacket.handleClient(payload, context)
		);
	}

}
