/*
 * Thrown lasso that records its hooked target in the item stack it was thrown from. Only the
 * shooter constructor keeps that stack; the other constructors leave it empty, which turns off
 * both hooking and clearing. When an owning player's lasso hits a living entity that
 * LassoItem.isLassoValid accepts, the server dismounts the target, stores its UUID and current
 * distance in LASSO_DATA and syncs the result to the player. Any hit ends the projectile with
 * particles, and flying more than 24 blocks from the owning player clears the stored data and
 * removes it.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.item.custom.throwable.LassoItem;
import com.valvatia.okadditions.util.component.ModDataComponents;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownLasso extends ThrowableItemProjectile {

    // Store reference to the lasso stack so we can possibly modify it upon hitting
    private ItemStack lassoStack = ItemStack.EMPTY;

    // Mirror parent constructors
    public ThrownLasso(LivingEntity shooter, Level level, ItemStack stack) {
        super(ModEntities.LASSO.get(), shooter, level);
        // Hook data is later written with set on this stack object.
        this.lassoStack = stack;
    }

    public ThrownLasso(double x, double y, double z, Level level) {
        super(ModEntities.LASSO.get(), x, y, z, level);
    }

    public ThrownLasso(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }


    @Override
    public void tick() {
        super.tick();

        // The range check runs only on the server and only when the owner is a Player.
        if (!level().isClientSide() && this.getOwner() instanceof Player player) {
            // Once past 24 blocks, any stored hook is cleared and synced, then the lasso breaks
            // apart with particles.
            if (this.distanceTo(player) > 24.0F) {
                if (!lassoStack.isEmpty()) {
                    // Replaces the component with a cleared copy of the stack's current lasso
                    // data.
                    lassoStack.set(ModDataComponents.LASSO_DATA.get(), LassoItem.getData(lassoStack).cleared());

                    LassoItem.broadcastLassoSync(player);
                }

                level().broadcastEntityEvent(this, (byte)3);
                this.discard();
            }
        }

    }


    @Override
    public void handleEntityEvent(byte id) {
        // Event 3 bursts eight particles of the lasso item, each with a random velocity of up to
        // ±0.04 per axis.
        if (id == 3) {
            double speedMod = 0.08;
            for(int i = 0; i < 8; ++i) {
                this.level().addParticle(new ItemParticleOption(ParticleTypes.ITEM, this.getItem()), this.getX(), this.getY(), this.getZ(), (random.nextFloat() - 0.5d) * speedMod, (random.nextFloat() - 0.5d) * speedMod, (random.nextFloat() - 0.5d) * speedMod);
            }
        }
    }



    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);

        if (this.getOwner() instanceof Player player) {

            if (result.getEntity() instanceof LivingEntity hitLiving) {

                // The hook is stored only when LassoItem.isLassoValid accepts the target for this
                // player, and only into the stack this lasso was thrown from.
                if (LassoItem.isLassoValid(result.getEntity(), player))
                    if (!level().isClientSide() && !lassoStack.isEmpty()) {

                        // The target is dismounted before its hook is recorded.
                        hitLiving.stopRiding();

                        // Rope length is the target-to-player distance at the moment of the hit; a
                        // target 10 blocks away gives a length of 10.
                        float hookDistance = hitLiving.distanceTo(player);

                        // The hook UUID and length overwrite any previous values in the same data.
                        lassoStack.set(ModDataComponents.LASSO_DATA.get(), LassoItem.getData(lassoStack)
                                .withHook(result.getEntity().getUUID())
                                .withLength(hookDistance));

                        LassoItem.broadcastLassoSync(player);

                        level().playSound(null, hitLiving, SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.NEUTRAL, 1.0F, 0.3F);
                    }
            }
        }
    }


    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // The parent onHit dispatches to onHitEntity first, so the hook is stored before the lasso
        // is discarded.
        if (!level().isClientSide){
            level().broadcastEntityEvent(this, (byte)3);
            discard();
        }
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.LASSO.get();
    }

}
