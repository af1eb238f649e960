// Stand-in for Minecraft/Forge/Mojang (net.minecraft.nbt.NumericTag), written from the mod's calls; not the maker's code.
package net.minecraft.nbt;

/** One number of a given NBT type (byte, short, int, long, float or double). */
public class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    static NumericTag ofByte(byte v) { return new NumericTag(TAG_BYTE, v); }
    static NumericTag ofShort(short v) { return new NumericTag(TAG_SHORT, v); }
    static NumericTag ofInt(int v) { return new NumericTag(TAG_INT, v); }
    static NumericTag ofLong(long v) { return new NumericTag(TAG_LONG, v); }
    static NumericTag ofFloat(float v) { return new NumericTag(TAG_FLOAT, v); }
    static NumericTag ofDouble(double v) { return new NumericTag(TAG_DOUBLE, v); }

    @Override
    public byte getId() { return id; }

    @Override
    public NumericTag m_6426_() { return this; } // immutable

    @Override
    public NumericTag copy() { return this; }

    public Number getAsNumber() { return value; }
    public byte getAsByte() { return value.byteValue(); }
    public short getAsShort() { return value.shortValue(); }
    /**
     * Float and double values are truncated toward zero by intValue, so -1.5 gives -1 here, while
     * the game's float and double tags floor it to -2.
     */
    public int getAsInt() { return value.intValue(); }
    public long getAsLong() { return value.longValue(); }
    public float getAsFloat() { return value.floatValue(); }
    public double getAsDouble() { return value.doubleValue(); }

    @Override
    public String toString() {
        switch (id) {
            case TAG_BYTE: return value + "b";
            case TAG_SHORT: return value + "s";
            case TAG_LONG: return value + "L";
            case TAG_FLOAT: return value + "f";
            case TAG_DOUBLE: return value + "d";
            default: return value.toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag && ((NumericTag) o).id == id && ((NumericTag) o).value.equals(value);
    }

    @Override
    public int hashCode() { return value.hashCode() * 31 + id; }
}
