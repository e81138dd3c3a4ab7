/*
 * Tags okadditions blocks with the vanilla tool tags that decide which tool mines them
 * efficiently: pickaxe for the jump pads and the mounted light, and axe for every shelf.
 */
package com.valvatia.okadditions.datagen;

import com.valvatia.okadditions.block.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagProvider extends BlockTagsProvider {
    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "okadditions", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.JUMP_PAD_GOLD.get())
                .add(ModBlocks.JUMP_PAD_IRON.get())
                .add(ModBlocks.JUMP_PAD_DIAMOND.get())
                .add(ModBlocks.MOUNTED_LIGHT.get());

        // Every value in SHELVES is resolved and collected into an array because add takes
        // varargs, so a shelf added to the map is tagged without editing this line.
        tag(BlockTags.MINEABLE_WITH_AXE)
                .add(ModBlocks.SHELVES.values().stream().map(DeferredHolder::get).toArray(Block[]::new));
    }
}
