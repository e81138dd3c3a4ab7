// Stand-in for Minecraft's CriterionTriggerInstance: the conditions of one criterion, as JSON.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance { JsonObject serializeToJson(); }
