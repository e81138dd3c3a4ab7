/*
 * A thrown water balloon that pops on its first hit of any kind. On the server, onHit removes fire
 * and soul fire around the hit if the server config allows it, plays a splash sound, broadcasts
 * entity event 3 and discards the projectile. Clients receiving that event spawn a ring of splash
 * particles and an upward spray of falling water at the pop point. Entity hits pass through
 * onHitEntity first, where only blazes take damage.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.util.ModUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ThrownWaterBalloon extends ThrowableItemProjectile {
    public ThrownWaterBalloon(LivingEntity entity, Level level) {
        super(ModEntities.WATER_BALLOON.get(), entity,level);
    }

    public ThrownWaterBalloon(double x, double y, double z, Level level) {
        super(ModEntities.WATER_BALLOON.get(), x, y, z, level);
    }

    public ThrownWaterBalloon(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    // event 3 is broadcast from onHit when the balloon pops
    @Override
    public void handleEntityEvent(byte id) {
        if (id == 3) {
            Vec3 pos = this.position();
            int particleCount = 30;
            for (int i = 0; i < particleCount; i++) {
                // The 30 angles are evenly spaced 12 degrees apart (2π/30 per step), so the splash
                // particles form one closed horizontal ring.
                double angle = (2 * Math.PI / particleCount) * i;
                double speed = ModUtil.range(this.random, 0.25f, 0.5f); // outward speed range
                double xSpeed = Math.cos(angle) * speed;
                double zSpeed = Math.sin(angle) * speed;
                double ySpeed = ModUtil.range(this.random, 0.1f, 0.5f); // slight upward velocity

                this.level().addParticle(
                        ParticleTypes.SPLASH,
                        pos.x, pos.y, pos.z,
                        xSpeed, ySpeed, zSpeed
                );
            }
            // The second burst drifts at most 0.15 sideways but rises at 0.3 to 0.8, so it sprays
            // above the pop point instead of spreading out flat.
            for (int i = 0; i < particleCount; i++) {
                double xSpeed = ModUtil.range(this.random, -0.15f, 0.15f);
                double zSpeed = ModUtil.range(this.random, -0.15f, 0.15f);
                double ySpeed = ModUtil.range(this.random, 0.3f, 0.8f);

                this.level().addParticle(
                        ParticleTypes.FALLING_WATER,
                        pos.x, pos.y, pos.z,
                        xSpeed, ySpeed, zSpeed
                );
            }

        }
    }

    @Override
    protected void onHit(HitResult hitResult) {
        // The parent runs first and dispatches entity hits to onHitEntity, so blaze damage lands
        // before the projectile is discarded below.
        super.onHit(hitResult);
        // Block changes, sounds and the broadcast happen only on the server; the client copy gets
        // its visual effects through event 3.
        if (!this.level().isClientSide) {
            Vec3 pos = hitResult.getLocation();
            if (OkConfig.SERVER.waterBalloonExtinguishesFire.get()) {
                BlockPos blockPos = BlockPos.containing(pos);
                // This covers the 3x3x3 cube around the hit's block, 27 positions in all.
                for (BlockPos curr : BlockPos.betweenClosed(blockPos.offset(-1, -1, -1), blockPos.offset(1, 1, 1))) {
                    // The extinguish sound plays once per fire block removed, and it plays at the
                    // hit location rather than at that fire.
                    if (this.level().getBlockState(curr).is(Blocks.FIRE) || this.level().getBlockState(curr).is(Blocks.SOUL_FIRE)) {
                        this.level().playSound(null, pos.x, pos.y, pos.z, SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.2F, 1.2F);
                        this.level().removeBlock(curr, false);
                    }
                }
            }
            this.level().playSound(null, pos.x, pos.y, pos.z, SoundEvents.PLAYER_SPLASH_HIGH_SPEED, SoundSource.PLAYERS, 0.7F, 1.4F);
            // This is sent before discard so that clients still tracking the entity run
            // handleEntityEvent at its last position.
            this.level().broadcastEntityEvent(this, (byte)3);
            this.discard();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {

        super.onHitEntity(entityHitResult);
        // Only blazes are hurt, taking 4 thrown damage (two hearts) credited to this balloon and
        // its owner; other entities are just hit.
        if(entityHitResult.getEntity() instanceof Blaze) {
            entityHitResult.getEntity().hurt(damageSources().thrown(this, this.getOwner()), 4);
        }
    }

    /**
     * This is the item the projectile falls back to for its stack when none has been set.
     */
    @Override
    protected Item getDefaultItem() {
        return ModItems.WATER_BALLOON.get();
    }
}
