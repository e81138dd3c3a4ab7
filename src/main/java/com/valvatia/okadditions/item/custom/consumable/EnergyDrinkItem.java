/*
 * Server-side effect of a consumable that stacks to 16. When a player finishes using it, it plays
 * a glass sound, feeds a small fixed food value, grants speed and nausea for lengths set in
 * config, and starts a cooldown. The tooltip key is handed to the OkConsumable parent.
 */
package com.valvatia.okadditions.item.custom.consumable;

import com.valvatia.okadditions.OkConfig;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.NotNull;

public class EnergyDrinkItem extends OkConsumable {


    public EnergyDrinkItem(Item.Properties pProperties) {
        super(pProperties.stacksTo(16),
                "tooltip.okadditions.energy_drink");
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        if (!pLevel.isClientSide() && pLivingEntity instanceof Player player) {
            pLevel.playSound(null, player.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 1.2f, 1.3f);

            // alwaysEdible lets a player with a full hunger bar still gain the 2 nutrition and the
            // 0.15 saturation modifier.
            player.eat(pLevel, pStack, new FoodProperties.Builder().nutrition(2).saturationModifier(0.15f).alwaysEdible().build());

            // Config gives seconds, and multiplying by 20 turns them into ticks, so 10 becomes
            // 200. The amplifier 1 below means Speed II, while nausea uses 0, which is level I.
            int speedDuration = OkConfig.SERVER.energyDrinkDurationSpeed.getAsInt()*20;
            int nauseaDuration = OkConfig.SERVER.energyDrinkDurationNausea.getAsInt()*20;
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, speedDuration, 1, true, true));
            player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, nauseaDuration, 0, true, true));

            // This config value is not multiplied by 20, unlike the effect durations, so it is
            // read as ticks.
            player.getCooldowns().addCooldown(this, OkConfig.SERVER.energyDrinkUseCooldown.getAsInt());
        }

        // A stack that has been used up is replaced by the shared ItemStack.EMPTY.
        return pStack.isEmpty() ? ItemStack.EMPTY : pStack;
    }
}
