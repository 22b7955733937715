/*
 * Maps a point by looking up its sample point and calling moveTo on the current cursor with that
 * sample's dx and dy; the input coordinates come back unchanged in a new array.
 */
package unnamed;

final class LookupCoordinateMapper
implements CoordinateMapper {
    final PointLookup lookup;

    @Override
    public float[] transform(Series series, float f, float f2) {
        SamplePoint samplePoint = this.lookup.lookup(f, f2);
        Cursor.current.moveTo(samplePoint.dx, samplePoint.dy);
        float[] fArray = new float[2];
        fArray[0] = f;
        fArray[1] = f2;
        return fArray;
    }

    LookupCoordinateMapper(PointLookup pointLookup) {
        this.lookup = pointLookup;
    }
}
