// Stand-in for Minecraft's Player: inventory, abilities, food, cooldowns, messages, stats, attack, menus.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.*;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.food.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final List<Component> messages = new ArrayList<>();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    @Nullable public AbstractContainerMenu containerMenu;
    protected int attackStrengthTicker;

    protected Player(Level level, String name) { super(EntityType.PLAYER, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED).add(Attributes.BLOCK_INTERACTION_RANGE, 4.5)
                .add(Attributes.ENTITY_INTERACTION_RANGE, 3.0);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    /**
     * Minecraft takes creative mode from the game mode, not from instabuild as this stub does.
     */
    public boolean isCreative() { return abilities.instabuild; }
    /**
     * Always false here, whereas Minecraft answers from the player's game mode.
     */
    public boolean isSpectator() { return false; }
    @Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        double r = blockInteractionRange() + buffer;
        Vec3 eye = getEyePosition();
        double dx = Math.max(Math.max(pos.getX() - eye.x, eye.x - pos.getX() - 1), 0), dy = Math.max(Math.max(pos.getY() - eye.y, eye.y - pos.getY() - 1), 0),
                dz = Math.max(Math.max(pos.getZ() - eye.z, eye.z - pos.getZ() - 1), 0);
        return dx * dx + dy * dy + dz * dz < r * r;
    }
    public double blockInteractionRange() { return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE); }

    /**
     * Minecraft's base Player ignores messages and stats, leaving them to its server and client
     * subclasses; this stub records both in messages and stats.
     */
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
    public void awardStat(Stat<?> stat) { awardStat(stat, 1); }
    public void awardStat(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }

    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) { return openMenu(provider, buf -> buf.writeBlockPos(pos)); }
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) { return OptionalInt.empty(); }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case BODY -> ItemStack.EMPTY;
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case BODY -> {}
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    @Override public Iterable<ItemStack> getArmorSlots() { return inventory.armor; }
    @Override public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = getEyePosition(partialTick);
        return level().clip(new ClipContext(eye, eye.add(getViewVector(partialTick).scale(distance)), ClipContext.Block.OUTLINE,
                hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        // Minecraft's tick also updates hunger through the food data, which this stub never ticks.
        cooldowns.tick();
        attackStrengthTicker++;
        if (!isRemoved()) {
            for (Entity e : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0))) e.playerTouch(this);
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                ItemStack s = inventory.getItem(i);
                if (!s.isEmpty()) s.inventoryTick(level(), this, i, i == inventory.selected);
            }
        }
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    @Override protected boolean isEffectiveAi() { return true; }

    public float getCurrentItemAttackStrengthDelay() { return (float) (20.0 / getAttributeValue(Attributes.ATTACK_SPEED)); }
    public float getAttackStrengthScale(float adjust) { return Math.clamp((attackStrengthTicker + adjust) / getCurrentItemAttackStrengthDelay(), 0f, 1f); }
    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        ItemStack copy = stack.copy();
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) {
            if (hasInfiniteMaterials() && stack == getItemInHand(hand) && stack.getCount() < copy.getCount()) stack.setCount(copy.getCount());
            return result;
        }
        if (!stack.isEmpty() && entity instanceof LivingEntity living) {
            if (hasInfiniteMaterials()) stack = copy;
            InteractionResult itemResult = stack.interactLivingEntity(this, living, hand);
            if (itemResult.consumesAction()) {
                if (stack.isEmpty() && !hasInfiniteMaterials()) setItemInHand(hand, ItemStack.EMPTY);
                return itemResult;
            }
        }
        return InteractionResult.PASS;
    }

    public void attack(Entity target) {
        if (!target.isAttackable()) return;
        float charge = getAttackStrengthScale(0.5f);
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2f + charge * charge * 0.8f);
        boolean full = charge > 0.9f;
        // Minecraft also rules out a critical hit while sprinting or blinded; this stub does not.
        boolean crit = full && fallDistance > 0 && !onGround() && !onClimbable() && !isInWater() && !isPassenger() && target instanceof LivingEntity;
        if (crit) damage *= 1.5f;
        // Minecraft adds one level of knockback for a sprinting hit; only the attribute counts
        // here.
        double knock = getAttributeValue(Attributes.ATTACK_KNOCKBACK);
        DamageSource source = damageSources().playerAttack(this);
        if (!target.hurt(source, damage)) { resetAttackStrengthTicker(); return; }
        if (knock > 0 && target instanceof LivingEntity living) living.knockback(knock * 0.5, Math.sin(Math.toRadians(getYRot())), -Math.cos(Math.toRadians(getYRot())));
        ItemStack held = getMainHandItem();
        if (full && !crit && onGround() && held.canPerformAction(ItemAbilities.SWORD_SWEEP)) {
            for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, target.getBoundingBox().inflate(1.0, 0.25, 1.0))) {
                if (e != this && e != target && distanceToSqr(e) < 9.0) {
                    e.knockback(0.4, Math.sin(Math.toRadians(getYRot())), -Math.cos(Math.toRadians(getYRot())));
                    // Minecraft's sweep deals 1 plus a share of the hit set by the sweeping damage
                    // ratio; here each swept mob takes a fixed 1.
                    e.hurt(source, 1.0f);
                }
            }
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, getSoundSource(), 1f, 1f);
        }
        if (!held.isEmpty() && target instanceof LivingEntity living && held.hurtEnemy(living, this)) held.postHurtEnemy(living, this);
        resetAttackStrengthTicker(); // last, as NeoForge does, so the hit's events read the true charge
    }

    @Override
    public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
        foodData.eat(food);
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.PLAYER_BURP, SoundSource.PLAYERS, 0.5f, level.random.nextFloat() * 0.1f + 0.9f);
        return super.eat(level, stack, food);
    }

    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
}
