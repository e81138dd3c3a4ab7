/*
 * Static helpers for random values in a range, a check for a falling critical melee hit, and
 * turning block collision shapes between facings. rotateShape passes each box's two corners to
 * rotate, which calls apply twice: first to turn from the source facing back to north, then to
 * turn from north to the target facing.
 */
package com.valvatia.okadditions.util;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ModUtil {
    private ModUtil() {}

    /**
     * Draws a uniform value from min up to max: min 2, max 5 and a draw of 0.5 give 3.5.
     */
    public static float range(RandomSource rng, float min, float max) {
        return min + rng.nextFloat() * (max - min);
    }

    public static double range(RandomSource rng, double min, double max) {
        return min + rng.nextDouble() * (max - min);
    }

    /**
     * Only a Player's direct hit can crit; projectile hits and non-player attackers return false.
     */
    public static boolean isCrit(Entity player, Entity target, boolean isProjectile) {
        if (!(player instanceof Player realPlayer)) return false;

        if (isProjectile) {
            return false;
        }

        boolean falling = realPlayer.fallDistance > 0.0F &&
                !realPlayer.onGround() &&
                !realPlayer.isInWater() &&
                !realPlayer.onClimbable() &&
                realPlayer.getVehicle() == null &&
                target instanceof LivingEntity;

        float charge = realPlayer.getAttackStrengthScale(0.5F);
        // The cooldown is read half a tick ahead, and the swing must be more than 84% recharged.
        boolean chargedEnough = charge > 0.84F;

        return falling && chargedEnough;
    }

    public static VoxelShape rotateShape(VoxelShape shape, Direction from, Direction to) {
        if (from == to) return shape;

        // A one-element array lets the lambda keep replacing the growing union, because a captured
        // local cannot be reassigned.
        VoxelShape[] result = new VoxelShape[]{Shapes.empty()};

        shape.forAllBoxes((x1, y1, z1, x2, y2, z2) -> {
            // 2つの角の回転後の位置を求める
            double[] min = rotate(x1, y1, z1, from, to);
            double[] max = rotate(x2, y2, z2, from, to);

            // Taking min and max per axis is needed because a turn can swap which corner is
            // smaller: the box (0,0,0)-(1,1,0.25) turned from north to east has corners (1,0,0)
            // and (0.75,1,1), which gives the box (0.75,0,0)-(1,1,1).
            result[0] = Shapes.or(result[0], Shapes.box(
                    Math.min(min[0], max[0]), Math.min(min[1], max[1]), Math.min(min[2], max[2]),
                    Math.max(min[0], max[0]), Math.max(min[1], max[1]), Math.max(min[2], max[2])
            ));
        });

        return result[0];
    }

    private static double[] rotate(double x, double y, double z, Direction from, Direction to) {
        double[] p = new double[]{x, y, z};

        // まず北向きに戻す
        p = apply(p, from, true);

        // 次に目的方向へ
        p = apply(p, to, false);

        return p;
    }

    /**
     * Each turn mirrors with 1 - value, so points are taken in 0..1 block space. Each inverse
     * branch undoes its forward branch: east forward maps (x,y,z) to (1-z,y,x), and east inverse
     * maps that point back.
     */
    private static double[] apply(double[] p, Direction dir, boolean inverse) {
        double x = p[0], y = p[1], z = p[2];

        return switch (dir) {
            case NORTH -> new double[]{x, y, z};
            case SOUTH -> new double[]{1 - x, y, 1 - z};
            case EAST -> inverse
                    ? new double[]{z, y, 1 - x}
                    : new double[]{1 - z, y, x};
            case WEST -> inverse
                    ? new double[]{1 - z, y, x}
                    : new double[]{z, y, 1 - x};
            case UP -> inverse
                    ? new double[]{x, z, 1 - y}
                    : new double[]{x, 1 - z, y};
            case DOWN -> inverse
                    ? new double[]{x, 1 - z, y}
                    : new double[]{x, z, 1 - y};
        };
    }
}
