// Stand-in for Minecraft's DataGenerator: runs its providers, each writing into the output folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.*;
import org.slf4j.*;

public class DataGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataGenerator.class);
    private final PackOutput output;
    private final Map<String, DataProvider> providers = new LinkedHashMap<>();
    public DataGenerator(Path rootOutputFolder) { this.output = new PackOutput(rootOutputFolder); }
    public PackOutput getPackOutput() { return output; }
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run && providers.putIfAbsent(provider.getName(), provider) != null)
            throw new IllegalStateException("Duplicate provider: " + provider.getName());
        return provider;
    }
    public void run() {
        // Writes via NO_CACHE, so unchanged files are rewritten; Minecraft's generator skips them
        // using a hash cache.
        for (DataProvider provider : providers.values()) { provider.run(CachedOutput.NO_CACHE).join(); LOGGER.info("{} finished", provider.getName()); }
    }
}
