// Stand-in for Minecraft/Forge/Mojang (net.minecraft.nbt.TagParser), written from the mod's calls; not the maker's code.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads SNBT text: {key:value,...}, [v,...], [B;..]/[I;..]/[L;..], "quoted" or 'quoted' strings, bare words,
 * numbers with the suffixes b, s, l, f, d (no suffix: int, or double when it has a point or exponent),
 * true/false as bytes.
 */
public class TagParser {
    private static final Pattern DOUBLE_NS = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final StringReader reader;

    public TagParser(StringReader reader) {
        this.reader = reader;
    }

    /** parseTag: the compound written in text; throws on bad syntax or trailing data. */
    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        return new TagParser(new StringReader(text)).readSingleStruct();
    }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        return m_129359_(text);
    }

    public CompoundTag readSingleStruct() throws CommandSyntaxException {
        CompoundTag tag = readStruct();
        reader.skipWhitespace();
        if (reader.canRead()) throw SimpleCommandExceptionType.error("Unexpected trailing data", reader);
        return tag;
    }

    public Tag readValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw SimpleCommandExceptionType.error("Expected value", reader);
        char c = reader.peek();
        if (c == '{') return readStruct();
        if (c == '[') return readListOrArray();
        if (c == '"' || c == '\'') return StringTag.valueOf(readQuoted());
        int start = reader.getCursor();
        String word = readWord();
        if (word.isEmpty()) throw SimpleCommandExceptionType.error("Expected value", reader);
        try {
            return typed(word);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw SimpleCommandExceptionType.error("Invalid number " + word, reader);
        }
    }

    private static Tag typed(String s) {
        if (FLOAT.matcher(s).matches()) return NumericTag.ofFloat(Float.parseFloat(s.substring(0, s.length() - 1)));
        if (BYTE.matcher(s).matches()) return NumericTag.ofByte(Byte.parseByte(s.substring(0, s.length() - 1)));
        if (LONG.matcher(s).matches()) return NumericTag.ofLong(Long.parseLong(s.substring(0, s.length() - 1)));
        if (SHORT.matcher(s).matches()) return NumericTag.ofShort(Short.parseShort(s.substring(0, s.length() - 1)));
        if (INT.matcher(s).matches()) {
            try {
                return NumericTag.ofInt(Integer.parseInt(s));
            } catch (NumberFormatException e) {
                return StringTag.valueOf(s); // too big for an int: kept as text, as the game does
            }
        }
        if (DOUBLE.matcher(s).matches()) return NumericTag.ofDouble(Double.parseDouble(s.substring(0, s.length() - 1)));
        if (DOUBLE_NS.matcher(s).matches()) return NumericTag.ofDouble(Double.parseDouble(s));
        if (s.equalsIgnoreCase("true")) return NumericTag.ofByte((byte) 1);
        if (s.equalsIgnoreCase("false")) return NumericTag.ofByte((byte) 0);
        return StringTag.valueOf(s);
    }

    private static boolean isWordChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private String readWord() {
        int start = reader.getCursor();
        while (reader.canRead() && isWordChar(reader.peek())) reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    private String readQuoted() throws CommandSyntaxException {
        char quote = reader.read();
        StringBuilder sb = new StringBuilder();
        boolean escaped = false;
        while (reader.canRead()) {
            char c = reader.read();
            if (escaped) {
                if (c != quote && c != '\\') {
                    reader.setCursor(reader.getCursor() - 1);
                    throw SimpleCommandExceptionType.error("Invalid escape sequence '\\" + c + "' in quoted string", reader);
                }
                sb.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return sb.toString();
            } else {
                sb.append(c);
            }
        }
        throw SimpleCommandExceptionType.error("Unclosed quoted string", reader);
    }

    private String readKey() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw SimpleCommandExceptionType.error("Expected key", reader);
        char c = reader.peek();
        if (c == '"' || c == '\'') return readQuoted();
        String key = readWord();
        if (key.isEmpty()) throw SimpleCommandExceptionType.error("Expected key", reader);
        return key;
    }

    private void expect(char c) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead() || reader.peek() != c) throw SimpleCommandExceptionType.error("Expected '" + c + "'", reader);
        reader.skip();
    }

    /** Skips a ',' separator; false when the next thing is the closing bracket instead. */
    private boolean separator(char close) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        if (reader.canRead() && reader.peek() == close) return false;
        throw SimpleCommandExceptionType.error("Expected ',' or '" + close + "'", reader);
    }

    public CompoundTag readStruct() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            String key = readKey();
            expect(':');
            tag.put(key, readValue());
            if (!separator('}')) break;
        }
        expect('}');
        return tag;
    }

    private Tag readListOrArray() throws CommandSyntaxException {
        if (reader.canRead(4) && reader.peek(2) == ';' && "BIL".indexOf(reader.peek(1)) >= 0) return readArray();
        expect('[');
        ListTag list = new ListTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            int start = reader.getCursor();
            Tag value = readValue();
            if (!list.isEmpty() && list.getElementType() != value.getId()) {
                reader.setCursor(start);
                throw SimpleCommandExceptionType.error("Can't insert tag of type " + value.getId() + " into list of type " + list.getElementType(), reader);
            }
            list.add(value);
            if (!separator(']')) break;
        }
        expect(']');
        return list;
    }

    private Tag readArray() throws CommandSyntaxException {
        reader.skip();
        char kind = reader.read();
        reader.skip();
        List<Number> values = new ArrayList<>();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            int start = reader.getCursor();
            Tag value = readValue();
            // Any number is taken and narrowed to the array's kind, so [B;300] stores 44 (300
            // minus 256); the game requires each element to be of the array's own type, so [B;1]
            // without a b suffix is rejected there.
            if (!(value instanceof NumericTag)) {
                reader.setCursor(start);
                throw SimpleCommandExceptionType.error("Expected a number in array", reader);
            }
            values.add(((NumericTag) value).getAsNumber());
            if (!separator(']')) break;
        }
        expect(']');
        if (kind == 'B') {
            byte[] a = new byte[values.size()];
            for (int i = 0; i < a.length; i++) a[i] = values.get(i).byteValue();
            return new ArrayTag(a);
        }
        if (kind == 'I') {
            int[] a = new int[values.size()];
            for (int i = 0; i < a.length; i++) a[i] = values.get(i).intValue();
            return new ArrayTag(a);
        }
        long[] a = new long[values.size()];
        for (int i = 0; i < a.length; i++) a[i] = values.get(i).longValue();
        return new ArrayTag(a);
    }
}
