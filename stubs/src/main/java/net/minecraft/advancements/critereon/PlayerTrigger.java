// Stand-in for Minecraft's PlayerTrigger: criteria without conditions, e.g. minecraft:tick.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.*;
import net.minecraft.resources.ResourceLocation;

public class PlayerTrigger {
    /**
     * Lacks the optional player condition Minecraft's instance carries.
     */
    public record TriggerInstance() implements CriterionTriggerInstance {
        public static Criterion<TriggerInstance> tick() { return new Criterion<>(ResourceLocation.withDefaultNamespace("tick"), new TriggerInstance()); }
        public JsonObject serializeToJson() { return new JsonObject(); }
    }
}
