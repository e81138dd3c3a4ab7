/*
 * Thrown bola whose strength is set per throw through setUpBola and carried in synced entity data.
 * When it hits a living entity, the server applies the custom trapped effect and mining fatigue
 * for the same number of ticks, plays a sound and deals 1 point of thrown damage. Any hit, on a
 * block or an entity, then broadcasts a particle event and removes the projectile on the server.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.effect.ModEffects;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.ModItems;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownBola extends ThrowableItemProjectile {

    /**
     * All three values default to 0, so a bola that setUpBola never configured applies effects
     * with a duration of 0.
     */
    private static final EntityDataAccessor<Integer> FREEZE_TICKS = SynchedEntityData.defineId(ThrownBola.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> SLOWNESS_AMP = SynchedEntityData.defineId(ThrownBola.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> FATIGUE_AMP = SynchedEntityData.defineId(ThrownBola.class, EntityDataSerializers.INT);

    // Mirror parent constructors
    public ThrownBola(LivingEntity shooter, Level level) {
        super(ModEntities.BOLA.get(), shooter, level);
    }

    public ThrownBola(double x, double y, double z, Level level) {
        super(ModEntities.BOLA.get(), x, y, z, level);
    }

    public ThrownBola(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }


    public int getFreezeTicks() {
        return this.entityData.get(FREEZE_TICKS);
    }

    public int getSlownessAmp() {
        return this.entityData.get(SLOWNESS_AMP);
    }

    public int getFatigueAmp() {
        return this.entityData.get(FATIGUE_AMP);
    }

    /**
     * The freeze value is the duration in ticks shared by both effects; slowness and fatigue are
     * effect amplifiers, where 0 means level I.
     */
    public void setUpBola(int freeze, int slowness, int fatigue) {
        this.entityData.set(FREEZE_TICKS, freeze);
        this.entityData.set(SLOWNESS_AMP, slowness);
        this.entityData.set(FATIGUE_AMP, fatigue);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(FREEZE_TICKS, 0);
        builder.define(SLOWNESS_AMP, 0);
        builder.define(FATIGUE_AMP, 0);
    }


    @Override
    public void handleEntityEvent(byte id) {
        // Event 3 comes from onHit and bursts eight particles of the thrown item, each with a
        // random velocity of up to ±0.04 per axis.
        if (id == 3) {
            double speedMod = 0.08;
            for(int i = 0; i < 8; ++i) {
                this.level().addParticle(new ItemParticleOption(ParticleTypes.ITEM, this.getItem()), this.getX(), this.getY(), this.getZ(), (random.nextFloat() - 0.5d) * speedMod, (random.nextFloat() - 0.5d) * speedMod, (random.nextFloat() - 0.5d) * speedMod);
            }
        }
    }



    @Override
    protected void onHitEntity(EntityHitResult result) {
        // The parent runs first; the effects below are added only on the server and only for
        // living targets.
        super.onHitEntity(result);

        if (result.getEntity() instanceof LivingEntity hitLiving) {
            if (!level().isClientSide()) {

                // The value stored as SLOWNESS_AMP is used as the amplifier of the TRAPPED effect.
                hitLiving.addEffect(new MobEffectInstance(ModEffects.TRAPPED,
                        getFreezeTicks(), getSlownessAmp()));

                hitLiving.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN,
                        getFreezeTicks(), getFatigueAmp()));

                level().playSound(null, hitLiving, SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.NEUTRAL, 1.0F, 0.3F);
                // Damage is applied after both effects, with the bola as the direct source and its
                // owner as the attacker.
                result.getEntity().hurt(this.damageSources().thrown(this, this.getOwner()), 1.0f);

            }
        }
    }


    @Override
    protected void onHit(HitResult result) {
        // The parent onHit dispatches to onHitEntity for entity hits, so the effects are already
        // applied before the bola is discarded.
        super.onHit(result);
        if (!level().isClientSide){
            level().broadcastEntityEvent(this, (byte)3);
            discard();
        }
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.BOLA_STONE.get();
    }

}
