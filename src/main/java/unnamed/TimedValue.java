package unnamed;

/**
 * A value that runs from 0 to 1 over a fixed time once started, read with getProgress.
 * Subclasses shape the run by overriding computeValue (the plain linear fraction here) or
 * getProgress itself (both are open to the whole package). Once started it counts
 * as running for good; a looped value starts over each time the duration has passed.
 */
public class TimedValue {
    private final long duration;
    /** The linear fraction reported before start, and the one the run begins from. */
    private final float startProgress;
    private long startTime;
    private boolean running;
    private boolean looping;

    public TimedValue(long duration) {
        this(duration, 0.0F);
    }

    public TimedValue(long duration, float startProgress) {
        this.duration = Math.max(1L, duration);
        this.startProgress = startProgress;
    }

    public void start() {
        this.startTime = GameClient.getSystemTime();
        this.running = true;
    }

    public void loop() {
        this.looping = true;
    }

    public boolean isRunning() {
        return this.running;
    }

    /** True once a started, unlooped run has used up its duration. */
    public boolean isFinished() {
        return this.running && !this.looping && this.elapsed() >= this.duration;
    }

    protected float getProgress() {
        return this.computeValue();
    }

    protected float computeValue() {
        if (!this.running) {
            return this.startProgress;
        }

        long time = this.looping ? this.elapsed() % this.duration : this.elapsed();
        return MathHelper.clamp(this.startProgress + (float) time / (float) this.duration, 0.0F, 1.0F);
    }

    private long elapsed() {
        return GameClient.getSystemTime() - this.startTime;
    }
}
