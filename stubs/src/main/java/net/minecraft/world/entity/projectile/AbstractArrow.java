// Stand-in for Minecraft's AbstractArrow: flies, hurts by speed x damage, sticks in blocks, can be picked up.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.CollisionContext;

public abstract class AbstractArrow extends Projectile {
    private static final EntityDataAccessor<Byte> ID_FLAGS = SynchedEntityData.defineId(AbstractArrow.class, EntityDataSerializers.BYTE);
    @Nullable private BlockState lastState;
    protected boolean inGround;
    protected int inGroundTime;
    public Pickup pickup = Pickup.DISALLOWED;
    public int shakeTime;
    private int life;
    private double baseDamage = 2.0;
    private SoundEvent soundEvent = getDefaultHitGroundSoundEvent();
    private ItemStack pickupItemStack = getDefaultPickupItem();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    /**
     * firedFromWeapon is ignored here, while Minecraft keeps the weapon for its enchantment
     * effects such as piercing.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level, ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.copy();
        setPos(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickupItemStack, firedFromWeapon);
        setOwner(owner);
        if (owner instanceof Player p) pickup = p.hasInfiniteMaterials() ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(ID_FLAGS, (byte) 0); }

    protected abstract ItemStack getDefaultPickupItem();
    protected ItemStack getPickupItem() { return pickupItemStack.copy(); }
    protected ItemStack getPickupItemStackOrigin() { return pickupItemStack; }
    public void setPickupItemStack(ItemStack stack) { pickupItemStack = stack.isEmpty() ? getDefaultPickupItem() : stack; }

    protected SoundEvent getDefaultHitGroundSoundEvent() { return SoundEvents.ARROW_HIT; }
    protected SoundEvent getHitGroundSoundEvent() { return soundEvent; }

    private void setFlag(int bit, boolean on) {
        byte b = entityData.get(ID_FLAGS);
        entityData.set(ID_FLAGS, (byte) (on ? b | bit : b & ~bit));
    }
    public void setNoPhysics(boolean b) { noPhysics = b; setFlag(2, b); }
    public boolean isNoPhysics() { return level().isClientSide ? (entityData.get(ID_FLAGS) & 2) != 0 : noPhysics; }

    @Override protected double getDefaultGravity() { return 0.05; }

    @Override
    public void tick() {
        super.tick();
        boolean noPhys = isNoPhysics();
        Vec3 v = getDeltaMovement();
        BlockPos pos = blockPosition();
        BlockState state = level().getBlockState(pos);
        if (!state.isAir() && !noPhys) {
            for (AABB b : state.getCollisionShape(level(), pos, CollisionContext.of(this)).toAabbs())
                if (b.move(pos).contains(position())) { inGround = true; break; }
        }
        if (shakeTime > 0) shakeTime--;
        if (inGround && !noPhys) {
            if (lastState != state && level().noCollision(new AABB(position(), position()).inflate(0.06))) {
                inGround = false;
                setDeltaMovement(v.multiply(random.nextFloat() * 0.2, random.nextFloat() * 0.2, random.nextFloat() * 0.2));
                life = 0;
            } else if (!level().isClientSide) {
                tickDespawn();
            }
            inGroundTime++;
            return;
        }
        inGroundTime = 0;
        Vec3 from = position(), to = from.add(v);
        HitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
        EntityHitResult entityHit = findHitEntity(from, to);
        if (entityHit != null) hit = entityHit;
        if (hit.getType() != HitResult.Type.MISS && !noPhys && !isRemoved()) hitTargetOrDeflectSelf(hit);
        v = getDeltaMovement();
        double x = getX() + v.x, y = getY() + v.y, z = getZ() + v.z;
        if (noPhys) setYRot((float) Math.toDegrees(Math.atan2(-v.x, -v.z)));
        else setYRot((float) Math.toDegrees(Math.atan2(v.x, v.z)));
        setXRot((float) Math.toDegrees(Math.atan2(v.y, v.horizontalDistance())));
        setXRot(lerpRotation(xRotO, getXRot()));
        setYRot(lerpRotation(yRotO, getYRot()));
        setDeltaMovement(v.scale(isInWater() ? 0.6 : 0.99));
        if (!noPhys) applyGravity();
        setPos(x, y, z);
        checkInsideBlocks();
    }

    protected void tickDespawn() { if (++life >= 1200) discard(); }

    @Nullable
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        return ProjectileUtil.getEntityHitResult(level(), this, from, to, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0), this::canHitEntity);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        // Minecraft adds a random bonus for a critical arrow and sets the target alight if the
        // arrow burns; this stub does neither.
        int damage = (int) Math.ceil(Math.clamp(getDeltaMovement().length() * baseDamage, 0.0, Integer.MAX_VALUE));
        Entity owner = getOwner();
        DamageSource source = damageSources().arrow(this, owner != null ? owner : this);
        if (target.hurt(source, damage)) {
            if (target instanceof LivingEntity living) doPostHurtEffects(living);
            playSound(soundEvent, 1.0f, 1.2f / (random.nextFloat() * 0.2f + 0.9f));
            discard();
        } else {
            setDeltaMovement(getDeltaMovement().scale(-0.1));
            setYRot(getYRot() + 180f);
            yRotO += 180f;
        }
    }

    protected void doPostHurtEffects(LivingEntity target) {}

    @Override
    protected void onHitBlock(BlockHitResult result) {
        lastState = level().getBlockState(result.getBlockPos());
        super.onHitBlock(result);
        Vec3 d = result.getLocation().subtract(getX(), getY(), getZ());
        setDeltaMovement(d);
        setPos(position().subtract(d.normalize().scale(0.05)));
        playSound(getHitGroundSoundEvent(), 1.0f, 1.2f / (random.nextFloat() * 0.2f + 0.9f));
        inGround = true;
        shakeTime = 7;
    }

    @Override
    public void playerTouch(Player player) {
        // Minecraft also plays the pickup animation through Player.take; this stub only removes
        // the arrow.
        if (!level().isClientSide && (inGround || isNoPhysics()) && shakeTime <= 0 && tryPickup(player)) discard();
    }

    protected boolean tryPickup(Player player) {
        return switch (pickup) {
            case ALLOWED -> player.getInventory().add(getPickupItem());
            case CREATIVE_ONLY -> player.hasInfiniteMaterials();
            default -> false;
        };
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Unlike Minecraft, life, shakeTime and baseDamage are not saved, so a reloaded arrow
        // restarts its despawn count.
        tag.putBoolean("inGround", inGround);
        tag.putByte("pickup", (byte) pickup.ordinal());
        tag.put("item", pickupItemStack.save(registryAccess()));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        inGround = tag.getBoolean("inGround");
        pickup = Pickup.values()[Math.clamp(tag.getByte("pickup"), 0, 2)];
        if (tag.contains("item", Tag.TAG_COMPOUND)) setPickupItemStack(ItemStack.parseOptional(registryAccess(), tag.getCompound("item")));
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
