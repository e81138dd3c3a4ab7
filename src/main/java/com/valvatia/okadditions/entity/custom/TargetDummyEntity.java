/*
 * Stationary training dummy that ordinary damage cannot kill. Each hit goes through normal damage
 * handling, then health is refilled, a random hurt animation is queued through synced data, and
 * damage-indicator particles scale with the hit. A crouching player's hit instead drops the dummy
 * item plus its head item and removes it. The head is its only equipment slot, filled or emptied
 * by interaction and saved under HeadItem. The GeckoLib controller reads HURT_TICKS, HURT_VARIANT
 * and HURT_TOGGLE, which hurt sets and tick counts down.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.item.ModItems;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TargetDummyEntity extends LivingEntity implements GeoEntity {
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenPlay("idle");
    /**
     * Indexed by HURT_VARIANT; hurt picks one uniformly at random.
     */
    private static final RawAnimation[] HURT_ANIMS = new RawAnimation[]{
            RawAnimation.begin().thenPlay("hurt"),
            RawAnimation.begin().thenPlay("hurt2"),
            RawAnimation.begin().thenPlay("hurt3")
    };

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Ticks of hurt animation left; set to HURT_ANIM_DURATION on a hit and lowered by one per
     * tick.
     */
    private static final EntityDataAccessor<Integer> HURT_TICKS = SynchedEntityData.defineId(TargetDummyEntity.class, EntityDataSerializers.INT);
    /**
     * Chosen animation index, or -1 before the first hit so the idle animation plays.
     */
    private static final EntityDataAccessor<Integer> HURT_VARIANT = SynchedEntityData.defineId(TargetDummyEntity.class, EntityDataSerializers.INT);
    /**
     * Flipped on every successful hit so the client can tell a new hit apart even when ticks and
     * variant look unchanged.
     */
    private static final EntityDataAccessor<Boolean> HURT_TOGGLE = SynchedEntityData.defineId(TargetDummyEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<ItemStack> HEAD_ITEM = SynchedEntityData.defineId(TargetDummyEntity.class, EntityDataSerializers.ITEM_STACK);
    private static final int HURT_ANIM_DURATION = 10;
    /**
     * Client-side memory of the last toggle value seen by the animation controller.
     */
    private boolean lastHurtToggle = false;

    public TargetDummyEntity(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(HURT_TICKS, 0);
        builder.define(HURT_VARIANT, -1);
        builder.define(HURT_TOGGLE, false);
        builder.define(HEAD_ITEM, ItemStack.EMPTY);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zero speed and follow range plus a large knockback resistance keep it in place.
        return LivingEntity.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 9000000)
                .add(Attributes.FOLLOW_RANGE, 0.0);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Crouching players pick the dummy up: both sides report success, but only the server
        // drops the items and removes it.
        if (source.getEntity() instanceof Player player && player.isCrouching()) {
            if (!this.level().isClientSide()) {
                this.spawnAtLocation(ModItems.TARGET_DUMMY.get());
                this.spawnAtLocation(this.getItemBySlot(EquipmentSlot.HEAD));
                this.discard();
            }
            return true;
        }

        boolean result = super.hurt(source, amount);

        // Health is refilled after every hit, so damage never builds up toward death.
        this.setHealth(this.getMaxHealth());
        this.hurtTime = 0;
        // Shrinks the invulnerability window left by super.hurt to one tick so rapid hits each
        // register.
        this.invulnerableTime = 1;

        if (result) {
            this.entityData.set(HURT_TICKS, HURT_ANIM_DURATION);
            // Picks one of the three hurt animations; the toggle flip below marks this as a new
            // hit.
            this.entityData.set(HURT_VARIANT, this.random.nextInt(HURT_ANIMS.length));
            this.entityData.set(HURT_TOGGLE, !this.entityData.get(HURT_TOGGLE));
        }

        if (!this.level().isClientSide() && result) {
            ServerLevel serverLevel = (ServerLevel) this.level();
            // One particle per two damage, kept between 1 and 100: 7 damage gives 3, 0.5 gives 1,
            // 500 gives 100.
            int particleAmount = Math.clamp((int) (amount / 2f), 1, 100);
            serverLevel.sendParticles(
                    ParticleTypes.DAMAGE_INDICATOR,
                    this.getX(),
                    this.getY(0.5),
                    this.getZ(),
                    particleAmount,
                    0.2, 0.2, 0.2, 0.1
            );
        }

        return result;
    }

    @Override
    public void die(DamageSource damageSource) {
        // Cancels death by restoring full health and clearing the dead flag and death timer.
        this.setHealth(this.getMaxHealth());
        this.dead = false;
        this.deathTime = 0;
    }

    @Override
    protected void tickDeath() {
        // If the dummy does reach the dying state, it skips the death animation; the server drops
        // its item and head item, and it is removed at once.
        if (!this.level().isClientSide()) {
            this.spawnAtLocation(ModItems.TARGET_DUMMY.get());
            this.spawnAtLocation(this.getItemBySlot(EquipmentSlot.HEAD));
        }
        this.remove(Entity.RemovalReason.KILLED);
    }

    @Override
    public void tick() {
        super.tick();
        int current = this.entityData.get(HURT_TICKS);
        // Counts the hurt animation down; from 10 it reaches 0 after ten ticks and the idle
        // animation resumes.
        if (current > 0) {
            this.entityData.set(HURT_TICKS, current - 1);
        }
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        // Only the head slot exists; other slots read empty and writes to them are ignored.
        return List.of(this.entityData.get(HEAD_ITEM));
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot equipmentSlot) {
        if (equipmentSlot == EquipmentSlot.HEAD) return this.entityData.get(HEAD_ITEM);
        return ItemStack.EMPTY;
    }

    @Override
    public void setItemSlot(EquipmentSlot equipmentSlot, ItemStack itemStack) {
        if (equipmentSlot == EquipmentSlot.HEAD) {
            this.entityData.set(HEAD_ITEM, itemStack);
        }
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        ItemStack headSlot = this.getItemBySlot(EquipmentSlot.HEAD);

        // An empty hand takes off a worn head item by dropping it.
        if (stack.isEmpty() && !headSlot.isEmpty()) {
            if (!this.level().isClientSide()) {
                this.spawnAtLocation(headSlot);
                this.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
            }
            return InteractionResult.SUCCESS;
        }

        // Any held item can be placed on the head: one copy is worn, and the held stack shrinks
        // unless the player is in creative building mode.
        if (!stack.isEmpty() && this.getItemBySlot(EquipmentSlot.HEAD).isEmpty()) {
            if (!this.level().isClientSide()) {
                this.setItemSlot(EquipmentSlot.HEAD, stack.copyWithCount(1));
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
            }
            return InteractionResult.SUCCESS;
        }

        return super.interact(player, hand);
    }

    @Override
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main_controller", 0, this::animController));
    }

    protected <E extends TargetDummyEntity> PlayState animController(final AnimationState<E> event) {
        int variant = this.entityData.get(HURT_VARIANT);
        boolean toggle = this.entityData.get(HURT_TOGGLE);

        // A hurt animation plays while ticks remain and a variant has been chosen.
        if (this.entityData.get(HURT_TICKS) > 0 && variant >= 0) {
            // A changed toggle means a newer hit arrived, so the controller restarts; otherwise
            // two hits three ticks apart that roll the same variant would continue one animation
            // instead of replaying it.
            if (toggle != this.lastHurtToggle) {
                this.lastHurtToggle = toggle;
                event.getController().forceAnimationReset();
            }
            return event.setAndContinue(HURT_ANIMS[variant]);
        }
        return event.setAndContinue(IDLE_ANIM);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * Pick-block gives the dummy item.
     */
    @Override
    public @Nullable ItemStack getPickedResult(HitResult target) {
        return new ItemStack(ModItems.TARGET_DUMMY.get());
    }

    /**
     * Naming is ignored, so name tags and similar calls leave the dummy unnamed.
     */
    @Override
    public void setCustomName(@Nullable Component name) {}

    /**
     * Neither other entities nor fluid currents can move it.
     */
    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        ItemStack headItem = this.getItemBySlot(EquipmentSlot.HEAD);
        if (!headItem.isEmpty()) {
            compound.put("HeadItem", headItem.save(this.registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A missing entry leaves the head slot as it is; an unreadable one sets it to empty.
        if (compound.contains("HeadItem")) {
            ItemStack headItem = ItemStack.parse(this.registryAccess(), compound.getCompound("HeadItem"))
                    .orElse(ItemStack.EMPTY);
            this.setItemSlot(EquipmentSlot.HEAD, headItem);
        }
    }
}
