package com.valvatia.okadditions.item.custom;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Swept with a held use. The "brushing" item property animates one stroke per 10 ticks of use.
 */
public class BroomItem extends Item {
    /**
     * Must match animSpeed of the "brushing" property in ModItemProperties.
     */
    private static final int STROKE_TICKS = 10;

    public BroomItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, Player player, @NotNull InteractionHand usedHand) {
        player.startUsingItem(usedHand);
        return InteractionResultHolder.consume(player.getItemInHand(usedHand));
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // One sweep sound per stroke, at the start of each 10-tick loop of the animation.
        int elapsed = this.getUseDuration(stack, entity) - remainingUseDuration;
        if (!level.isClientSide() && elapsed % STROKE_TICKS == 0) {
            level.playSound(null, entity.blockPosition(), SoundEvents.BRUSH_GENERIC, SoundSource.PLAYERS, 0.6f, 1.0f);
        }
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Sweeping lasts until the player releases.
        return 32000;
    }

    @Override
    public @NotNull UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BRUSH;
    }
}
