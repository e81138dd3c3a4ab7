// Stand-in for Minecraft's TagLoader: merges data/<ns>/tags/<registry>/<path>.json files from the classpath.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class TagLoader {
    private static final Map<TagKey<?>, Set<ResourceLocation>> CACHE = new HashMap<>();
    public static synchronized Set<ResourceLocation> entries(TagKey<?> tag) { return load(tag, new HashSet<>()); }
    private static Set<ResourceLocation> load(TagKey<?> tag, Set<TagKey<?>> visiting) {
        Set<ResourceLocation> cached = CACHE.get(tag);
        if (cached != null) return cached;
        if (!visiting.add(tag)) throw new IllegalStateException("Tag cycle through " + tag);
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        String file = "data/" + tag.location().getNamespace() + "/" + Registries.tagsDirPath(tag.registry()) + "/" + tag.location().getPath() + ".json";
        try {
            Enumeration<URL> urls = TagLoader.class.getClassLoader().getResources(file);
            for (URL url : Collections.list(urls)) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        // Ids are added without reading the "required" flag or checking the
                        // registry. Vanilla fails the tag when a required entry is missing; here
                        // unknown ids and absent referenced tags pass silently.
                        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (id.startsWith("#")) ids.addAll(load(TagKey.create(tag.registry(), ResourceLocation.parse(id.substring(1))), visiting));
                        else ids.add(ResourceLocation.parse(id));
                    }
                }
            }
        } catch (java.io.IOException e) { throw new IllegalStateException("Couldn't read tag file " + file, e); }
        visiting.remove(tag);
        Set<ResourceLocation> result = Collections.unmodifiableSet(ids);
        CACHE.put(tag, result);
        return result;
    }
}
