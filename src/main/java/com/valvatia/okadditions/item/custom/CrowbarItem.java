package com.valvatia.okadditions.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;

/**
 * Iron sword-like weapon. Its bonus against arthropods and undead is added by
 * CommonEventsGameBus.onCrowbarDamage while it is in the main hand.
 */
public class CrowbarItem extends SwordItem {

    public CrowbarItem() {
        // Iron tier with damage bonus 3 and speed modifier -2.8: 1 + 2 + 3 = 6 damage, 1.2 speed.
        super(Tiers.IRON, new Properties().attributes(createAttributes(Tiers.IRON, 3, -2.8F)));
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.crowbar").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(itemStack, tooltipContext, tooltipComponents, tooltipFlag);
    }
}
