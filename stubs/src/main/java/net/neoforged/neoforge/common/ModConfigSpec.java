// Stand-in for NeoForge's ModConfigSpec: config values reading their default until set (clamped to range).
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }
    public boolean isEmpty() { return values.isEmpty(); }
    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        /**
         * The comment is discarded; NeoForge's builder attaches it to the next value defined.
         */
        public Builder comment(String comment) { return this; }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        private <V extends ConfigValue<?>> V add(V value) {
            if (values.stream().anyMatch(v -> v.getPath().equals(value.getPath()))) throw new IllegalArgumentException(value.getPath() + " defined twice");
            values.add(value);
            return value;
        }
        private List<String> path(String name) { List<String> p = new ArrayList<>(path); p.add(name); return p; }
        public <T> ConfigValue<T> define(String name, T defaultValue) { return add(new ConfigValue<>(path(name), defaultValue, null, null)); }
        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(path(name), defaultValue)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(path(name), defaultValue, min, max)); }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return add(new DoubleValue(path(name), defaultValue, min, max)); }
        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            if (!path.isEmpty()) throw new IllegalStateException("Config path not popped: " + path);
            return Pair.of(holder, new ModConfigSpec(values));
        }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T min, max;
        private T value;
        ConfigValue(List<String> path, T defaultValue, T min, T max) {
            this.path = List.copyOf(path);
            this.min = min;
            this.max = max;
            set(defaultValue);
            if (value != defaultValue) throw new IllegalArgumentException("Default of " + path + " is outside [" + min + ", " + max + "]");
        }
        public List<String> getPath() { return path; }
        /**
         * Returns the default or last set value even with no config loaded, where NeoForge throws.
         */
        public T get() { return value; }
        @SuppressWarnings("unchecked")
        public void set(T newValue) {
            if (min != null && ((Comparable<T>) newValue).compareTo(min) < 0) newValue = min;
            if (max != null && ((Comparable<T>) newValue).compareTo(max) > 0) newValue = max;
            value = newValue;
        }
    }
    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(List<String> path, boolean defaultValue) { super(path, defaultValue, null, null); }
        public boolean getAsBoolean() { return get(); }
    }
    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(List<String> path, int defaultValue, int min, int max) { super(path, defaultValue, min, max); }
        public int getAsInt() { return get(); }
    }
    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        DoubleValue(List<String> path, double defaultValue, double min, double max) { super(path, defaultValue, min, max); }
        public double getAsDouble() { return get(); }
    }
}
