/*
 * Thrown flashbang that detonates on its first hit of any kind. On the server it collects players
 * inside a cube around the impact point and gives FLASHBANGED to each one that passes
 * canSeeFlashbang. It then plays an explosion sound, broadcasts a particle event and removes
 * itself. Radius and duration are synced integers set through setUpFlashbang.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.effect.ModEffects;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.ModItems;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ThrownFlashbang extends ThrowableItemProjectile {

    /**
     * Radius in blocks, used both for the search cube and for the eye-distance limit in
     * canSeeFlashbang.
     */
    private static final EntityDataAccessor<Integer> FLASH_RADIUS = SynchedEntityData.defineId(ThrownFlashbang.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> FLASH_DURATION = SynchedEntityData.defineId(ThrownFlashbang.class, EntityDataSerializers.INT);

    // Constructors mirror the parent for the shooter/position variants
    public ThrownFlashbang(LivingEntity shooter, Level level) {
        super(ModEntities.FLASHBANG.get(), shooter, level);
    }

    public ThrownFlashbang(double x, double y, double z, Level level) {
        super(ModEntities.FLASHBANG.get(), x, y, z, level);
    }

    public ThrownFlashbang(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }


    public int getFlashRadius() {
        return this.entityData.get(FLASH_RADIUS);
    }

    public int getFlashDuration() {
        return this.entityData.get(FLASH_DURATION);
    }

    public void setUpFlashbang(int radius, int duration) {
        this.entityData.set(FLASH_RADIUS, radius);
        this.entityData.set(FLASH_DURATION, duration);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Defaults of a 16-block radius and 80 ticks apply when setUpFlashbang is never called.
        builder.define(FLASH_RADIUS, 16);
        builder.define(FLASH_DURATION, 80);
    }


    @Override
    public void handleEntityEvent(byte id) {
        if (id == 3) {
            // Event 3 spawns 20 flash particles moving up to ±0.075 per axis and 30 explosion
            // particles moving up to ±0.1 per axis, all from the impact point.
            for(int i = 0; i < 20; ++i) {
                double speedMod = 0.15;
                this.level().addParticle(ParticleTypes.FLASH, this.getX(), this.getY(), this.getZ(),
                        (random.nextFloat() - 0.5d) * speedMod,
                        (random.nextFloat() - 0.5d) * speedMod,
                        (random.nextFloat() - 0.5d) * speedMod);
            }

            for(int i = 0; i < 30; ++i) {
                double speedMod = 0.2;
                this.level().addParticle(ParticleTypes.EXPLOSION, this.getX(), this.getY(), this.getZ(),
                        (random.nextFloat() - 0.5d) * speedMod,
                        (random.nextFloat() - 0.5d) * speedMod,
                        (random.nextFloat() - 0.5d) * speedMod);
            }
        }
    }


    @Override
    protected void onHit(HitResult result) {
        // The parent runs first, so any entity-hit handling happens before detonation.
        super.onHit(result);

        if (!level().isClientSide) {
            Vec3 flashPos = this.position();
            double flashRadius = getFlashRadius();

            // The cube has a side of 2 × radius, so its corners reach farther than the radius;
            // canSeeFlashbang removes them. With radius 16, a player offset by (16, 16, 0) is
            // inside the box but about 22.6 blocks away, so that player is rejected.
            AABB searchBox = new AABB(
                    flashPos.subtract(flashRadius, flashRadius, flashRadius),
                    flashPos.add(flashRadius, flashRadius, flashRadius)
            );

            List<Player> nearbyPlayers = level().getEntitiesOfClass(Player.class, searchBox);

            for (Player player : nearbyPlayers) {
                if (canSeeFlashbang(player, flashPos)) {
                    // Amplifier 0, not ambient, with particles and the status icon both hidden.
                    player.addEffect(new MobEffectInstance(ModEffects.FLASHBANGED, getFlashDuration(), 0, false, false, false));
                }
            }

            level().playSound(null, flashPos.x, flashPos.y, flashPos.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 2.0f, 1.65f);
            level().broadcastEntityEvent(this, (byte)3);
            // Discarded after the broadcast so the event is sent while the entity still exists.
            this.discard();
        }
    }

    private boolean canSeeFlashbang(Player player, Vec3 flashPos) {
        // Position of the player's eyes
        Vec3 playerEyePos = player.getEyePosition();

        // Distance is measured from the player's eyes, not their feet.
        double distance = playerEyePos.distanceTo(flashPos);
        if (distance > getFlashRadius()) return false;

        // Any block along the visual ray from the eyes to the flash blocks it; fluids are ignored.
        if (!player.level().clip(new ClipContext(playerEyePos, flashPos, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, player)).getType().equals(HitResult.Type.MISS)) return false;

        Vec3 lookDirection = player.getLookAngle();
        Vec3 toFlashbang = flashPos.subtract(playerEyePos).normalize();
        // Both vectors are unit length, so the dot product is the cosine of the angle between
        // them. A value above 0 means the flash is less than 90° from where the player is looking:
        // looking straight at it gives 1, while directly sideways gives 0 and has no effect.
        double dotProduct = lookDirection.dot(toFlashbang);

        return dotProduct > 0;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.FLASHBANG.get();
    }

}
