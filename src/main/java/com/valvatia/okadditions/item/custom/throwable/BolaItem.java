/*
 * Charged throwable that comes in three tiers. Holding use and releasing after 6 ticks throws a
 * ThrownBola on the server, with speed scaling up to 22 ticks held. Each item carries a
 * BolaVariant. Its freeze time, slowness and fatigue configure the thrown bola, its cooldown
 * limits the thrower, and its freeze time also fills the tooltip. asProjectile builds an ownerless
 * bola at a position.
 */
package com.valvatia.okadditions.item.custom.throwable;

import com.valvatia.okadditions.entity.custom.ThrownBola;
import com.valvatia.okadditions.util.ModChargedItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.NotNull;

public class BolaItem extends Item implements ProjectileItem, ModChargedItem {

    /**
     * Hold window in ticks, and the range of launch speeds it maps onto.
     */
    private static final int MIN_USE_TICKS = 6;
    private static final int MAX_USE_TICKS = 22;
    private static final float MIN_FORCE = 0.75f;
    private static final float MAX_FORCE = 2F;

    /**
     * Tuning for each tier. freeze_time is in seconds, slowness and fatigue are passed unchanged
     * to setUpBola, and cooldown is in ticks.
     */
    public enum BolaVariant {
        STONE(2.5F, 5, 2, 30),
        IRON(3.5F, 7, 3, 35),
        NETHERITE(5F, 9, 6, 45);

        public final float freeze_time;
        public final int slowness;
        public final int fatigue;
        public final int cooldown;

        BolaVariant(float freeze_time, int slowness, int fatigue, int cooldown) {
            this.freeze_time = freeze_time;
            this.slowness = slowness;
            this.fatigue = fatigue;
            this.cooldown = cooldown;
        }
    }

    /**
     * Set in the constructor, then read when throwing and when building the tooltip.
     */
    public BolaVariant variant;

    public BolaItem(Properties pProperties, BolaVariant pBolaVariant) {
        super(pProperties.stacksTo(16));
        variant = pBolaVariant;
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack pStack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        // This is large enough that the hold never times out. releaseUsing subtracts the remaining
        // time from it to get the number of ticks held.
        return 32000;
    }

    @Override
    public void releaseUsing(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity, int pTimeLeft) {
        if (!(pLivingEntity instanceof Player player)) {
            return;
        }
        int timeHeld = this.getUseDuration(pStack, pLivingEntity) - pTimeLeft;

        // A release under 6 ticks is ignored, and the stack and cooldown are untouched.
        if (timeHeld >= MIN_USE_TICKS) {
            // For example, 14 ticks gives (14 - 6) / 16 = 0.5, so force is 0.75 + 0.5 * 1.25 =
            // 1.375. A hold of 22 ticks or more clamps to 2.0.
            float charge = (timeHeld - MIN_USE_TICKS) / ((float) (MAX_USE_TICKS - MIN_USE_TICKS));
            float heldPower = MIN_FORCE + (Math.clamp(charge, 0, 1) * (MAX_FORCE - MIN_FORCE));

            if (!pLevel.isClientSide()) {
                ThrownBola thrownBola = new ThrownBola(player, pLevel);
                thrownBola.setItem(pStack);
                // Seconds are turned into ticks and truncated: 2.5 becomes 50 for stone, 3.5
                // becomes 70 for iron, and 5 becomes 100 for netherite.
                thrownBola.setUpBola((int) (variant.freeze_time*20), variant.slowness, variant.fatigue);
                // Velocity is set after the bola is configured and before it enters the level.
                thrownBola.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, heldPower, 1.0F);

                pLevel.addFreshEntity(thrownBola);

                // The cooldown follows the tier: 30, 35 or 45 ticks.
                player.getCooldowns().addCooldown(this, variant.cooldown);
                pStack.consume(1, player);

                // Pitch falls as force rises, from 0.95 at the weakest throw to -0.3 at the
                // strongest.
                pLevel.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EGG_THROW, SoundSource.PLAYERS,
                        0.5F, 1.7f - heldPower);

                player.awardStat(Stats.ITEM_USED.get(this));
            }
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pUsedHand);
        // Returning consume keeps the hold going, and the bola is launched in releaseUsing.
        pPlayer.startUsingItem(pUsedHand);

        return InteractionResultHolder.consume(itemstack);
    }

    @Override
    public @NotNull Projectile asProjectile(@NotNull Level level, @NotNull Position pos, @NotNull ItemStack stack, @NotNull Direction direction) {
        // The bola is placed at a bare position with no thrower and no velocity. The direction
        // argument is not used.
        ThrownBola thrownBola = new ThrownBola(pos.x(), pos.y(), pos.z(), level);
        thrownBola.setItem(stack);

        return thrownBola;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack pStack, @NotNull TooltipContext pContext, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pTooltipFlag) {
        // Freeze time is shown with two decimals, for example "3.50s" for iron.
        pTooltipComponents.add(Component.translatable("tooltip.okadditions.bola_stone", String.format("%.2fs", variant.freeze_time))
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }

    /**
     * These report the tick window that releaseUsing uses, so ModChargedItem callers match the
     * real throw.
     */
    @Override
    public int getMinUseTicks() {
        return MIN_USE_TICKS;
    }

    @Override
    public int getMaxUseTicks() {
        return MAX_USE_TICKS;
    }
}
