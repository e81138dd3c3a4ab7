/*
 * A crossbow-like launcher that loads potions as ammo and fires them. Loading is a
 * hold-and-release action: use starts a held use when ammo exists, onUseTick plays loading sounds
 * at set ticks, and releaseUsing, after at least 25 ticks, moves one potion from the off hand or
 * inventory into the stack's charged-projectiles component. It also tints the liquid layer with
 * the potion's color. A later use while charged fires the stored potion, then clears the charge
 * and the tint and costs one durability. Splash and lingering potions fly as vanilla thrown
 * potions, and plain potions fly as the custom projectile. The tooltip reads the same component to
 * describe what is loaded.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.entity.custom.PotionBallistaProjectile;
import com.valvatia.okadditions.util.ModDyeable;
import com.valvatia.okadditions.util.ModUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class PotionBallistaItem extends Item implements ModDyeable {
    /**
     * The minimum hold, in ticks, before a release loads the launcher. getUseDuration adds 3 ticks
     * on top of it.
     */
    private static final int CHARGE_TICKS = 25;
    /**
     * START_SOUND_TICK and MID_SOUND_TICK are counted in ticks since the hold began, as computed
     * in onUseTick.
     */
    private static final int START_SOUND_TICK = 5;
    private static final int MID_SOUND_TICK = 12;
    private static final float PROJECTILE_VELOCITY = 3.0f;
    private static final float PROJECTILE_INACCURACY = 0.5f;

    public PotionBallistaItem(Properties properties) {
        super(properties.stacksTo(1).durability(496));
    }

    @Override
    public int getTintIndex() {
        return 1; // Liquid layer
    }

    public static int getChargeDuration() {
        return CHARGE_TICKS;
    }

    public static boolean isValidAmmo(Item item) {
        // Only the three vanilla potion items count as ammo.
        return item == Items.POTION || item == Items.SPLASH_POTION || item == Items.LINGERING_POTION;
    }

    /**
     * Uses the same search order as the paintball gun: the off hand first, then inventory slots
     * from 0 upward. Returns the live stack, or null when there is no potion.
     */
    private static ItemStack findAmmo(Player player) {
        ItemStack offhand = player.getItemInHand(InteractionHand.OFF_HAND);
        if (isValidAmmo(offhand.getItem())) {
            return offhand;
        }

        int inventorySize = player.getInventory().getContainerSize();
        for (int i = 0; i < inventorySize; ++i) {
            final ItemStack stack = player.getInventory().getItem(i);

            if (isValidAmmo(stack.getItem())) {
                return stack;
            }
        }

        return null;
    }

    public static boolean isCharged(ItemStack stack) {
        // A missing component is treated as empty, so a stack counts as charged only when the
        // component is present and holds at least one item.
        return !stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY).isEmpty();
    }

    private static void shoot(ServerLevel level, Player player, ItemStack ballista, ItemStack ammo) {
        // The look vector is already unit length, so it is passed to shoot directly with velocity
        // 3.0 and inaccuracy 0.5 from a point 0.1 below the eyes.
        Vec3 direction = player.getLookAngle();
        Vec3 spawnPos = player.getEyePosition().subtract(0, 0.1, 0);

        // Splash and lingering potions are fired as vanilla thrown potions. Any other valid ammo,
        // which means a drinkable potion, goes to the custom projectile.
        if (ammo.is(Items.SPLASH_POTION) || ammo.is(Items.LINGERING_POTION)) {
            final ThrownPotion projectile = new ThrownPotion(level, player);
            projectile.setItem(ammo);
            projectile.shoot(direction.x, direction.y, direction.z, PROJECTILE_VELOCITY, PROJECTILE_INACCURACY);
            projectile.setPos(spawnPos);
            level.addFreshEntity(projectile);
        }
        else {
            final PotionBallistaProjectile projectile = new PotionBallistaProjectile(player, level);
            projectile.setItem(ammo);
            projectile.shoot(direction.x, direction.y, direction.z, PROJECTILE_VELOCITY, PROJECTILE_INACCURACY);
            projectile.setPos(spawnPos);
            level.addFreshEntity(projectile);
        }

        // The pitch is drawn by ModUtil.range with bounds 0.9 and 1.1, so consecutive shots sound
        // slightly different.
        level.playSound(
                null,
                player,
                SoundEvents.CROSSBOW_SHOOT,
                SoundSource.PLAYERS,
                1.0F,
                ModUtil.range(level.getRandom(), 0.9f, 1.1f));

        // Emptying the charge and removing the tint returns the launcher to its unloaded state, so
        // the next use starts loading again.
        ballista.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
        ballista.set(DataComponents.DYED_COLOR, null);
        // Each shot costs one of the 496 durability points. Loading costs none.
        ballista.hurtAndBreak(1, level, player, t -> {});
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // When charged, firing is a single click: the server fires and both sides return consume
        // without starting a held use.
        if (isCharged(stack)) {
            if (level instanceof ServerLevel serverLevel) {
                ChargedProjectiles projectiles = stack.get(DataComponents.CHARGED_PROJECTILES);
                if (projectiles != null && !projectiles.isEmpty()) {
                    // Only the first stored item is fired. releaseUsing always stores exactly one.
                    shoot(serverLevel, player, stack, projectiles.getItems().getFirst());
                }
            }
            return InteractionResultHolder.consume(stack);
        }

        // When not charged, the use only starts if ammo exists. The potion itself is taken later,
        // on release. With no ammo the use fails.
        if (findAmmo(player) != null) {
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(stack);
        }

        return InteractionResultHolder.fail(stack);
    }

    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int count) {
        // Sounds are only played from the server, with no excluded player, so everyone nearby
        // hears them.
        if (level.isClientSide) return;

        // count runs down from the use duration of 28. For example, count 23 gives elapsed 5,
        // which plays the start sound, and count 16 gives elapsed 12, which plays the middle
        // sound.
        int elapsed = this.getUseDuration(stack, livingEntity) - count;

        if (elapsed == START_SOUND_TICK) {
            level.playSound(
                    null,
                    livingEntity.getX(),
                    livingEntity.getY(),
                    livingEntity.getZ(),
                    SoundEvents.CROSSBOW_LOADING_START,
                    SoundSource.PLAYERS,
                    0.5f,
                    0.9f);
        }

        if (elapsed == MID_SOUND_TICK) {
            level.playSound(
                    null,
                    livingEntity.getX(),
                    livingEntity.getY(),
                    livingEntity.getZ(),
                    SoundEvents.CROSSBOW_LOADING_MIDDLE,
                    SoundSource.PLAYERS,
                    0.5f,
                    0.9f);
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        // Only players can load, because the ammo comes from a player's inventory.
        if (!(livingEntity instanceof Player player)) return;

        int usedTicks = this.getUseDuration(stack, livingEntity) - timeLeft;
        // For example, releasing with timeLeft 3 gives 25 used ticks and a power of 1.0, which
        // loads. timeLeft 4 gives 24/25 = 0.96, which does nothing.
        float power = usedTicks / (float) CHARGE_TICKS;

        // An already charged launcher is never loaded a second time.
        if (power < 1.0f || isCharged(stack)) return;

        ItemStack ammo = findAmmo(player);
        if (ammo == null) return;

        // Consume one item
        ItemStack loaded = ammo.copyWithCount(1);
        ammo.consume(1, player);

        // "Reload" the ballista
        stack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(List.of(loaded)));

        // Set the tinted liquid matching the contents
        PotionContents contents = loaded.get(DataComponents.POTION_CONTENTS);
        // A potion without a contents component leaves the color unchanged. The tint is stored
        // with its tooltip line hidden.
        if (contents != null) {
            stack.set(DataComponents.DYED_COLOR, new DyedItemColor(contents.getColor(), false));
        }

        // Unlike the other sounds, the end-of-load sound uses the entity's own sound source.
        level.playSound(
                null,
                livingEntity.getX(),
                livingEntity.getY(),
                livingEntity.getZ(),
                SoundEvents.CROSSBOW_LOADING_END,
                livingEntity.getSoundSource(),
                1.0f,
                ModUtil.range(level.getRandom(), 0.85f, 1.2f));
    }

    @Override
    public boolean useOnRelease(ItemStack stack) {
        // Returning true makes the use end through releaseUsing instead of completing when the use
        // duration runs out, as crossbows do.
        return stack.is(this);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // The use lasts 28 ticks, 3 more than the load threshold.
        return CHARGE_TICKS + 3;
    }

    @Override
    public @NotNull UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.CROSSBOW;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.potion_ballista").withStyle(ChatFormatting.GRAY));

        ChargedProjectiles chargedProjectiles = stack.get(DataComponents.CHARGED_PROJECTILES);
        if (chargedProjectiles != null && !chargedProjectiles.isEmpty()) {
            ItemStack loaded = chargedProjectiles.getItems().getFirst();
            PotionContents contents = loaded.get(DataComponents.POTION_CONTENTS);

            if (contents != null && contents.hasEffects()) {
                // Describe the Potion
                MobEffectInstance effect = contents.getAllEffects().iterator().next();
                final Component effectName = loaded.getHoverName();

                // Lingering potion durations are divided by 80 instead of 20
                final int durationDiv = loaded.is(Items.LINGERING_POTION) ? 80 : 20;
                // For example, a 3600-tick effect shows as 180s, or 45s on a lingering potion.
                // Math.max makes a 10-tick effect, which divides to 0, show as 1s.
                final int durationSecs = Math.max(1, effect.getDuration() / durationDiv);

                tooltipComponents.add(
                        Component.translatable("tooltip.okadditions.potion_ballista.loaded",
                                        effectName,
                                        Component.literal(durationSecs + "s"))
                                .withStyle(ChatFormatting.GRAY));
            } else {
                // A basic potion
                tooltipComponents.add(Component.translatable("tooltip.okadditions.potion_ballista.loaded_empty")
                        .withStyle(ChatFormatting.GRAY));
            }
        } else {
            tooltipComponents.add(Component.translatable("tooltip.okadditions.potion_ballista.loaded_empty")
                    .withStyle(ChatFormatting.GRAY));
        }

        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
