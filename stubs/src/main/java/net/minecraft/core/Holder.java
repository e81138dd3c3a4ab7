// Stand-in for Minecraft's Holder: a registry entry (Reference: key, tags) or a bare value (Direct).
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public interface Holder<T> {
    T value();
    boolean is(ResourceKey<T> key);
    boolean is(TagKey<T> tag);
    Optional<ResourceKey<T>> unwrapKey();
    static <T> Holder<T> direct(T value) { return new Direct<>(value); }
    record Direct<T>(T value) implements Holder<T> {
        public boolean is(ResourceKey<T> key) { return false; }
        public boolean is(TagKey<T> tag) { return false; }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public ResourceKey<T> key() { return key; }
        public T value() { return value; }
        public boolean is(ResourceKey<T> other) { return key == other; }
        /**
         * Tag membership is read from TagLoader on each call, where Minecraft's Reference checks
         * the tags bound to it at load.
         */
        public boolean is(TagKey<T> tag) { return tag.registry().location().equals(key.registry()) && TagLoader.entries(tag).contains(key.location()); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().orElse(null) == key; }
        @Override public int hashCode() { return Objects.hashCode(key); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
