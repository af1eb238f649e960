// Stand-in for Minecraft/Forge/Mojang (net.minecraft.nbt.NbtIo), written from the mod's calls; not the maker's code.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Binary NBT: a type byte, a name (UTF) and the payload, as the game writes it; used by FriendlyByteBuf. */
public class NbtIo {
    /** Writes a compound as a root tag with an empty name. */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        writePayload(tag, out);
    }

    /** Reads a compound written by write. */
    public static CompoundTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag, found type " + type);
        in.readUTF();
        return (CompoundTag) readPayload(type, in, 0);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        switch (tag.getId()) {
            case Tag.TAG_BYTE: out.writeByte(((NumericTag) tag).getAsByte()); break;
            case Tag.TAG_SHORT: out.writeShort(((NumericTag) tag).getAsShort()); break;
            case Tag.TAG_INT: out.writeInt(((NumericTag) tag).getAsInt()); break;
            case Tag.TAG_LONG: out.writeLong(((NumericTag) tag).getAsLong()); break;
            case Tag.TAG_FLOAT: out.writeFloat(((NumericTag) tag).getAsFloat()); break;
            case Tag.TAG_DOUBLE: out.writeDouble(((NumericTag) tag).getAsDouble()); break;
            case Tag.TAG_STRING: out.writeUTF(tag.getAsString()); break;
            case Tag.TAG_BYTE_ARRAY: {
                byte[] a = ((ArrayTag) tag).getAsByteArray();
                out.writeInt(a.length);
                out.write(a);
                break;
            }
            case Tag.TAG_INT_ARRAY: {
                int[] a = ((ArrayTag) tag).getAsIntArray();
                out.writeInt(a.length);
                for (int v : a) out.writeInt(v);
                break;
            }
            case Tag.TAG_LONG_ARRAY: {
                long[] a = ((ArrayTag) tag).getAsLongArray();
                out.writeInt(a.length);
                for (long v : a) out.writeLong(v);
                break;
            }
            case Tag.TAG_LIST: {
                ListTag list = (ListTag) tag;
                out.writeByte(list.isEmpty() ? Tag.TAG_END : list.getElementType());
                out.writeInt(list.size());
                for (Tag t : list) writePayload(t, out);
                break;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = (CompoundTag) tag;
                for (String key : c.getAllKeys()) {
                    Tag t = c.get(key);
                    out.writeByte(t.getId());
                    out.writeUTF(key);
                    writePayload(t, out);
                }
                out.writeByte(Tag.TAG_END);
                break;
            }
            default:
                throw new IOException("Unknown tag type " + tag.getId());
        }
    }

    private static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        // The depth check throws an IOException here, where the game throws a runtime exception;
        // this stub also counts no bytes read, while the game's reader can take an accounter that
        // stops oversized input.
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        switch (type) {
            case Tag.TAG_BYTE: return NumericTag.ofByte(in.readByte());
            case Tag.TAG_SHORT: return NumericTag.ofShort(in.readShort());
            case Tag.TAG_INT: return NumericTag.ofInt(in.readInt());
            case Tag.TAG_LONG: return NumericTag.ofLong(in.readLong());
            case Tag.TAG_FLOAT: return NumericTag.ofFloat(in.readFloat());
            case Tag.TAG_DOUBLE: return NumericTag.ofDouble(in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_BYTE_ARRAY: {
                byte[] a = new byte[in.readInt()];
                in.readFully(a);
                return new ArrayTag(a);
            }
            case Tag.TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new ArrayTag(a);
            }
            case Tag.TAG_LONG_ARRAY: {
                long[] a = new long[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new ArrayTag(a);
            }
            case Tag.TAG_LIST: {
                byte elementType = in.readByte();
                int size = in.readInt();
                ListTag list = new ListTag();
                // A list with element type 0 and a non-zero size fails here as an unknown tag
                // type; the game rejects it with its own missing-type error.
                for (int i = 0; i < size; i++) list.add(readPayload(elementType, in, depth + 1));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = in.readByte()) != Tag.TAG_END) {
                    String key = in.readUTF();
                    c.put(key, readPayload(t, in, depth + 1));
                }
                return c;
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
