// Stand-in for Minecraft's ChargedProjectiles: the stacks loaded into a crossbow-like item.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public final class ChargedProjectiles {
    public static final ChargedProjectiles EMPTY = new ChargedProjectiles(List.of());
    private final List<ItemStack> items;

    private ChargedProjectiles(List<ItemStack> items) { this.items = items; }

    public static ChargedProjectiles of(List<ItemStack> stacks) {
        return new ChargedProjectiles(stacks.stream().map(ItemStack::copy).toList());
    }

    public List<ItemStack> getItems() { return items.stream().map(ItemStack::copy).toList(); }
    public boolean isEmpty() { return items.isEmpty(); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChargedProjectiles other) || other.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) if (!ItemStack.matches(items.get(i), other.items.get(i))) return false;
        return true;
    }

    /**
     * Only the list size feeds this hash; vanilla hashes every stack in the list.
     */
    @Override
    public int hashCode() { return items.size(); }
}
