package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the text form of tags that commands and hover events carry, for example
 * {Name:"a b",Count:3b,Tags:[x,y],Pos:[0.5d,64d,0.5d]}.
 * <p>
 * A compound is {key:value,...}, a list [value,...] (an "index:" before an element is skipped),
 * a string either quoted with backslash escapes or bare. A bare value is typed by its form: a
 * whole number with suffix b, s, l, f or d is a byte, short, long, float or double; without a
 * suffix it is an int; a number with a point is a double (or float with suffix f); true and false
 * are the bytes 1 and 0; anything else is a string. A list of unsuffixed whole numbers only is an
 * int array.
 */
public class NbtParser {
    private static final Pattern BYTE = Pattern.compile("[-+]?[0-9]+[bB]");
    private static final Pattern SHORT = Pattern.compile("[-+]?[0-9]+[sS]");
    private static final Pattern INT = Pattern.compile("[-+]?[0-9]+");
    private static final Pattern LONG = Pattern.compile("[-+]?[0-9]+[lL]");
    private static final Pattern FLOAT = Pattern.compile("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?[fF]");
    private static final Pattern DOUBLE = Pattern.compile("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?[dD]|[-+]?([0-9]+\\.[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?");
    private static final Pattern LIST_INDEX = Pattern.compile("[0-9]+:");

    private final String text;
    private int pos;

    private NbtParser(String text) {
        this.text = text;
    }

    /**
     * The whole text must be one compound, with nothing but blanks around it.
     */
    public static CompoundTag parse(String text) throws NbtParseException {
        NbtParser parser = new NbtParser(text.trim());
        if (!parser.peekIs('{')) {
            throw parser.error("Expected '{'");
        }

        Tag tag = parser.readValue();
        parser.skipBlanks();
        if (parser.pos < parser.text.length()) {
            throw parser.error("Unexpected text after the end");
        }

        return (CompoundTag)tag;
    }

    private Tag readValue() throws NbtParseException {
        this.skipBlanks();
        if (this.peekIs('{')) {
            return this.readCompound();
        } else if (this.peekIs('[')) {
            return this.readList();
        } else if (this.peekIs('"')) {
            return new NbtString(this.readQuoted());
        } else {
            return typeOf(this.readBare());
        }
    }

    private CompoundTag readCompound() throws NbtParseException {
        CompoundTag compound = new CompoundTag();
        this.expect('{');
        this.skipBlanks();

        if (this.peekIs('}')) {
            ++this.pos;
            return compound;
        }

        while (true) {
            this.skipBlanks();
            String key = this.peekIs('"') ? this.readQuoted() : this.readBare();
            if (key.isEmpty()) {
                throw this.error("Expected a key");
            }

            this.skipBlanks();
            this.expect(':');
            compound.put(key, this.readValue());
            this.skipBlanks();

            if (this.peekIs(',')) {
                ++this.pos;
            } else {
                this.expect('}');
                return compound;
            }
        }
    }

    private Tag readList() throws NbtParseException {
        ListTag list = new ListTag();
        boolean onlyInts = true;
        int count = 0;
        this.expect('[');
        this.skipBlanks();

        if (this.peekIs(']')) {
            ++this.pos;
            return list;
        }

        while (true) {
            this.skipBlanks();
            Matcher index = LIST_INDEX.matcher(this.text).region(this.pos, this.text.length());
            if (index.lookingAt()) {
                this.pos = index.end();
            }

            Tag element = this.readValue();
            if (element.getId() != 3) {
                onlyInts = false;
            }

            if (list.size() > 0 && list.getType() != element.getId()) {
                throw this.error("Mixed element types in a list");
            }

            list.add(element);
            ++count;
            this.skipBlanks();

            if (this.peekIs(',')) {
                ++this.pos;
            } else {
                this.expect(']');
                break;
            }
        }

        if (onlyInts) {
            int[] values = new int[count];
            for (int i = 0; i < count; ++i) {
                values[i] = ((IntTag)list.get(i)).asInt();
            }

            return new IntArrayTag(values);
        } else {
            return list;
        }
    }

    /**
     * A bare token ends at a structural character; surrounding blanks are dropped.
     */
    private String readBare() {
        int start = this.pos;
        while (this.pos < this.text.length() && ":,{}[]".indexOf(this.text.charAt(this.pos)) < 0) {
            ++this.pos;
        }

        return this.text.substring(start, this.pos).trim();
    }

    private String readQuoted() throws NbtParseException {
        this.expect('"');
        StringBuilder builder = new StringBuilder();

        while (this.pos < this.text.length()) {
            char c = this.text.charAt(this.pos++);
            if (c == '\\' && this.pos < this.text.length()) {
                builder.append(this.text.charAt(this.pos++));
            } else if (c == '"') {
                return builder.toString();
            } else {
                builder.append(c);
            }
        }

        throw this.error("Unclosed quote");
    }

    private static Tag typeOf(String token) {
        try {
            if (BYTE.matcher(token).matches()) {
                return new ByteTag(Byte.parseByte(strip(token)));
            } else if (SHORT.matcher(token).matches()) {
                return new ShortTag(Short.parseShort(strip(token)));
            } else if (LONG.matcher(token).matches()) {
                return new LongTag(Long.parseLong(strip(token)));
            } else if (INT.matcher(token).matches()) {
                return new IntTag(Integer.parseInt(token.startsWith("+") ? token.substring(1) : token));
            } else if (FLOAT.matcher(token).matches()) {
                return new FloatTag(Float.parseFloat(token.substring(0, token.length() - 1)));
            } else if (DOUBLE.matcher(token).matches()) {
                return new DoubleTag(Double.parseDouble(token));
            } else if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) {
                return new ByteTag((byte)(token.equalsIgnoreCase("true") ? 1 : 0));
            }
        } catch (NumberFormatException e) {
            // Out of range for its kind: kept as text below.
        }

        return new NbtString(token);
    }

    /**
     * Drops the type suffix and a leading plus sign.
     */
    private static String strip(String token) {
        String number = token.substring(0, token.length() - 1);
        return number.startsWith("+") ? number.substring(1) : number;
    }

    private void skipBlanks() {
        while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos))) {
            ++this.pos;
        }
    }

    private boolean peekIs(char c) {
        return this.pos < this.text.length() && this.text.charAt(this.pos) == c;
    }

    private void expect(char c) throws NbtParseException {
        if (!this.peekIs(c)) {
            throw this.error("Expected '" + c + "'");
        }

        ++this.pos;
    }

    private NbtParseException error(String message) {
        return new NbtParseException(message + " at " + this.pos + ": " + this.text);
    }
}
