// Stand-in for Minecraft's ItemTags: item tag keys (vanilla contents in the stand-in's data files).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = create(ResourceLocation.withDefaultNamespace("swords"));
    public static final TagKey<Item> AXES = create(ResourceLocation.withDefaultNamespace("axes"));
    public static final TagKey<Item> PICKAXES = create(ResourceLocation.withDefaultNamespace("pickaxes"));
    public static final TagKey<Item> DYEABLE = create(ResourceLocation.withDefaultNamespace("dyeable"));
    public static TagKey<Item> create(ResourceLocation name) { return TagKey.create(Registries.ITEM, name); }
}
