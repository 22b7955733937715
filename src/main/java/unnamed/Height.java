/*
 * Pairs a base height with a height variation; scaled() returns a new pair multiplied by 0.8 and
 * 0.6.
 */
package unnamed;

public class Height
{
    public float heightVariation;
    public float baseHeight;

    public Height(float baseHeight, float heightVariation)
    {
        this.baseHeight = baseHeight;
        this.heightVariation = heightVariation;
    }

    public Height scaled()
    {
        return new Height(this.baseHeight * 0.8F, this.heightVariation * 0.6F);
    }
}
