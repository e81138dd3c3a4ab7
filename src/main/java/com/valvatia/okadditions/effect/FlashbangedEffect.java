/*
 * Defines a harmful white status effect that does nothing per tick. Because
 * shouldApplyEffectTickThisTick returns false, the tick body never runs, so other code can only
 * test whether an entity has it.
 */
package com.valvatia.okadditions.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FlashbangedEffect extends MobEffect {

    public FlashbangedEffect() {
        // Harmful category, pure white color
        super(MobEffectCategory.HARMFUL, 0xFFFFFF);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // No damage, no mechanical effect.
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }
}
