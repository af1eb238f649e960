// Stand-in for Minecraft/Forge/Mojang (net.minecraft.nbt.CompoundTag), written from the mod's calls; not the maker's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/** Named tags by key. Getters give 0 / "" / an empty tag when the key is missing or holds another type. */
public class CompoundTag implements net.minecraft.nbt.Tag {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    @Override
    public byte getId() { return TAG_COMPOUND; }

    // ---- writing ----

    /** put: stores the tag, returns the tag that was there before (or null). */
    public Tag m_128365_(String key, Tag value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public Tag put(String key, Tag value) { return m_128365_(key, value); }

    public void putByte(String key, byte value) { tags.put(key, NumericTag.ofByte(value)); }

    public void putShort(String key, short value) { tags.put(key, NumericTag.ofShort(value)); }

    /** putInt. */
    public void m_128405_(String key, int value) { tags.put(key, NumericTag.ofInt(value)); }

    public void putInt(String key, int value) { m_128405_(key, value); }

    public void putLong(String key, long value) { tags.put(key, NumericTag.ofLong(value)); }

    public void putFloat(String key, float value) { tags.put(key, NumericTag.ofFloat(value)); }

    /** putDouble. */
    public void m_128347_(String key, double value) { tags.put(key, NumericTag.ofDouble(value)); }

    public void putDouble(String key, double value) { m_128347_(key, value); }

    /** putString. */
    public void m_128359_(String key, String value) { tags.put(key, StringTag.valueOf(value)); }

    public void putString(String key, String value) { m_128359_(key, value); }

    /** putBoolean: stored as a byte 1 or 0. */
    public void m_128379_(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }

    public void putBoolean(String key, boolean value) { m_128379_(key, value); }

    public void putByteArray(String key, byte[] value) { tags.put(key, new ArrayTag(value)); }

    public void putIntArray(String key, int[] value) { tags.put(key, new ArrayTag(value)); }

    public void putLongArray(String key, long[] value) { tags.put(key, new ArrayTag(value)); }

    /** putUUID: stored as an int array of four. */
    public void putUUID(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        putIntArray(key, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    // ---- reading ----

    public Tag get(String key) { return tags.get(key); }

    /** Type id of the tag under key, 0 when missing. */
    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? TAG_END : t.getId();
    }

    /** contains. */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean contains(String key) { return m_128441_(key); }

    /** contains with a type id; 99 matches any number. */
    public boolean contains(String key, int type) {
        int id = getTagType(key);
        if (id == type) return true;
        return type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    private NumericTag number(String key) {
        Tag t = tags.get(key);
        return t instanceof NumericTag ? (NumericTag) t : null;
    }

    public byte getByte(String key) { NumericTag n = number(key); return n == null ? 0 : n.getAsByte(); }

    public short getShort(String key) { NumericTag n = number(key); return n == null ? 0 : n.getAsShort(); }

    /** getInt. */
    public int m_128451_(String key) { NumericTag n = number(key); return n == null ? 0 : n.getAsInt(); }

    public int getInt(String key) { return m_128451_(key); }

    public long getLong(String key) { NumericTag n = number(key); return n == null ? 0L : n.getAsLong(); }

    public float getFloat(String key) { NumericTag n = number(key); return n == null ? 0f : n.getAsFloat(); }

    /** getDouble. */
    public double m_128459_(String key) { NumericTag n = number(key); return n == null ? 0.0 : n.getAsDouble(); }

    public double getDouble(String key) { return m_128459_(key); }

    /** getString: "" when missing or not a string. */
    public String m_128461_(String key) {
        Tag t = tags.get(key);
        return t instanceof StringTag ? t.getAsString() : "";
    }

    public String getString(String key) { return m_128461_(key); }

    /** getBoolean: a non-zero byte. */
    public boolean m_128471_(String key) { return getByte(key) != 0; }

    public boolean getBoolean(String key) { return m_128471_(key); }

    public byte[] getByteArray(String key) {
        Tag t = tags.get(key);
        return t instanceof ArrayTag ? ((ArrayTag) t).getAsByteArray() : new byte[0];
    }

    public int[] getIntArray(String key) {
        Tag t = tags.get(key);
        return t instanceof ArrayTag ? ((ArrayTag) t).getAsIntArray() : new int[0];
    }

    public long[] getLongArray(String key) {
        Tag t = tags.get(key);
        return t instanceof ArrayTag ? ((ArrayTag) t).getAsLongArray() : new long[0];
    }

    /** getCompound: the stored compound, or a new empty one (not stored) when missing. */
    public CompoundTag m_128469_(String key) {
        Tag t = tags.get(key);
        return t instanceof CompoundTag ? (CompoundTag) t : new CompoundTag();
    }

    public CompoundTag getCompound(String key) { return m_128469_(key); }

    /** getList: the stored list if its elements have the given type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        Tag t = tags.get(key);
        if (t instanceof ListTag) {
            ListTag list = (ListTag) t;
            if (list.isEmpty() || list.getElementType() == type) return list;
        }
        return new ListTag();
    }

    public ListTag getList(String key, int type) { return m_128437_(key, type); }

    /** hasUUID: an int array of four under key. */
    public boolean m_128403_(String key) {
        Tag t = tags.get(key);
        return t instanceof ArrayTag && t.getId() == TAG_INT_ARRAY && ((ArrayTag) t).size() == 4;
    }

    public boolean hasUUID(String key) { return m_128403_(key); }

    /** getUUID: reads the int array of four written by putUUID. */
    public UUID m_128342_(String key) {
        int[] a = getIntArray(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length);
        long most = ((long) a[0] << 32) | (a[1] & 0xFFFFFFFFL);
        long least = ((long) a[2] << 32) | (a[3] & 0xFFFFFFFFL);
        return new UUID(most, least);
    }

    public UUID getUUID(String key) { return m_128342_(key); }

    /** getAllKeys. */
    public Set<String> m_128431_() { return tags.keySet(); }

    public Set<String> getAllKeys() { return m_128431_(); }

    public int size() { return tags.size(); }

    /** isEmpty. */
    public boolean m_128456_() { return tags.isEmpty(); }

    public boolean isEmpty() { return m_128456_(); }

    /** remove. */
    public void m_128473_(String key) { tags.remove(key); }

    public void remove(String key) { m_128473_(key); }

    /** merge: copies every entry of other into this; compounds are merged into compounds recursively. */
    public CompoundTag m_128391_(CompoundTag other) {
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
            Tag value = e.getValue();
            Tag mine = tags.get(e.getKey());
            if (value instanceof CompoundTag && mine instanceof CompoundTag) {
                ((CompoundTag) mine).m_128391_((CompoundTag) value);
            } else {
                tags.put(e.getKey(), value.m_6426_());
            }
        }
        return this;
    }

    public CompoundTag merge(CompoundTag other) { return m_128391_(other); }

    /** copy: a deep copy. */
    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Tag> e : tags.entrySet()) copy.tags.put(e.getKey(), e.getValue().m_6426_());
        return copy;
    }

    @Override
    public CompoundTag copy() { return m_6426_(); }

    /** SNBT text, e.g. {a:1,b:"x"}. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            String k = e.getKey();
            sb.append(SIMPLE_KEY.matcher(k).matches() ? k : StringTag.quote(k)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof CompoundTag && ((CompoundTag) o).tags.equals(tags));
    }

    @Override
    public int hashCode() { return tags.hashCode(); }
}
