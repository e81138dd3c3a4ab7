// Stand-in for Minecraft's StatType: a kind of statistic, handing out one Stat per value.
package net.minecraft.stats;

import java.util.*;

public class StatType<T> {
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();
    public synchronized Stat<T> get(T value) { return map.computeIfAbsent(value, v -> new Stat<>(this, v)); }
}
