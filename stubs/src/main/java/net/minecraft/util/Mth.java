// Stand-in for Minecraft's Mth: the math helpers used.
package net.minecraft.util;

public class Mth {
    /**
     * Exact sine, unlike vanilla's table lookup.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float invSqrt(float v) { return 1.0F / (float) Math.sqrt(v); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static float wrapDegrees(float deg) { float f = deg % 360.0F; if (f >= 180.0F) f -= 360.0F; if (f < -180.0F) f += 360.0F; return f; }
}
