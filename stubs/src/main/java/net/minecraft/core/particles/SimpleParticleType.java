// Stand-in for Minecraft's SimpleParticleType: a particle type with no parameters, its own options.
package net.minecraft.core.particles;

import com.mojang.serialization.*;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }

    @Override public SimpleParticleType getType() { return this; }
    @Override
    public MapCodec<SimpleParticleType> codec() {
        return new MapCodec<>() {
            public <T> DataResult<SimpleParticleType> decode(DynamicOps<T> ops, Map<String, T> input) { return DataResult.success(SimpleParticleType.this); }
            public <T> void encode(SimpleParticleType input, DynamicOps<T> ops, Map<String, T> out) {}
        };
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, SimpleParticleType> streamCodec() {
        return new StreamCodec<>() {
            public SimpleParticleType decode(RegistryFriendlyByteBuf buf) { return SimpleParticleType.this; }
            // Writes nothing and accepts any value, unlike Minecraft's unit codec, which throws on
            // a value other than this type.
            public void encode(RegistryFriendlyByteBuf buf, SimpleParticleType value) {}
        };
    }
}
