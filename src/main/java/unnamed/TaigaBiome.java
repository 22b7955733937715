/*
 * Sets up a spruce-and-oak biome whose sparse flag fixes tree density and whether an Ocelot
 * monster spawn is added. decorate places one BoulderFeature and fifty RockFeature tries after the
 * base pass.
 */
package unnamed;

import java.util.Random;

public class TaigaBiome extends BiomeId
{
	private static final BlockState2 grassState = Blocks.LEAVES.getItemBlock()
			.withProperty(StatefulVariantBlock.typeProperty, WoodTypes.SPRUCE).withProperty(LeavesBlock.checkDecay, Boolean.valueOf(false));
	private static final BlockState2 stoneState = Blocks.LEAVES.getItemBlock()
			.withProperty(StatefulVariantBlock.typeProperty, WoodTypes.OAK).withProperty(LeavesBlock.checkDecay, Boolean.valueOf(false));

	private final boolean sparse;
	private static final BlockState2 flowerState = Blocks.LOG.getItemBlock()
			.withProperty(DirectionalVariantBlock.variantProperty, WoodTypes.SPRUCE);

	@Override
	public TreeFeature getRandomTreeDecorator(Random random)
	{
		// Non-sparse odds are 10% flowerDecorator, 45% shrub, 15% SavannaTreeFeature with
		// arguments 10 and 20, and 30% small tree with a size argument of 4 to 10; sparse folds
		// the savanna share into the small tree, making it 45%.
		return (TreeFeature) (random.nextInt(10) == 0 ? this.flowerDecorator
				: (random.nextInt(2) == 0 ? new ShrubFeature(flowerState, stoneState)
						: (!this.sparse && random.nextInt(3) == 0
								? new SavannaTreeFeature(false, 10, 20, flowerState, grassState)
								: new SmallTreeFeature(false, 4 + random.nextInt(7), flowerState, grassState, true))));
	}

	public TaigaBiome(int id, boolean sparse)
	{
		super(id);
		this.sparse = sparse;
		if (sparse)
		{
			this.decorator.treesPerChunk = 2;
		}
		else
		{
			this.decorator.treesPerChunk = 50;
		}

		this.decorator.grassPerChunk = 25;
		this.decorator.flowersPerChunk = 4;
		if (!sparse)
		{
			this.monsterSpawns.add(new SpawnEntry2(Ocelot.class, 2, 1, 1));
		}
		
		this.creatureSpawns.add(new SpawnEntry2(Chicken.class, 10, 4, 4));
	}

	@Override
	public Feature createFeature(Random random)
	{
		// Ferns come one time in four, grass otherwise.
		return random.nextInt(4) == 0 ? new GrassFeature(LeavesType.FERN)
				: new GrassFeature(LeavesType.GRASS);
	}

	@Override
	public void decorate(World world, Random random, GridVector pos)
	{
		super.decorate(world, random, pos);
		int offX = random.nextInt(16) + 8;
		int offZ = random.nextInt(16) + 8;
		// Boulder height is drawn from 0 to just under twice the surface height at that column.
		int offY = random.nextInt(world.getHeight(pos.offset(offX, 0, offZ)).getY() * 2);
		(new BoulderFeature()).place(world, random, pos.offset(offX, offY, offZ));
		RockFeature vein = new RockFeature();

		for (int index = 0; index < 50; ++index)
		{
			offX = random.nextInt(16) + 8;
			offZ = random.nextInt(16) + 8;
			// Each rock try starts at y 128 with x and z 8 to 23 blocks into the area.
			vein.place(world, random, pos.offset(offX, 128, offZ));
		}
	}
}
