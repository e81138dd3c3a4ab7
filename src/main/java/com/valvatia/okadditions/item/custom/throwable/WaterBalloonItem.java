/*
 * Makes a dyeable water balloon with the same charge-and-release throw as the other throwables.
 * use starts charging, and releaseUsing on the server spawns a ThrownWaterBalloon with a speed set
 * by the hold time, consumes one, sets a 20-tick cooldown and plays a throw sound. asProjectile
 * supplies the entity for ProjectileItem dispensing. The tooltip follows the fire-extinguishing
 * server config and shows a dyeable hint in the stack's color.
 */
package com.valvatia.okadditions.item.custom.throwable;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.entity.custom.ThrownWaterBalloon;
import com.valvatia.okadditions.util.ModChargedItem;
import com.valvatia.okadditions.util.ModDyeable;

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

public class WaterBalloonItem extends Item implements ProjectileItem, ModChargedItem, ModDyeable {
    /**
     * With no minimum hold, any release throws; speed climbs from 0.5 to 2.25, reached at 20
     * ticks.
     */
    private static final int MIN_USE_TICKS = 0;
    private static final int MAX_USE_TICKS = 20;
    private static final float MIN_FORCE = 0.5f;
    private static final float MAX_FORCE = 2.25f;
    private static final int COOLDOWN_TICKS = 20;

    public WaterBalloonItem(Item.Properties properties) {
        super(properties.stacksTo(64));
    }

    @Override
    public int getDefaultColor() {
        // RGB value returned to ModDyeable as the default color.
        return 0x59B4FF;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Large enough that charging never stops on its own; releaseUsing subtracts timeLeft from
        // it.
        return 32_000;
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (livingEntity instanceof Player player) {

            int timeHeld = (this.getUseDuration(stack, livingEntity) - timeLeft);
            // With MIN_USE_TICKS at 0, this returns only if timeLeft exceeds the use duration.
            if (timeHeld < MIN_USE_TICKS) {
                return;
            }

            // Held 10 ticks gives 10/20 = 0.5 and power 0.5 + 1.75*0.5 = 1.375; 20 or more ticks
            // clamps to 2.25.
            float charge = (float) (timeHeld - MIN_USE_TICKS) / (MAX_USE_TICKS - MIN_USE_TICKS);
            float heldPower = MIN_FORCE + (MAX_FORCE - MIN_FORCE) * Math.clamp(charge, 0, 1);

            if (!level.isClientSide()) {
                ThrownWaterBalloon thrownWaterBalloon = new ThrownWaterBalloon(player, level);
                thrownWaterBalloon.setItem(stack);
                thrownWaterBalloon.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0f, heldPower, 1.0f);
                level.addFreshEntity(thrownWaterBalloon);

                player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
                // Consumed only after the balloon has been given the stack and spawned.
                stack.consume(1, player);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.EGG_THROW, SoundSource.PLAYERS, 0.5F, 1.7F - heldPower);

                player.awardStat(Stats.ITEM_USED.get(this));

            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Starts charging on both sides whenever used; releaseUsing does the throw.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public Projectile asProjectile(Level level, Position pos, ItemStack stack, Direction direction) {
        // The direction argument is unused; the balloon starts at pos with no velocity set here.
        ThrownWaterBalloon thrownWaterBalloon = new ThrownWaterBalloon(pos.x(), pos.y(), pos.z(), level);
        thrownWaterBalloon.setItem(stack);
        return thrownWaterBalloon;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.water_balloon.1").withStyle(ChatFormatting.GRAY));
        // The extinguish line appears only when the waterBalloonExtinguishesFire config is on,
        // read each time the tooltip is built.
        if (OkConfig.SERVER.waterBalloonExtinguishesFire.get()) {
            tooltipComponents.add(Component.translatable("tooltip.okadditions.water_balloon.2").withStyle(ChatFormatting.GRAY));
        }
        // The dyeable hint is tinted with the stack's current color from getColor.
        tooltipComponents.add(Component.translatable("tooltip.okadditions.dyeable").withColor(getColor(stack)));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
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
