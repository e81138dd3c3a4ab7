// Stand-in for Minecraft's Goal: one behaviour a mob's goal selector may start, tick and stop.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public void start() {}
    public void stop() {}
    public void tick() {}

    protected static int reducedTickDelay(int ticks) { return (ticks + 1) / 2; }
}
