/*
 * Registers client-side item model properties, each a float computed from the stack and the
 * holding entity, which item model overrides read to switch textures. Most are 0-or-1 flags.
 * registerUsing holds the shared "using" flag that several items reuse.
 */
package com.valvatia.okadditions.util;

import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.item.custom.PotionBallistaItem;
import com.valvatia.okadditions.item.custom.throwable.LassoItem;
import com.valvatia.okadditions.util.component.ModDataComponents;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ModItemProperties {
    public static void addCustomItemProperties() {
        ModItemProperties.registerUsing(ModItems.BINOCULARS.get());
        ModItemProperties.registerUsing(ModItems.BOLA_STONE.get());
        // The variant is the stack's marker mode component, and it is 0 when the component is
        // absent.
        ItemProperties.register(ModItems.SPOTLING.get(), ResourceLocation.fromNamespaceAndPath("okadditions","variant"),
                (stack, level, entity, seed) -> stack.getOrDefault(ModDataComponents.MARKER_MODE, 0));
        ModItemProperties.registerUsing(ModItems.FLASHBANG.get());
        ModItemProperties.registerUsing(ModItems.LIGHTWEIGHT_SHIELD.get());
        ItemProperties.register(ModItems.LASSO.get(), ResourceLocation.fromNamespaceAndPath("okadditions", "using"),
                (stack, level, entity, seed) -> entity != null && LassoItem.getData(stack).isHooked() ? 1.0f : 0.0f);
        ItemProperties.register(ModItems.LASSO.get(), ResourceLocation.fromNamespaceAndPath("okadditions", "thrown"),
                (stack, level, entity, seed) ->
                        stack.getOrDefault(ModDataComponents.LASSO_THROWN.get(), false) ? 1.0f : 0.0f);
        ItemProperties.register(ModItems.BROOM.get(), ResourceLocation.fromNamespaceAndPath("okadditions", "brushing"),
                (stack, level, entity, seed) -> {
                    // Brushing rises from 0 toward 1 every 10 use ticks and then repeats: after 25
                    // ticks, 25 / 10 = 2.5 and 2.5 % 1 gives 0.5.
                    if (entity == null || entity.getUseItem() != stack) return 0f;
                    float usedTicks = stack.getUseDuration(entity) - entity.getUseItemRemainingTicks();
                    float loopTicks = 10;
                    return (usedTicks / loopTicks) % 1;
                });
        // The ballista uses the vanilla crossbow property names, and pulling is 1 only while this
        // stack is being drawn and is not yet loaded.
        ItemProperties.register(ModItems.POTION_BALLISTA.get(), ResourceLocation.withDefaultNamespace("pulling"),
                (stack, level, entity, seed) -> entity != null && entity.isUsingItem()
                        && entity.getUseItem() == stack && !PotionBallistaItem.isCharged(stack) ? 1.0F : 0.0F);
        ItemProperties.register(ModItems.POTION_BALLISTA.get(), ResourceLocation.withDefaultNamespace("pull"),
                (stack, level, entity, seed) -> {
                    if (entity == null || PotionBallistaItem.isCharged(stack)) return 0f;
                    // Pull is the elapsed use ticks over the charge duration, so 10 ticks into a
                    // 25-tick charge gives 0.4. A loaded ballista reports 0.
                    return (stack.getUseDuration(entity) - entity.getUseItemRemainingTicks())
                            / (float) PotionBallistaItem.getChargeDuration();
                });
        ItemProperties.register(ModItems.POTION_BALLISTA.get(), ResourceLocation.withDefaultNamespace("charged"),
                (stack, level, entity, seed) -> PotionBallistaItem.isCharged(stack) ? 1.0F : 0.0F);
    }

    /**
     * using is 1 only while the entity is actively using this very stack.
     */
    protected static void registerUsing(Item item) {
        ItemProperties.register(item, ResourceLocation.fromNamespaceAndPath("okadditions", "using"),
                (stack, level, entity, seed) -> entity != null && entity.isUsingItem()
                        && entity.getUseItem() == stack ? 1.0f : 0.0f);
    }
}
