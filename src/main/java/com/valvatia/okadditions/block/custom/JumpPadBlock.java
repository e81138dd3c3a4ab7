package com.valvatia.okadditions.block.custom;

import com.mojang.serialization.MapCodec;
import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.block.entity.custom.JumpPadEntity;
import com.valvatia.okadditions.util.ModUtil;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A thin pad lying against the face it was placed on. FACING points away from that face, and an
 * entity that touches or lands on the pad is launched that way. Drawn by JumpPadRenderer.
 */
public class JumpPadBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    /**
     * Written for a pad facing north, which lies against the south side of its block space. A
     * floor pad (UP) turns it into the bottom 2 px.
     */
    private static final VoxelShape SHAPE_NORTH = Block.box(0, 0, 14, 16, 16, 16);
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);

    static {
        for (Direction direction : Direction.values()) {
            SHAPES.put(direction, ModUtil.rotateShape(SHAPE_NORTH, Direction.NORTH, direction));
        }
    }

    private final JumpPadVariant variant;
    private final MapCodec<JumpPadBlock> codec;

    public JumpPadBlock(Properties properties, JumpPadVariant variant) {
        super(properties);
        this.variant = variant;
        this.codec = simpleCodec(props -> new JumpPadBlock(props, variant));
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.UP));
    }

    public JumpPadVariant getVariant() {
        return variant;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // Clicking the top of a block gives a floor pad pointing up, a wall side gives one
        // pointing out of that wall.
        return this.defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // GeckoLib draws the whole pad through the block entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new JumpPadEntity(pos, state);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Called for every entity inside the block space, so only one touching the thin pad fires
        // it. The small margin counts an entity standing right on the pad's surface.
        AABB pad = SHAPES.get(state.getValue(FACING)).bounds().move(pos);
        if (pad.intersects(entity.getBoundingBox().inflate(0.001))) {
            launch(level, pos, state, entity);
        }
    }

    @Override
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // A pad that fires cancels the fall damage; one still cooling down hurts like the floor.
        if (!launch(level, pos, state, entity)) {
            super.fallOn(level, state, pos, entity, fallDistance);
        }
    }

    /**
     * Sets the entity's speed along FACING to the variant's power and keeps its motion on the
     * other two axes. Runs on the server only; hurtMarked sends the new motion to the client, which
     * players need since they move themselves.
     */
    private boolean launch(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof JumpPadEntity pad)) return false;

        long gameTime = level.getGameTime();
        if (!pad.canTrigger(gameTime)) return false;

        Direction facing = state.getValue(FACING);
        double power = pad.getEntityPower();
        Vec3 motion = entity.getDeltaMovement();
        entity.setDeltaMovement(
                facing.getStepX() == 0 ? motion.x : facing.getStepX() * power,
                facing.getStepY() == 0 ? motion.y : facing.getStepY() * power,
                facing.getStepZ() == 0 ? motion.z : facing.getStepZ() * power);
        entity.hurtMarked = true;
        entity.resetFallDistance();

        pad.markTriggered(gameTime);
        pad.triggerAnim("main_controller", "jump");
        return true;
    }

    /**
     * speed is the idle animation speed and cooldownTicks the wait between launches, which must
     * stay at most 100 (see JumpPadEntity). The power comes from the server config.
     */
    public enum JumpPadVariant {
        GOLD("gold", 1.5F, 10),
        IRON("iron", 1.0F, 20),
        DIAMOND("diamond", 1.25F, 15);

        public final String textureSuffix;
        public final float speed;
        public final int cooldownTicks;

        JumpPadVariant(String textureSuffix, float speed, int cooldownTicks) {
            this.textureSuffix = textureSuffix;
            this.speed = speed;
            this.cooldownTicks = cooldownTicks;
        }

        public double getPower() {
            return switch (this) {
                case GOLD -> OkConfig.SERVER.jumpPadForceGold.get();
                case IRON -> OkConfig.SERVER.jumpPadForceIron.get();
                case DIAMOND -> OkConfig.SERVER.jumpPadForceDiamond.get();
            };
        }
    }
}
