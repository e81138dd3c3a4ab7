package com.valvatia.okadditions.entity.ai;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.effect.ModEffects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.phys.AABB;

/**
 * AI Goal that makes a mob hunt any living entity with the CHIPPED effect.
 * The search box is half as tall as it is wide.
 */
public class ChippedHuntGoal extends NearestAttackableTargetGoal<LivingEntity> {

    /**
     * Arguments: a random interval of 10 gives about one target search per 10 ticks. The target
     * must be visible but need not be reachable. Only entities with CHIPPED qualify.
     */
    public ChippedHuntGoal(Mob mob) {
        super(mob,
                LivingEntity.class,
                10,
                true,
                false,
                living -> living.hasEffect(ModEffects.CHIPPED)
        );
    }

    /**
     * The config is read on each search, so a changed range applies to later searches.
     */
    @Override
    protected double getFollowDistance() {
        return OkConfig.SERVER.angryChipAggroRange.get();
    }

    /**
     * Example: a range of 16 reaches 16 blocks out horizontally and 8 blocks up and down.
     */
    @Override
    protected AABB getTargetSearchArea(double range) {
        return this.mob.getBoundingBox().inflate(range, range / 2.0, range);
    }
}
