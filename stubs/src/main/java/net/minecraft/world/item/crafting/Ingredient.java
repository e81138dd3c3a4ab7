// Stand-in for Minecraft's Ingredient: a test matching stacks by item or by item tag.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    /**
     * EMPTY never matches, not even an empty stack, whereas Minecraft's empty Ingredient accepts
     * empty stacks.
     */
    public static final Ingredient EMPTY = new Ingredient(stack -> false);
    private final Predicate<ItemStack> test;

    private Ingredient(Predicate<ItemStack> test) { this.test = test; }

    public static Ingredient of(ItemLike... items) {
        Item[] list = Arrays.stream(items).map(ItemLike::asItem).toArray(Item[]::new);
        return new Ingredient(stack -> Arrays.stream(list).anyMatch(stack::is));
    }

    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(stack -> stack.is(tag)); }

    @Override
    public boolean test(@Nullable ItemStack stack) { return stack != null && !stack.isEmpty() && test.test(stack); }
}
