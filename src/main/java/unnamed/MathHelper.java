package unnamed;

import java.util.Random;
import java.util.UUID;

/**
 * Static math used all over the game: float trigonometry, flooring to int, clamping, angle
 * wrapping, random ranges, colour packing and lenient number parsing.
 */
public class MathHelper {

    /**
     * Mirrors the unicode font option; GameOptions keeps it in step with its own field.
     */
    public static boolean unicodeEnabled;

    private MathHelper() {
    }

    public static float sin(float value) {
        return (float)Math.sin(value);
    }

    public static float cos(float value) {
        return (float)Math.cos(value);
    }

    public static float sqrt(float value) {
        return (float)Math.sqrt(value);
    }

    public static float sqrt(double value) {
        return (float)Math.sqrt(value);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    /**
     * Rounds toward negative infinity, so -0.5 gives -1.
     */
    public static int floor(float value) {
        int i = (int)value;
        return value < (float)i ? i - 1 : i;
    }

    public static int floor(double value) {
        int i = (int)value;
        return value < (double)i ? i - 1 : i;
    }

    public static int ceil(float value) {
        int i = (int)value;
        return value > (float)i ? i + 1 : i;
    }

    public static int ceil(double value) {
        int i = (int)value;
        return value > (double)i ? i + 1 : i;
    }

    /**
     * Nearest int; halves round up.
     */
    public static int round(double value) {
        return floor(value + 0.5D);
    }

    public static int abs(int value) {
        return value >= 0 ? value : -value;
    }

    public static float abs(float value) {
        return value >= 0.0F ? value : -value;
    }

    /**
     * The fractional part, value minus its floor, so always in 0..1.
     */
    public static float fract(float value) {
        return value - (float)floor(value);
    }

    public static int floorDiv(int dividend, int divisor) {
        return Math.floorDiv(dividend, divisor);
    }

    /**
     * Division that rounds up, for a positive divisor: 17 / 16 gives 2, 16 / 16 gives 1.
     */
    public static int ceilDiv(int dividend, int divisor) {
        return -Math.floorDiv(-dividend, divisor);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * lower below 0, upper above 1, and the straight line between them in between.
     */
    public static double clampedLerp(double lower, double upper, double slide) {
        return slide < 0.0D ? lower : (slide > 1.0D ? upper : lower + (upper - lower) * slide);
    }

    public static float lerp(float from, float to, float progress) {
        return from + (to - from) * progress;
    }

    /**
     * Maps value from the first range onto the second, linearly and without clamping.
     */
    public static float mapRange(float value, float fromMin, float fromMax, float toMin, float toMax) {
        return toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
    }

    /**
     * Whether two floats differ by less than 1.0E-5.
     */
    public static boolean approxEquals(float a, float b) {
        return abs(b - a) < 1.0E-5F;
    }

    /**
     * An angle in degrees brought into -180 (exclusive) to 180 (inclusive).
     */
    public static float wrapDegrees(float angle) {
        angle = angle % 360.0F;
        if (angle >= 180.0F) {
            angle -= 360.0F;
        }

        if (angle < -180.0F) {
            angle += 360.0F;
        }

        return angle;
    }

    public static double wrapDegrees(double angle) {
        angle = angle % 360.0D;
        if (angle >= 180.0D) {
            angle -= 360.0D;
        }

        if (angle < -180.0D) {
            angle += 360.0D;
        }

        return angle;
    }

    /**
     * ShaderUniform in min..max, both included; min itself when max is not above it.
     */
    public static int nextBetween(Random random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static float nextBetween(Random random, float min, float max) {
        return min >= max ? min : random.nextFloat() * (max - min) + min;
    }

    public static double nextBetween(Random random, double min, double max) {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }

    /**
     * A version 4 UUID drawn from the given random.
     */
    public static UUID getRandomUUID(Random random) {
        long most = random.nextLong() & -61441L | 16384L;
        long least = random.nextLong() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(most, least);
    }

    /**
     * A fixed pseudo-random value for a block position, so per-position choices (model
     * alternatives, render offsets) stay the same from frame to frame.
     */
    public static long getPositionRandom(NormalVector pos) {
        long seed = (long)pos.getX() * 0x9E3779B97F4A7C15L;
        seed ^= (long)pos.getY() * 0xC2B2AE3D27D4EB4FL;
        seed ^= (long)pos.getZ() * 0x165667B19E3779F9L;
        seed = (seed ^ seed >>> 33) * 0xFF51AFD7ED558CCDL;
        seed = (seed ^ seed >>> 33) * 0xC4CEB9FE1A85EC53L;
        return seed ^ seed >>> 33;
    }

    /**
     * The smallest power of two not below value; 0 and 1 give 1.
     */
    public static int nextPowerOfTwo(int value) {
        int i = value - 1;
        i |= i >> 1;
        i |= i >> 2;
        i |= i >> 4;
        i |= i >> 8;
        i |= i >> 16;
        return Math.max(i + 1, 1);
    }

    /**
     * Base 2 logarithm rounded down: 16 gives 4, 24 gives 4; 0 gives -1.
     */
    public static int log2(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    /**
     * Packs 0..1 channels into 0xRRGGBB; each channel is clamped.
     */
    public static int toRgb(float red, float green, float blue) {
        return clamp((int)(red * 255.0F), 0, 255) << 16 | clamp((int)(green * 255.0F), 0, 255) << 8 | clamp((int)(blue * 255.0F), 0, 255);
    }

    /**
     * Hue, saturation and value, each 0..1 (hue wraps), to 0xRRGGBB.
     */
    public static int hsvToRgb(float hue, float saturation, float value) {
        float h = (hue - (float)floor(hue)) * 6.0F;
        int sector = (int)h % 6;
        float f = h - (float)floor(h);
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r;
        float g;
        float b;

        switch (sector) {
            case 0:
                r = value;
                g = t;
                b = p;
                break;
            case 1:
                r = q;
                g = value;
                b = p;
                break;
            case 2:
                r = p;
                g = value;
                b = t;
                break;
            case 3:
                r = p;
                g = q;
                b = value;
                break;
            case 4:
                r = t;
                g = p;
                b = value;
                break;
            default:
                r = value;
                g = p;
                b = q;
                break;
        }

        return toRgb(r, g, b);
    }

    /**
     * Multiplies two ARGB colours channel by channel, each channel scaled to 0..255.
     */
    public static int multiplyColors(int first, int second) {
        int result = 0;

        for (int shift = 0; shift < 32; shift += 8) {
            int a = first >>> shift & 255;
            int b = second >>> shift & 255;
            result |= (a * b / 255) << shift;
        }

        return result;
    }

    /**
     * The parsed int, or fallback when the text is not a number.
     */
    public static int parseIntOrDefault(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (Throwable t) {
            return fallback;
        }
    }

    /**
     * As above, but never below min.
     */
    public static int parseIntOrDefault(String text, int fallback, int min) {
        return Math.max(min, parseIntOrDefault(text, fallback));
    }

    public static double parseDoubleOrDefault(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (Throwable t) {
            return fallback;
        }
    }

    public static double parseDoubleOrDefault(String text, double fallback, double min) {
        return Math.max(min, parseDoubleOrDefault(text, fallback));
    }

    public static float parseFloat(String text, float fallback) {
        try {
            return Float.parseFloat(text);
        } catch (Throwable t) {
            return fallback;
        }
    }
}
