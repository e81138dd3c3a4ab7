/*
 * Spawns, breeds and saves an animated mob whose variant id and giant flag live in synced entity
 * data, so clients read the same values the server sets. The server rolls the variant in
 * finalizeSpawn, and save data writes and restores both values under "Variant" and "Giant". Its
 * goals make it float, stroll away from water, watch nearby players and look around. GeckoLib
 * plays one looping idle animation through a controller and a per-instance cache.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.util.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Wandering onion mob in one of four variants, picked at random when it spawns. The giant flag is
 * only ever read from saved data, so a giant comes from a summon with {Giant:1b}.
 */
public class CebolloEntity extends AgeableMob implements GeoEntity {
    /**
     * Built once and shared by every entity, so the controller does not rebuild it on each
     * animation tick.
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("idle");

    /**
     * These slots get their defaults in defineSynchedData; values set on the server are sent to
     * tracking clients, which read them through getVariant and isGiant.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.defineId(CebolloEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> GIANT = SynchedEntityData.defineId(CebolloEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Holds this entity's GeckoLib animation state; getAnimatableInstanceCache hands back this
     * same instance every time.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public CebolloEntity(EntityType<? extends AgeableMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the generic mob attributes, then sets health to 10 (five hearts) and base speed
     * to 0.2.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.2);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority, so staying afloat in water comes before strolling or
        // looking around.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // A speed modifier of 1.0 strolls at exactly the base speed of 0.2.
        this.goalSelector.addGoal(1, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 6.0f));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Id 0 and not giant is what an entity keeps if neither finalizeSpawn nor save data sets
        // them, such as a bred baby whose other parent is not a cebollo.
        builder.define(VARIANT, 0);
        builder.define(GIANT, false);
    }

    public CebolloVariant getVariant() {
        // The stored int goes over the network and into saves; byId turns it back into a variant.
        return CebolloVariant.byId(this.entityData.get(VARIANT));
    }

    private void setVariant(CebolloVariant variant) {
        // Private, so the variant changes only on spawn, breeding or loading.
        this.entityData.set(VARIANT, variant.getId());
    }

    public boolean isGiant() {
        return this.entityData.get(GIANT);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        @Nullable SpawnGroupData spawnGroupData) {
        // Every spawn (egg, command, spawner) rolls one of the variants with equal chance.
        setVariant(CebolloVariant.byId(this.random.nextInt(CebolloVariant.values().length)));
        // nextInt(values().length) gives 0 up to length minus 1, which are exactly the ids byId is
        // handed.
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    /**
     * Used when a spawn egg is used on a cebollo: the baby keeps the parent's variant.
     */
    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // create may return null; in that case the null is passed back as is.
        CebolloEntity baby = ModEntities.CEBOLLO.get().create(level);
        // Only otherParent is checked, and this entity's own variant is never used.
        if (baby != null && otherParent instanceof CebolloEntity parent) {
            baby.setVariant(parent.getVariant());
        }
        return baby;
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // Each sound is looked up with get() at call time, so the sound registration must already
        // be done.
        return ModSounds.CEBOLLO_AMBIENT_WOW.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.CEBOLLO_BUUU.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound() {
        return ModSounds.CEBOLLO_DEATH.get();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Written as the plain id, which readAdditionalSaveData maps back through byId.
        compound.putInt("Variant", this.getVariant().getId());
        compound.putBoolean("Giant", this.isGiant());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A missing key reads as 0 and false, so old saves load as a normal DOROKO.
        this.setVariant(CebolloVariant.byId(compound.getInt("Variant")));
        // GIANT has no setter, so loading writes the synced slot directly.
        this.entityData.set(GIANT, compound.getBoolean("Giant"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5-tick transition blends into the idle loop, and setAndContinue keeps the controller
        // playing it every frame.
        controllers.add(new AnimationController<>(this, "main_controller", 5, state -> state.setAndContinue(IDLE_ANIM)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
