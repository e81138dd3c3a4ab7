// Stand-in for Minecraft's Containers: spills a container's stacks into the world as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), container.getItem(i));
        }
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.isEmpty()) {
            // Each split part gets its own random spot and Gaussian push in this stub, while
            // Minecraft picks one spot for all parts.
            ItemStack part = stack.split(level.random.nextInt(21) + 10);
            ItemEntity item = new ItemEntity(level,
                    x + 0.125 + level.random.nextDouble() * 0.75,
                    y + 0.125 + level.random.nextDouble() * 0.75,
                    z + 0.125 + level.random.nextDouble() * 0.75, part);
            item.setDeltaMovement(level.random.nextGaussian() * 0.05, level.random.nextGaussian() * 0.05 + 0.2, level.random.nextGaussian() * 0.05);
            level.addFreshEntity(item);
        }
    }
}
