/*
 * Plain item with no behaviour of its own beyond implementing ModDyeable.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.util.ModDyeable;

import net.minecraft.world.item.Item;

public class SpotlingItem extends Item implements ModDyeable {

    public SpotlingItem(Properties properties) {
        super(properties);
    }
}
