// Stand-in for Minecraft's DataComponentMap: an immutable map of data components (an item's defaults).
package net.minecraft.core.component;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;

public interface DataComponentMap {
    DataComponentMap EMPTY = new Builder().build();

    @Nullable <T> T get(DataComponentType<? extends T> type);

    Set<DataComponentType<?>> keySet();

    default boolean has(DataComponentType<?> type) { return get(type) != null; }
    static Builder builder() { return new Builder(); }

    class Builder {
        private final Map<DataComponentType<?>, Object> map = new IdentityHashMap<>();

        public <T> Builder set(DataComponentType<T> type, @Nullable T value) {
            if (value == null) map.remove(type);
            else map.put(type, value);
            return this;
        }

        public Builder addAll(DataComponentMap other) {
            for (DataComponentType<?> type : other.keySet()) map.put(type, other.get(type));
            return this;
        }

        public DataComponentMap build() {
            Map<DataComponentType<?>, Object> copy = new IdentityHashMap<>(map);
            return new DataComponentMap() {
                @SuppressWarnings("unchecked")
                @Override
                public <T> T get(DataComponentType<? extends T> type) { return (T) copy.get(type); }

                @Override
                public Set<DataComponentType<?>> keySet() { return copy.keySet(); }
            };
        }
    }
}
