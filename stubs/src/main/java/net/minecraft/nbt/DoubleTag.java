// Stand-in for Minecraft's DoubleTag: one NBT number.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private final double data;
    private DoubleTag(double data) { this.data = data; }
    /**
     * Always allocates a new tag; Minecraft reuses one shared zero.
     */
    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }
    public byte getId() { return TAG_DOUBLE; }
    public Number getAsNumber() { return data; }
}
