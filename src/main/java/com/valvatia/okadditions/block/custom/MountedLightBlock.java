package com.valvatia.okadditions.block.custom;

import com.mojang.serialization.MapCodec;
import com.valvatia.okadditions.util.ModUtil;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A small lamp fixed to the face it was placed on, shining out along FACING. Its light level is
 * set by the block properties in ModBlocks.
 */
public class MountedLightBlock extends DirectionalBlock {
    public static final MapCodec<MountedLightBlock> CODEC = simpleCodec(MountedLightBlock::new);

    /**
     * Written for a light facing north: a plate against the south side and the lamp in front of
     * it. Facing up it stands on the floor.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.or(
            Block.box(4, 4, 14, 12, 12, 16),
            Block.box(5, 5, 10, 11, 11, 14));
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);

    static {
        for (Direction direction : Direction.values()) {
            SHAPES.put(direction, ModUtil.rotateShape(SHAPE_NORTH, Direction.NORTH, direction));
        }
    }

    public MountedLightBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.UP));
    }

    @Override
    protected MapCodec<? extends DirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.getValue(FACING));
    }
}
