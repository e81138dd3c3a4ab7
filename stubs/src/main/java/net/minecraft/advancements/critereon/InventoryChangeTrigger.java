// Stand-in for Minecraft's InventoryChangeTrigger: granted when the inventory holds each of the listed items.
package net.minecraft.advancements.critereon;

import com.google.gson.*;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.advancements.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    /**
     * Keeps only the item list; Minecraft's instance also carries player and slot conditions.
     */
    public record TriggerInstance(List<Item> items) implements CriterionTriggerInstance {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return new Criterion<>(ResourceLocation.withDefaultNamespace("inventory_changed"), new TriggerInstance(Stream.of(items).map(ItemLike::asItem).toList()));
        }
        public JsonObject serializeToJson() {
            JsonArray predicates = new JsonArray();
            for (Item item : items) {
                JsonObject predicate = new JsonObject();
                predicate.addProperty("items", BuiltInRegistries.ITEM.getKey(item).toString());
                predicates.add(predicate);
            }
            JsonObject json = new JsonObject();
            json.add("items", predicates);
            return json;
        }
    }
}
