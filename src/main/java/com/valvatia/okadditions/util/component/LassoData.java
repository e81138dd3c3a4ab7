/*
 * Holds a lasso item's state as an immutable pair: the UUID of whatever it is hooked to, if
 * anything, and a rope length. The with and cleared methods return new copies, and the two codecs
 * save the state to disk and send it over the network.
 */
package com.valvatia.okadditions.util.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record LassoData(Optional<UUID> hook, float ropeLength) {
    public static final float MIN = 1.85f;
    public static final float MAX = 24f;
    public static final float DEFAULT = 8.0f;
    public static final LassoData EMPTY = new LassoData(Optional.empty(), DEFAULT);

    /**
     * The hook field is left out of saved data when empty, while ropeLength is required. Decoding
     * goes through the canonical constructor, so a stored length is kept as stored and not
     * clamped.
     */
    public static final Codec<LassoData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            UUIDUtil.CODEC.optionalFieldOf("hook").forGetter(LassoData::hook),
            Codec.FLOAT.fieldOf("ropeLength").forGetter(LassoData::ropeLength)
    ).apply(instance, LassoData::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, LassoData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.optional(UUIDUtil.STREAM_CODEC), LassoData::hook,
            ByteBufCodecs.FLOAT, LassoData::ropeLength,
            LassoData::new
    );

    public boolean isHooked() {
        return hook.isPresent();
    }

    public LassoData withHook(UUID id) {
        return new LassoData(Optional.of(id), ropeLength);
    }

    public LassoData cleared() {
        return new LassoData(Optional.empty(), ropeLength);
    }

    public LassoData withLength(float len) {
        // Only this method clamps, into [MIN, MAX]: 30 gives 24, 0.5 gives 1.85, and 8 stays 8.
        // The hook is carried over unchanged.
        return new LassoData(hook, Math.clamp(len, MIN, MAX));
    }
}
