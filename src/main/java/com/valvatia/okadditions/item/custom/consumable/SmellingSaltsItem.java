/*
 * Drinkable remedy that works on the server for players. It strips harmful effects except Wither,
 * and if poison was removed it leaves a short, capped poison behind. A 3-second cooldown then
 * starts, and one item is consumed. The drinking sound is overridden with a sniffing sound.
 */
package com.valvatia.okadditions.item.custom.consumable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.NotNull;

public class SmellingSaltsItem extends OkConsumable {

    public SmellingSaltsItem(Item.Properties pProperties) {
        super(pProperties.stacksTo(16),
                "tooltip.okadditions.smelling_salts");
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        if (!pLevel.isClientSide() && pLivingEntity instanceof Player player) {
            pLevel.playSound(null, player.blockPosition(), SoundEvents.AXE_WAX_OFF, SoundSource.PLAYERS, 1.2f, 0.7f);

            List<Holder<MobEffect>> toRemove = new ArrayList<>();
            // Applied after the loop so the active effects are not modified while iterating
            MobEffectInstance weakenedPoison = null;

            // Every effect whose type is not flagged beneficial is collected, neutral ones
            // included. Wither is skipped and stays active.
            for (MobEffectInstance effectInstance : player.getActiveEffects()) {
                if (!effectInstance.getEffect().value().isBeneficial() && effectInstance.getEffect() != MobEffects.WITHER) {
                    toRemove.add(effectInstance.getEffect());
                    // Poison with more than one second left is replaced by 40 ticks at an
                    // amplifier of at most 2. For example, amplifier 4 with 100 ticks left becomes
                    // amplifier 2 for 40 ticks. Poison with 20 ticks or less is simply cleared.
                    if (effectInstance.getEffect() == MobEffects.POISON && effectInstance.getDuration() > 20) {
                        weakenedPoison = new MobEffectInstance(MobEffects.POISON, 40, Math.clamp(effectInstance.getAmplifier(), 0, 2), false, false);
                    }
                }
            }

            for (Holder<MobEffect> effect : toRemove) {
                player.removeEffect(effect);
            }

            // It is added only after the removals, because the removal loop clears by effect type
            // and would otherwise take this poison off again.
            if (weakenedPoison != null) {
                player.addEffect(weakenedPoison);
            }

            // 60 ticks is three seconds.
            player.getCooldowns().addCooldown(this, 60);
        }
        // This call sits outside the server and player check, so one item is taken on both sides
        // and for any entity that finishes using it.
        pStack.consume(1, pLivingEntity);

        return pStack.isEmpty() ? ItemStack.EMPTY : pStack;
    }

    @Override
    public @NotNull SoundEvent getDrinkingSound() {
        return SoundEvents.SNIFFER_SNIFFING;
    }
}
