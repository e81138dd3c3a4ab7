package com.valvatia.okadditions.block;

import com.valvatia.okadditions.block.custom.JumpPadBlock;
import com.valvatia.okadditions.block.custom.MountedLightBlock;
import com.valvatia.okadditions.block.custom.PedestalBlock;
import com.valvatia.okadditions.block.custom.ShelfBlock;
import com.valvatia.okadditions.item.ModItems;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds every block of the mod. Each block also registers a plain block item of the same id in
 * ModItems.ITEMS, so the creative tab and the advancements can take the blocks as items.
 */
public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("okadditions");

    // -- JUMP PADS --

    public static final DeferredBlock<Block> JUMP_PAD_GOLD = registerBlock("jump_pad_gold",
            () -> new JumpPadBlock(jumpPadProperties(), JumpPadBlock.JumpPadVariant.GOLD));
    public static final DeferredBlock<Block> JUMP_PAD_IRON = registerBlock("jump_pad_iron",
            () -> new JumpPadBlock(jumpPadProperties(), JumpPadBlock.JumpPadVariant.IRON));
    public static final DeferredBlock<Block> JUMP_PAD_DIAMOND = registerBlock("jump_pad_diamond",
            () -> new JumpPadBlock(jumpPadProperties(), JumpPadBlock.JumpPadVariant.DIAMOND));

    // -- DECORATION --

    /**
     * Gives the full light level 15 in every facing.
     */
    public static final DeferredBlock<Block> MOUNTED_LIGHT = registerBlock("mounted_light",
            () -> new MountedLightBlock(BlockBehaviour.Properties.of()
                    .strength(0.5f)
                    .lightLevel(state -> 15)
                    .sound(SoundType.LANTERN)
                    .noOcclusion()));

    public static final DeferredBlock<Block> PEDESTAL = registerBlock("pedestal",
            () -> new PedestalBlock(BlockBehaviour.Properties.of()
                    .strength(1.5f, 6.0f)
                    .sound(SoundType.STONE)
                    .noOcclusion()));

    /**
     * One shelf per wood, registered as shelf_<wood>. The map keeps this insertion order, which is
     * also the order of the creative tab.
     */
    public static final Map<String, DeferredBlock<Block>> SHELVES = registerShelves(List.of(
            "oak", "dark_oak", "spruce", "acacia", "jungle", "birch",
            "bamboo", "cherry", "mangrove", "crimson", "warped"));

    private static BlockBehaviour.Properties jumpPadProperties() {
        return BlockBehaviour.Properties.of().strength(3.0f, 6.0f).sound(SoundType.METAL).noOcclusion();
    }

    private static Map<String, DeferredBlock<Block>> registerShelves(List<String> woods) {
        Map<String, DeferredBlock<Block>> shelves = new LinkedHashMap<>();
        for (String wood : woods) {
            shelves.put(wood, registerBlock("shelf_" + wood,
                    () -> new ShelfBlock(BlockBehaviour.Properties.of().strength(2.0f, 3.0f).sound(SoundType.WOOD).noOcclusion())));
        }
        return shelves;
    }

    /**
     * The block item supplier runs after the block one, since blocks register before items.
     */
    private static DeferredBlock<Block> registerBlock(String name, Supplier<Block> block) {
        DeferredBlock<Block> toReturn = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
