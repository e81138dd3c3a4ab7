// Stand-in for Minecraft's RegistryAccess: registries by key; data-driven ones start empty on first use.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
    interface Frozen extends RegistryAccess {}
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new Frozen() {
            public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
                synchronized (registries) {
                    Registry<?> found = registries.get(key.location());
                    // A missing registry is created empty and added; Minecraft returns an empty
                    // Optional, so registryOrThrow never throws here.
                    if (found == null) {
                        found = new MappedRegistry(key);
                        ((MappedRegistry) registries).register(ResourceKey.create((ResourceKey) registries.key(), key.location()), found);
                    }
                    return Optional.of((Registry<E>) found);
                }
            }
        };
    }
}
