// Stand-in for Minecraft's TargetGoal: keeps a mob's target while it stays alive and within follow range.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }

    @Override
    public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget() != null ? mob.getTarget() : targetMob;
        if (t == null || !t.isAlive()) return false;
        double d = getFollowDistance();
        if (mob.distanceToSqr(t) > d * d) return false;
        mob.setTarget(t);
        // Drops the target as soon as sight is lost, whereas Minecraft first waits for a number of
        // unseen ticks.
        return !mustSee || mob.hasLineOfSight(t);
    }

    @Override public void start() {}

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }
}
