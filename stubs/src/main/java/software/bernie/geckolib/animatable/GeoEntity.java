// Stand-in for GeckoLib's GeoEntity: triggerAnim records "controller:anim" in the cache and triggers it on the entity's manager.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;

public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(@Nullable String controllerName, String animName) {
        AnimatableInstanceCache cache = getAnimatableInstanceCache();
        cache.triggered.add(controllerName + ":" + animName);
        cache.getManagerForId(((Entity) this).getId()).tryTriggerAnimation(controllerName, animName);
    }
}
