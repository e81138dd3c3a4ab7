package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.util.component.ModDataComponents;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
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
 * Held like a spyglass. The zoom factor is kept on the stack in ZOOM_LEVEL and changed by scrolling
 * while in use (BinocularsInputHandler), which also narrows the field of view.
 */
public class BinocularsItem extends Item {
    /**
     * Zoom factors divide the field of view: 2 halves it, 8 gives an eighth. Scrolling moves one
     * step at a time inside these bounds.
     */
    public static final float MIN_ZOOM = 2.0f;
    public static final float MAX_ZOOM = 8.0f;
    public static final float DEFAULT_ZOOM = 4.0f;
    private static final float ZOOM_STEP = 1.0f;
    /**
     * Ticks of use over which the view eases from no zoom to the full zoom.
     */
    private static final int ZOOM_IN_TICKS = 5;
    /**
     * As long as a spyglass, 1200 ticks (one minute).
     */
    private static final int USE_DURATION = 1200;

    public BinocularsItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    public static float getZoomLevel(ItemStack stack) {
        // A stack that was never scrolled reads the default zoom.
        return Math.clamp(stack.getOrDefault(ModDataComponents.ZOOM_LEVEL, DEFAULT_ZOOM), MIN_ZOOM, MAX_ZOOM);
    }

    public static void changeZoom(ItemStack stack, boolean in) {
        // Scrolling past a bound keeps the bound, so 8 stays 8.
        float zoom = getZoomLevel(stack) + (in ? ZOOM_STEP : -ZOOM_STEP);
        stack.set(ModDataComponents.ZOOM_LEVEL, Math.clamp(zoom, MIN_ZOOM, MAX_ZOOM));
    }

    /**
     * 0 when the player is not using binoculars, rising linearly to 1 over the first ZOOM_IN_TICKS
     * ticks of use; 2.5 ticks in gives 0.5.
     */
    public static float getZoomProgress(Player player, float partialTick) {
        ItemStack stack = player.getUseItem();
        if (!player.isUsingItem() || !(stack.getItem() instanceof BinocularsItem)) return 0.0f;
        float usedTicks = stack.getUseDuration(player) - player.getUseItemRemainingTicks() + partialTick;
        return Math.clamp(usedTicks / ZOOM_IN_TICKS, 0.0f, 1.0f);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, Player player, @NotNull InteractionHand usedHand) {
        player.playSound(SoundEvents.SPYGLASS_USE, 1.0f, 1.0f);
        player.awardStat(Stats.ITEM_USED.get(this));
        player.startUsingItem(usedHand);
        return InteractionResultHolder.consume(player.getItemInHand(usedHand));
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return USE_DURATION;
    }

    @Override
    public @NotNull UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPYGLASS;
    }

    @Override
    public @NotNull ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Reached when the full minute runs out; the stack itself is kept.
        livingEntity.playSound(SoundEvents.SPYGLASS_STOP_USING, 1.0f, 1.0f);
        return stack;
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        livingEntity.playSound(SoundEvents.SPYGLASS_STOP_USING, 1.0f, 1.0f);
    }
}
