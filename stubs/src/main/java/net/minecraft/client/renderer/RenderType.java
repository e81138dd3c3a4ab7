// Stand-in for Minecraft's RenderType: a named render pass (with its texture), one instance per name and texture.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private final String name;
    @Nullable private final ResourceLocation texture;

    private RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, @Nullable ResourceLocation texture) {
        return TYPES.computeIfAbsent(texture == null ? name : name + "[" + texture + "]", k -> new RenderType(name, texture));
    }

    public static RenderType entityCutout(ResourceLocation texture) { return of("entity_cutout", texture); }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return of("entity_cutout_no_cull", texture); }
    public static RenderType entityTranslucent(ResourceLocation texture) { return of("entity_translucent", texture); }
    public static RenderType armorCutoutNoCull(ResourceLocation texture) { return of("armor_cutout_no_cull", texture); }
    public static RenderType leash() { return of("leash", null); }

    /**
     * Prints only the name and texture; Minecraft's composite render types print their full render
     * state as well.
     */
    @Override
    public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
