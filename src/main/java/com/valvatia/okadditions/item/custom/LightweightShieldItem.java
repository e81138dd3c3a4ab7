package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.OkConfig;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Shield held up only for a short time. Raising it dashes the user forward, and lowering it (or
 * running out of time) starts a cooldown. All three numbers come from the server config.
 */
public class LightweightShieldItem extends ShieldItem {

    public LightweightShieldItem(Properties properties) {
        // Less than the vanilla shield's 336.
        super(properties.durability(168));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // The dash is horizontal along the look direction and replaces the horizontal motion;
        // vertical motion is kept. Looking straight down gives no dash.
        Vec3 look = player.getLookAngle();
        Vec3 dash = new Vec3(look.x, 0, look.z).normalize().scale(OkConfig.SERVER.lightweightShieldDashStrength.getAsDouble());
        player.setDeltaMovement(dash.x, player.getDeltaMovement().y, dash.z);

        // The shield's own use starts the block.
        return super.use(level, player, hand);
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        // When this runs out the block ends by itself and finishUsingItem fires.
        return OkConfig.SERVER.lightweightShieldMaxUseTime.getAsInt();
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity livingEntity) {
        startCooldown(livingEntity);
        return stack;
    }

    @Override
    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity livingEntity, int timeLeft) {
        // Lowering the shield early costs the same cooldown as holding it to the end.
        startCooldown(livingEntity);
    }

    private void startCooldown(LivingEntity livingEntity) {
        if (livingEntity instanceof Player player) {
            // Config value is in ticks, e.g. 60 is three seconds.
            player.getCooldowns().addCooldown(this, OkConfig.SERVER.lightweightShieldUseCooldown.getAsInt());
        }
    }
}
