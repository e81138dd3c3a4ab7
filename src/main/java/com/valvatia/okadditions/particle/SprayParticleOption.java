/*
 * Carries the colour, size and lifetime of one spray particle and encodes them in two ways. CODEC
 * reads and writes the five values as named fields for text forms of the particle, and
 * STREAM_CODEC sends the same values over the network; both rebuild the record through its
 * canonical constructor.
 */
package com.valvatia.okadditions.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record SprayParticleOption(float red, float green, float blue, float size, int lifetime) implements ParticleOptions {

    public static final MapCodec<SprayParticleOption> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.FLOAT.fieldOf("red").forGetter(SprayParticleOption::red),
                    Codec.FLOAT.fieldOf("green").forGetter(SprayParticleOption::green),
                    Codec.FLOAT.fieldOf("blue").forGetter(SprayParticleOption::blue),
                    Codec.FLOAT.fieldOf("size").forGetter(SprayParticleOption::size),
                    Codec.INT.fieldOf("lifetime").forGetter(SprayParticleOption::lifetime)
            ).apply(instance, SprayParticleOption::new)
    );

    /**
     * Values are written in the listed order as four 4-byte floats and one 4-byte int, 20 bytes in
     * all, and are read back in the same order before being handed to the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SprayParticleOption> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.FLOAT, SprayParticleOption::red,
                    ByteBufCodecs.FLOAT, SprayParticleOption::green,
                    ByteBufCodecs.FLOAT, SprayParticleOption::blue,
                    ByteBufCodecs.FLOAT, SprayParticleOption::size,
                    ByteBufCodecs.INT, SprayParticleOption::lifetime,
                    SprayParticleOption::new
            );

    /**
     * Looks up the registered type in ModParticles, so it only works after the particle register
     * has been filled in.
     */
    @Override
    public ParticleType<?> getType() {
        return ModParticles.SPRAY_PARTICLE.get();
    }
}
