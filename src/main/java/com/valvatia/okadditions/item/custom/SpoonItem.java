/*
 * Builds a sword-like melee item. Its attributes start from an iron sword's modifiers, then add
 * main-hand knockback and longer block and entity reach. Sweeping attacks work only when the stack
 * carries Sweeping Edge. The tooltip puts a gray description line first. createAttributes is
 * static, so whoever registers the item must pass its result into the item properties.
 */
package com.valvatia.okadditions.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public class SpoonItem extends SwordItem {
    /**
     * Flat bonus added to attack knockback while the item is held in the main hand.
     */
    private static final float KNOCKBACK_BONUS = 1.75f;
    /**
     * Flat bonus in blocks, added to both block interaction range and entity interaction range.
     */
    private static final float RANGE_BONUS = 2.0f;

    public SpoonItem(Tier tier, Properties properties) {
        super(tier,properties);
    }

    /**
     * Copies every entry of the iron-tier sword modifiers (damage 5, speed -3.1) into a fresh
     * builder, then appends three ADD_VALUE modifiers. The tier here is always IRON, whatever tier
     * was passed to the constructor.
     */
    public static ItemAttributeModifiers createAttributes() {
        ItemAttributeModifiers baseModifiers = SwordItem.createAttributes(Tiers.IRON, 5, -3.1F);
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        for (ItemAttributeModifiers.Entry entry : baseModifiers.modifiers()) {
            builder.add(entry.attribute(), entry.modifier(), entry.slot());
        }
        
        // All three additions use MAINHAND, so a spoon held in the off hand gives none of these
        // bonuses.
        builder.add(
            Attributes.ATTACK_KNOCKBACK,
            new AttributeModifier(ResourceLocation.fromNamespaceAndPath("okadditions", "spoon_knockback"), KNOCKBACK_BONUS, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.MAINHAND
        );
        builder.add(
            Attributes.BLOCK_INTERACTION_RANGE,
            new AttributeModifier(ResourceLocation.fromNamespaceAndPath("okadditions", "spoon_block_range"), RANGE_BONUS, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.MAINHAND
        );
        builder.add(
            Attributes.ENTITY_INTERACTION_RANGE,
            new AttributeModifier(ResourceLocation.fromNamespaceAndPath("okadditions", "spoon_entity_range"), RANGE_BONUS, AttributeModifier.Operation.ADD_VALUE),
            EquipmentSlotGroup.MAINHAND
        );
        
        return builder.build();
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        // Sweeping is allowed only if some enchantment key on the stack is Sweeping Edge. A stack
        // with no enchantment component falls back to EMPTY, so it cannot sweep. Every other
        // ability defers to the sword defaults.
        if (itemAbility == ItemAbilities.SWORD_SWEEP) {
            ItemEnchantments itemEnchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            return itemEnchantments.keySet().stream().anyMatch(enchantment -> enchantment.is(Enchantments.SWEEPING_EDGE));
        }
        return super.canPerformAction(stack, itemAbility);
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Added before the super call so the description comes ahead of the inherited tooltip
        // lines.
        tooltipComponents.add(Component.translatable("tooltip.okadditions.spoon").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(itemStack, tooltipContext, tooltipComponents, tooltipFlag);
    }
}
