// Stand-in for NeoForge's ItemModelBuilder: an item model's parent and (existing) textures.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ItemModelBuilder extends ModelFile {
    static final ExistingFileHelper.ResourceType TEXTURE = new ExistingFileHelper.ResourceType(PackType.CLIENT_RESOURCES, ".png", "textures");
    private final ExistingFileHelper existingFileHelper;
    private ModelFile parent;
    private final Map<String, String> textures = new LinkedHashMap<>();
    public ItemModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) { super(location); this.existingFileHelper = existingFileHelper; }
    public ItemModelBuilder parent(ModelFile parent) { this.parent = parent; return this; }
    public ItemModelBuilder texture(String key, String texture) {
        return texture.startsWith("#") ? put(key, texture) : texture(key, ResourceLocation.parse(texture));
    }
    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, TEXTURE)) throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
        return put(key, texture.toString());
    }
    private ItemModelBuilder put(String key, String value) { textures.put(key, value); return this; }
    /**
     * Only the parent and textures are written, while NeoForge's builder can also write elements,
     * display transforms and overrides.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) json.addProperty("parent", parent.getLocation().toString());
        if (!textures.isEmpty()) { JsonObject tex = new JsonObject(); textures.forEach(tex::addProperty); json.add("textures", tex); }
        return json;
    }
}
