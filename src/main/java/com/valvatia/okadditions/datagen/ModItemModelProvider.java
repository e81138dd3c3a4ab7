/*
 * Writes item model JSON for okadditions items. basicItem, inherited from ItemModelProvider, makes
 * a flat generated model textured from item/<name>. The local handheldItem does the same but uses
 * vanilla item/handheld as the parent, so the item is held like a tool. Items not listed here get
 * no model from this provider.
 */
package com.valvatia.okadditions.datagen;

import com.valvatia.okadditions.item.ModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredItem;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "okadditions", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // TAB_ICON is also the root advancement's icon in ModAdvancementProvider, so its model is
        // what renders on the advancement tab.
        basicItem(ModItems.TAB_ICON.get());
        handheldItem(ModItems.CROWBAR);
        handheldItem(ModItems.ULTIMATE_MEASURE);
        handheldItem(ModItems.TOMAHAWK_WOODEN);
        handheldItem(ModItems.TOMAHAWK_STONE);
        handheldItem(ModItems.TOMAHAWK_IRON);
        handheldItem(ModItems.TOMAHAWK_GOLDEN);
        handheldItem(ModItems.TOMAHAWK_DIAMOND);
        handheldItem(ModItems.TOMAHAWK_BLAZING);

        basicItem(ModItems.ICE_PACK.get());
        basicItem(ModItems.BANANA_PEEL.get());
        basicItem(ModItems.ENERGY_DRINK.get());
        basicItem(ModItems.SMELLING_SALTS.get());
        basicItem(ModItems.TOOL_LUBRICANT.get());

        handheldItem(ModItems.DULL_PICKAXE);
        basicItem(ModItems.TAPE_MEASURE.get());

        handheldItem(ModItems.IRON_ROD);
        basicItem(ModItems.HEADSTOCK.get());

        basicItem(ModItems.TARGET_DUMMY.get());
        basicItem(ModItems.PAINTBALL_SLIME.get());
        basicItem(ModItems.PAINTBALL_LEAD.get());

        basicItem(ModItems.CEBOLLO_SPAWN_EGG.get());
        basicItem(ModItems.ANGRY_CHIP.get());
    }

    /**
     * Example: CROWBAR, with id path crowbar, yields model okadditions:item/crowbar. Its parent is
     * minecraft:item/handheld, because parse with no namespace uses minecraft, and its layer0
     * texture is okadditions:item/crowbar.
     */
    private ItemModelBuilder handheldItem(DeferredItem<?> item) {
        return withExistingParent(item.getId().getPath(),
                ResourceLocation.parse("item/handheld"))
                .texture("layer0",
                        ResourceLocation.fromNamespaceAndPath("okadditions", "item/" + item.getId().getPath()));
    }
}
