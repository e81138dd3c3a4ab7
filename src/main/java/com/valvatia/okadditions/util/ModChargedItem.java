/*
 * Contract for items that charge while in use between a minimum and a maximum tick count, with
 * default progress maths.
 */
package com.valvatia.okadditions.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ModChargedItem {
    int getMinUseTicks();
    int getMaxUseTicks();
    default float getChargeProgress(ItemStack stack, LivingEntity user) {
        if (!user.isUsingItem() || user.getUseItem() != stack) return 0.0f;
        float useTime = stack.getUseDuration(user) - user.getUseItemRemainingTicks();
        // Progress is 0 unless the user is using this exact stack; otherwise it is elapsed ticks
        // over the maximum, clamped to 0..1, so 10 of 40 gives 0.25.
        return Math.clamp(useTime / getMaxUseTicks(), 0.0f, 1.0f);
    }

    default float getIndicatorProgress() {
        return Math.clamp((float) getMinUseTicks() / getMaxUseTicks(), 0.0f, 1.0f);
    }
}
