// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: random strolling that picks a dry spot.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { super(mob, speed); }

    @Nullable
    @Override
    protected Vec3 getPosition() {
        // Minecraft instead uses a land-seeking position search, with an occasional fallback to
        // any spot.
        for (int i = 0; i < 10; i++) {
            Vec3 p = super.getPosition();
            if (p != null && !mob.level().getBlockState(BlockPos.containing(p)).is(Blocks.WATER)) return p;
        }
        return null;
    }
}
