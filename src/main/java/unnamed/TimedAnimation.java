package unnamed;

/**
 * Progress from 0 to 1 over a duration in milliseconds of wall-clock time since the last reset;
 * easeOut() is the shaped progress that subclasses give their curve.
 */
public class TimedAnimation {
    private long duration;
    private long startTime;

    public TimedAnimation(long duration) {
        this.duration = duration;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Starts the animation again from 0.
     */
    public void reset() {
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Changes the duration; the time already run counts against the new one.
     */
    public void setTarget(long duration) {
        this.duration = duration;
    }

    /**
     * Elapsed time over the duration, held at 1 once it has run out (at once for a duration of 0
     * or less).
     */
    public float getProgress() {
        if (this.duration <= 0L) {
            return 1.0F;
        }

        return Math.min(1.0F, (float) (System.currentTimeMillis() - this.startTime) / (float) this.duration);
    }

    public boolean isAnimating() {
        return this.getProgress() < 1.0F;
    }

    public float easeOut() {
        return this.getProgress();
    }
}
