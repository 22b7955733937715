/*
 * Weighted spawn entry pairing an entity class with minimum and maximum group sizes; the weight is
 * passed to WeightedItem, which holds it as itemWeight.
 */
package unnamed;

public class SpawnEntry2 extends WeightedItem
{
    public int minGroup;
    public Class <? extends OwnableMob > entityClass;
    public int maxGroup;

    @Override
    public String toString()
    {
        // Concatenates the class's simple name, minGroup, maxGroup and itemWeight, with separator
        // strings between them.
        return this.entityClass.getSimpleName() + FormatStrings.strings[0x13b2 & 0x210e] + this.minGroup + SharedStrings.strings[~0x5900 & 0xa93] + this.maxGroup + FormatStrings.strings[~0x36dc & 0x2147] + this.itemWeight;
    }

    public SpawnEntry2(Class <? extends OwnableMob > entityClassIn, int weightedProbabilityIn, int groupCountMin, int groupCountMax)
    {
        super(weightedProbabilityIn);
        this.entityClass = entityClassIn;
        this.minGroup = groupCountMin;
        this.maxGroup = groupCountMax;
    }
}
