/*
 * Ingredient item that puts one grey translated tooltip line before any tooltip lines the parent
 * adds.
 */
package com.valvatia.okadditions.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Plain crafting ingredient; all materials share one grey tooltip line.
 */
public class CraftingMaterialItem extends Item {
    public CraftingMaterialItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The line comes from the shared tooltip.okadditions.crafting_material key, so every
        // material shows the same text.
        tooltipComponents.add(Component.translatable("tooltip.okadditions.crafting_material").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
