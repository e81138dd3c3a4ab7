/*
 * Charged throwable grenade. Using it plays a click and starts a hold that never ends on its own.
 * Releasing after at least 8 ticks throws a ThrownFlashbang on the server, with speed scaling up
 * to 20 ticks held. Explosion range, effect duration and cooldown all come from server config.
 * asProjectile builds an ownerless flashbang at a given position.
 */
package com.valvatia.okadditions.item.custom.throwable;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.entity.custom.ThrownFlashbang;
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

public class FlashbangItem extends Item implements ProjectileItem, ModChargedItem {

    /**
     * A 12-tick hold window, mapped onto forces from 1.33 to 2.5.
     */
    private static final int MIN_USE_TICKS = 8;
    private static final int MAX_USE_TICKS = 20;
    private static final float MIN_FORCE = 1.33f;
    private static final float MAX_FORCE = 2.5f;

    public FlashbangItem(Properties pProperties) {
        super(pProperties.stacksTo(16));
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

        // A release under 8 ticks throws nothing and costs nothing.
        if (timeHeld >= MIN_USE_TICKS) {
            // For example, 14 ticks gives 6/12 = 0.5, so force is 1.33 + 0.5 * 1.17 = 1.915. A
            // hold of 20 ticks or more clamps to 2.5.
            float charge = (timeHeld - MIN_USE_TICKS) / ((float) (MAX_USE_TICKS - MIN_USE_TICKS));
            float heldPower = MIN_FORCE + (Math.clamp(charge, 0, 1) * (MAX_FORCE - MIN_FORCE));

            if (!pLevel.isClientSide()) {
                ThrownFlashbang thrownFlashbang = new ThrownFlashbang(player, pLevel);
                thrownFlashbang.setItem(pStack);
                thrownFlashbang.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, heldPower, 1.0F);
                // Range is passed as configured. Duration config is in seconds and becomes ticks,
                // so 3 becomes 60. Both are set before the entity is added to the level.
                thrownFlashbang.setUpFlashbang(OkConfig.SERVER.flashbangExplosionRange.getAsInt(), OkConfig.SERVER.flashbangDuration.getAsInt()*20);

                pLevel.addFreshEntity(thrownFlashbang);

                // This config value is not multiplied by 20, so it is read directly as ticks.
                player.getCooldowns().addCooldown(this, OkConfig.SERVER.flashbangUseCooldown.getAsInt());
                pStack.consume(1, player);

                // Pitch here is fixed rather than tied to throw force.
                pLevel.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EGG_THROW, SoundSource.PLAYERS,
                        0.5F, 1.75f);

                player.awardStat(Stats.ITEM_USED.get(this));
            }
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pUsedHand);
        pPlayer.startUsingItem(pUsedHand);
        // The click plays when the hold begins, and the throw happens later in releaseUsing.
        pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), SoundEvents.LEVER_CLICK, SoundSource.PLAYERS,
                0.65f, 1.6f);

        return InteractionResultHolder.consume(itemstack);
    }

    @Override
    public @NotNull Projectile asProjectile(@NotNull Level level, @NotNull Position pos, @NotNull ItemStack stack, @NotNull Direction direction) {
        // The flashbang is built at a bare position with no thrower and no velocity. The direction
        // argument is not used.
        ThrownFlashbang thrownFlashbang = new ThrownFlashbang(pos.x(), pos.y(), pos.z(), level);
        thrownFlashbang.setItem(stack);

        return thrownFlashbang;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack pStack, @NotNull TooltipContext pContext, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pTooltipFlag) {
        pTooltipComponents.add(Component.translatable("tooltip.okadditions.flashbang")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }

    /**
     * These report the tick window that releaseUsing checks, so ModChargedItem callers match the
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
