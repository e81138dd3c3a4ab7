/*
 * Client-side particle that stays where it spawns and takes its colour, size and lifetime from a
 * SprayParticleOption. The nested Provider creates each spray particle by passing the option's
 * values into the constructor; it ignores the speed arguments it is given.
 */
package com.valvatia.okadditions.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

import org.jetbrains.annotations.Nullable;

public class SprayParticle extends TextureSheetParticle {

    protected SprayParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites,
                            float r, float g, float b, float size, int lifetime) {
        super(level, x, y, z);
        this.setSpriteFromAge(sprites);

        // One random factor in [0.85, 1.0) scales all three channels alike, so only brightness
        // varies and the hue is kept: red 1.0 with a factor of 0.9 becomes 0.9.
        float darkening = 0.85f + 0.15f * random.nextFloat();
        this.rCol = r * darkening;
        this.gCol = g * darkening;
        this.bCol = b * darkening;

        // The option's lifetime is multiplied by 20 game ticks per second, so a value of 3 lasts
        // 60 ticks.
        this.lifetime = lifetime * 20;
        this.quadSize = size;
        this.gravity = 0.0f;
        // Zero gravity, no collision and zero velocity keep the particle fixed at its spawn point.
        this.hasPhysics = false;
        this.xd = 0;
        this.yd = 0;
        this.zd = 0;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SprayParticleOption> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public @Nullable Particle createParticle(SprayParticleOption options, ClientLevel level,
                                                double x, double y, double z,
                                                double xSpeed, double ySpeed, double zSpeed) {
            return new SprayParticle(level, x, y, z, this.sprites,
                    options.red(), options.green(), options.blue(),
                    options.size(), options.lifetime());
        }
    }
}
