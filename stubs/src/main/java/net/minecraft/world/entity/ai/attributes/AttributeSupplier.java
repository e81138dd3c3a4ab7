// Stand-in for Minecraft's AttributeSupplier: the attributes (and base values) an entity type has.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    AttributeSupplier(Map<Attribute, AttributeInstance> instances) { this.instances = Map.copyOf(instances); }

    public static Builder builder() { return new Builder(); }

    private AttributeInstance getAttributeInstance(Holder<Attribute> attribute) {
        AttributeInstance i = instances.get(attribute.value());
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        return i;
    }

    public double getValue(Holder<Attribute> a) { return getAttributeInstance(a).getValue(); }

    @Nullable
    public AttributeInstance createInstance(Holder<Attribute> a) {
        AttributeInstance proto = instances.get(a.value());
        if (proto == null) return null;
        AttributeInstance i = new AttributeInstance(a);
        // Only the base value is copied, whereas Minecraft also copies the prototype's modifiers.
        i.setBaseValue(proto.getBaseValue());
        return i;
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new HashMap<>();

        public Builder add(Holder<Attribute> a) { return add(a, a.value().getDefaultValue()); }

        public Builder add(Holder<Attribute> a, double base) {
            AttributeInstance i = new AttributeInstance(a);
            i.setBaseValue(base);
            builder.put(a.value(), i);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(builder); }
    }
}
