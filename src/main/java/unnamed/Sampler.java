package unnamed;

/**
 * Gives the displacement of a point of a series: sampleAt for the raw point, sample for the point
 * as it is drawn.
 */
public interface Sampler {
    SamplePoint sampleAt(Series series, float x, float y);

    SamplePoint sample(Series series, float x, float y);
}
