package com.valvatia.okadditions.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class TrappedEffect extends MobEffect {

    public TrappedEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF6984);
    }

    /**
     * Example: amplifier 2 keeps 0.4 - 0.10 = 30% of horizontal velocity. At amplifier 8 or above
     * this clamps to 0, and horizontal motion stops.
     */
    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // Horizontal velocity kept: 40% at amp 0, 5% less per amplifier level, never below 0
        double speedMult = Math.max(0.0, 0.4 - (amplifier * 0.05));

        Vec3 vel = livingEntity.getDeltaMovement();

        // Stop upward movement ONLY if they are airborne, not levitating, and moving upward.
        double newY = vel.y;
        boolean hasLevitation = livingEntity.hasEffect(MobEffects.LEVITATION);

        // Levitation is exempt so that its lift still works. Falling (vel.y <= 0) is never
        // changed.
        if (!hasLevitation && !livingEntity.onGround() && vel.y > 0) {
            newY = 0.0;
        }

        livingEntity.setDeltaMovement(vel.x * speedMult, newY, vel.z * speedMult);
        livingEntity.hurtMarked = true; // Forces the server to sync this to the client immediately

        // The base method returns true, and true keeps the effect active.
        return super.applyEffectTick(livingEntity, amplifier);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true; // Runs every tick
    }
}
