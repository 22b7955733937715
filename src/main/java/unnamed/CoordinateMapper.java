/*
 * Turns a point of a series into a coordinate array.
 */
package unnamed;

interface CoordinateMapper {
    public float[] transform(Series series, float x, float y);
}
