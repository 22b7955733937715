package unnamed;

/**
 * A displacement (dx, dy) a sampler gives for a point of a plot.
 */
public class SamplePoint {
    public float dx;
    public float dy;
    private boolean resolved;

    public SamplePoint(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * Marks the sample as used; returns it for chaining.
     */
    public SamplePoint resolve() {
        this.resolved = true;
        return this;
    }

    public boolean isResolved() {
        return this.resolved;
    }
}
