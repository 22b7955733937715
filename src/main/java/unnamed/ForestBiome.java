/*
 * Builds one forest biome from a variant number fixed at construction, and every override checks
 * it: 1 has more flowers and fewer trees, 2 has fixed fog and foliage colours and only the plain
 * large tree from getRandomTreeDecorator, and 3 has tinted grass and its own grid of trees.
 * decorate runs the variant's tree grid and flower pass before the base decoration.
 * createMutationWithId turns FOREST into a variant 1 forest and wraps any other id in an edge
 * biome.
 */
package unnamed;

import java.util.Random;

public class ForestBiome extends BiomeId
{
	protected static final LargeTreeFeature fancyTreeGenerator = new LargeTreeFeature(false, true);
	protected static final LargeTreeFeature plainTreeGenerator = new LargeTreeFeature(false, false);
	protected static final MushroomFeature sparseTreeGenerator = new MushroomFeature(false);
	private final int variant;
	
	@Override
	public int getGrassColorAt(GridVector pos)
	{
		int color = super.getGrassColorAt(pos);
		// The + binds before >>, so this is ((color & 0xFEFEFE) + 0x28340A) >> 1, a per-channel
		// average with 0x28340A; clearing each channel's low bit keeps the halving from spilling
		// into the next channel. Black 0x000000 becomes 0x141A05.
		return this.variant == 3 ? (color &0xFEFEFE)+0x28340A>>1 : color;
	}

	@Override
	public void decorate(World world, Random random, GridVector pos)
	{
		if (this.variant == 3)
		{
			for (int x = 0; x < 4; x++)
			{
				for (int z = 0; z < 4; z++)
				{
					// Cells sit 4 blocks apart with 0 to 2 blocks of jitter, so cell 0 lands at
					// offsets 9 to 11 and cell 3 at 21 to 23.
					GridVector topPos = world.getHeight(
							pos.offset(x*4 +1+8 + random.nextInt(3), 0, z*4 +1+8 + random.nextInt(3)));
					if (random.nextInt(20) == 0)
						new MiscFeature().place(world, random, topPos);
					else
					{
						TreeFeature feature = getRandomTreeDecorator(random);
						feature.reset();
						if (feature.place(world, random, topPos))
							feature.addExtras(world, random, topPos);
					}
				}
			}
		}
		
		// randomly place flowers
		int count = random.nextInt(5) - 3;
		// count starts at -3 to 1, so most chunks place no flowers; variant 1 shifts it to -1 to
		// 3, and a negative count skips the loop.
		if (this.variant == 1)
		{
			count += 2;
		}
		
		for (int index = 0; index < count; ++index)
		{
			int vartype = random.nextInt(3);
			if (vartype == 0)
			{
				this.randomGenerator.setFlowerType(PlantType.SYRINGA);
			}
			else if (vartype == 1)
			{
				this.randomGenerator.setFlowerType(PlantType.ROSE);
			}
			else if (vartype == 2)
			{
				this.randomGenerator.setFlowerType(PlantType.PAEONIA);
			}
			
			for (int index1 = 0; index1 < 5; ++index1)
			{
				int offX = random.nextInt(16) + 8;
				int offZ = random.nextInt(16) + 8;
				int offY = random.nextInt(world.getHeight(pos.offset(
						offX, 0, offZ)).getY() + 32);

				if (this.randomGenerator.place(world, random, new GridVector(
						pos.getX() + offX, offY, pos.getZ() + offZ)))
					break;
			}
		}
		
		super.decorate(world, random, pos);
	}
	
	@Override
	protected BiomeId setColorInternal(int grassColor, boolean darken)
	{
		if (this.variant == 2)
		{
			this.fogColor = 0x056621;
			this.foliageColor = grassColor;
			// Halve each colour channel to darken the foliage colour.
			if (darken)
				this.fogColor = ((this.fogColor&0xFEFEFE)>>1);
			return this;
		}
		else
		{
			return super.setColorInternal(grassColor, darken);
		}
	}

	@Override
	public TreeFeature getRandomTreeDecorator(Random random)
	{
		// Variant 3 takes the sparse generator two times in three; otherwise every variant but 2
		// takes normalDecorator four times in five, and variant 2 always ends on the plain large
		// tree.
		return this.variant == 3 && random.nextInt(3) > 0 ? sparseTreeGenerator : (this.variant != 2 && random.nextInt(5) != 0 ? this.normalDecorator : plainTreeGenerator);
	}

	@Override
	protected BiomeId createMutationWithId(int id)
	{
		if (this.id == BiomeId.FOREST.id)
		{
			ForestBiome bioforest = new ForestBiome(id, 1);
			bioforest.setHeightValue(new Height(this.minHeight, this.heightVariation + 0.2F));
			bioforest.setName(StringTable5.strings[0xee]);
			bioforest.setColorInternal(0x6A7425, true);
			bioforest.setSkyColor(0x7DA225);
			return bioforest;
		}
		else
		{
			return (this.id != BiomeId.BIRCH_FOREST.id && this.id != BiomeId.forestFour.id ? new ForestEdgeBiome(this, id, this) : new RandomEdgeBiome(this, id, this));
		}
	}

	public ForestBiome(int id, int variant)
	{
		super(id);
		this.variant = variant;
		this.decorator.treesPerChunk = 10;
		this.decorator.grassPerChunk = 2;

		if (this.variant == 1)
		{
			this.decorator.treesPerChunk = 6;
			this.decorator.flowersPerChunk = 100;
			this.decorator.grassPerChunk = 1;
		}

		this.setSkyColor(0x4EBA31);
		this.setHeight(0.7F, 0.8F);

		if (this.variant == 2)
		{
			this.fogColor = 0x056621;
			this.foliageColor = 0x307444;
			this.setHeight(0.6F, 0.6F);
		}

		if (this.variant == 0)
		{
			this.creatureSpawns.add(new SpawnEntry2(EntityLiving.class, 5, 4, 4));
		}

		if (this.variant == 3)
		{
			// A tree count of -999 leaves variant 3's trees to the grid in decorate.
			this.decorator.treesPerChunk = -999;
		}
	}

	@Override
	public FeatureSettings getRandomSpawn(Random rand, GridVector pos)
	{
		if (this.variant == 1)
		{
			double noise = MathHelper.clamp(
					(1.0D + biomeNoise.getValue(pos.getX() / 48.0D, pos.getZ() / 48.0D)) / 2.0D, 0.0D,
					0.9999D);
			// The clamp keeps the index below the array length: noise 0.9999 with 10 values gives
			// index 9.
			FeatureSettings birchtype = FeatureSettings.values()[(int) (noise * (double) FeatureSettings.values().length)];
			return birchtype == FeatureSettings.BLUE_ORCHID ? FeatureSettings.POPPY : birchtype;
		}
		else
			return super.getRandomSpawn(rand, pos);
	}
}
