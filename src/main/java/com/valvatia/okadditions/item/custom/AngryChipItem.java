/*
 * A stackable consumable, up to 16 per stack, that is used on a living entity. On the server,
 * using it gives the target the CHIPPED effect for a configured number of seconds, puts the item
 * on a configured cooldown, plays a chime at the player, removes one item from the stack and
 * records the use statistic. The tooltip adds one gray translated line before the default tooltip
 * lines.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.effect.ModEffects;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class AngryChipItem extends Item {
    public AngryChipItem(Properties properties) {
        super(properties.stacksTo(16));
    }

    @Override
    public @NotNull InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand usedHand) {
        // Dead targets get PASS, so other interactions can still run. The client returns SUCCESS
        // without changing anything and leaves the effect, the cooldown and the consumption to the
        // server-side call.
        if (!target.isAlive()) return InteractionResult.PASS;
        if (player.level().isClientSide()) return InteractionResult.SUCCESS;

        Level level = player.level();

        // The config value is in seconds and effect durations are in ticks, so it is multiplied by
        // 20; for example, 15 seconds becomes 300 ticks.
        int duration = OkConfig.SERVER.angryChipDuration.getAsInt() * 20;
        // Amplifier 0 is effect level one. The flags are not ambient, with particles and with an
        // icon. Passing the player records them as the source of the effect.
        target.addEffect(new MobEffectInstance(ModEffects.CHIPPED, duration, 0, false, true, true), player);
        // This config value is passed as ticks directly, without the ×20 conversion used for the
        // duration.
        player.getCooldowns().addCooldown(this, OkConfig.SERVER.angryChipUseCooldown.getAsInt());

        // Sounds
        level.playSound(null, player.position().x, player.position().y, player.position().z,
                SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.PLAYERS, 2.5f, 1.25f);

        stack.consume(1, player);
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.angry_chip").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
