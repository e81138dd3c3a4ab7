package com.valvatia.okadditions.item.custom.consumable;

import com.valvatia.okadditions.OkConfig;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.NotNull;

/**
 * Drinkable giving Haste; duration and cooldown are read from the server config on every use.
 */
public class ToolLubricantItem extends OkConsumable {

    public ToolLubricantItem(Item.Properties pProperties) {
        super(pProperties.stacksTo(16),
                "tooltip.okadditions.tool_lubricant");
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        // Effect and cooldown apply only on the server and only to players.
        if (!pLevel.isClientSide() && pLivingEntity instanceof Player player) {
            pLevel.playSound(null, player.blockPosition(), SoundEvents.HONEY_DRINK, SoundSource.PLAYERS, 1.0f, 0.8f);

            // Config duration is in seconds; times 20 gives ticks, so 30 becomes 600. Haste I.
            int hasteDuration = OkConfig.SERVER.toolLubricantDuration.getAsInt()*20;
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, hasteDuration, 0, true, true));

            // This config value is used as ticks directly, with no ×20.
            player.getCooldowns().addCooldown(this, OkConfig.SERVER.toolLubricantUseCooldown.getAsInt());
        }
        pStack.consume(1, pLivingEntity);

        return pStack.isEmpty() ? ItemStack.EMPTY : pStack;
    }
}
