package unnamed;

/**
 * The client's fixed-rate tick clock. Each update measures the wall time since the last one and
 * turns it into whole ticks to run (elapsedTicks) and the fraction of the next tick that has
 * passed (partialTicks), which rendering uses to interpolate.
 */
public class ClientTimer {
    /** At most this many ticks are run for one update, so a long stall does not pile up ticks. */
    private static final int MAX_TICKS = 10;
    private final float ticksPerSecond;
    private long lastTime;
    /** Ticks owed but not yet handed out; only its fraction is left after each update. */
    private float elapsedPartialTicks;
    public int elapsedTicks;
    public float partialTicks;

    public ClientTimer(float ticksPerSecond) {
        this.ticksPerSecond = ticksPerSecond;
        this.lastTime = GameClient.getSystemTime();
    }

    /**
     * partialTicks is set from the clock's own fraction, so a caller may overwrite it between
     * updates (GameClient does while paused) without disturbing the count.
     */
    public void update() {
        long now = GameClient.getSystemTime();
        long passed = now - this.lastTime;
        this.lastTime = now;

        // A clock that went backwards counts as no time passing.
        if (passed < 0L) {
            passed = 0L;
        }

        this.elapsedPartialTicks += (float) passed * this.ticksPerSecond / 1000.0F;
        this.elapsedTicks = (int) this.elapsedPartialTicks;
        this.elapsedPartialTicks -= (float) this.elapsedTicks;

        if (this.elapsedTicks > MAX_TICKS) {
            this.elapsedTicks = MAX_TICKS;
        }

        this.partialTicks = this.elapsedPartialTicks;
    }
}
