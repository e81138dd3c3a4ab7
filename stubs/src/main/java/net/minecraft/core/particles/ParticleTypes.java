// Stand-in for Minecraft's ParticleTypes: the vanilla particle types used.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType DAMAGE_INDICATOR = simple("damage_indicator");
    public static final SimpleParticleType SPLASH = simple("splash");
    public static final SimpleParticleType FALLING_WATER = simple("falling_water");
    public static final SimpleParticleType FLASH = simple("flash");
    public static final SimpleParticleType EXPLOSION = simple("explosion");
    public static final SimpleParticleType SMOKE = simple("smoke");
    public static final SimpleParticleType FLAME = simple("flame");
    public static final SimpleParticleType SOUL_FIRE_FLAME = simple("soul_fire_flame");
    public static final ParticleType<ItemParticleOption> ITEM = complex("item");
    public static final ParticleType<DustParticleOptions> DUST = complex("dust");
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = complex("entity_effect");

    private static SimpleParticleType simple(String id) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(id), new SimpleParticleType(false));
    }

    /**
     * The item, dust and entity-effect types here throw on codec() and streamCodec(), whereas
     * Minecraft's encode and decode their options.
     */
    private static <T extends ParticleOptions> ParticleType<T> complex(String id) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(id), new ParticleType<T>(false) {
            @Override public MapCodec<T> codec() { throw new UnsupportedOperationException("no codec for " + id); }
            @Override public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { throw new UnsupportedOperationException("no codec for " + id); }
        });
    }
}
