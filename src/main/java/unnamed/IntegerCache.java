package unnamed;

/**
 * Create Integer objects ahead of time so they can be reused
 * instead of created on the fly when frequently accessed.
 */
public class IntegerCache {

    /**
     * Values 1 through 65534 come from this table; anything else falls back to Integer.valueOf.
     */
    private static final Integer[] CACHE = new Integer[65535];

    public static Integer valueOf(int value) {
        return value > 0 && value < CACHE.length ? CACHE[value] : Integer.valueOf(value);
    }

    static {
        for (int i = 0, cL = CACHE.length; i < cL; i++) {
            CACHE[i] = i;
        }

    }
}
