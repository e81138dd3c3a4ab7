// Stand-in for NeoForge's ItemAbility: an interned named action a tool may perform.
package net.neoforged.neoforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ItemAbility {
    private static final Map<String, ItemAbility> ABILITIES = new ConcurrentHashMap<>();
    public static ItemAbility get(String name) { return ABILITIES.computeIfAbsent(name, n -> new ItemAbility()); }
}
