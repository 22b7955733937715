/*
 * Builds a biome whose surface, chosen per column by noise and a mode value, is grass over dirt,
 * sand or gravel, and whose decoration adds cactus on sand and ore-vein clusters after the base
 * pass. The mode is levelC for the plain form, levelA when sparse, and levelB for a mutation that
 * copies another biome's settings.
 */
package unnamed;

import java.util.Random;

public class SwampBiome extends BiomeId
{
	private final int levelA;
	private final Feature clusterFeature = new OreVeinFeature(Blocks.monster_egg.getItemBlock()
			.withProperty(FlowerBlock.plantType3, FlowerType.STONE), 9);
	private final int levelB;
	private int mode;
	private final int levelC;
	private final TallTreeFeature treeGenerator = new TallTreeFeature(false);

	private SwampBiome copyFrom(BiomeId base)
	{
		this.mode = levelB;
		this.setColorInternal(base.foliageColor, true);
		this.setName(base.name + StringTable2.strings[0x61]);
		this.setHeightValue(new Height(base.minHeight, base.heightVariation));
		this.setHeight(base.baseHeight, base.humidity);
		return this;
	}

	@Override
	public void buildSurface(World world, Random random, ChunkBlockStore primer, int x, int z, double noise)
	{
		this.topBlock = Blocks.GRASS.getItemBlock();
		this.fillerBlock = Blocks.DIRT.getItemBlock();

		// Only the levelB mode uses gravel, for noise below -1 or above 2, and returns before the
		// sand check.
		if ((noise < -1.0D || noise > 2.0D) && this.mode == levelB)
		{
			this.topBlock = Blocks.GRAVEL.getItemBlock();
			this.fillerBlock = Blocks.GRAVEL.getItemBlock();
			this.generateTerrain(world, random, primer, x, z, noise);
			return;
		}
		else if (noise > 1.0D && this.mode != levelA)
		{
			this.topBlock = Blocks.SAND.getItemBlock();
			this.fillerBlock = Blocks.SAND.getItemBlock();
		}

		this.generateTerrain(world, random, primer, x, z, noise);
	}

	@Override
	public TreeFeature getRandomTreeDecorator(Random random)
	{
		return random.nextInt(3) > 0 ? this.treeGenerator : super.getRandomTreeDecorator(random);
	}

	@Override
	public void decorate(World world, Random random, GridVector pos)
	{
		super.decorate(world, random, pos);
		int count = 3 + random.nextInt(6);

		for (int index = 0; index < count; ++index)
		{
			// Cactus tries land 4 to 31 blocks above pos and only replace sand.
			GridVector vec = pos.offset(random.nextInt(16), random.nextInt(28) + 4, random.nextInt(16));

			if (world.getBlockState(vec).getBlock() == Blocks.SAND)
			{
				world.setBlockState(vec, Blocks.cactus.getItemBlock(), 2);
			}
		}

		for (int index = 0; index < 7; ++index)
		{
			int offX = random.nextInt(16);
			int offY = random.nextInt(64);
			int offZ = random.nextInt(16);
			this.clusterFeature.place(world, random, pos.offset(offX, offY, offZ));
		}
	}

	protected SwampBiome(int id, boolean sparse)
	{
		super(id);
        this.levelC = 0;
        this.levelA = 1;
        this.levelB = 2;
		this.mode = levelC;

		if (sparse)
		{
			this.decorator.treesPerChunk = 3;
			this.mode = levelA;
		}
	}

	@Override
	protected BiomeId createMutationWithId(int id)
	{
		// The new biome is built non-sparse, then copyFrom sets levelB mode.
		return new SwampBiome(id, false).copyFrom(this);
	}
}
