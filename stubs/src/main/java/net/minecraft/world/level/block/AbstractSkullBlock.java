// Stand-in for Minecraft's AbstractSkullBlock: the base of mob heads, worn on the head and drawn as a skull.
package net.minecraft.world.level.block;

public abstract class AbstractSkullBlock extends Block {
    protected AbstractSkullBlock(Properties properties) { super(properties); }
}
