/*
 * Registers the mod's particle types in the "okadditions" namespace through a deferred register,
 * which is filled in once register(eventBus) has run on the mod event bus. The only type, the
 * spray particle, hands out SprayParticleOption's two codecs, so its options can be read from text
 * data and sent over the network.
 */
package com.valvatia.okadditions.particle;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "okadditions");

    /**
     * The false argument leaves this type's particle-limit override off.
     */
    public static final Supplier<ParticleType<SprayParticleOption>> SPRAY_PARTICLE =
            PARTICLES.register("spray_particle", () ->
                    new ParticleType<SprayParticleOption>(false) {
                        @Override
                        public MapCodec<SprayParticleOption> codec() {
                            return SprayParticleOption.CODEC;
                        }

                        @Override
                        public StreamCodec<? super RegistryFriendlyByteBuf, SprayParticleOption> streamCodec() {
                            return SprayParticleOption.STREAM_CODEC;
                        }
                    });

    public static void register(IEventBus eventBus) {
        PARTICLES.register(eventBus);
    }
}
