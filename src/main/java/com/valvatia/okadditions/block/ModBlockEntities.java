/*
 * Registers three block entity types under the "okadditions" namespace through one deferred
 * register, each bound to the blocks that may host it. The builder lambdas, and with them the
 * ModBlocks holder lookups, run only when the register fires on the event bus. So register must be
 * called with the mod bus before any of these suppliers is read.
 */
package com.valvatia.okadditions.block;

import com.valvatia.okadditions.block.entity.custom.JumpPadEntity;
import com.valvatia.okadditions.block.entity.custom.PedestalEntity;
import com.valvatia.okadditions.block.entity.custom.ShelfEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "okadditions");

    /**
     * One type serves all three pad blocks, so gold, iron and diamond pads share the JumpPadEntity
     * class. Passing null to build means no data-fixer type is attached.
     */
    public static final Supplier<BlockEntityType<JumpPadEntity>> JUMP_PAD_BE = BLOCK_ENTITIES.register("jump_pad_be",
            () -> BlockEntityType.Builder.of(JumpPadEntity::new, ModBlocks.JUMP_PAD_GOLD.get(), ModBlocks.JUMP_PAD_IRON.get(), ModBlocks.JUMP_PAD_DIAMOND.get()).build(null));






    public static final Supplier<BlockEntityType<PedestalEntity>> PEDESTAL_BE = BLOCK_ENTITIES.register("pedestal_be",
            () -> BlockEntityType.Builder.of(PedestalEntity::new, ModBlocks.PEDESTAL.get()).build(null));

    /**
     * The valid blocks are every holder in the SHELVES map, resolved when the type is built, so a
     * shelf added to that map needs no change here.
     */
    public static final Supplier<BlockEntityType<ShelfEntity>> SHELF_BE = BLOCK_ENTITIES.register("shelf_be",
            () -> BlockEntityType.Builder.of(ShelfEntity::new, ModBlocks.SHELVES.values().stream().map(DeferredHolder::get).toArray(Block[]::new)).build(null));


    public static void register(IEventBus eventBus){
        // Call once during mod setup; a second call on the same register throws.
        BLOCK_ENTITIES.register(eventBus);
    }
}
