// Stand-in for Minecraft's IntArrayTag: an NBT int array (UUIDs are saved as four ints).
package net.minecraft.nbt;

import java.util.Arrays;

public record IntArrayTag(int[] getAsIntArray) implements Tag {
    public byte getId() { return TAG_INT_ARRAY; }
    public String getAsString() { return Arrays.toString(getAsIntArray); }
}
