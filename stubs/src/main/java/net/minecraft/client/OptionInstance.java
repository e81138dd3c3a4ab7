// Stand-in for Minecraft's OptionInstance: one option value.
package net.minecraft.client;

public final class OptionInstance<T> {
    private T value;

    public OptionInstance(String caption, T initialValue) { this.value = initialValue; }
    public T get() { return value; }
    public void set(T value) { this.value = value; }
}
