// Stand-in for Minecraft's Util: make(object, initializer).
package net.minecraft;

import java.util.function.Consumer;

public class Util { public static <T> T make(T object, Consumer<? super T> init) { init.accept(object); return object; } }
