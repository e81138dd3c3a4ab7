package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.entity.custom.ThrownTomahawk;
import com.valvatia.okadditions.util.ModChargedItem;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * An axe of the given tier that can also be thrown: hold use, then release. The thrown
 * ThrownTomahawk carries the stack, hurts what it hits, sticks and is picked up again.
 */
public class TomahawkItem extends AxeItem implements ModChargedItem {

    private static final int MIN_USE_TICKS = 10;
    private static final int MAX_USE_TICKS = 25;
    private static final float MIN_FORCE = 1.0f;
    private static final float MAX_FORCE = 2.2f;

    public TomahawkItem(Tier tier, int attackDamage, float attackSpeed) {
        // Vanilla adds the tier's damage bonus to attackDamage: iron gives 1 + 2 + 4 = 7.
        super(tier, new Properties().attributes(createAttributes(tier, attackDamage, attackSpeed)));
    }

    @Override
    public @NotNull UseAnim getUseAnimation(@NotNull ItemStack pStack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        // This is long enough that use never ends on its own. releaseUsing measures the hold as
        // this value minus the ticks left.
        return 32000;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pUsedHand);
        // A tomahawk one hit from breaking is not thrown, as a trident.
        if (isTooDamagedToThrow(itemstack)) {
            return InteractionResultHolder.fail(itemstack);
        }
        pPlayer.startUsingItem(pUsedHand);

        return InteractionResultHolder.consume(itemstack);
    }

    @Override
    public void releaseUsing(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity, int pTimeLeft) {
        if (!(pLivingEntity instanceof Player player)) {
            return;
        }
        int timeHeld = this.getUseDuration(pStack, pLivingEntity) - pTimeLeft;

        // A release before MIN_USE_TICKS throws nothing and costs nothing.
        if (timeHeld < MIN_USE_TICKS || isTooDamagedToThrow(pStack)) {
            return;
        }
        // Holding 17.5 ticks gives charge 0.5 and force 1.6; 25 ticks or more give 2.2.
        float charge = (timeHeld - MIN_USE_TICKS) / ((float) (MAX_USE_TICKS - MIN_USE_TICKS));
        float heldPower = MIN_FORCE + (Math.clamp(charge, 0, 1) * (MAX_FORCE - MIN_FORCE));

        if (!pLevel.isClientSide()) {
            // The throw costs one durability, before the stack is copied into the entity.
            pStack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));

            ThrownTomahawk thrownTomahawk = new ThrownTomahawk(pLevel, player, pStack.copy());
            thrownTomahawk.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, heldPower, 1.0F);
            // In creative the stack stays in hand, so the thrown copy cannot be picked up again.
            if (player.hasInfiniteMaterials()) {
                thrownTomahawk.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            }

            pLevel.addFreshEntity(thrownTomahawk);
            pLevel.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS,
                    1.0F, 1.3f - heldPower * 0.2f);

            // The tomahawk leaves the hand; outside creative the held stack is used up.
            pStack.consume(1, player);
            player.awardStat(Stats.ITEM_USED.get(this));
        }
    }

    private static boolean isTooDamagedToThrow(ItemStack stack) {
        return stack.getDamageValue() >= stack.getMaxDamage() - 1;
    }

    @Override
    public int getMinUseTicks() {
        return MIN_USE_TICKS;
    }

    @Override
    public int getMaxUseTicks() {
        return MAX_USE_TICKS;
    }
}
