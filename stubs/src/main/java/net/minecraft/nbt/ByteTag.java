// Stand-in for Minecraft's ByteTag: one NBT number.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private final byte data;
    private ByteTag(byte data) { this.data = data; }
    public static ByteTag valueOf(byte data) { return new ByteTag(data); }
    public byte getId() { return TAG_BYTE; }
    public Number getAsNumber() { return data; }
}
