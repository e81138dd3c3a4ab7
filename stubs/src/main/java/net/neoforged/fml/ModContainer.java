// Stand-in for FML's ModContainer: one loaded mod with its event bus, registered configs and extension points.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.*;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();
    public ModContainer(String modId, IEventBus eventBus) { this.modId = modId; this.eventBus = eventBus; }
    public String getModId() { return modId; }
    public IEventBus getEventBus() { return eventBus; }
    public List<ModConfig> getConfigs() { return List.copyOf(configs); }
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        // An empty spec throws here, while NeoForge logs it at debug level and skips registering
        // it.
        if (spec.isEmpty()) throw new IllegalArgumentException("Attempted to register an empty config spec for " + modId);
        configs.add(new ModConfig(type, spec));
    }
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }
    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensionPoints.get(point))); }
}
