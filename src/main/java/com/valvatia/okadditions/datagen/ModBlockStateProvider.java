/*
 * Writes blockstate JSON, and item models for some blocks, for okadditions blocks. Each one points
 * at a handwritten model at okadditions:block/<registry path>. Every private helper builds that
 * reference as an UncheckedModelFile, which names the model without checking that the file exists,
 * then calls the matching BlockStateProvider method.
 */
package com.valvatia.okadditions.datagen;

import com.valvatia.okadditions.block.ModBlocks;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "okadditions", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {

        // Jump pads get only a blockstate here; this provider writes no item model for them.
        block(ModBlocks.JUMP_PAD_GOLD);
        block(ModBlocks.JUMP_PAD_IRON);
        block(ModBlocks.JUMP_PAD_DIAMOND);

        blockWithItem(ModBlocks.PEDESTAL);

        // horizontalBlock writes a variant per horizontal facing with the model rotated, so each
        // shelf block needs that facing property.
        for (DeferredBlock<Block> shelf : ModBlocks.SHELVES.values()) {
            horizontalBlockWithItem(shelf);
        }
    }

    private void blockWithItem(DeferredBlock<?> deferredBlock) {
        // For example, a block with registry path pedestal resolves to okadditions:block/pedestal.
        ModelFile file = new ModelFile.UncheckedModelFile("okadditions:block/" + deferredBlock.getId().getPath());
        simpleBlockWithItem(deferredBlock.get(), file);
    }

    private void horizontalBlockWithItem(DeferredBlock<?> deferredBlock) {
        ModelFile file = new ModelFile.UncheckedModelFile("okadditions:block/" + deferredBlock.getId().getPath());
        horizontalBlock(deferredBlock.get(), file);
        simpleBlockItem(deferredBlock.get(), file);
    }

    /**
     * directionalBlock writes variants rotated across all six facings, so the block needs a FACING
     * property.
     */
    private void directionalBlockWithItem(DeferredBlock<?> deferredBlock) {
        ModelFile file = new ModelFile.UncheckedModelFile("okadditions:block/" + deferredBlock.getId().getPath());
        directionalBlock(deferredBlock.get(), file);
        simpleBlockItem(deferredBlock.get(), file);
    }

    private void blockItem(DeferredBlock<?> deferredBlock) {
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("okadditions:block/" + deferredBlock.getId().getPath()));
    }

    private void block(DeferredBlock<?> deferredBlock) {
        simpleBlock(deferredBlock.get(), new ModelFile.UncheckedModelFile("okadditions:block/" + deferredBlock.getId().getPath()));
    }
}
