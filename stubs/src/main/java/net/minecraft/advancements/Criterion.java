// Stand-in for Minecraft's Criterion: a trigger id with its conditions.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record Criterion<T extends CriterionTriggerInstance>(ResourceLocation trigger, T triggerInstance) {
}
