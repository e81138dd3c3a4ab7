/*
 * Thrown banana peel that flies under gravity until it lands on the top face of a block, then arms
 * as a stationary trap. Hitting any other face of a block reflects and dampens the velocity along
 * that face's axis. Once the peel is armed, each server tick eases it toward the stored landing
 * height, waits out a short delay, and then triggers on the first living entity touching a
 * slightly enlarged bounding box. Triggering applies the effects and removes the peel. A
 * server-side lifetime counter runs in every state and turns the peel back into a dropped item
 * after the configured number of seconds.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.effect.ModEffects;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.ModItems;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrownBananaPeel extends ThrowableItemProjectile implements GeoEntity {
    /**
     * Synced to clients so both sides agree; getDefaultGravity reads it, so an armed peel has no
     * gravity on either side.
     */
    private static final EntityDataAccessor<Boolean> ARMED = SynchedEntityData.defineId(ThrownBananaPeel.class, EntityDataSerializers.BOOLEAN);


    /**
     * Server-side tick count since spawn; it is not written to save data, so a reloaded peel
     * starts counting from 0 again.
     */
    private int currentLifetime = 0;

    /**
     * Fraction of the remaining height gap closed each tick: a peel 1.0 above its target is 0.4
     * above after one tick and 0.16 after two.
     */
    private static final double LERP_SPEED = 0.6;
    /**
     * NaN means no landing height is known; it is set only by a top-face hit on the server, or
     * restored from save data.
     */
    private double targetY = Double.NaN;
    /**
     * Ticks to wait after arming before the trap can fire; it only counts down while armed and is
     * not saved, so it restarts at 4 after a reload.
     */
    private int armDelay = 4;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public ThrownBananaPeel(LivingEntity shooter, Level level) {
        super(ModEntities.BANANA_PEEL.get(), shooter, level);
    }

    public ThrownBananaPeel(double x, double y, double z, Level level) {
        super(ModEntities.BANANA_PEEL.get(), x, y, z, level);
    }
    public ThrownBananaPeel(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }


    public boolean isArmed() {
        return entityData.get(ARMED);
    }

    public void setArmed(boolean value) {
        entityData.set(ARMED, value);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // New peels start unarmed, so they fly with normal gravity until they land.
        builder.define(ARMED, false);
    }


    @Override
    public void handleEntityEvent(byte id) {
        // Event 3 is broadcast by triggerTrap; it bursts eight particles of the peel's own item,
        // each with a random velocity of up to ±0.04 per axis (0.5 × 0.08).
        if (id == 3) {
            double speedMod = 0.08;
            for(int i = 0; i < 8; ++i) {
                this.level().addParticle(new ItemParticleOption(ParticleTypes.ITEM, this.getItem()), this.getX(), this.getY(), this.getZ(), (random.nextFloat() - 0.5d) * speedMod, (random.nextFloat() - 0.5d) * speedMod, (random.nextFloat() - 0.5d) * speedMod);
            }
        }
    }


    @Override
    public void tick() {
        super.tick();
        // Timing, easing and triggering run only on the server; clients learn the state through
        // the synced flag and the entity event.
        if (level().isClientSide()) return;

        currentLifetime++;
        // The config value is in seconds and is multiplied by 20 ticks per second, so 60 gives
        // 1200 ticks; the check also applies while the peel is still flying.
        if (currentLifetime >= OkConfig.SERVER.bananaPeelDespawnTime.getAsInt() * 20) {
            dropAsItem();
            return;
        }

        if (isArmed()) {
            // Moves the peel directly with setPos, because an armed peel has zero gravity and zero
            // motion and would otherwise stay where the hit left it.
            if (!Double.isNaN(targetY)) {
                double currentY = this.getY();
                double newY = currentY + (targetY - currentY) * LERP_SPEED;
                this.setPos(this.getX(), newY, this.getZ());
            }


            // The early return skips only the trigger check, so easing continues during the delay.
            if (armDelay > 0) {
                armDelay--;
                return;
            }

            // The 0.1 margin lets entities that merely touch the peel's edges count; there is no
            // owner check, so the thrower can trigger it too.
            AABB triggerBox = this.getBoundingBox().inflate(0.1);

            List<LivingEntity> nearby = level().getEntitiesOfClass(LivingEntity.class, triggerBox);

            if (!nearby.isEmpty()) {
                // Only the first entity returned by the level query is trapped, even when several
                // are touching.
                triggerTrap(nearby.getFirst());
            }
        }
    }


    @Override
    protected void onHit(HitResult result) {
        // Only block hits are handled, and the parent onHit is not called, so hitting an entity
        // has no effect here.
        if (result.getType() == HitResult.Type.BLOCK) {
            BlockHitResult blockHitResult = (BlockHitResult) result;
            if (blockHitResult.getDirection() == Direction.UP) {
                // Arming happens only on the server; the synced ARMED value carries it to clients.
                if (!level().isClientSide()) {
                    // The hit location's y is the height of the block's top surface, which is what
                    // the easing in tick settles toward.
                    targetY = blockHitResult.getLocation().y;

                    // Clearing motion together with zero armed gravity keeps the peel in place on
                    // the block.
                    setDeltaMovement(0, 0, 0);

                    setArmed(true);
                    level().playSound(null, this.blockPosition(), SoundEvents.HONEYCOMB_WAX_ON, SoundSource.NEUTRAL, 0.5F, 0.8F);
                }
            } else {
                // Side and bottom faces bounce instead; this branch runs on both client and
                // server.
                bounce(blockHitResult.getDirection());
            }
        }
    }

    /**
     * Reverses and scales by 0.24 only the velocity component perpendicular to the struck face:
     * hitting a wall on the X axis at dx 0.5 gives dx -0.12, while dy and dz stay unchanged.
     */
    private void bounce(Direction face) {
        double dx = getDeltaMovement().x;
        double dy = getDeltaMovement().y;
        double dz = getDeltaMovement().z;
        double dampen = 0.24;
        switch (face.getAxis()) {
            case X -> dx = -dx * dampen;
            case Y -> dy = -dy * dampen;
            case Z -> dz = -dz * dampen;
        }
        setDeltaMovement(dx, dy, dz);
    }

    private void triggerTrap(LivingEntity victim) {
        // TRAPPED lasts 12 ticks at amplifier 3 and levitation lasts 7 ticks at amplifier 9; both
        // are ambient and show no particles.
        victim.addEffect(new MobEffectInstance(ModEffects.TRAPPED, 12, 3, true, false));
        victim.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 7, 9, true, false));

        level().playSound(null, victim, SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.NEUTRAL, 1.0F, 0.6F);
        // Broadcast before discard so clients still play the particle burst for this entity.
        level().broadcastEntityEvent(this, (byte)3);
        discard();
    }


    /**
     * Replaces the peel with a single banana peel item that has the default pickup delay, then
     * removes the projectile.
     */
    private void dropAsItem() {
        if (!level().isClientSide()) {
            ItemEntity drop = new ItemEntity(level(), this.getX(), this.getY(), this.getZ(), new ItemStack(ModItems.BANANA_PEEL.get()));
            drop.setDefaultPickUpDelay();
            level().addFreshEntity(drop);
            discard();
        }
    }


    @Override
    protected double getDefaultGravity() {
        return isArmed() ? 0.0 : 0.08;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.BANANA_PEEL.get();
    }


    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("armed", isArmed());

        // The key is written only when a landing height is known; reading maps its absence back to
        // NaN.
        if (!Double.isNaN(targetY)) {
            compound.putDouble("targetY", targetY);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A missing key reads as false, so older saves load as unarmed.
        setArmed(compound.getBoolean("armed"));

        targetY = compound.contains("targetY") ? compound.getDouble("targetY") : Double.NaN;
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
