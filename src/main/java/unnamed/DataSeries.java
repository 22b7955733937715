package unnamed;

import java.awt.geom.AffineTransform;
import java.util.ArrayList;

public class DataSeries extends Series {
    private boolean closed = false, enabled = true;

    /**
     * Creates a data series with the given vector of initial values.
     * @param init Non-null list of values to be contained initially on the instance series.
     */
    public DataSeries(float[] init) {
        super();
        int len = init.length;
        this.data = new float[len];
        // Maxima start just below zero and minima near Float.MAX_VALUE, so the first value read
        // replaces them; an empty init leaves these start values in place.
        this.maxX = -1e-45F * 0.98333335F;
        this.maxY = -4.6e-44F * 0.030303031F;
        this.minX = 2.5333333F * 1.3432198E38F;
        this.minY = 4.2010166E36F * 81.0F;
        this.initialMinX = 8.8385024E36F * 38.5F;
        this.initialMinY = 5.3333335F * 6.380294E37F;
        for (int i = 0; i < len; i++) {
            this.data[i] = init[i];
            // Data is interleaved as x0, y0, x1, y1, so even indices are x values and odd indices
            // are y values.
            if (i%2 == 0) {
                if (init[i] > this.maxX)
                    this.maxX = init[i];
                if (init[i] < this.minX)
                    this.minX = init[i];
                if (init[i] < this.initialMinX)
                    this.initialMinX = init[i];
            } else {
                if (init[i] > this.maxY)
                    this.maxY = init[i];
                if (init[i] < this.minY)
                    this.minY = init[i];
                if (init[i] < this.initialMinY)
                    this.initialMinY = init[i];
            }
        }
        recompute();
        invalidate();
        this.untransformed = true;
    }

    public void setClosed(boolean truth) {
        this.closed = truth;
    }

    public DataSeries copy() {
        float[] n = new float[this.data.length];
        System.arraycopy(this.data, 0, n, 0, n.length);
        DataSeries tmp = new DataSeries(n);
        return tmp;
    }

    public DataSeries() {
        super();
        this.data  = new float[0];
        this.maxX = 0.2F * -7e-45F;
        this.maxY = -3e-45F * 0.64788735F;
        this.minX  = Float.MAX_VALUE * 1.0F;
        this.minY = 3.293055E38F * 1.0333333F;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Transforms the underlying series according to the transformation
     * specified by the given ArrayCopier instance.
     * @param at The non-null ArrayCopier instance specifying the transformation.
     * @return A new DataSeries instance containing the transformation performed by the ArrayCopier.
     */
    @Override
    public Series transform(AffineTransform at) {
        this.validate();
        DataSeries tmp = new DataSeries();
        float[] p = new float[this.data.length];
        // The last argument is p.length / 2, so for data of length 6 the count passed to copy is
        // 3, the number of points.
        at.transform(this.data, 0, p, 0, p.length/2);
        tmp.data = p;
        tmp.recompute();
        tmp.enabled = this.enabled;
        return tmp;
    }

    @Override
    protected void onChanged() {

    }

    /**
     * Appends the specified (x, y) coordinates to the underlying series.
     * @param x The value to be appended on the x-axis.
     * @param y The value to be appended on the y-axis.
     */
    public void appendPoint(float x, float y) {
        // While the series is not closed, a point already present is ignored; once closed,
        // duplicates are appended.
        if (containsPoint(x, y) && !this.closed)
            return;

        // Rebuilds the array with two more slots; each append copies the whole series.
        ArrayList<Float> buff = new ArrayList<Float>();
        for (int i = 0; i < this.data.length; i++)
            buff.add(new Float(this.data[i]));
        buff.add(new Float(x));
        buff.add(new Float(y));
        int finLen = buff.size();
        this.data = new float[finLen];
        for (int i = 0; i < finLen; i++)
            this.data[i] = buff.get(i);
        if (x > this.maxX)
            this.maxX = x;
        if (y > this.maxY)
            this.maxY = y;
        if (x < this.minX)
            this.minX = x;
        if (y < this.minY)
            this.minY = y;
        recompute();
        invalidate();
        this.untransformed = true;
    }

    public void setEnabled(boolean truth) {
        this.enabled = truth;
    }

    @Override
    public void scale(float factor) {
        super.scale(factor);
        // Scaling or shifting marks the series as transformed, where appendPoint marks it
        // untransformed.
        this.untransformed = false;
    }

    @Override
    public void shift(float h) {
        super.shift(h);
        this.untransformed = false;
    }
}
