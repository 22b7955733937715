/*
 * Maps a point through a sampler: it resolves the sample at the offset-shifted point, adds the
 * sample's displacement, scales the result, moves the current cursor to its viewport position and
 * returns an unscaled point.
 */
package unnamed;

final class ScaledSamplerMapper
implements CoordinateMapper {
    final float scaleY;
    final Viewport viewport;
    final float[] offset;
    final Sampler sampler;
    final float scaleX;

    ScaledSamplerMapper(Sampler sampler, float[] fArray, float f, float f2, Viewport viewport) {
        this.sampler = sampler;
        this.offset = fArray;
        this.scaleX = f;
        this.scaleY = f2;
        this.viewport = viewport;
    }

    @Override
    public float[] transform(Series series, float f, float f2) {
        this.sampler.sampleAt(series, f - this.offset[0], f2 - this.offset[1]).resolve();
        SamplePoint samplePoint = this.sampler.sample(series, f, f2);
        float f3 = f + samplePoint.dx;
        float f4 = f2 + samplePoint.dy;
        float f5 = f3 * this.scaleX;
        float f6 = f4 * this.scaleY;
        // Viewport origin plus viewport scale times the scaled point; e.g. x 10, dx 2, scaleX 0.5,
        // origin 100 and viewport scale 2 give 100 + 2 * 6 = 112.
        float f7 = this.viewport.getOriginX() + this.viewport.getScaleX() * f5;
        float f8 = this.viewport.getOriginY() + this.viewport.getScaleY() * f6;
        Cursor.current.moveTo(f7, f8);
        float[] fArray = new float[2];
        fArray[0] = samplePoint.dx + f3;
        fArray[1] = samplePoint.dy + f4;
        return fArray;
    }
}
