// Stand-in for Minecraft's ProjectileUtil: finds what a moving projectile or a look ray hits first.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 v = projectile.getDeltaMovement(), from = projectile.position(), to = from.add(v);
        Level level = projectile.level();
        HitResult hit = level.clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
        HitResult entityHit = getEntityHitResult(level, projectile, from, to, projectile.getBoundingBox().expandTowards(v).inflate(1.0), filter);
        return entityHit != null ? entityHit : hit;
    }

    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        return getEntityHitResult(level, projectile, from, to, box, filter, 0.3f);
    }

    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, float margin) {
        double best = Double.MAX_VALUE;
        Entity hitEntity = null;
        Vec3 hitPos = null;
        for (Entity e : level.getEntities(projectile, box, filter)) {
            AABB b = e.getBoundingBox().inflate(margin);
            // A start inside a box counts as a hit at the start here, while Minecraft only clips
            // the ray.
            Optional<Vec3> p = b.contains(from) ? Optional.of(from) : b.clip(from, to);
            if (p.isPresent() && from.distanceToSqr(p.get()) < best) {
                best = from.distanceToSqr(p.get());
                hitEntity = e;
                hitPos = p.get();
            }
        }
        // The result's location is the clip point, not the entity's position as in Minecraft.
        return hitEntity == null ? null : new EntityHitResult(hitEntity, hitPos);
    }
}
