/*
 * Charge-and-release throwable. Using it starts a hold that never ends on its own. Releasing after
 * at least 6 ticks spawns a ThrownBananaPeel on the server, and its speed grows with hold time up
 * to 22 ticks. The same tick window is exposed through ModChargedItem, and asProjectile builds an
 * ownerless peel at a given position.
 */
package com.valvatia.okadditions.item.custom.throwable;

import com.valvatia.okadditions.entity.custom.ThrownBananaPeel;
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

public class BananaPeelItem extends Item implements ProjectileItem, ModChargedItem {

    /**
     * Hold window in ticks, and the range of launch speeds the charge is mapped onto.
     */
    private static final int MIN_USE_TICKS = 6;
    private static final int MAX_USE_TICKS = 22;
    private static final float MIN_FORCE = 0.5f;
    private static final float MAX_FORCE = 1.75f;

    public BananaPeelItem(Properties pProperties) {
        super(pProperties.stacksTo(16));
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack pStack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        // This is large enough that the use never runs out by itself. releaseUsing subtracts the
        // remaining time from it to get the number of ticks held.
        return 32000;
    }

    @Override
    public void releaseUsing(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity, int pTimeLeft) {
        if (!(pLivingEntity instanceof Player player)) {
            return;
        }
        int timeHeld = this.getUseDuration(pStack, pLivingEntity) - pTimeLeft;

        // A release before 6 ticks does nothing: there is no throw or cooldown, and the stack is
        // kept.
        if (timeHeld >= MIN_USE_TICKS) {
            // Charge rises linearly from 0 at 6 ticks to 1 at 22. For example, 14 ticks gives 8/16
            // = 0.5, so force is 0.5 + 0.5 * 1.25 = 1.125. Longer holds clamp to 1.75.
            float charge = (timeHeld - MIN_USE_TICKS) / ((float) (MAX_USE_TICKS - MIN_USE_TICKS));
            float heldPower = MIN_FORCE + (Math.clamp(charge, 0, 1) * (MAX_FORCE - MIN_FORCE));

            if (!pLevel.isClientSide()) {
                ThrownBananaPeel bananaPeel = new ThrownBananaPeel(player, pLevel);
                bananaPeel.setItem(pStack);
                // The throw uses no extra angle and an inaccuracy of 1.0. Velocity is set before
                // the entity is added to the level.
                bananaPeel.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, heldPower, 1.0F);

                pLevel.addFreshEntity(bananaPeel);

                player.getCooldowns().addCooldown(this, 20);
                // Cooldown and consumption happen only once a peel has actually been spawned.
                pStack.consume(1, player);

                // Pitch falls as force rises, from 1.2 at the weakest throw to -0.05 at the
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
        // Returning consume begins the hold, and the actual throw happens in releaseUsing.
        pPlayer.startUsingItem(pUsedHand);

        return InteractionResultHolder.consume(itemstack);
    }

    @Override
    public @NotNull Projectile asProjectile(@NotNull Level level, @NotNull Position pos, @NotNull ItemStack stack, @NotNull Direction direction) {
        // The peel is built at a bare position with no thrower and no velocity. The direction
        // argument is not used.
        ThrownBananaPeel thrownBananaPeel = new ThrownBananaPeel(pos.x(), pos.y(), pos.z(), level);
        thrownBananaPeel.setItem(stack);

        return thrownBananaPeel;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack pStack, @NotNull TooltipContext pContext, @NotNull List<Component> pTooltipComponents, @NotNull TooltipFlag pTooltipFlag) {
        pTooltipComponents.add(Component.translatable("tooltip.okadditions.banana_peel")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }

    /**
     * These report the same tick window that releaseUsing checks, so ModChargedItem callers agree
     * with the real throw.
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
