package unnamed;

/**
 * Budget for reading tags: every tag charges an estimate of the memory it takes, and reading
 * fails once the total passes the limit, so crafted data cannot make the reader allocate without
 * end.
 */
public class ReadContext {
    /**
     * No limit, for trusted data such as saves.
     */
    public static final ReadContext DEFAULT = new ReadContext(0L) {
        @Override
        public void accountBytes(long bits) {
        }
    };

    private final long limit;
    /**
     * The charges are sizes in bits; the limit is in bytes.
     */
    private long bits;

    public ReadContext(long limit) {
        this.limit = limit;
    }

    /**
     * Adds a charge, in bits, to the running total; throws once the total in bytes is above the
     * limit.
     */
    public void accountBytes(long bits) {
        this.bits += bits;
        if (this.bits / 8L > this.limit) {
            throw new RuntimeException("Tag data over the read limit: " + this.bits / 8L + " > " + this.limit);
        }
    }
}
