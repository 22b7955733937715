package unnamed;

public class CosineEase extends TimedValue {
    public CosineEase(long duration) {
        super(duration, 0.0F);
    }

    // Maps the base value onto a cosine curve running between 0 and 1.
    @Override
    protected float computeValue() {
        // The two constants multiply to π: a base of 0 or 1 gives 0, and 0.5 gives 1.
        return (float) (Math.cos((super.computeValue() * 2.0F - 1.0F) * (0.3365992128846207 * 9.333333333333334)) + 1.0) / 2.0F;
    }
}
