// Stand-in for Minecraft's ItemEnchantments: the enchantments and levels on a stack (or stored in a book).
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private final Map<Holder<Enchantment>, Integer> enchantments;

    /**
     * Levels are not range-checked here, while Minecraft rejects any level outside 0 to 255.
     */
    ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) {
        this.enchantments = Collections.unmodifiableMap(new LinkedHashMap<>(enchantments));
    }

    /**
     * Holders with equal registry keys also count as one here, which Minecraft's lookup by holder
     * does not do.
     */
    static boolean same(Holder<Enchantment> a, Holder<Enchantment> b) {
        return a == b || a.equals(b) || (a.unwrapKey().isPresent() && a.unwrapKey().equals(b.unwrapKey()));
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        for (Map.Entry<Holder<Enchantment>, Integer> entry : enchantments.entrySet()) {
            if (same(entry.getKey(), enchantment)) return entry.getValue();
        }
        return 0;
    }

    public Set<Holder<Enchantment>> keySet() { return enchantments.keySet(); }

    @Override
    public boolean equals(Object o) { return o instanceof ItemEnchantments other && enchantments.equals(other.enchantments); }

    @Override
    public int hashCode() { return Objects.hash(enchantments); }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

        public Mutable(ItemEnchantments enchantments) { this.enchantments.putAll(enchantments.enchantments); }

        public void set(Holder<Enchantment> enchantment, int level) {
            enchantments.keySet().removeIf(h -> same(h, enchantment));
            if (level > 0) enchantments.put(enchantment, Math.min(level, 255));
        }

        public ItemEnchantments toImmutable() { return new ItemEnchantments(enchantments); }
    }
}
