// Stand-in for GeckoLib's GeoBlockEntity: triggerAnim records "controller:anim" in the cache and triggers it on the block's manager.
package software.bernie.geckolib.animatable;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;

public interface GeoBlockEntity extends GeoAnimatable {
    default void triggerAnim(@Nullable String controllerName, String animName) {
        AnimatableInstanceCache cache = getAnimatableInstanceCache();
        cache.triggered.add(controllerName + ":" + animName);
        cache.getManagerForId(((BlockEntity) this).getBlockPos().asLong()).tryTriggerAnimation(controllerName, animName);
    }
}
