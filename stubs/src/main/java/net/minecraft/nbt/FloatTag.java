// Stand-in for Minecraft's FloatTag: one NBT number.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    /**
     * Always allocates a new tag; Minecraft reuses one shared zero.
     */
    public static FloatTag valueOf(float data) { return new FloatTag(data); }
    public byte getId() { return TAG_FLOAT; }
    public Number getAsNumber() { return data; }
}
