package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.util.component.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Measures between two clicked blocks. The points live on the stack (COORDS, COORDS_SECOND) and
 * TapeMeasureOverlayRenderer shows the result.
 */
public class TapeMeasureItem extends Item {

    /**
     * The name picks the message key message.okadditions.tape_measure.type.<name>. UNEVEN covers
     * every line that is neither straight nor at 45 degrees.
     */
    public enum LineType {
        VERTICAL,
        HORIZONTAL,
        DIAGONAL,
        UNEVEN
    }

    public TapeMeasureItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Nullable
    public static BlockPos getFirst(ItemStack stack) {
        return stack.get(ModDataComponents.COORDS);
    }

    @Nullable
    public static BlockPos getSecond(ItemStack stack) {
        return stack.get(ModDataComponents.COORDS_SECOND);
    }

    public static LineType getLineType(BlockPos a, BlockPos b) {
        int dx = Math.abs(b.getX() - a.getX());
        int dy = Math.abs(b.getY() - a.getY());
        int dz = Math.abs(b.getZ() - a.getZ());

        // A line along one axis is straight; the same block twice counts as vertical.
        if (dx == 0 && dz == 0) return LineType.VERTICAL;
        if (dy == 0 && (dx == 0 || dz == 0)) return LineType.HORIZONTAL;

        // Diagonal when every axis that changes changes by the same amount, e.g. (3, 0, 3) or
        // (2, 2, 2); (3, 0, 2) is uneven.
        int step = Math.max(dx, Math.max(dy, dz));
        boolean diagonal = (dx == 0 || dx == step) && (dy == 0 || dy == step) && (dz == 0 || dz == step);
        return diagonal ? LineType.DIAGONAL : LineType.UNEVEN;
    }

    /**
     * Straight-line distance between the two block centres, in blocks (metres).
     */
    public static double distance(BlockPos a, BlockPos b) {
        return Math.sqrt(a.distSqr(b));
    }

    /**
     * Blocks along the line, both ends included: the largest axis difference plus one. From
     * (0, 0, 0) to (4, 1, 0) that is 5.
     */
    public static int blockCount(BlockPos a, BlockPos b) {
        int dx = Math.abs(b.getX() - a.getX());
        int dy = Math.abs(b.getY() - a.getY());
        int dz = Math.abs(b.getZ() - a.getZ());
        return Math.max(dx, Math.max(dy, dz)) + 1;
    }

    /**
     * The block the player looks at within block reach, or null when there is none. Fluids are not
     * hit.
     */
    @Nullable
    public static BlockPos getTargetedBlock(Player player) {
        HitResult hitResult = player.pick(player.blockInteractionRange(), 0.0F, false);
        if (hitResult.getType() == HitResult.Type.BLOCK && hitResult instanceof BlockHitResult blockHit) {
            return blockHit.getBlockPos();
        }
        return null;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        ItemStack stack = context.getItemInHand();
        BlockPos pos = context.getClickedPos();

        // No first point, or a finished measurement: this click starts a new one. Otherwise it
        // sets the second point.
        if (getFirst(stack) == null || getSecond(stack) != null) {
            stack.set(ModDataComponents.COORDS, pos);
            stack.remove(ModDataComponents.COORDS_SECOND);
            level.playSound(null, pos, SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.PLAYERS, 0.5f, 1.2f);
        } else {
            stack.set(ModDataComponents.COORDS_SECOND, pos);
            level.playSound(null, pos, SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.PLAYERS, 0.5f, 1.6f);
        }
        return InteractionResult.CONSUME;
    }
}
