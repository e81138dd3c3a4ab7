// Stand-in for Minecraft's LivingEntity: health, hurt/death with damage events, effects, attributes, item use, travel.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastCopy = new EnumMap<>(EquipmentSlot.class);
    public int hurtTime, deathTime;
    protected boolean dead;
    protected float lastHurt;
    public float yHeadRot;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        entityData.set(DATA_HEALTH_ID, (float) attributes.getValue(Attributes.MAX_HEALTH));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH_ID, 1.0f); }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.GRAVITY).add(Attributes.ATTACK_KNOCKBACK);
    }

    public abstract Iterable<ItemStack> getArmorSlots();
    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
    public abstract HumanoidArm getMainArm();

    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    /**
     * Equipment is rescanned before every attribute read here, whereas the game's
     * getAttributeValue only reads the attribute map and picks up equipment changes once per tick.
     */
    public double getAttributeValue(Holder<Attribute> attribute) {
        detectEquipmentUpdates();
        return attributes.getValue(attribute);
    }

    /**
     * No LivingEquipmentChangeEvent is posted here, unlike NeoForge, which posts one for each
     * changed slot.
     */
    protected void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = getItemBySlot(slot), before = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            if (now == before && ItemStack.matches(now, lastCopy.getOrDefault(slot, ItemStack.EMPTY))) continue;
            ItemStack old = lastCopy.getOrDefault(slot, ItemStack.EMPTY);
            if (!old.isEmpty()) old.forEachModifier(slot, (attr, mod) -> {
                AttributeInstance inst = attributes.getInstance(attr);
                if (inst != null) inst.removeModifier(mod.id());
            });
            if (!now.isEmpty()) now.forEachModifier(slot, (attr, mod) -> {
                AttributeInstance inst = attributes.getInstance(attr);
                if (inst != null) { inst.removeModifier(mod.id()); inst.addTransientModifier(mod); }
            });
            lastEquipment.put(slot, now);
            lastCopy.put(slot, now.copy());
        }
    }

    public float getHealth() { return entityData.get(DATA_HEALTH_ID); }
    public void setHealth(float h) { entityData.set(DATA_HEALTH_ID, Math.clamp(h, 0f, getMaxHealth())); }
    public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return getHealth() <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0; }
    @Override public boolean isPickable() { return !isRemoved(); }
    @Override public boolean isPushable() { return isAlive(); }
    public boolean isBaby() { return false; }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        Entity direct = source.getDirectEntity();
        // Any hit with a direct entity in front is refused while blocking, whereas the game lets
        // damage types tagged to bypass shields through and damages the shield.
        if (isBlocking() && direct != null && direct.position().subtract(position()).multiply(1, 0, 1).dot(getViewVector(1f)) > 0) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        markHurt();
        if (direct != null) knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        if (isDeadOrDying()) die(source);
        else playHurtSound(source);
        return true;
    }

    /**
     * Armor, enchantment and absorption reductions are not applied here, unlike the game, where
     * they lower the amount before health is reduced.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        DamageContainer container = new DamageContainer(source, amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container));
        float damage = Math.max(container.getNewDamage(), 0);
        if (damage > 0) {
            setHealth(getHealth() - damage);
            NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
        }
    }

    /**
     * No LivingKnockBackEvent is posted here, unlike NeoForge, where a listener can change or
     * cancel the push.
     */
    public void knockback(double strength, double dx, double dz) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        hurtMarked = true;
        Vec3 v = getDeltaMovement(), push = new Vec3(dx, 0, dz).normalize().scale(strength);
        setDeltaMovement(v.x / 2 - push.x, onGround() ? Math.min(0.4, v.y / 2 + strength) : v.y, v.z / 2 - push.z);
    }

    /**
     * No loot is dropped and no LivingDeathEvent is posted here, unlike the game's die.
     */
    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        SoundEvent death = getDeathSound();
        if (death != null) playSound(death, getSoundVolume(), 1f);
        level().broadcastEntityEvent(this, (byte) 3);
    }

    protected void tickDeath() { if (++deathTime >= 20 && !level().isClientSide && !isRemoved()) remove(RemovalReason.KILLED); }

    protected void playHurtSound(DamageSource source) {
        SoundEvent s = getHurtSound(source);
        if (s != null) playSound(s, getSoundVolume(), 1f);
    }
    @Nullable protected SoundEvent getHurtSound(DamageSource source) { return null; }
    @Nullable protected SoundEvent getDeathSound() { return null; }
    protected float getSoundVolume() { return 1f; }

    public boolean addEffect(MobEffectInstance inst) { return addEffect(inst, null); }
    /**
     * No MobEffectEvent is posted and canBeAffected is not checked here, unlike NeoForge's
     * addEffect, so every effect is accepted.
     */
    public boolean addEffect(MobEffectInstance inst, @Nullable Entity source) {
        MobEffect effect = inst.getEffect().value();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            activeEffects.put(effect, inst);
            effect.addAttributeModifiers(attributes, inst.getAmplifier());
            effect.onEffectStarted(this, inst.getAmplifier());
            return true;
        }
        effect.removeAttributeModifiers(attributes);
        boolean changed = old.update(inst);
        effect.addAttributeModifiers(attributes, old.getAmplifier());
        return changed;
    }
    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance inst = activeEffects.remove(effect.value());
        if (inst != null) effect.value().removeAttributeModifiers(attributes);
        return inst != null;
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    @Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    protected void tickEffects() {
        for (MobEffectInstance inst : List.copyOf(activeEffects.values())) {
            if (!inst.tick(this, () -> {})) {
                activeEffects.remove(inst.getEffect().value());
                inst.getEffect().value().removeAttributeModifiers(attributes);
            }
        }
    }

    /**
     * No LivingEntityUseItemEvent.Start is posted, so nothing can cancel the use or change its
     * duration, unlike NeoForge.
     */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public InteractionHand getUsedItemHand() { return usedHand; }
    public boolean isBlocking() { return isUsingItem() && useItem.getUseAnimation() == net.minecraft.world.item.UseAnim.BLOCK; }

    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, getUseItemRemainingTicks());
        stopUsingItem();
    }
    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand) != useItem) { stopUsingItem(); return; }
        useItem.onUseTick(level(), this, getUseItemRemainingTicks());
        UseAnim anim = useItem.getUseAnimation();
        if (useItemRemaining % 4 == 0 && (anim == UseAnim.DRINK || anim == UseAnim.EAT))
            playSound(anim == UseAnim.DRINK ? useItem.getItem().getDrinkingSound() : SoundEvents.GENERIC_EAT, 0.5f, level().random.nextFloat() * 0.1f + 0.9f);
        if (--useItemRemaining == 0 && !level().isClientSide && !useItem.useOnRelease()) completeUsingItem();
    }

    protected void completeUsingItem() {
        if (!isUsingItem()) return;
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) setItemInHand(usedHand, result);
        stopUsingItem();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (hurtTime > 0) hurtTime--;
        if (isDeadOrDying() && level() != null) tickDeath();
        tickEffects();
    }

    @Override
    public void tick() {
        super.tick();
        detectEquipmentUpdates();
        updatingUsingItem();
        if (!isRemoved()) aiStep();
    }

    public void aiStep() { if (isEffectiveAi()) travel(Vec3.ZERO); }

    protected boolean isEffectiveAi() { return !level().isClientSide; }

    /**
     * The input vector is ignored and ground friction is fixed at the default block value, unlike
     * the game, which moves by the input and reads the friction of the block below.
     */
    public void travel(Vec3 input) {
        if (hasEffect(MobEffects.LEVITATION)) {
            int amp = getEffect(MobEffects.LEVITATION).getAmplifier();
            Vec3 v = getDeltaMovement();
            setDeltaMovement(v.x, v.y + (0.05 * (amp + 1) - v.y) * 0.2, v.z);
        } else {
            applyGravity();
        }
        move(MoverType.SELF, getDeltaMovement());
        double f = onGround() ? 0.546 : 0.91;
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x * f, v.y * 0.98, v.z * f);
    }

    @Override protected double getDefaultGravity() { return getAttributeValue(Attributes.GRAVITY); }

    public boolean onClimbable() { return false; }
    public boolean hasInfiniteMaterials() { return false; }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0f) * multiplier);
        return damage > 0 && hurt(source, damage);
    }

    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
        playSound(SoundEvents.ITEM_BREAK, 0.8f, 0.8f + level().random.nextFloat() * 0.4f);
    }

    public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EAT, SoundSource.NEUTRAL, 1.0f, 1.0f + (level.random.nextFloat() - level.random.nextFloat()) * 0.4f);
        for (FoodProperties.PossibleEffect e : food.effects()) if (level.random.nextFloat() < e.probability()) addEffect(e.effect());
        stack.consume(1, this);
        return stack;
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        return level().clip(new ClipContext(getEyePosition(), other.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                .getType() == HitResult.Type.MISS;
    }

    /**
     * Only health is saved and read here, while the game also stores effects, attributes and the
     * hurt and death timers.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", getHealth()); }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) setHealth(tag.getFloat("Health")); }
}
