package unnamed;

import java.awt.geom.AffineTransform;

/**
 * A series of points for a plot, stored interleaved as x0, y0, x1, y1 in data, with the bounds
 * of its x and y values. Changes mark the cached values stale (invalidate); validate brings them
 * back in step before they are read.
 */
public abstract class Series {
    protected float[] data = new float[0];
    protected float maxX;
    protected float maxY;
    protected float minX;
    protected float minY;
    /**
     * The smallest x and y the series held before any scale or shift.
     */
    protected float initialMinX;
    protected float initialMinY;
    /**
     * True while the points are as they were added (not scaled or shifted).
     */
    protected boolean untransformed;
    private boolean valid;

    protected Series() {
    }

    /**
     * False hides the series from the plot.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * A new series holding the points as the transform maps them.
     */
    public abstract Series transform(AffineTransform transform);

    /**
     * Called after the points changed.
     */
    protected abstract void onChanged();

    public int size() {
        return this.data.length / 2;
    }

    public float getX(int index) {
        return this.data[index * 2];
    }

    public float getY(int index) {
        return this.data[index * 2 + 1];
    }

    /**
     * Sets the bounds from the points; an empty series keeps its bounds.
     */
    protected void recompute() {
        if (this.data.length < 2) {
            return;
        }
        this.minX = Float.MAX_VALUE;
        this.minY = Float.MAX_VALUE;
        this.maxX = -Float.MAX_VALUE;
        this.maxY = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < this.data.length; i += 2) {
            this.minX = Math.min(this.minX, this.data[i]);
            this.maxX = Math.max(this.maxX, this.data[i]);
            this.minY = Math.min(this.minY, this.data[i + 1]);
            this.maxY = Math.max(this.maxY, this.data[i + 1]);
        }
    }

    protected void invalidate() {
        this.valid = false;
        this.onChanged();
    }

    protected void validate() {
        if (!this.valid) {
            this.recompute();
            this.valid = true;
        }
    }

    public boolean containsPoint(float x, float y) {
        for (int i = 0; i + 1 < this.data.length; i += 2) {
            if (this.data[i] == x && this.data[i + 1] == y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Multiplies every y value by the factor.
     */
    public void scale(float factor) {
        for (int i = 1; i < this.data.length; i += 2) {
            this.data[i] *= factor;
        }
        this.recompute();
        this.invalidate();
    }

    /**
     * Moves every x value by h.
     */
    public void shift(float h) {
        for (int i = 0; i < this.data.length; i += 2) {
            this.data[i] += h;
        }
        this.recompute();
        this.invalidate();
    }

    public float getMinX() {
        this.validate();
        return this.minX;
    }

    public float getMaxX() {
        this.validate();
        return this.maxX;
    }

    public float getMinY() {
        this.validate();
        return this.minY;
    }

    public float getMaxY() {
        this.validate();
        return this.maxY;
    }

    public boolean isUntransformed() {
        return this.untransformed;
    }
}
