// Stand-in for Minecraft's Language: en_us strings of minecraft and the loaded mods' lang files.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();
    public static synchronized Language getInstance() { if (instance == null) instance = load(); return instance; }
    private static Language load() {
        Language lang = new Language();
        ClassLoader cl = Language.class.getClassLoader();
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add("minecraft");
        try {
            for (URL toml : Collections.list(cl.getResources("META-INF/neoforge.mods.toml"))) {
                try (InputStream in = toml.openStream()) {
                    Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) namespaces.add(m.group(1));
                }
            }
            for (String ns : namespaces) {
                for (URL url : Collections.list(cl.getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        // Values are stored verbatim, whereas Minecraft's loader rewrites %d and
                        // %f style specifiers to %s while reading.
                        json.entrySet().forEach(e -> lang.strings.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) { throw new IllegalStateException("Couldn't read language files", e); }
        return lang;
    }
    public String getOrDefault(String key) { return getOrDefault(key, key); }
    public String getOrDefault(String key, String fallback) { return strings.getOrDefault(key, fallback); }
}
