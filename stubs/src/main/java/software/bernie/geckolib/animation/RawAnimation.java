// Stand-in for GeckoLib's RawAnimation: a chain of named animation stages.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) {
        animationList.add(new Stage(animationName, false));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        animationList.add(new Stage(animationName, true));
        return this;
    }

    public List<Stage> getAnimationStages() { return animationList; }

    @Override
    public String toString() { return animationList.toString(); }

    /**
     * Stages keep only a loop flag; GeckoLib stages carry a loop type and wait ticks.
     */
    public record Stage(String animationName, boolean loop) {}
}
