/*
 * Gives the sample point for a pair of x, y coordinates.
 */
package unnamed;

public interface PointLookup {
    public SamplePoint lookup(float x, float y);
}
