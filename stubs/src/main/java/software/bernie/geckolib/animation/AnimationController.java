// Stand-in for GeckoLib's AnimationController: runs its state handler when processed; a triggered animation replaces it for one step; animations must exist in the model's animation file.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    private static final Logger LOGGER = LoggerFactory.getLogger("GeckoLib");
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    @Nullable protected RawAnimation triggeredAnimation;
    @Nullable protected RawAnimation currentRawAnimation;
    protected double animationSpeed = 1;
    @Nullable private GeoModel<T> model;

    /**
     * transitionTickTime is ignored here; GeckoLib uses it as the blend time between animations.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() { return name; }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return false;
        triggeredAnimation = animation;
        return true;
    }

    public void setAnimation(@Nullable RawAnimation rawAnimation) {
        if (rawAnimation != null && model != null) {
            for (RawAnimation.Stage stage : rawAnimation.getAnimationStages()) {
                if (!model.hasAnimation(animatable, stage.animationName())) {
                    LOGGER.error("Unable to find animation: {} for {}", stage.animationName(), animatable.getClass().getSimpleName());
                    currentRawAnimation = null;
                    return;
                }
            }
        }
        currentRawAnimation = rawAnimation;
    }

    @Nullable
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    /**
     * Speed is only stored here, never read; GeckoLib scales playback by it.
     */
    public void setAnimationSpeed(double speed) { animationSpeed = speed; }
    public void forceAnimationReset() { currentRawAnimation = null; }

    // Stand-in for the per-frame processing: handler (or the pending triggered animation) chooses the animation.
    public void process(GeoModel<T> model, AnimationState<T> state) {
        this.model = model;
        state.withController(this);
        // Here the triggered animation is dropped after one step; GeckoLib keeps playing it until
        // it finishes.
        if (triggeredAnimation != null) {
            setAnimation(triggeredAnimation);
            triggeredAnimation = null;
            return;
        }
        if (stateHandler.handle(state) == PlayState.STOP) currentRawAnimation = null;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> event);
    }
}
