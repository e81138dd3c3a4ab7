/*
 * Makes a stackable paper plane that the player charges by holding use, then throws on release as
 * a ThrownPaperPlane whose speed grows with the hold time. use only starts the charge.
 * releaseUsing throws on the server, consumes one item, sets a cooldown and plays a throw sound.
 * asProjectile builds the same entity at a given position for the ProjectileItem dispensing path.
 */
package com.valvatia.okadditions.item.custom.throwable;

import com.valvatia.okadditions.entity.custom.ThrownPaperPlane;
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

public class PaperPlaneItem extends Item implements ProjectileItem, ModChargedItem {
    /**
     * Releases under 5 ticks throw nothing; speed climbs linearly from 0.25 to 1.25, reached at 26
     * ticks.
     */
    private static final int MIN_USE_TICKS = 5;
    private static final int MAX_USE_TICKS = 26;
    private static final float MIN_FORCE = 0.25f;
    private static final float MAX_FORCE = 1.25f;
    private static final int COOLDOWN_TICKS = 20;

    public PaperPlaneItem(Item.Properties properties) {
        super(properties.stacksTo(64));
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Large enough that charging never stops on its own; releaseUsing subtracts timeLeft from
        // it to get the hold time.
        return 32_000;
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (livingEntity instanceof Player player) {

            int timeHeld = (this.getUseDuration(stack, livingEntity) - timeLeft);
            if (timeHeld < MIN_USE_TICKS) {
                return;
            }

            // Charge spans a 21-tick window: held 15 ticks gives 10/21 ≈ 0.48 and power ≈ 0.25 +
            // 0.48 = 0.73, and 26 or more ticks gives 1.25.
            float charge = (float) (timeHeld - MIN_USE_TICKS) / (MAX_USE_TICKS - MIN_USE_TICKS);
            float heldPower = MIN_FORCE + (MAX_FORCE - MIN_FORCE) * Math.clamp(charge, 0, 1);

            if (!level.isClientSide()) {
                ThrownPaperPlane thrownPaperPlane = new ThrownPaperPlane(player, level);
                thrownPaperPlane.setItem(stack);
                // Inaccuracy 1.0; the stack is consumed only after the entity has been given it
                // and added to the level.
                thrownPaperPlane.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0f, heldPower, 1.0f);
                level.addFreshEntity(thrownPaperPlane);

                player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
                stack.consume(1, player);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 0.5F, 1.7F - heldPower);

                player.awardStat(Stats.ITEM_USED.get(this));

            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Starts charging on both sides whenever used; all throwing is left to releaseUsing.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public Projectile asProjectile(Level level, Position pos, ItemStack stack, Direction direction) {
        // The direction argument is unused; the plane starts at pos with no velocity set here.
        ThrownPaperPlane thrownPaperPlane = new ThrownPaperPlane(pos.x(), pos.y(), pos.z(), level);
        thrownPaperPlane.setItem(stack);
        return thrownPaperPlane;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.paper_plane").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    /**
     * Reports the charge window through ModChargedItem.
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
