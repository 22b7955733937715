/*
 * Wraps a base biome under a new id, keeps its forest as parent, and hands decoration to the
 * wrapped biome.
 */
package unnamed;

import java.util.Random;

class ForestEdgeBiome extends WrappedBiome
{
	final ForestBiome parent;

	@Override
	public void decorate(World world, Random random, GridVector pos)
    {
        this.wrapped.decorate(world, random, pos);
    }

	ForestEdgeBiome(ForestBiome ForestBiome, int id, BiomeId base)
	{
		super(id, base);
        this.parent = ForestBiome;
    }
}
