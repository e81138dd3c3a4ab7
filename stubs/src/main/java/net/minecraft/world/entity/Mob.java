// Stand-in for Minecraft's Mob: goal and target selectors, navigation, target, equipment, ambient sounds.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity implements Leashable {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected PathNavigation navigation;
    @Nullable private LivingEntity target;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public int ambientSoundTime;
    protected int noActionTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = createNavigation(level);
        if (level != null && !level.isClientSide) registerGoals();
    }

    protected void registerGoals() {}

    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }

    public static AttributeSupplier.Builder createMobAttributes() { return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data) {
        // Returns the group data unchanged, unlike Minecraft's Mob, which here also adds a random
        // follow-range bonus and may make the mob left-handed.
        return data;
    }

    public PathNavigation getNavigation() { return navigation; }
    @Nullable public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public int getNoActionTime() { return noActionTime; }

    @Override public boolean canBeLeashed() { return !(this instanceof Enemy); }

    @Override
    public void aiStep() {
        if (!level().isClientSide && isAlive()) serverAiStep();
        super.aiStep();
    }

    protected void serverAiStep() {
        noActionTime = level().players().stream().anyMatch(p -> p.distanceToSqr(this) < 1024) ? 0 : noActionTime + 1;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -getAmbientSoundInterval();
            playAmbientSound();
        }
    }

    public int getAmbientSoundInterval() { return 80; }
    public void playAmbientSound() {
        SoundEvent s = getAmbientSound();
        // Pitch is fixed at 1, whereas Minecraft passes the mob's randomly varied voice pitch.
        if (s != null) playSound(s, getSoundVolume(), 1f);
    }
    @Nullable protected SoundEvent getAmbientSound() { return null; }

    @Override public Iterable<ItemStack> getArmorSlots() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS), getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }
    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    /**
     * Always right-handed here, unlike Minecraft's Mob, which reads a synced left-handed flag.
     */
    @Override public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
}
