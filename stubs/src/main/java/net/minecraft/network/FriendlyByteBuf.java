// Stand-in for Minecraft/Forge/Mojang (net.minecraft.network.FriendlyByteBuf), written from the mod's calls; not the maker's code.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * A growable byte buffer with separate write and read positions. Values are big-endian; strings are a
 * VarInt byte count followed by UTF-8; NBT is binary NBT.
 */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    /**
     * The game's FriendlyByteBuf wraps a Netty ByteBuf passed to its constructor; this stub owns
     * its own array instead, starting at 64 bytes and at least doubling when a write needs more
     * room.
     */
    public FriendlyByteBuf() {
        this.data = new byte[64];
    }

    /** A buffer holding the given bytes, ready to be read. */
    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    // ---- positions ----

    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }
    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }

    /** A copy of everything written so far. */
    public byte[] array() { return Arrays.copyOf(data, writerIndex); }

    private void ensure(int more) {
        if (writerIndex + more > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + more));
    }

    private void need(int n) {
        if (readableBytes() < n)
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
    }

    // ---- primitives ----

    public FriendlyByteBuf writeByte(int v) {
        ensure(1);
        data[writerIndex++] = (byte) v;
        return this;
    }

    public byte readByte() {
        need(1);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    /**
     * Returns a byte array, where Netty's readBytes(int) returns a new ByteBuf.
     */
    public byte[] readBytes(int length) {
        need(length);
        byte[] out = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
        readerIndex += length;
        return out;
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeShort(int v) {
        writeByte(v >> 8);
        return writeByte(v);
    }

    public short readShort() {
        return (short) (((readByte() & 0xFF) << 8) | (readByte() & 0xFF));
    }

    public FriendlyByteBuf writeInt(int v) {
        writeShort(v >> 16);
        return writeShort(v);
    }

    public int readInt() {
        return ((readShort() & 0xFFFF) << 16) | (readShort() & 0xFFFF);
    }

    public FriendlyByteBuf writeLong(long v) {
        writeInt((int) (v >> 32));
        return writeInt((int) v);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }

    public float readFloat() { return Float.intBitsToFloat(readInt()); }

    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }

    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    /** An int in 1-5 bytes, seven bits at a time. */
    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    public int readVarInt() {
        int result = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            result |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return result;
    }

    /** A byte array as its length (VarInt) and its bytes. */
    public FriendlyByteBuf writeByteArray(byte[] bytes) {
        writeVarInt(bytes.length);
        return writeBytes(bytes);
    }

    public byte[] readByteArray() {
        return readBytes(readVarInt());
    }

    // ---- strings and ids ----

    /** writeUtf. */
    public FriendlyByteBuf m_130070_(String s) {
        return writeUtf(s, MAX_STRING_LENGTH);
    }

    public FriendlyByteBuf writeUtf(String s) { return m_130070_(s); }

    public FriendlyByteBuf writeUtf(String s, int maxLength) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3)
            throw new RuntimeException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        writeVarInt(bytes.length);
        return writeBytes(bytes);
    }

    /** readUtf. */
    public String m_130277_() {
        return readUtf(MAX_STRING_LENGTH);
    }

    public String readUtf() { return m_130277_(); }

    public String readUtf(int maxLength) {
        int length = readVarInt();
        if (length > maxLength * 3)
            throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
        if (length < 0) throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
        String s = new String(readBytes(length), StandardCharsets.UTF_8);
        if (s.length() > maxLength)
            throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return m_130070_(id.toString()); }

    public ResourceLocation readResourceLocation() { return new ResourceLocation(m_130277_()); }

    public FriendlyByteBuf writeUUID(UUID id) {
        writeLong(id.getMostSignificantBits());
        return writeLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }

    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

    // ---- positions, NBT, items ----

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeInt(pos.getX());
        writeInt(pos.getY());
        return writeInt(pos.getZ());
    }

    /** readBlockPos. */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public BlockPos readBlockPos() { return m_130135_(); }

    /** Writes a compound (or null) as binary NBT. */
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            NbtIo.write(tag, new DataOutputStream(bytes));
            return writeBytes(bytes.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads a compound written by writeNbt; null when null was written. */
    public CompoundTag readNbt() {
        // Nothing limits the NBT size here, whereas the game's readNbt reads through an
        // NbtAccounter with a 2097152-byte quota.
        if (!isReadable()) throw new IndexOutOfBoundsException("No NBT to read");
        if (data[readerIndex] == 0) {
            readerIndex++;
            return null;
        }
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(data, readerIndex, readableBytes());
            int before = in.available();
            CompoundTag tag = NbtIo.read(new DataInputStream(in));
            readerIndex += before - in.available();
            return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes a stack as a presence flag and its saved NBT (item id, count, tag). */
    public FriendlyByteBuf writeItem(ItemStack stack) {
        // The stub writes the stack's whole save NBT, unlike the game, which writes the item's
        // registry id as a VarInt, the count as a byte and then only the tag, so these bytes do
        // not match the game's format.
        if (stack == null || stack.isEmpty()) return writeBoolean(false);
        writeBoolean(true);
        return writeNbt(stack.save(new CompoundTag()));
    }

    public ItemStack readItem() {
        if (!readBoolean()) return ItemStack.EMPTY;
        return ItemStack.of(readNbt());
    }
}
