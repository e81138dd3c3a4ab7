// Stand-in for Minecraft's Leashable: an entity a lead (or the mod's lasso) may be tied to.
package net.minecraft.world.entity;

public interface Leashable {
    default boolean canBeLeashed() { return true; }
}
