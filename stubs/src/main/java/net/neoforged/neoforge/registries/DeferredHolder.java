// Stand-in for NeoForge's DeferredHolder: a named handle to a registry entry, bound once registered.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Holder.Reference<R> holder;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }
    @SuppressWarnings("unchecked")
    private Holder.Reference<R> bind() {
        if (holder == null) {
            Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
            // With no registry the holder stays unbound, and get then throws the unbound-value
            // NullPointerException; NeoForge's get throws IllegalStateException for a missing
            // registry.
            if (registry != null) holder = registry.getHolder(key).orElse(null);
        }
        return holder;
    }
    @SuppressWarnings("unchecked")
    public T get() { Holder.Reference<R> h = bind(); if (h == null) throw new NullPointerException("Trying to access unbound value: " + key); return (T) h.value(); }
    public R value() { return get(); }
    public ResourceLocation getId() { return key.location(); }
    public ResourceKey<R> getKey() { return key; }
    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    public boolean is(ResourceKey<R> other) { return other == key; }
    public boolean is(TagKey<R> tag) { return bind() != null && holder.is(tag); }
    @Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().orElse(null) == key; }
    @Override public int hashCode() { return Objects.hashCode(key); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
