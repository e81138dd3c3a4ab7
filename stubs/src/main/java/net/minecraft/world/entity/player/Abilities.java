// Stand-in for Minecraft's Abilities: creative and flight permissions of a player.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public boolean mayBuild = true;
}
