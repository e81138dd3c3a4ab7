// Stand-in for Minecraft's IntArrayTag: an NBT int array (UUIDs are saved as four ints).
package net.minecraft.nbt;

import java.util.Arrays;

public record IntArrayTag(int[] getAsIntArray) implements Tag {
    public byte getId() { return TAG_INT_ARRAY; }
    public Tag copy() { return new IntArrayTag(getAsIntArray.clone()); }
    public String getAsString() { return Arrays.toString(getAsIntArray); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.getAsIntArray, getAsIntArray); }
    @Override public int hashCode() { return Arrays.hashCode(getAsIntArray); }
}
