/*
 * Gives dyeable items a colour: the stack's dyed-colour component when it has one, otherwise the
 * default 0xFFFFFF, plus a tint index of 0.
 */
package com.valvatia.okadditions.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

public interface ModDyeable {
    default int getDefaultColor() {
        return 0xFFFFFF;
    }

    default int getColor(ItemStack stack) {
        DyedItemColor dyed = stack.get(DataComponents.DYED_COLOR);
        return dyed != null ? dyed.rgb() : getDefaultColor();
    }

    default int getTintIndex() {
        return 0;
    }
}
