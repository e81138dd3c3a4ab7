// Stand-in for Minecraft's FloatGoal: keeps a mob swimming up while it is in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; }

    @Override public boolean canUse() { return mob.isInWater(); }

    @Override
    public void tick() { if (mob.getRandom().nextFloat() < 0.8f) mob.setDeltaMovement(mob.getDeltaMovement().add(0, 0.04, 0)); }
}
