/*
 * Wraps a base biome under a new id; each tree is a coin flip between ForestBiome's fancy and
 * plain large-tree generators.
 */
package unnamed;

import java.util.Random;

class RandomEdgeBiome extends WrappedBiome
{
	@Override
	public TreeFeature getRandomTreeDecorator(Random random)
    {
        return random.nextBoolean() ? ForestBiome.fancyTreeGenerator : ForestBiome.plainTreeGenerator;
    }

	final ForestBiome parent;

	RandomEdgeBiome(ForestBiome ForestBiome, int id, BiomeId base)
	{
		super(id, base);
        this.parent = ForestBiome;
    }

}
