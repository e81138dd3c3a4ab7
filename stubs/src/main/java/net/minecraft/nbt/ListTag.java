// Stand-in for Minecraft's ListTag: an NBT list whose elements share one tag type.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;
    public Tag get(int i) { return list.get(i); }
    public int size() { return list.size(); }
    /**
     * Unlike Minecraft, removing the last element keeps the element type here, so an emptied list
     * still rejects tags of another type.
     */
    public Tag remove(int i) { return list.remove(i); }
    public Tag set(int i, Tag tag) { check(tag); return list.set(i, tag); }
    public void add(int i, Tag tag) { check(tag); list.add(i, tag); }
    private void check(Tag tag) {
        if (type != TAG_END && tag.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        type = tag.getId();
    }
    public byte getElementType() { return type; }
    public CompoundTag getCompound(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public double getDouble(int i) { return i < size() && get(i) instanceof NumericTag n ? n.getAsDouble() : 0; }
    public String getString(int i) { return i < size() ? get(i).getAsString() : ""; }
    public byte getId() { return TAG_LIST; }
    public String getAsString() { return toString(); }
}
