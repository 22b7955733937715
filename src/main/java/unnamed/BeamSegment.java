/*
 * Records one beam run: a color array held by reference and a block height that starts at 1 and is
 * raised by grow.
 */
package unnamed;

public class BeamSegment
{
    private final float[] color;
    private int height;

    protected void grow()
    {
        ++this.height;
    }

    public BeamSegment(float[] colorsIn)
    {
        this.color = colorsIn;
        this.height = 1;
    }

    public int getHeight()
    {
        return this.height;
    }

    public float[] getColor()
    {
        return this.color;
    }
}
