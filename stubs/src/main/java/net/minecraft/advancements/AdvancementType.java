// Stand-in for Minecraft's AdvancementType: the frame of an advancement.
package net.minecraft.advancements;

import java.util.Locale;

public enum AdvancementType { TASK, CHALLENGE; public String getSerializedName() { return name().toLowerCase(Locale.ROOT); } }
