// Stand-in for Minecraft's Advancement: its parent and data-pack JSON, built by Advancement.Builder.
package net.minecraft.advancements;

import com.google.gson.*;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Holds only the generated JSON, unlike Minecraft's Advancement, which keeps parent, display,
 * rewards, criteria and requirements as typed fields.
 */
public record Advancement(JsonObject json) {
    private static final ExistingFileHelper.ResourceType TYPE = new ExistingFileHelper.ResourceType(PackType.SERVER_DATA, ".json", "advancement");
    public static class Builder {
        private final JsonObject json = new JsonObject();
        private final JsonObject criteria = new JsonObject();
        private final JsonArray requirements = new JsonArray();
        private ResourceLocation parent;
        public static Builder advancement() { return new Builder(); }
        public Builder parent(AdvancementHolder parent) { this.parent = parent.id(); return this; }
        /**
         * Keeps only a translation key or the plain string, so arguments and style are dropped;
         * Minecraft serializes the whole component.
         */
        private static JsonObject text(Component c) {
            JsonObject json = new JsonObject();
            if (c instanceof MutableComponent m && m.getKey() != null) json.addProperty("translate", m.getKey());
            else json.addProperty("text", c.getString());
            return json;
        }
        public Builder display(ItemLike icon, Component title, Component description, ResourceLocation background, AdvancementType type,
                               boolean showToast, boolean announceChat, boolean hidden) {
            JsonObject d = new JsonObject(), item = new JsonObject();
            item.addProperty("id", BuiltInRegistries.ITEM.getKey(icon.asItem()).toString());
            d.add("icon", item);
            d.add("title", text(title));
            d.add("description", text(description));
            if (background != null) d.addProperty("background", background.toString());
            d.addProperty("frame", type.getSerializedName());
            d.addProperty("show_toast", showToast);
            d.addProperty("announce_to_chat", announceChat);
            d.addProperty("hidden", hidden);
            json.add("display", d);
            return this;
        }
        public Builder addCriterion(String key, Criterion<?> criterion) {
            if (criteria.has(key)) throw new IllegalArgumentException("Duplicate criterion " + key);
            JsonObject c = new JsonObject(), conditions = criterion.triggerInstance().serializeToJson();
            c.addProperty("trigger", criterion.trigger().toString());
            if (conditions.size() > 0) c.add("conditions", conditions);
            criteria.add(key, c);
            JsonArray group = new JsonArray();
            group.add(key);
            requirements.add(group);
            return this;
        }
        public AdvancementHolder save(Consumer<AdvancementHolder> output, ResourceLocation id, ExistingFileHelper fileHelper) {
            if (criteria.isEmpty()) throw new IllegalStateException("Advancement " + id + " has no criteria");
            // The parent is looked up through the file helper as server data in the advancement
            // folder, so it must already exist or have been generated earlier.
            if (parent != null && !fileHelper.exists(parent, TYPE)) throw new IllegalStateException("The parent advancement " + parent + " of " + id + " does not exist");
            JsonObject out = new JsonObject();
            if (parent != null) out.addProperty("parent", parent.toString());
            json.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            out.add("criteria", criteria);
            out.add("requirements", requirements);
            AdvancementHolder holder = new AdvancementHolder(id, new Advancement(out));
            fileHelper.trackGenerated(id, TYPE);
            output.accept(holder);
            return holder;
        }
    }
}
