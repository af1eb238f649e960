// Stand-in for Minecraft/Forge/Mojang (net.minecraft.nbt.ListTag), written from the mod's calls; not the maker's code.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have the same type. */
public class ListTag extends AbstractList<Tag> implements net.minecraft.nbt.Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    public ListTag() {
    }

    @Override
    public byte getId() { return TAG_LIST; }

    /** Type id of the elements (0 while empty and untyped). */
    public int getElementType() { return type; }

    private boolean accepts(Tag tag) {
        if (tag == null || tag.getId() == TAG_END) return false;
        if (type == TAG_END) {
            type = tag.getId();
            return true;
        }
        return type == tag.getId();
    }

    @Override
    public Tag get(int index) { return list.get(index); }

    @Override
    public int size() { return list.size(); }

    @Override
    public Tag set(int index, Tag tag) {
        byte before = type;
        if (list.size() == 1 && index == 0) type = TAG_END; // the only element may be replaced by any type
        if (!accepts(tag)) {
            type = before;
            throw new UnsupportedOperationException("Trying to add tag of type " + (tag == null ? -1 : tag.getId()) + " to list of " + type);
        }
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + (tag == null ? -1 : tag.getId()) + " to list of " + type);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) type = TAG_END;
        return old;
    }

    @Override
    public void clear() {
        list.clear();
        type = TAG_END;
    }

    /** The compound at index i, or a new empty compound when there is none. */
    public CompoundTag getCompound(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag) return (CompoundTag) list.get(i);
        return new CompoundTag();
    }

    /** The string at index i ("" when there is none); other tags give their text form. */
    public String getString(int i) {
        if (i < 0 || i >= list.size()) return "";
        Tag t = list.get(i);
        return t.getId() == TAG_STRING ? t.getAsString() : t.toString();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    @Override
    public ListTag copy() { return m_6426_(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(list.get(i));
        }
        return sb.append(']').toString();
    }

    @Override
    public String getAsString() { return toString(); }
}
