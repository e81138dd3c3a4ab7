/*
 * Custom tool tier used by the dull pickaxe in ModItems.
 */
package com.valvatia.okadditions.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.common.Tags;

public class ModTiers {
    /**
     * Tier with 172 uses, 6.0 mining speed, a 2.0 damage bonus and enchantability 14, repaired
     * with iron ingots.
     */
    public static final Tier DULL = new SimpleTier(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            172,
            6.0F,
            2.0F,
            14,
            () -> Ingredient.of(Tags.Items.INGOTS_IRON)
    );
}
