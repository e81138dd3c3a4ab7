// Stand-in for GeckoLib's GeoModel: resource paths per animatable; reads bone names and animation names from the mod's geo/animation JSON; runs the controllers when asked.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, JsonObject> FILES = new ConcurrentHashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    @Nullable
    public RenderType getRenderType(T animatable, ResourceLocation texture) { return RenderType.entityCutout(texture); }

    private static JsonObject file(ResourceLocation location) {
        // Reads files from the classpath under /assets and caches each one for the whole process;
        // GeckoLib loads them through the resource manager on reload instead.
        return FILES.computeIfAbsent(location, loc -> {
            String path = "/assets/" + loc.getNamespace() + "/" + loc.getPath();
            try (InputStream in = GeoModel.class.getResourceAsStream(path)) {
                if (in == null) throw new IllegalStateException("Unable to find GeckoLib file " + path);
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        JsonObject geometry = file(location).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        List<GeoBone> bones = new ArrayList<>();
        if (geometry.has("bones")) {
            // Every listed bone becomes top-level here, even one with a parent; GeckoLib nests
            // children under their parents and bakes cubes too.
            for (JsonElement e : geometry.getAsJsonArray("bones")) bones.add(new GeoBone(e.getAsJsonObject().get("name").getAsString()));
        }
        return new BakedGeoModel(bones);
    }

    // Stand-in: whether the animatable's animation file defines the named animation.
    public boolean hasAnimation(T animatable, String name) {
        JsonObject animations = file(getAnimationResource(animatable)).getAsJsonObject("animations");
        return animations != null && animations.has(name);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState, float partialTick) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) controller.process(this, animationState);
        setCustomAnimations(animatable, instanceId, animationState);
    }
}
