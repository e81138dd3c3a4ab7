/*
 * Registers a hat armour material in the "okadditions" namespace through a deferred register that
 * register(eventBus) attaches to the mod event bus. The material gives no protection: each slot's
 * defense, the enchantability, the toughness and the knockback resistance are all zero, and the
 * repair ingredient is air.
 */
package com.valvatia.okadditions.util;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "okadditions");

    public static final Holder<ArmorMaterial> HAT_MATERIAL = ARMOR_MATERIALS.register("hat", () -> new ArmorMaterial(
            Util.make(new EnumMap<>(ArmorItem.Type.class), defense -> {
                // Every slot type, body included, is set to 0, so the map has an entry for each
                // slot.
                defense.put(ArmorItem.Type.HELMET, 0);
                defense.put(ArmorItem.Type.CHESTPLATE, 0);
                defense.put(ArmorItem.Type.LEGGINGS, 0);
                defense.put(ArmorItem.Type.BOOTS, 0);
                defense.put(ArmorItem.Type.BODY, 0);
            }), 0, SoundEvents.ARMOR_EQUIP_GENERIC, () -> Ingredient.of(Items.AIR),
            List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("okadditions","hat"))), 0, 0));

    public static void register(IEventBus eventBus) {
        ARMOR_MATERIALS.register(eventBus);
    }
}
