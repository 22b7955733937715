/*
 * Reads and writes variable-length ints, 7 bits per byte with the lowest group first, and strips
 * text that matches a fixed pattern.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class VarIntIo
{
    private static final Pattern PATTERN = Pattern.compile(TextStrings.strings[0x2B7C & ~0x6492 & (~0x5C8B & 0x5674)]);
    public static final int DEFAULT_VERSION = 0x0001 & 0xFFFF;
    public static final byte BYTE_ZERO = (byte)(0 & 0xFF);
    public static final byte FLAG_NONE = (byte)(0 & 0xFF);
    public static final byte FLAG_SET = (byte)(1 & 0xFF);
    public static final char SECTION_SIGN = (int)'\u00a7';

    public static void throwIf(boolean condition, String message) throws IOException
    {
        if (condition)
        {
            throw new IOException(message);
        }
    }

    public static int readVarInt(DataInputStream input) throws IOException
    {
        int i = 0 & 0xFFFFFFFF;
        int j = 0x0000 & 0xFFFFFFFF;

        while (true)
        {
            byte b0 = input.readByte();
            // Example: bytes 172, 2 give 44 from the first (172 & 127) and 2 << 7 = 256 from the
            // second, so 300.
            i |= (b0 & 127) << j++ * 7;

            // The check runs before the continuation bit, so a sixth byte throws even if it would
            // end the number; at most five bytes are accepted.
            if (j > 5)
            {
                throw new RuntimeException(TextStrings.strings[~0x588C & ~0x1484 & (0x5E6B & ~0xD9C)]);
            }

            // High bit set means another byte follows
            if ((b0 & 128) != 128)
            {
                break;
            }
        }

        return i;
    }

    public static void writeVarInt(DataOutputStream output, int value) throws IOException
    {
        while (true)
        {
            // Writes 7 bits at a time, with the high bit as a continuation flag: 300 becomes 172,
            // then 2. The unsigned shift makes a negative value take five bytes.
            if ((value & -128) == 0)
            {
                output.writeByte(value);
                return;
            }

            output.writeByte((value & (127 & 0xFF)) | (128 & 0xFF));
            value >>>= 7;
        }
    }

    public static String stripFormatting(String word)
    {
        // Null passes through as null.
        return word == null ? null : PATTERN.matcher(word).replaceAll(CommonStrings.strings[0x329C & 0x5D94 & (0x4872 & 0x66F6)]);
    }
}
