/*
 * Generates the mod's item tag data under the "okadditions" namespace. addTags fills a custom
 * tomahawk tag and adds mod items to the vanilla sword, axe, pickaxe and dyeable tags. The
 * tomahawk tag is then nested inside the axe tag, so each tomahawk counts as an axe without being
 * listed twice. Every item is read through its registry holder's get(), so the items must already
 * be registered when the generator runs.
 */
package com.valvatia.okadditions.datagen;

import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.util.ModTags;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemTagProvider extends ItemTagsProvider {

    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                              CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        // The block tag lookup is handed to the base class along with the mod id; addTags below
        // adds items directly and copies no block tags.
        super(output, lookupProvider, blockTags, "okadditions", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        tag(ModTags.Items.TOMAHAWKS)
                .add(ModItems.TOMAHAWK_WOODEN.get())
                .add(ModItems.TOMAHAWK_STONE.get())
                .add(ModItems.TOMAHAWK_IRON.get())
                .add(ModItems.TOMAHAWK_GOLDEN.get())
                .add(ModItems.TOMAHAWK_DIAMOND.get())
                .add(ModItems.TOMAHAWK_BLAZING.get());

        tag(ItemTags.SWORDS)
                .add(ModItems.CROWBAR.get())
                .add(ModItems.SPOON.get());

        // addTag nests the tomahawk tag by reference, so a tomahawk added to that tag becomes an
        // axe with no change here.
        tag(ItemTags.AXES)
                .add(ModItems.ULTIMATE_MEASURE.get())
                .addTag(ModTags.Items.TOMAHAWKS);

        tag(ItemTags.PICKAXES)
                .add(ModItems.DULL_PICKAXE.get());

        tag(ItemTags.DYEABLE)
                .add(ModItems.SPRAY_CAN.get())
                .add(ModItems.SPOTTER.get())
                .add(ModItems.GUITAR_ELECTRIC.get())
                .add(ModItems.BASS_ELECTRIC.get())
                .add(ModItems.SYNTH.get())
                .add(ModItems.WATER_BALLOON.get())
                .add(ModItems.PAINTBALL_SLIME.get())
                .add(ModItems.PAINTBALL_LEAD.get());
    }
}
