// Stand-in for Minecraft's DataProvider: one generator of data files, run by the DataGenerator.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);
    String getName();
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        // Keys keep insertion order here, whereas Minecraft's saveStable sorts object keys before
        // writing.
        byte[] bytes = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8);
        try {
            output.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) { return CompletableFuture.failedFuture(new UncheckedIOException("Failed to save file to " + path, e)); }
    }
}
