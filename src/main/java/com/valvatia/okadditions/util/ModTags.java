/*
 * Builds tag keys in the "okadditions" namespace, split into a block group and an item group. A
 * key only names its tag, and the tag's members come from data pack tag files.
 */
package com.valvatia.okadditions.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        private static TagKey<Block> createTag(String name) {
            return BlockTags.create(ResourceLocation.fromNamespaceAndPath("okadditions", name));
        }
    }

    public static class Items {
        /**
         * This key resolves to okadditions:tomahawks.
         */
        public static final TagKey<Item> TOMAHAWKS = createTag("tomahawks");

        private static TagKey<Item> createTag(String name) {
            return ItemTags.create(ResourceLocation.fromNamespaceAndPath("okadditions", name));
        }
    }
}
