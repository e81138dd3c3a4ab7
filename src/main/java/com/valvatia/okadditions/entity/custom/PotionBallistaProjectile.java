/*
 * Potion projectile that applies its potion's effects directly to a living entity it strikes.
 * super.onHit dispatches entity hits to onHitEntity first; onHit then finishes every impact with a
 * glass sound, broadcasts entity event 3 and discards the projectile. Clients answer event 3 in
 * handleEntityEvent with a burst of particles tinted by the potion color read from the carried
 * item.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.util.ModUtil;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class PotionBallistaProjectile extends ThrowableItemProjectile {

    private static final float SPLASH_RADIUS = 4.0F;
    private static final float LINGERING_RADIUS = 3.0F;

    public PotionBallistaProjectile(LivingEntity shooter, Level level) {
        super(ModEntities.POTION_BALLISTA.get(), shooter, level);
    }

    public PotionBallistaProjectile(double x, double y, double z, Level level) {
        super(ModEntities.POTION_BALLISTA.get(), x, y, z, level);
    }

    public PotionBallistaProjectile(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 3 is broadcast by the server on impact; eight effect particles scatter within 0.25
        // blocks of the projectile on each axis.
        if (id == 3) {
            PotionContents contents = getPotionContents();
            // Falls back to a fixed color when the item has no potion component.
            int color = contents != null ? contents.getColor() : 0x3856C6;
            for (int i = 0; i < 8; i++) {
                this.level().addParticle(
                        ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, color),
                        this.getX() + ModUtil.range(this.random, -0.25, 0.25),
                        this.getY() + ModUtil.range(this.random, -0.25, 0.25),
                        this.getZ() + ModUtil.range(this.random, -0.25, 0.25),
                        0, 0, 0
                );
            }
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (this.level().isClientSide) return;

        // Non-living entities get no effects here; the impact still ends in onHit.
        if (result.getEntity() instanceof LivingEntity hitLiving) {
            applyDirectEffects(hitLiving);

            this.level().playSound(null, hitLiving, SoundEvents.GENERIC_DRINK, SoundSource.NEUTRAL, 1.0F, 1.3F);
            // Broadcasting before discard lets clients show the particle burst at the projectile's
            // position.
            this.level().broadcastEntityEvent(this, (byte)3);
            this.discard();
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // Runs for every impact type, including entity hits already handled in onHitEntity.
        super.onHit(result);
        if (this.level().isClientSide) return;

        this.level().playSound(null, this.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.NEUTRAL, 1.0F, 1.3F);

        this.level().broadcastEntityEvent(this, (byte)3);
        this.discard();
    }

    private void applyDirectEffects(LivingEntity target) {
        // Without a potion component no effects are applied.
        PotionContents contents = getPotionContents();
        if(contents == null) return;

        for (MobEffectInstance effect : contents.getAllEffects()) {
            // Each effect is copied into a new instance so the target's countdown of its duration
            // leaves the item's component untouched.
            target.addEffect(new MobEffectInstance(effect));
        }
    }

    private PotionContents getPotionContents() {
        return this.getItem().get(DataComponents.POTION_CONTENTS);
    }

    @Override
    protected Item getDefaultItem() {
        // A plain potion is used when no item was set.
        return Items.POTION;
    }
}
