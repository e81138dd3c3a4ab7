// Stand-in for NeoForge's ExistingFileHelper: does a resource exist (generated, on the classpath, vanilla)?
package net.neoforged.neoforge.common.data;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class ExistingFileHelper {
    private final List<Path> existingPacks;
    private final boolean enable;
    private final Set<String> generated = new HashSet<>();
    /**
     * existingMods, assetIndex and assetsDir are ignored; NeoForge builds its lookup packs from
     * them.
     */
    public ExistingFileHelper(Collection<Path> existingPacks, Set<String> existingMods, boolean enable, String assetIndex, File assetsDir) {
        this.existingPacks = List.copyOf(existingPacks);
        this.enable = enable;
    }
    private static String path(ResourceLocation loc, ResourceType type) {
        return type.getPackType().getDirectory() + "/" + loc.getNamespace() + "/" + type.getPrefix() + "/" + loc.getPath() + type.getSuffix();
    }
    public boolean exists(ResourceLocation loc, ResourceType type) {
        // Any minecraft resource counts as present; NeoForge looks it up.
        if (!enable || "minecraft".equals(loc.getNamespace())) return true;
        String path = path(loc, type);
        if (generated.contains(path) || getClass().getClassLoader().getResource(path) != null) return true;
        return existingPacks.stream().anyMatch(p -> Files.exists(p.resolve(path)));
    }
    public void trackGenerated(ResourceLocation loc, ResourceType type) { generated.add(path(loc, type)); }
    public record ResourceType(PackType getPackType, String getSuffix, String getPrefix) {}
}
