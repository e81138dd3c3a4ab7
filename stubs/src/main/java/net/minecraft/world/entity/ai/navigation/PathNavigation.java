// Stand-in for Minecraft's PathNavigation: walks its mob straight toward a target point.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        speedModifier = speed;
        // Always reports success, whereas Minecraft returns false when no path can be found.
        return true;
    }


    public boolean isDone() { return target == null; }
    public void stop() { target = null; }

    public void tick() {
        if (target == null) return;
        Vec3 d = new Vec3(target.x - mob.getX(), 0, target.z - mob.getZ());
        if (d.horizontalDistanceSqr() < 0.25) {
            stop();
            return;
        }
        double speed = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        Vec3 step = d.normalize().scale(Math.min(speed, d.length()));
        double dy = mob.getDeltaMovement().y;
        if (mob.horizontalCollision && mob.onGround()) dy = 0.42;
        mob.setDeltaMovement(step.x, dy, step.z);
        mob.setYRot((float) (Math.toDegrees(Math.atan2(-d.x, d.z))));
    }
}
