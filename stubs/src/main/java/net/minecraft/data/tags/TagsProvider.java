// Stand-in for Minecraft's TagsProvider: collects tags in addTags and writes their JSON files.
package net.minecraft.data.tags;

import com.google.gson.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Function<T, ResourceKey<T>> keyExtractor;
    private final String modId;
    private final Map<TagKey<T>, List<String>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           Function<T, ResourceKey<T>> keyExtractor, String modId, ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, Registries.tagsDirPath(registryKey));
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.keyExtractor = keyExtractor;
        // The existingFileHelper is ignored here, whereas NeoForge uses it to check tags
        // referenced from existing files.
        this.modId = modId;
    }
    protected abstract void addTags(HolderLookup.Provider provider);
    protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(builders.computeIfAbsent(tag, t -> new ArrayList<>()), keyExtractor); }
    public CompletableFuture<TagLookup<T>> contentsGetter() { return contents; }
    public String getName() { return "Tags for " + registryKey.location() + " mod id " + modId; }
    /**
     * Writes every tag without checking that its entries exist, whereas Minecraft's provider fails
     * the run when a tag references missing elements.
     */
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            contents.complete(builders::containsKey);
            return CompletableFuture.allOf(builders.entrySet().stream().map(e -> {
                JsonArray values = new JsonArray();
                e.getValue().forEach(values::add);
                JsonObject json = new JsonObject();
                json.add("values", values);
                return DataProvider.saveStable(output, json, pathProvider.json(e.getKey().location()));
            }).toArray(CompletableFuture[]::new));
        });
    }
    public interface TagLookup<T> { boolean contains(TagKey<T> key); }
    public record TagAppender<T>(List<String> entries, Function<T, ResourceKey<T>> keyExtractor) {
        public TagAppender<T> add(T value) { entries.add(keyExtractor.apply(value).location().toString()); return this; }
        @SafeVarargs
        public final TagAppender<T> add(T... values) { for (T value : values) add(value); return this; }
        public TagAppender<T> addTag(TagKey<T> tag) { entries.add("#" + tag.location()); return this; }
    }
}
