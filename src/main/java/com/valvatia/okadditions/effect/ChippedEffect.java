/*
 * Defines a harmful status effect with no effect of its own. shouldApplyEffectTickThisTick returns
 * false, so applyEffectTick never runs, and only the effect's presence matters, as in
 * ChippedHuntGoal's target filter.
 */
package com.valvatia.okadditions.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ChippedEffect extends MobEffect {

    public ChippedEffect() {
        super(MobEffectCategory.HARMFUL, 0xCC611F);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }
}
