// Stand-in for NeoForge's BlockStateProvider: writes blockstate variants and block item models as JSON.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private static final String HORIZONTAL = "north 0 0 east 0 90 south 0 180 west 0 270";
    private static final String DIRECTIONAL = "down 180 0 up 0 0 north 90 0 south 90 180 west 90 270 east 90 90";
    private final PackOutput.PathProvider blockstatePath;
    private final ItemModelProvider itemModels;
    private final Map<ResourceLocation, JsonObject> registeredBlocks = new LinkedHashMap<>();
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.blockstatePath = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            protected void registerModels() { BlockStateProvider.this.registerStatesAndModels(); }
        };
    }
    protected abstract void registerStatesAndModels();
    private void variants(Block block, ModelFile model, String table) {
        JsonObject variants = new JsonObject();
        String[] t = table.split(" ");
        for (int i = 0; i < t.length; i += 3) {
            JsonObject v = new JsonObject();
            v.addProperty("model", model.getLocation().toString());
            if (i + 2 < t.length && !t[i + 1].equals("0")) v.addProperty("x", Integer.parseInt(t[i + 1]));
            if (i + 2 < t.length && !t[i + 2].equals("0")) v.addProperty("y", Integer.parseInt(t[i + 2]));
            variants.add(t[i].isEmpty() ? "" : "facing=" + t[i], v);
        }
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        if (registeredBlocks.put(BuiltInRegistries.BLOCK.getKey(block), json) != null) throw new IllegalStateException("Blockstate of " + block + " given twice");
    }
    public void simpleBlock(Block block, ModelFile model) { variants(block, model, ""); }
    public void horizontalBlock(Block block, ModelFile model) { variants(block, model, HORIZONTAL); }
    public void directionalBlock(Block block, ModelFile model) { variants(block, model, DIRECTIONAL); }
    public void simpleBlockItem(Block block, ModelFile model) { itemModels.getBuilder(BuiltInRegistries.BLOCK.getKey(block).getPath()).parent(model); }
    public void simpleBlockWithItem(Block block, ModelFile model) { simpleBlock(block, model); simpleBlockItem(block, model); }
    public String getName() { return "Block States: " + itemModels.modid; }
    /**
     * Only blockstates and item models are written, since this stub has no block model provider;
     * NeoForge's provider also writes the block models built through its models().
     */
    public CompletableFuture<?> run(CachedOutput output) {
        registeredBlocks.clear();
        CompletableFuture<?> items = itemModels.run(output);
        return CompletableFuture.allOf(items, CompletableFuture.allOf(registeredBlocks.entrySet().stream()
                .map(e -> DataProvider.saveStable(output, e.getValue(), blockstatePath.json(e.getKey()))).toArray(CompletableFuture[]::new)));
    }
}
