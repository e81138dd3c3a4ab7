// Stand-in for Minecraft's DeltaTracker: the partial tick handed to render events.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DefaultValue(1f);

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    class DefaultValue implements DeltaTracker {
        private final float value;

        public DefaultValue(float value) { this.value = value; }

        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) { return value; }
    }
}
