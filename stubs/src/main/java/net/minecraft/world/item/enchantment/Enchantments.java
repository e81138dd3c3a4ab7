// Stand-in for Minecraft's Enchantments: keys of the vanilla enchantments used, entered into the level's enchantment registry on load.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness");
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge");
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune");
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking");
    public static final ResourceKey<Enchantment> LOYALTY = register("loyalty");
    public static final ResourceKey<Enchantment> MENDING = register("mending");

    /**
     * Unlike Minecraft, where these are plain keys and the enchantments come from data packs, each
     * key here also registers a bare Enchantment when the class loads.
     */
    private static ResourceKey<Enchantment> register(String name) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
        Registry<Enchantment> registry = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY).registryOrThrow(Registries.ENCHANTMENT);
        Registry.register(registry, key, new Enchantment(Component.translatable("enchantment.minecraft." + name)));
        return key;
    }
}
