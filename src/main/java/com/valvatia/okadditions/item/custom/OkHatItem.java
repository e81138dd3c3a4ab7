/*
 * A helmet-slot armor item made from the hat material, limited to one per stack. Its
 * attribute-modifier component is set to an empty list with the tooltip hidden, so no attribute
 * lines are shown. Its armor texture is a single empty image.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.util.ModArmorMaterials;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.jetbrains.annotations.Nullable;

public class OkHatItem extends ArmorItem {
    public OkHatItem(Properties properties) {
        // The component is set on the properties before they reach the ArmorItem constructor.
        super(
                ModArmorMaterials.HAT_MATERIAL,
                Type.HELMET,
                properties
                        .stacksTo(1)
                        .component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY.withTooltip(false))
        );
    }

    // Empty texture, so the default armor layer draws nothing
    @Nullable
    @Override
    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        // The same path is returned for every stack, entity, slot, layer and inner-model flag.
        return ResourceLocation.fromNamespaceAndPath("okadditions", "textures/armor/empty.png");
    }
}
