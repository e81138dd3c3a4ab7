/*
 * Thrown paper projectile that falls slowly and breaks apart on its first hit. On the server,
 * onHit broadcasts entity event 3 and discards the entity. Clients receive that event in
 * handleEntityEvent and spawn item particles of the plane's stack where it broke.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.ModItems;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * Glides on a tenth of the usual thrown gravity and breaks into paper bits on its first hit, block
 * or entity, doing no damage.
 */
public class ThrownPaperPlane extends ThrowableItemProjectile {
    /**
     * Per-tick downward speed, returned by getDefaultGravity in place of the standard value.
     */
    private static final double GLIDE_GRAVITY = 0.003;

    public ThrownPaperPlane(LivingEntity shooter, Level level) {
        super(ModEntities.PAPER_PLANE.get(), shooter, level);
    }

    public ThrownPaperPlane(double x, double y, double z, Level level) {
        super(ModEntities.PAPER_PLANE.get(), x, y, z, level);
    }

    public ThrownPaperPlane(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Runs on clients after the server broadcasts event 3 from onHit.
        if (id == 3) {
            double speedMod = 0.08;
            for(int i = 0; i < 8; ++i) {
                // Each velocity axis is (nextFloat - 0.5) times 0.08, so it falls between -0.04
                // and 0.04 and the bits scatter in all directions.
                this.level().addParticle(new ItemParticleOption(ParticleTypes.ITEM, this.getItem()), this.getX(), this.getY(), this.getZ(), (random.nextFloat() - 0.5d) * speedMod, (random.nextFloat() - 0.5d) * speedMod, (random.nextFloat() - 0.5d) * speedMod);
            }
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // The parent sends the hit on to the matching block or entity handler before the plane is
        // removed.
        super.onHit(result);
        // Only the server broadcasts and discards.
        if (!level().isClientSide) {
            // Any hit ends the flight; the plane is used up, not dropped.
            level().broadcastEntityEvent(this, (byte)3);
            discard();
        }
    }

    @Override
    protected double getDefaultGravity() {
        return GLIDE_GRAVITY;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.PAPER_PLANE.get();
    }
}
