package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Thrown tomahawk. Hurts the first entity it meets by the stack's attack damage, then drops and
 * sticks like an arrow until picked up as the same stack. With Loyalty it flies back to its owner
 * once it has hit something.
 */
public class ThrownTomahawk extends AbstractArrow {
    /**
     * The stack is synced so clients can draw the right tomahawk; the pickup stack of the parent
     * only exists on the server.
     */
    private static final EntityDataAccessor<ItemStack> ITEM = SynchedEntityData.defineId(ThrownTomahawk.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<Byte> LOYALTY = SynchedEntityData.defineId(ThrownTomahawk.class, EntityDataSerializers.BYTE);
    private boolean dealtDamage;
    private int returnTicks;

    public ThrownTomahawk(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    public ThrownTomahawk(Level level, LivingEntity shooter, ItemStack stack) {
        super(ModEntities.TOMAHAWK.get(), shooter, level, stack, null);
        this.entityData.set(ITEM, stack.copy());
        this.entityData.set(LOYALTY, getLoyalty(stack));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ITEM, ItemStack.EMPTY);
        builder.define(LOYALTY, (byte) 0);
    }

    private byte getLoyalty(ItemStack stack) {
        int level = EnchantmentHelper.getItemEnchantmentLevel(
                this.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.LOYALTY), stack);
        return (byte) Math.clamp(level, 0, 127);
    }

    public ItemStack getItemStack() {
        return this.entityData.get(ITEM);
    }

    public boolean isGrounded() {
        return this.inGround;
    }

    // Public so the renderer can fall back to it
    @Override
    public ItemStack getPickupItem() {
        return super.getPickupItem();
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.TOMAHAWK_STONE.get());
    }

    @Override
    public void tick() {
        // Resting in the ground for a few ticks also counts as done, so a loyal tomahawk that
        // missed comes back too.
        if (this.inGroundTime > 4) {
            this.dealtDamage = true;
        }

        int loyalty = this.entityData.get(LOYALTY);
        Entity owner = this.getOwner();
        if (loyalty > 0 && (this.dealtDamage || this.isNoPhysics()) && owner != null) {
            if (!isAcceptableReturnOwner(owner)) {
                // The owner is gone: drop the stack where it is.
                if (!this.level().isClientSide() && this.pickup == AbstractArrow.Pickup.ALLOWED) {
                    this.spawnAtLocation(this.getPickupItem(), 0.1f);
                }
                this.discard();
            } else {
                // Flies through blocks toward the owner's eyes, faster with each Loyalty level.
                this.setNoPhysics(true);
                Vec3 toOwner = owner.getEyePosition().subtract(this.position());
                this.setPosRaw(this.getX(), this.getY() + toOwner.y * 0.015 * loyalty, this.getZ());
                this.setDeltaMovement(this.getDeltaMovement().scale(0.95).add(toOwner.normalize().scale(0.05 * loyalty)));
                if (this.returnTicks == 0) {
                    this.playSound(SoundEvents.TRIDENT_RETURN, 10.0f, 1.0f);
                }
                this.returnTicks++;
            }
        }

        super.tick();
    }

    private boolean isAcceptableReturnOwner(Entity owner) {
        return owner.isAlive() && !(owner instanceof ServerPlayer player && player.isSpectator());
    }

    @Override
    protected @Nullable EntityHitResult findHitEntity(Vec3 startVec, Vec3 endVec) {
        // One hit per throw; afterwards it only falls, sticks or returns.
        return this.dealtDamage ? null : super.findHitEntity(startVec, endVec);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        // Base 1 plus the tomahawk's main-hand attack damage, as a melee hit with it would deal:
        // a stone tomahawk (4 + 1 for stone) hits for 6.
        float[] damage = {1.0f};
        this.getPickupItemStackOrigin().getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY)
                .forEach(EquipmentSlot.MAINHAND, (attribute, modifier) -> {
                    if (attribute.value() == Attributes.ATTACK_DAMAGE.value()) damage[0] += (float) modifier.amount();
                });
        this.dealtDamage = true;
        target.hurt(this.damageSources().thrown(this, this.getOwner()), damage[0]);

        // Bounces off and drops near the target.
        this.setDeltaMovement(this.getDeltaMovement().multiply(-0.01, -0.1, -0.01));
        this.playSound(SoundEvents.TRIDENT_HIT, 1.0f, 1.0f);
    }

    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.TRIDENT_HIT_GROUND;
    }

    @Override
    protected boolean tryPickup(Player player) {
        // A returning tomahawk passes through blocks, so its owner catches it on touch.
        return super.tryPickup(player)
                || this.isNoPhysics() && this.ownedBy(player) && player.getInventory().add(this.getPickupItem());
    }

    @Override
    public void playerTouch(Player player) {
        // Only the thrower, or anyone for an ownerless tomahawk, can pick it up.
        if (this.ownedBy(player) || this.getOwner() == null) {
            super.playerTouch(player);
        }
    }

    @Override
    protected void tickDespawn() {
        // A loyal tomahawk that can be picked up never despawns.
        if (this.pickup != AbstractArrow.Pickup.ALLOWED || this.entityData.get(LOYALTY) <= 0) {
            super.tickDespawn();
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("DealtDamage", this.dealtDamage);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // The parent restores the pickup stack, so the synced stack and Loyalty follow from it.
        this.dealtDamage = compound.getBoolean("DealtDamage");
        this.entityData.set(ITEM, this.getPickupItemStackOrigin().copy());
        this.entityData.set(LOYALTY, getLoyalty(this.getPickupItemStackOrigin()));
    }
}
