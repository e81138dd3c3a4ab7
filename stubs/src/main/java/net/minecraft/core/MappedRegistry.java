// Stand-in for Minecraft's MappedRegistry: ordered entries with holders and an optional default entry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null); }
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) { this.key = key; this.defaultKey = defaultKey; }
    /**
     * The registry is never frozen, so entries can be added at any time; Minecraft's registries
     * reject registration once frozen and also give each entry a numeric id, which this stub does
     * not.
     */
    public synchronized Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        if (!entryKey.registry().equals(key.location())) throw new IllegalArgumentException(entryKey + " does not belong to " + key);
        if (byLocation.containsKey(entryKey.location())) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        Holder.Reference<T> ref = new Holder.Reference<>(entryKey, value);
        byLocation.put(entryKey.location(), ref);
        byValue.put(value, ref);
        return ref;
    }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public ResourceLocation getKey(T value) { Holder.Reference<T> ref = byValue.get(value); return ref != null ? ref.key().location() : defaultKey; }
    public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    public T get(ResourceLocation name) {
        Holder.Reference<T> ref = byLocation.get(name);
        if (ref == null && defaultKey != null && !defaultKey.equals(name)) return get(defaultKey);
        return ref == null ? null : ref.value();
    }
    public boolean containsKey(ResourceLocation name) { return byLocation.containsKey(name); }
    public Set<ResourceLocation> keySet() { return new LinkedHashSet<>(byLocation.keySet()); }
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return byLocation.values().stream().map(r -> (Map.Entry<ResourceKey<T>, T>) new AbstractMap.SimpleImmutableEntry<>(r.key(), r.value()))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }
    public int size() { return byLocation.size(); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) { return Optional.ofNullable(byLocation.get(entryKey.location())); }
    public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> ref = byValue.get(value); return ref != null ? ref : Holder.direct(value); }
    public Iterator<T> iterator() { return byLocation.values().stream().map(Holder.Reference::value).toList().iterator(); }
}
