/*
 * Generates chunk terrain from octave noise and scatters features afterwards. getChunk reseeds the
 * shared Random from the chunk coordinates, builds a coarse density grid in sampleNoise and
 * interpolates it into blocks: netherrack where density is positive and lava below height 32. A
 * surface pass then reshapes the top of each run and adds bedrock at both ends, and the cave
 * carver and optional structures follow. The chunk's biome ids and skylight are filled in last.
 * The noise buffers are instance fields and are reused from call to call, and populate keeps
 * drawing from the same Random.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class OverworldChunkGenerator implements ChunkProvider {

	private final World world;
	private final boolean generateStructures;
	private final Random random;
	private final OctaveNoise lowerNoise;
	private final OctaveNoise upperNoise;
	private final OctaveNoise blendNoise;
	private final OctaveNoise surfaceNoise;
	public final OctaveNoise scaleNoise;
	public final OctaveNoise biomeNoise;
	private double[] mainNoiseBuf;
	double[] upperNoiseBuf;
	double[] lowerNoiseBuf;
	double[] blendNoiseBuf;
	private double[] sandNoiseBuf = new double[256];
	private double[] gravelNoiseBuf = new double[256];
	private double[] surfaceDepthBuf = new double[256];
	private final BlockScatterFeature gravelFeature = new BlockScatterFeature();
	private final ChorusPlantFeature clayFeature = new ChorusPlantFeature();
	private final ChorusPlantVariantFeature plantFeature = new ChorusPlantVariantFeature();
	private final Feature ironOreFeature;
	private final AttachedBlockFeature highOreFeature;
	private final AttachedBlockFeature lowOreFeature;
	private final ClusterGenerator lavaLakeFeature;
	private final ClusterGenerator waterLakeFeature;
	private final SeededStructureGenerator structureGen;
	double[] scaleNoiseBuf;
	double[] biomeNoiseBuf;

	/**
	 * All noise generators draw from one Random seeded with the world seed, so their creation
	 * order fixes the terrain each seed produces; the constructor also sets the world's sea level
	 * to 63.
	 */
	public OverworldChunkGenerator(World world, boolean generateStructures, long seed) {
		this.ironOreFeature = new OreVeinFeature(Blocks.QUARTZ_ORE.getItemBlock(), 14, BlockMatcher.forBlock(Blocks.netherrack));
		this.highOreFeature = new AttachedBlockFeature(Blocks.FLOWING_LAVA, true);
		this.lowOreFeature = new AttachedBlockFeature(Blocks.FLOWING_LAVA, false);
		this.lavaLakeFeature = new ClusterGenerator(Blocks.brownMushroom);
		this.waterLakeFeature = new ClusterGenerator(Blocks.redMushroom);
		this.structureGen = new SeededStructureGenerator();
		this.caveCarver = new CaveCarver();
		this.world = world;
		this.generateStructures = generateStructures;
		this.random = new Random(seed);
		this.lowerNoise = new OctaveNoise(this.random, 16);
		this.upperNoise = new OctaveNoise(this.random, 16);
		this.blendNoise = new OctaveNoise(this.random, 8);
		this.surfaceNoise = new OctaveNoise(this.random, 4);
		this.surfaceDepthNoise = new OctaveNoise(this.random, 4);
		this.biomeNoise = new OctaveNoise(this.random, 10);
		this.scaleNoise = new OctaveNoise(this.random, 16);
		world.setSeaLevel(63);
	}

	public void generateSurface(int chunkX, int chunkZ, ChunkBlockStore data) {
		// With sea level 63 this is 64, so the sand and gravel band covers y 60 to 65.
		int surfaceLevel = this.world.getSeaLevel() + 1;
		double scale = 0.03125D;
		this.sandNoiseBuf = this.surfaceNoise.generateOctaves(this.sandNoiseBuf, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, scale, scale, 1.0D);
		this.gravelNoiseBuf = this.surfaceNoise.generateOctaves(this.gravelNoiseBuf, chunkX * 16, 109, chunkZ * 16, 16, 1, 16, scale, 1.0D, scale);
		this.surfaceDepthBuf = this.surfaceDepthNoise.generateOctaves(this.surfaceDepthBuf, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, scale * 2.0D, scale * 2.0D, scale * 2.0D);

		for(int z = 0; z < 16; ++z) {
			for(int x = 0; x < 16; ++x) {
				// Buffers are laid out as z + x * 16; a jitter in [0, 0.2) is added before the
				// sign test, so values slightly below zero can still turn to sand or gravel.
				boolean sand = this.sandNoiseBuf[z + x * 16] + this.random.nextDouble() * 0.20000000000000001D > 0.0D;
				boolean gravel = this.gravelNoiseBuf[z + x * 16] + this.random.nextDouble() * 0.20000000000000001D > 0.0D;
				// A noise value of 0 gives a depth of 3; a value of -9 gives 0 and sets topBlock
				// to null, so a top below y 64 becomes lava.
				int depth = (int)(this.surfaceDepthBuf[z + x * 16] / 3.0D + 3.0D + this.random.nextDouble() * 0.25D);
				// A value of -1 means the scan is not inside a run of solid blocks; air resets it,
				// and the next netherrack block starts a new run.
				int remaining = -1;
				BlockState2 topBlock = Blocks.netherrack.getItemBlock();
				BlockState2 fillerBlock = Blocks.netherrack.getItemBlock();

				for(int y = 127; y >= 0; --y) {
					// the outermost few layers at the top and bottom become the boundary block
					if(y < 127 - this.random.nextInt(5) && y > this.random.nextInt(5)) {
						BlockState2 current = data.getBlock(x, y, z);
						if(current.getBlock() == null || current.getBlock().getMaterial() == Material.AIR) {
							remaining = -1;
						} else if(current.getBlock() == Blocks.netherrack) {
							// topBlock and fillerBlock are set only at the start of a run, and
							// later runs in the same column reuse them unless they are reassigned.
							if(remaining == -1) {
								if(depth <= 0) {
									topBlock = null;
									fillerBlock = Blocks.netherrack.getItemBlock();
								} else if(y >= surfaceLevel - 4 && y <= surfaceLevel + 1) {
									topBlock = Blocks.netherrack.getItemBlock();
									fillerBlock = Blocks.netherrack.getItemBlock();
									if(gravel) {
										topBlock = Blocks.GRAVEL.getItemBlock();
										fillerBlock = Blocks.netherrack.getItemBlock();
									}

									// Sand is checked after gravel, so it wins when both flags are
									// set.
									if(sand) {
										topBlock = Blocks.SAND.getItemBlock();
										fillerBlock = Blocks.SAND.getItemBlock();
									}
								}

								if(y < surfaceLevel && (topBlock == null || topBlock.getBlock().getMaterial() == Material.AIR)) {
									topBlock = Blocks.LAVA.getItemBlock();
								}

								remaining = depth;
								// The first block of a run gets topBlock at y 63 or above, and the
								// filler below that.
								if(y >= surfaceLevel - 1) {
									data.setBlock(x, y, z, topBlock);
								} else {
									data.setBlock(x, y, z, fillerBlock);
								}
							} else if(remaining > 0) {
								// The next depth netherrack blocks below the first one are
								// replaced with the filler.
								--remaining;
								data.setBlock(x, y, z, fillerBlock);
							}
						}
					} else {
						data.setBlock(x, y, z, Blocks.BEDROCK.getItemBlock());
					}
				}
			}
		}

	}

	public void generateTerrainBlocks(int chunkX, int chunkZ, ChunkBlockStore data) {
		final byte xChunkArea = 4;
		final byte zChunkArea = 4;
		// 63 / 2 + 1 = 32 by integer division; empty cells below this height become lava.
		int seaLevel = this.world.getSeaLevel() / 2 + 1;
		int xChunkAreaCount = xChunkArea + 1;
		byte tempMax = 17;
		int zChunkAreaCount = zChunkArea + 1;
		// The grid has 5 by 17 by 5 samples, and each cell spans 4 by 8 by 4 blocks, which covers
		// 16 by 128 by 16 blocks; it is indexed (x * 5 + z) * 17 + y.
		this.mainNoiseBuf = this.sampleNoise(this.mainNoiseBuf, chunkX * xChunkArea, 0, chunkZ * zChunkArea, xChunkAreaCount, tempMax, zChunkAreaCount);

		// trilinear interpolation of the coarse density grid into full blocks
		for(int xChunkAreaOffset = 0; xChunkAreaOffset < xChunkArea; ++xChunkAreaOffset) {
			for(int zChunkAreaOffset = 0; zChunkAreaOffset < zChunkArea; ++zChunkAreaOffset) {
				for(int ySection = 0; ySection < 16; ++ySection) {
					double yOffset = 0.125D;
					double i000 = this.mainNoiseBuf[((xChunkAreaOffset + 0) * zChunkAreaCount + zChunkAreaOffset + 0) * tempMax + ySection + 0];
					double i010 = this.mainNoiseBuf[((xChunkAreaOffset + 0) * zChunkAreaCount + zChunkAreaOffset + 1) * tempMax + ySection + 0];
					double i100 = this.mainNoiseBuf[((xChunkAreaOffset + 1) * zChunkAreaCount + zChunkAreaOffset + 0) * tempMax + ySection + 0];
					double i110 = this.mainNoiseBuf[((xChunkAreaOffset + 1) * zChunkAreaCount + zChunkAreaOffset + 1) * tempMax + ySection + 0];
					// These are the per-block y steps: one eighth of the difference between a
					// cell's lower and upper samples.
					double i001 = (this.mainNoiseBuf[((xChunkAreaOffset + 0) * zChunkAreaCount + zChunkAreaOffset + 0) * tempMax + ySection + 1] - i000) * yOffset;
					double i011 = (this.mainNoiseBuf[((xChunkAreaOffset + 0) * zChunkAreaCount + zChunkAreaOffset + 1) * tempMax + ySection + 1] - i010) * yOffset;
					double i101 = (this.mainNoiseBuf[((xChunkAreaOffset + 1) * zChunkAreaCount + zChunkAreaOffset + 0) * tempMax + ySection + 1] - i100) * yOffset;
					double i111 = (this.mainNoiseBuf[((xChunkAreaOffset + 1) * zChunkAreaCount + zChunkAreaOffset + 1) * tempMax + ySection + 1] - i110) * yOffset;

					for(int ySectionOffset = 0; ySectionOffset < 8; ++ySectionOffset) {
						double xOffset = 0.25D;
						double l000 = i000;
						double l010 = i010;
						// The x steps are one quarter of the difference across the cell.
						double l100 = (i100 - i000) * xOffset;
						double l110 = (i110 - i010) * xOffset;

						for(int xOffset1 = 0; xOffset1 < 4; ++xOffset1) {
							double k2 = 0.25D;
							double l4 = l000;
							// The z step is also one quarter; l4 walks the four blocks along z.
							double i5 = (l010 - l000) * k2;

							for(int zPos = 0; zPos < 4; ++zPos) {
								BlockState2 blockId = null;
								// Lava is set first and netherrack overrides it, so positive
								// density always gives netherrack and a null block means air.
								if(ySection * 8 + ySectionOffset < seaLevel) {
									blockId = Blocks.LAVA.getItemBlock();
								}

								if(l4 > 0.0D) {
									blockId = Blocks.netherrack.getItemBlock();
								}

								data.setBlock(xOffset1 + xChunkAreaOffset * 4, ySectionOffset + ySection * 8, zPos + zChunkAreaOffset * 4, blockId);
								l4 += i5;
							}

							l000 += l100;
							l010 += l110;
						}

						i000 += i001;
						i010 += i011;
						i100 += i101;
						i110 += i111;
					}
				}
			}
		}

	}

	private double[] sampleNoise(double[] noise, int chunkX, int chunkY, int chunkZ, int xSize, int ySize, int zSize) {
		if(noise == null) {
			// The result buffer is allocated only on the first call and reused after that.
			noise = new double[xSize * ySize * zSize];
		}

		double xy_scale = 684.412D;
		double y_scale = 2053.236D;
		this.biomeNoiseBuf = this.biomeNoise.generateOctaves(this.biomeNoiseBuf, chunkX, chunkY, chunkZ, xSize, 1, zSize, 1.0D, 0.0D, 1.0D);
		this.scaleNoiseBuf = this.scaleNoise.generateOctaves(this.scaleNoiseBuf, chunkX, chunkY, chunkZ, xSize, 1, zSize, 100.0D, 0.0D, 100.0D);
		this.blendNoiseBuf = this.blendNoise.generateOctaves(this.blendNoiseBuf, chunkX, chunkY, chunkZ, xSize, ySize, zSize, xy_scale / 80.0D, y_scale / 60.0D, xy_scale / 80.0D);
		this.lowerNoiseBuf = this.lowerNoise.generateOctaves(this.lowerNoiseBuf, chunkX, chunkY, chunkZ, xSize, ySize, zSize, xy_scale, y_scale, xy_scale);
		this.upperNoiseBuf = this.upperNoise.generateOctaves(this.upperNoiseBuf, chunkX, chunkY, chunkZ, xSize, ySize, zSize, xy_scale, y_scale, xy_scale);
		int i = 0;
		double[] noiseBuf = new double[ySize];

		int yOffset;
		for(yOffset = 0; yOffset < ySize; ++yOffset) {
			// Per-height offset: three cosine periods over ySize samples with an amplitude of 2,
			// subtracted from the density below.
			noiseBuf[yOffset] = Math.cos((double)yOffset * 3.141592653589793D * 6.0D / (double)ySize) * 2.0D;
			double xOffset = (double)yOffset;
			if(yOffset > ySize / 2) {
				xOffset = (double)(ySize - 1 - yOffset);
			}

			if(xOffset < 4.0D) {
				// Within 4 samples of either end the offset drops by (4 - d)^3 * 10: d = 0 gives
				// 640 and d = 3 gives 10, which forces the grid ends to become solid.
				xOffset = 4.0D - xOffset;
				noiseBuf[yOffset] -= xOffset * xOffset * xOffset * 10.0D;
			}
		}

		for(yOffset = 0; yOffset < xSize; ++yOffset) {
			for(int zOffset = 0; zOffset < zSize; ++zOffset) {
				double scaleY = 0.0D;

				for(int offY = 0; offY < ySize; ++offY) {
					double scale = noiseBuf[offY];
					double upperValue = this.lowerNoiseBuf[i] / 512.0D;
					double lowerValue = this.upperNoiseBuf[i] / 512.0D;
					// Maps the blend noise to t = (n / 10 + 1) / 2; t below 0 takes the first
					// 16-octave field, above 1 the second, and anything in between interpolates.
					double blendValue = (this.blendNoiseBuf[i] / 10.0D + 1.0D) / 2.0D;
					double baseValue;
					if(blendValue < 0.0D) {
						baseValue = upperValue;
					} else if(blendValue > 1.0D) {
						baseValue = lowerValue;
					} else {
						baseValue = upperValue + (lowerValue - upperValue) * blendValue;
					}

					baseValue -= scale;
					if((double)offY > (double)ySize - 4.0D) {
						// For ySize 17 this covers samples 14 to 16: the density moves toward -10
						// by a third at 14 and reaches exactly -10 at 16.
						double falloff = (double)((float)((double)offY - ((double)ySize - 4.0D)) / 3.0F);
						baseValue = baseValue * (1.0D - falloff) + -10.0D * falloff;
					}

					if((double)offY < scaleY) {
						double falloff = (scaleY - (double)offY) / 4.0D;
						falloff = MathHelper.clamp(falloff, 0.0D, 1.0D);
						baseValue = baseValue * (1.0D - falloff) + -10.0D * falloff;
					}

					noise[i] = baseValue;
					// i runs with x outermost, then z, then y, which matches the index layout used
					// in generateTerrainBlocks.
					++i;
				}
			}
		}

		return noise;
	}

	@Override
	public void populate(ChunkProvider provider, int chunkX, int chunkZ) {
		// The static flag stays true for the whole feature pass and is cleared at the end.
		TreeFellerBlock.skipChecks = true;
		GridVector origin = new GridVector(chunkX * 16, 0, chunkZ * 16);
		ChunkCoordIntPair chunkPos = new ChunkCoordIntPair(chunkX, chunkZ);
		this.structureGen.generateStructure(this.world, this.random, chunkPos);
		int clusterSize;

		for(clusterSize = 0; clusterSize < 8; ++clusterSize) {
			// Offsets of 8 to 23 blocks place features in a 16 by 16 area shifted half a chunk,
			// which reaches into the neighbouring chunks.
			this.lowOreFeature.place(this.world, this.random, origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
		}

		// The bound is evaluated again on every iteration, so each check draws new random numbers
		// and the count is not fixed up front.
		for(clusterSize = 0; clusterSize < this.random.nextInt(this.random.nextInt(10) + 1) + 1; ++clusterSize) {
			this.gravelFeature.place(this.world, this.random, origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
		}

		// This bound can be zero, in which case nothing is placed.
		for(clusterSize = 0; clusterSize < this.random.nextInt(this.random.nextInt(10) + 1); ++clusterSize) {
			this.clayFeature.place(this.world, this.random, origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
		}

		for(clusterSize = 0; clusterSize < 10; ++clusterSize) {
			this.plantFeature.place(this.world, this.random, origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
		}

		if(this.random.nextBoolean()) {
			this.lavaLakeFeature.place(this.world, this.random, origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
		}

		if(this.random.nextBoolean()) {
			this.waterLakeFeature.place(this.world, this.random, origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
		}

		for(clusterSize = 0; clusterSize < 16; ++clusterSize) {
			// These features use offsets of 0 to 15 within the chunk, at heights 10 to 117.
			this.ironOreFeature.place(this.world, this.random, origin.offset(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
		}

		for(clusterSize = 0; clusterSize < 16; ++clusterSize) {
			this.highOreFeature.place(this.world, this.random, origin.offset(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
		}

		TreeFellerBlock.skipChecks = false;
	}

	@Override
	public void postProcess(Chunk chunk, int chunkX, int chunkZ) {
		// Called for chunks read from storage; there is no block store, so structures are handled
		// without new terrain.
		this.structureGen.generate(this, this.world, chunkX, chunkZ, null);
	}

	@Override
	public Chunk getChunk(int chunkX, int chunkZ) {
		// Reseeding from the coordinates makes a chunk's terrain repeatable; chunk (1, 0) gets
		// seed 341873128712.
		this.random.setSeed((long)chunkX * 341873128712L + (long)chunkZ * 132897987541L);
		ChunkBlockStore blockStore = new ChunkBlockStore();
		this.generateTerrainBlocks(chunkX, chunkZ, blockStore);
		// The surface pass runs after the terrain, since it reads the netherrack and air that
		// generateTerrainBlocks placed.
		this.generateSurface(chunkX, chunkZ, blockStore);
		caveCarver.generate(this, world, chunkX, chunkZ, blockStore);
		if(this.generateStructures) {
			this.structureGen.generate(this, this.world, chunkX, chunkZ, blockStore);
		}

		Chunk chunk = new Chunk(this.world, blockStore, chunkX, chunkZ);
		BiomeId[] biomes = this.world.getBiomeProvider().getBiomes((BiomeId[]) null, chunkX * 16, chunkZ * 16, 16, 16);
		byte[] biomeArray = chunk.getBiomeArray();

		for(int index = 0; index < biomeArray.length; ++index) {
			// Biome objects for the 16 by 16 column area are stored in the chunk as byte ids.
			biomeArray[index] = (byte)biomes[index].id;
		}

		chunk.generateSkylightMap();
		return chunk;
	}

	@Override
	public int getLoadedCount() {
		// The generator keeps no cache, so it reports no loaded chunks and treats every chunk as
		// loaded.
		return 0;
	}

	@Override
	public boolean isChunkLoaded(int x, int z) {
		return true;
	}

	@Override
	public List<SpawnEntry2> getMobsAt(CreatureType creatureType, GridVector pos) {
		// Monsters get the structure's spawn list inside a structure, or inside its bounds when
		// standing on nether brick; everything else uses the biome's list.
		if(creatureType == CreatureType.MONSTER) {
			if(this.structureGen.isInsideStructure(pos)) {
				return this.structureGen.getSpawnList();
			}

			if(this.structureGen.isPositionInStructure(this.world, pos) && this.world.getBlockState(pos.down()).getBlock() == Blocks.netherBrick) {
				return this.structureGen.getSpawnList();
			}
		}

		return this.world.getBiome(pos).getSpawnList(creatureType);
	}

	private final OctaveNoise surfaceDepthNoise;
	private final RegionGenerator caveCarver;

	@Override
	public void tick() {
	}

	@Override
	public boolean unloadChunks(boolean saveAll, ScreenWriter progress) {
		return true;
	}

	@Override
	public boolean shouldRepopulate(ChunkProvider provider, Chunk chunk, int chunkX, int chunkZ) {
		return false;
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public String describe() {
		return StringTable4.strings[0x235d & 0x527c];
	}

	@Override
	public Chunk getChunkAt(GridVector pos) {
		return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	@Override
	public GridVector findStructure(World world, String structureName, GridVector pos) {
		return null;
	}
}
