// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-in use, registered under minecraft ids on class load.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = register("air", Properties.of().noCollission().air().replaceable());
    public static final Block STONE = register("stone", Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops());
    public static final Block DEEPSLATE = register("deepslate", Properties.of().strength(3.0F, 6.0F).requiresCorrectToolForDrops());
    public static final Block COBBLESTONE = register("cobblestone", Properties.of().strength(2.0F, 6.0F).requiresCorrectToolForDrops());
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate", Properties.of().strength(3.5F, 6.0F).requiresCorrectToolForDrops());
    public static final Block NETHERRACK = register("netherrack", Properties.of().strength(0.4F).requiresCorrectToolForDrops());
    public static final Block DIRT = register("dirt", Properties.of().strength(0.5F));
    public static final Block IRON_ORE = register("iron_ore", Properties.of().strength(3.0F).requiresCorrectToolForDrops());
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", Properties.of().strength(4.5F, 3.0F).requiresCorrectToolForDrops());
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", Properties.of().strength(3.0F).requiresCorrectToolForDrops());
    public static final Block WATER = register("water", Properties.of().noCollission().strength(100.0F).replaceable());
    public static final Block FIRE = register("fire", Properties.of().noCollission().instabreak().replaceable().lightLevel(s -> 15));
    public static final Block SOUL_FIRE = register("soul_fire", Properties.of().noCollission().instabreak().replaceable().lightLevel(s -> 10));
    public static final Block OAK_PLANKS = register("oak_planks", Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD));


    /**
     * Each is a plain Block, so water, fire and soul fire here have no fluid, spreading or burning
     * behaviour, unlike Minecraft's liquid and fire blocks.
     */
    private static Block register(String id, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), new Block(properties));
    }
}
