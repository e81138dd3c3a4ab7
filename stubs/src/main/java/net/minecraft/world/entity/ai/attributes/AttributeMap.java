// Stand-in for Minecraft's AttributeMap: an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> a) { return attributes.computeIfAbsent(a.value(), k -> supplier.createInstance(a)); }

    public double getValue(Holder<Attribute> a) {
        // Unlike Minecraft, which only looks it up, this creates an instance.
        AttributeInstance i = getInstance(a);
        return i != null ? i.getValue() : supplier.getValue(a);
    }
}
