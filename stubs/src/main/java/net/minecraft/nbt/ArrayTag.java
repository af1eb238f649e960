// Stand-in for Minecraft/Forge/Mojang (NBT byte/int/long array tags), written from the mod's calls; not the maker's code.
package net.minecraft.nbt;

import java.util.Arrays;

/** A byte[], int[] or long[] NBT value. */
public class ArrayTag implements Tag {
    private final byte id;
    private final Object array;

    ArrayTag(byte[] v) { id = TAG_BYTE_ARRAY; array = v; }
    ArrayTag(int[] v) { id = TAG_INT_ARRAY; array = v; }
    ArrayTag(long[] v) { id = TAG_LONG_ARRAY; array = v; }

    @Override
    public byte getId() { return id; }

    /**
     * Asking for the wrong kind of array gives an empty array in this stub; the game keeps byte,
     * int and long arrays in three separate tag classes, so no tag holds one kind and is read as
     * another.
     */
    public byte[] getAsByteArray() { return id == TAG_BYTE_ARRAY ? (byte[]) array : new byte[0]; }
    public int[] getAsIntArray() { return id == TAG_INT_ARRAY ? (int[]) array : new int[0]; }
    public long[] getAsLongArray() { return id == TAG_LONG_ARRAY ? (long[]) array : new long[0]; }

    public int size() {
        switch (id) {
            case TAG_BYTE_ARRAY: return ((byte[]) array).length;
            case TAG_INT_ARRAY: return ((int[]) array).length;
            default: return ((long[]) array).length;
        }
    }

    @Override
    public ArrayTag m_6426_() {
        switch (id) {
            case TAG_BYTE_ARRAY: return new ArrayTag(((byte[]) array).clone());
            case TAG_INT_ARRAY: return new ArrayTag(((int[]) array).clone());
            default: return new ArrayTag(((long[]) array).clone());
        }
    }

    @Override
    public ArrayTag copy() { return m_6426_(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        String suffix;
        switch (id) {
            case TAG_BYTE_ARRAY: sb.append("B;"); suffix = "B"; break;
            case TAG_INT_ARRAY: sb.append("I;"); suffix = ""; break;
            default: sb.append("L;"); suffix = "L"; break;
        }
        for (int i = 0; i < size(); i++) {
            if (i > 0) sb.append(',');
            switch (id) {
                case TAG_BYTE_ARRAY: sb.append(((byte[]) array)[i]); break;
                case TAG_INT_ARRAY: sb.append(((int[]) array)[i]); break;
                default: sb.append(((long[]) array)[i]); break;
            }
            sb.append(suffix);
        }
        return sb.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArrayTag && ((ArrayTag) o).id == id && Arrays.deepEquals(new Object[]{array}, new Object[]{((ArrayTag) o).array});
    }

    @Override
    public int hashCode() { return Arrays.deepHashCode(new Object[]{array}) * 31 + id; }
}
