package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.util.ModDyeable;

import net.minecraft.world.item.Item;

/**
 * Paintball gun ammo. The dye colour comes through ModDyeable, and PaintballProjectile paints with
 * it; this class adds only a constructor.
 */
public class PaintballItem extends Item implements ModDyeable {

    public PaintballItem(Properties properties) {
        super(properties);
    }
}
