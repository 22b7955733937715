/*
 * Keeps a rolling sum of the last 120 frame intervals in seconds. tick swaps the oldest sample for
 * the new one in that sum, and getFps divides the sample count by it.
 */
package unnamed;

public class FpsCounter {
    // Sum of the last SAMPLE_COUNT frame times in seconds.
    private static float smoothedFrameTime;
    private static final float NANOS_SCALE = 1.0E9F;
    private static long lastNanos;
    private static final int SAMPLE_COUNT = 120;
    private static final float[] samples;
    private static int sampleIndex;

    public static void tick() {
        long nanos = System.nanoTime();
        float currentTicks = (float) (nanos - lastNanos) / NANOS_SCALE;
        lastNanos = nanos;
        smoothedFrameTime -= samples[sampleIndex];
        smoothedFrameTime += currentTicks;
        samples[sampleIndex] = currentTicks;
        sampleIndex = (sampleIndex + 1) % SAMPLE_COUNT;
    }

    public static float getFps() {
        // At 60 fps each interval is about 0.0167 s and the sum about 2.0, giving 120 / 2.0 = 60.
        // Before the first tick the sum is 0, and float division yields infinity.
        return (float) SAMPLE_COUNT / smoothedFrameTime;
    }

    static {
        samples = new float[SAMPLE_COUNT];
        sampleIndex = 0;
        lastNanos = System.nanoTime();
        smoothedFrameTime = 0.0F;
    }
}
