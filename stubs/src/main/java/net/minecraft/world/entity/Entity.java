// Stand-in for Minecraft's Entity: position, motion, box, synched data, fire, riding, save/load, block collision.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    protected static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Optional<Component>> DATA_CUSTOM_NAME = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.OPTIONAL_COMPONENT);
    private static final EntityDataAccessor<Boolean> DATA_CUSTOM_NAME_VISIBLE = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BOOLEAN);

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot, xRot;
    public float yRotO, xRotO;
    public double xo, yo, zo;
    public int tickCount;
    public boolean noPhysics, hurtMarked, horizontalCollision, verticalCollision;
    protected boolean onGround;
    public float fallDistance;
    public int invulnerableTime;
    private int remainingFireTicks;
    private boolean invulnerable;
    @Nullable private RemovalReason removalReason;
    @Nullable private Entity vehicle;
    private final Set<String> tags = new HashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder b = new SynchedEntityData.Builder(this);
        b.define(DATA_SHARED_FLAGS_ID, (byte) 0).define(DATA_CUSTOM_NAME, Optional.empty())
                .define(DATA_CUSTOM_NAME_VISIBLE, false).define(DATA_NO_GRAVITY, false);
        defineSynchedData(b);
        this.entityData = b.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    @Override public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {}

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public SynchedEntityData getEntityData() { return entityData; }
    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public DamageSources damageSources() { return level.damageSources(); }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getY(double scale) { return position.y + getBbHeight() * scale; }
    public double getEyeY() { return position.y + getEyeHeight(); }
    public float getEyeHeight() { return type.getEyeHeight(); }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public Vec3 getEyePosition(float partial) { return getPosition(partial).add(0, getEyeHeight(), 0); }
    public Vec3 getPosition(float partial) { return new Vec3(xo + (getX() - xo) * partial, yo + (getY() - yo) * partial, zo + (getZ() - zo) * partial); }
    public Vec3 getRopeHoldPosition(float partial) { return getPosition(partial).add(0, getEyeHeight() * 0.7, 0); }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public BlockPos getOnPos() { return BlockPos.containing(getX(), getY() - 0.2, getZ()); }
    public AABB getBoundingBox() { return bb; }

    protected AABB makeBoundingBox() {
        double w = getBbWidth() / 2;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
    }


    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = makeBoundingBox();
    }
    public void setPos(Vec3 p) { setPos(p.x, p.y, p.z); }
    public final void setPosRaw(double x, double y, double z) { setPos(x, y, z); }

    public void moveTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void setOldPosAndRot() {
        xo = getX(); yo = getY(); zo = getZ();
        yRotO = yRot; xRotO = xRot;
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public float getYRot() { return yRot; }
    public void setYRot(float r) { yRot = r; }
    public float getXRot() { return xRot; }
    /**
     * Clamps every value to -90..90, whereas vanilla's setXRot only rejects non-finite values and
     * clamps in moveTo and turning.
     */
    public void setXRot(float r) { xRot = Math.clamp(r % 360f, -90f, 90f); }

    protected final Vec3 calculateViewVector(float xRot, float yRot) { return Vec3.directionFromRotation(xRot, yRot); }
    public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }
    public Vec3 getViewVector(float partial) { return calculateViewVector(xRotO + (xRot - xRotO) * partial, yRotO + (yRot - yRotO) * partial); }
    public Direction getDirection() { return Direction.fromYRot(getYRot()); }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public void resetFallDistance() { fallDistance = 0; }

    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }
    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public boolean isNoGravity() { return entityData.get(DATA_NO_GRAVITY); }
    public void setNoGravity(boolean b) { entityData.set(DATA_NO_GRAVITY, b); }
    protected double getDefaultGravity() { return 0.0; }
    public final double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }
    protected void applyGravity() {
        double g = getGravity();
        if (g != 0.0) setDeltaMovement(deltaMovement.add(0, -g, 0));
    }

    public void tick() { baseTick(); }

    public void baseTick() {
        if (remainingFireTicks > 0) {
            // Burns down one tick at a time with no fire immunity or lava check, unlike vanilla,
            // where fire-immune entities lose four ticks per tick and take no burn damage.
            if (remainingFireTicks % 20 == 0 && !level.isClientSide) hurt(damageSources().onFire(), 1.0f);
            remainingFireTicks--;
        }
        if (isInWater()) clearFire();
        if (invulnerableTime > 0 && !(this instanceof LivingEntity)) invulnerableTime--;
    }

    /**
     * The mover type is ignored, there is no step-up, and only block shapes collide. Axes are
     * always clipped Y, then X, then Z, while vanilla resolves Z before X when the Z motion is
     * larger.
     */
    public void move(MoverType type, Vec3 motion) {
        if (noPhysics) {
            setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
            return;
        }
        List<AABB> boxes = new ArrayList<>();
        for (VoxelShape s : level.getBlockCollisions(this, bb.expandTowards(motion))) boxes.addAll(s.toAabbs());
        double dy = motion.y, dx = motion.x, dz = motion.z;
        AABB box = bb;
        BlockPos support = null;
        for (AABB b : boxes) {
            double n = clipAxis(b, box, dy, 1);
            if (n != dy && motion.y < 0) support = BlockPos.containing(b.getCenter());
            dy = n;
        }
        box = box.move(0, dy, 0);
        for (AABB b : boxes) dx = clipAxis(b, box, dx, 0);
        box = box.move(dx, 0, 0);
        for (AABB b : boxes) dz = clipAxis(b, box, dz, 2);
        setPos(getX() + dx, getY() + dy, getZ() + dz);
        horizontalCollision = dx != motion.x || dz != motion.z;
        verticalCollision = dy != motion.y;
        boolean wasOnGround = onGround;
        onGround = verticalCollision && motion.y < 0;
        BlockPos below = support != null ? support : getOnPos();
        BlockState belowState = level.getBlockState(below);
        if (onGround) {
            if (!wasOnGround && fallDistance > 0) belowState.getBlock().fallOn(level, belowState, below, this, fallDistance);
            fallDistance = 0;
        } else if (dy < 0) {
            fallDistance -= (float) dy;
        }
        if (dx != motion.x) setDeltaMovement(0, deltaMovement.y, deltaMovement.z);
        if (dz != motion.z) setDeltaMovement(deltaMovement.x, deltaMovement.y, 0);
        if (verticalCollision) setDeltaMovement(deltaMovement.x, 0, deltaMovement.z);
        if (onGround) belowState.getBlock().stepOn(level, below, belowState, this);
        checkInsideBlocks();
    }

    private static double clipAxis(AABB b, AABB e, double d, int axis) {
        double[] bl = {b.minX, b.minY, b.minZ}, bh = {b.maxX, b.maxY, b.maxZ}, el = {e.minX, e.minY, e.minZ}, eh = {e.maxX, e.maxY, e.maxZ};
        for (int i = 0; i < 3; i++) if (i != axis && !(el[i] < bh[i] - 1e-7 && eh[i] > bl[i] + 1e-7)) return d;
        if (d > 0 && eh[axis] <= bl[axis] + 1e-7) return Math.min(d, bl[axis] - eh[axis]);
        if (d < 0 && el[axis] >= bh[axis] - 1e-7) return Math.max(d, bh[axis] - el[axis]);
        return d;
    }

    protected void checkInsideBlocks() {
        AABB box = bb.deflate(1.0E-7);
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            BlockState s = level.getBlockState(p);
            if (!s.isAir()) s.entityInside(level, p, this);
        }
    }

    /**
     * Only the block at the feet counts, and only when it is plain water, unlike vanilla, which
     * tracks water touching the whole box, including waterlogged blocks.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }

    public void igniteForTicks(int t) { if (remainingFireTicks < t) remainingFireTicks = t; }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void clearFire() { remainingFireTicks = 0; }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    /**
     * Only records the first reason and drops the vehicle link; vanilla also ejects passengers and
     * tells the level to remove the entity.
     */
    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        stopRiding();
    }
    public void discard() { remove(RemovalReason.DISCARDED); }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    public void setInvulnerable(boolean b) { invulnerable = b; }
    /**
     * Lacks vanilla's checks for sources that bypass invulnerability and for fire- or fall-immune
     * entity types.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved() || invulnerable && !source.isCreativePlayer(); }
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        markHurt();
        return false;
    }
    protected void markHurt() { hurtMarked = true; }
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return false; }
    public void handleEntityEvent(byte id) {}
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void playerTouch(Player player) {}
    public boolean isPickable() { return false; }
    public boolean isPushable() { return false; }
    public boolean canBeHitByProjectile() { return isAlive() && isPickable(); }
    public boolean isPushedByFluid(FluidType type) { return true; }
    public boolean isAttackable() { return true; }
    @Nullable public ItemStack getPickResult() { return null; }
    @Nullable public ItemStack getPickedResult(HitResult target) { return getPickResult(); }

    @Nullable public ItemEntity spawnAtLocation(ItemLike item) { return spawnAtLocation(new ItemStack(item), 0f); }
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0f); }
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide) return null;
        ItemEntity e = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        e.setDefaultPickUpDelay();
        level.addFreshEntity(e);
        return e;
    }

    protected boolean getSharedFlag(int bit) { return (entityData.get(DATA_SHARED_FLAGS_ID) & 1 << bit) != 0; }
    protected void setSharedFlag(int bit, boolean on) {
        byte b = entityData.get(DATA_SHARED_FLAGS_ID);
        entityData.set(DATA_SHARED_FLAGS_ID, (byte) (on ? b | 1 << bit : b & ~(1 << bit)));
    }
    public boolean isShiftKeyDown() { return getSharedFlag(1); }
    public void setShiftKeyDown(boolean b) { setSharedFlag(1, b); }
    /**
     * Follows the shift flag, whereas vanilla checks for the crouching pose, which can differ from
     * the shift key.
     */
    public boolean isCrouching() { return isShiftKeyDown(); }
    public void setInvisible(boolean b) { setSharedFlag(5, b); }

    @Nullable public Component getCustomName() { return entityData.get(DATA_CUSTOM_NAME).orElse(null); }
    public boolean hasCustomName() { return getCustomName() != null; }
    public void setCustomName(@Nullable Component name) { entityData.set(DATA_CUSTOM_NAME, Optional.ofNullable(name)); }
    public boolean isCustomNameVisible() { return entityData.get(DATA_CUSTOM_NAME_VISIBLE); }
    public void setCustomNameVisible(boolean b) { entityData.set(DATA_CUSTOM_NAME_VISIBLE, b); }
    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    /**
     * Plays even for a silent entity; vanilla skips the sound when isSilent is true.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public void stopRiding() { vehicle = null; }
    @Nullable public Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }

    /**
     * Saves only position, motion, UUID and tags; vanilla also writes rotation, fall distance,
     * fire, air, custom name and other fields.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("Pos", doubles(getX(), getY(), getZ()));
        tag.put("Motion", doubles(deltaMovement.x, deltaMovement.y, deltaMovement.z));
        tag.putUUID("UUID", uuid);
        ListTag t = new ListTag();
        for (String s : tags) t.add(StringTag.valueOf(s));
        tag.put("Tags", t);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE), motion = tag.getList("Motion", Tag.TAG_DOUBLE), t = tag.getList("Tags", Tag.TAG_STRING);
        setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        moveTo(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        tags.clear();
        for (int i = 0; i < t.size(); i++) tags.add(t.getString(i));
        readAdditionalSaveData(tag);
    }

    private static ListTag doubles(double... v) {
        ListTag l = new ListTag();
        for (double d : v) l.add(DoubleTag.valueOf(d));
        return l;
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + getId() + " @ " + position + (isRemoved() ? " removed " + removalReason : "") + "]";
    }
}
