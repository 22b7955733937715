package unnamed;

import java.util.Random;

public class ForestBiome extends BiomeId
{
	protected static final LargeTreeFeature fancyTreeGenerator = new LargeTreeFeature(false, true);
	protected static final LargeTreeFeature plainTreeGenerator = new LargeTreeFeature(false, false);
	protected static final MushroomFeature sparseTreeGenerator = new MushroomFeature(false);
	private final int variant;
	
	@Override
	public int getGrassColorAtPos(GridVector pos)
	{
		int color = super.getGrassColorAtPos(pos);
		// For variant 3, masking the low bit of each channel then adding the constant and halving
		// averages each channel with the constant without carry between channels.
		return this.variant == 3 ? (color &0xFEFEFE)+0x28340A>>1 : color;
	}

	@Override
	public void decorate(World world, Random random, GridVector pos)
	{
		if (this.variant == 3)
		{
			// Variant 3 places a 4x4 grid of features, each in its own 4-block cell offset by 9
			// plus 0 to 2 blocks of jitter.
			for (int x = 0; x < 4; x++)
			{
				for (int z = 0; z < 4; z++)
				{
					GridVector topPos = world.getHeight(
							pos.offset(x*4 +1+8 + random.nextInt(3), 0, z*4 +1+8 + random.nextInt(3)));
					// One cell in 20 gets a MiscFeature instead of a tree.
					if (random.nextInt(20) == 0)
						new MiscFeature().place(world, random, topPos);
					else
					{
						TreeFeature feature = getRandomTreeDecorator(random);
						// The generator may be a shared static instance, so it is reset before
						// each placement.
						feature.reset();
						if (feature.place(world, random, topPos))
							feature.addExtras(world, random, topPos);
					}
				}
			}
		}
		
		// randomly place flowers
		int count = random.nextInt(5) - 3;
		if (this.variant == 1)
		{
			count += 2;
		}
		
		for (int index = 0; index < count; ++index)
		{
			int vartype = random.nextInt(3);
			if (vartype == 0)
			{
				this.flowerGenerator.setFlowerType(PlantType.SYRINGA);
			}
			else if (vartype == 1)
			{
				this.flowerGenerator.setFlowerType(PlantType.ROSE);
			}
			else if (vartype == 2)
			{
				this.flowerGenerator.setFlowerType(PlantType.PAEONIA);
			}
			
			// Up to five tries per flower; the first successful placement ends the tries.
			for (int index1 = 0; index1 < 5; ++index1)
			{
				int offX = random.nextInt(16) + 8;
				int offZ = random.nextInt(16) + 8;
				// Y is drawn below the surface height plus 32 at that column.
				int offY = random.nextInt(world.getHeight(pos.offset(
						offX, 0, offZ)).getY() + 32);

				if (this.flowerGenerator.place(world, random, new GridVector(
						pos.getX() + offX, offY, pos.getZ() + offZ)))
					break;
			}
		}
		
		super.decorate(world, random, pos);
	}
	
	@Override
	protected BiomeId setGrassColor(int grassColor, boolean darken)
	{
		// Variant 2 ignores inherited colouring and sets its own foliage and grass colours.
		if (this.variant == 2)
		{
			this.foliageColor = 0x056621;
			this.grassColor = grassColor;
			// Halve each colour channel to darken the foliage colour.
			if (darken)
				this.foliageColor = ((this.foliageColor&0xFEFEFE)>>1);
			return this;
		}
		else
		{
			return super.setGrassColor(grassColor, darken);
		}
	}

	@Override
	public TreeFeature getRandomTreeDecorator(Random random)
	{
		// Variant 3 picks a sparse tree two times in three; variant 2 otherwise always uses the
		// plain generator; the rest use the default feature four times in five.
		return this.variant == 3 && random.nextInt(3) > 0 ? sparseTreeGenerator : (this.variant != 2 && random.nextInt(5) != 0 ? this.defaultTreeFeature : plainTreeGenerator);
	}

	@Override
	protected BiomeId createMutation(int id)
	{
		// Only the FOREST biome mutates into a variant-1 forest with 0.2 more downfall.
		if (this.id == BiomeId.FOREST.id)
		{
			ForestBiome bioforest = new ForestBiome(id, 1);
			bioforest.setHeightValue(new Height(this.temperature, this.downfall + 0.2F));
			bioforest.setName(StringTable5.strings[0xee]);
			bioforest.setGrassColor(0x6A7425, true);
			bioforest.setWaterColor(0x7DA225);
			return bioforest;
		}
		else
		{
			// Desert and mesa ids get a RandomEdgeBiome, all others a ForestEdgeBiome.
			return (this.id != BiomeId.BIRCH_FOREST.id && this.id != BiomeId.forestFour.id ? new ForestEdgeBiome(this, id, this) : new RandomEdgeBiome(this, id, this));
		}
	}

	public ForestBiome(int id, int variant)
	{
		super(id);
		this.variant = variant;
		this.settings.treeDensity = 10;
		this.settings.grassDensity = 2;

		if (this.variant == 1)
		{
			this.settings.treeDensity = 6;
			this.settings.flowerDensity = 100;
			this.settings.grassDensity = 1;
		}

		this.setWaterColor(0x4EBA31);
		this.setHeight(0.7F, 0.8F);

		if (this.variant == 2)
		{
			this.foliageColor = 0x056621;
			this.grassColor = 0x307444;
			this.setHeight(0.6F, 0.6F);
		}

		if (this.variant == 0)
		{
			this.creatureSpawns.add(new SpawnEntry(EntityLiving.class, 5, 4, 4));
		}

		if (this.variant == 3)
		{
			// A large negative tree density stops the normal tree pass, since decorate places the
			// variant-3 grid itself.
			this.settings.treeDensity = -999;
		}
	}

	@Override
	public FeatureSettings getTreeType(Random rand, GridVector pos)
	{
		if (this.variant == 1)
		{
			// Noise in -1..1 is mapped to 0..1 and clamped below 1 so the enum index stays within
			// bounds; BIRCH is then swapped for OAK.
			double noise = MathHelper.clamp(
					(1.0D + this.noiseGenerator.noiseAt(pos.getX() / 48.0D, pos.getZ() / 48.0D)) / 2.0D, 0.0D,
					0.9999D);
			FeatureSettings birchtype = FeatureSettings.values()[(int) (noise * (double) FeatureSettings.values().length)];
			return birchtype == FeatureSettings.BIRCH ? FeatureSettings.OAK : birchtype;
		}
		else
			return super.getTreeType(rand, pos);
	}
}
