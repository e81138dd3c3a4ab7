/*
 * Netherite-tier axe whose attack damage bonus is 4997 on top of the tier's base, with an attack
 * speed modifier of -1.2. It builds its own properties rather than taking any from the caller. Its
 * tooltip adds two gray lines before the inherited ones.
 */
package com.valvatia.okadditions.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;

public class UltimateMeasureItem extends AxeItem {

    public UltimateMeasureItem() {
        super(Tiers.NETHERITE, new Properties().attributes(createAttributes(Tiers.NETHERITE, 4997, -1.2F)));
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Both lines are added before the super call so they appear first.
        tooltipComponents.add(Component.translatable("tooltip.okadditions.debug").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("tooltip.okadditions.ultimate_measure").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(itemStack, tooltipContext, tooltipComponents, tooltipFlag);
    }
}
