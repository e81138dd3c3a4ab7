// Stand-in for NeoForge's PacketDistributor: records payloads in SENT, round-trips them and runs the handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static final List<CustomPacketPayload> SENT = Collections.synchronizedList(new ArrayList<>());
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(PacketFlow.SERVERBOUND, Minecraft.getInstance().serverPlayer, payload, payloads);
    }
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        toClients(List.of(player), payload, payloads);
    }
    public static void sendToPlayersNear(ServerLevel level, ServerPlayer excluded, double x, double y, double z, double radius,
                                         CustomPacketPayload payload, CustomPacketPayload... payloads) {
        toClients(level.players().stream().filter(p -> p != excluded && p.distanceToSqr(x, y, z) < radius * radius).toList(), payload, payloads);
    }
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Takes every player in the level; NeoForge sends only to players tracking the entity and
        // the entity itself.
        toClients(entity.level().players(), payload, payloads);
    }
    private static void toClients(List<? extends Player> targets, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Handled once for the local client player however many targets; NeoForge sends to each
        // target.
        if (!targets.isEmpty()) deliver(PacketFlow.CLIENTBOUND, Minecraft.getInstance().player, payload, payloads);
    }
    private static void deliver(PacketFlow flow, Player receiverPlayer, CustomPacketPayload first, CustomPacketPayload... more) {
        List<CustomPacketPayload> all = new ArrayList<>(List.of(first));
        all.addAll(List.of(more));
        for (CustomPacketPayload payload : all) handle(flow, receiverPlayer, payload);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void handle(PacketFlow flow, Player player, CustomPacketPayload payload) {
        PayloadRegistrar.Registration reg = PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (reg == null || reg.flow() != flow)
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent " + flow);
        SENT.add(payload);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        reg.codec().encode(buf, payload);
        CustomPacketPayload received = (CustomPacketPayload) reg.codec().decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        reg.handler().handle(received, new IPayloadContext() {
            public Player player() { return player; }
            public PacketFlow flow() { return flow; }
            // Runs the task at once on the calling thread; NeoForge queues it on the receiving
            // side's main thread.
            public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
        });
    }
}
