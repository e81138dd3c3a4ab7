// Stand-in for Minecraft's MobCategory: spawn categories of entity types.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER("monster"), CREATURE("creature"), MISC("misc");

    private final String name;

    MobCategory(String name) { this.name = name; }

    public String getName() { return name; }
}
