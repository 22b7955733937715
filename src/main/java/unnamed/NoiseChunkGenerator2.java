/*
 * Generates terrain from noise. getChunk seeds the shared Random from the chunk coordinates, and
 * buildNoise fills stone and fluid from a 5×33×5 density grid that buildTerrain computes from
 * octave noises and weighted biome heights. buildSurface then lets each column's biome shape its
 * top blocks, and optional carvers and structure generators edit the block store before biome ids
 * and skylight are set. populate reseeds the same Random from the world seed and chunk position,
 * then runs structures, lakes, dungeons, decoration, passive spawns, and ice and snow in a fixed
 * order. Every generation method reads settings, which is only assigned when settingsData is
 * non-null.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class NoiseChunkGenerator2 implements ChunkProvider {
    private final OctaveNoise2 surfaceNoise;
    private final OctaveNoise scaleNoise;
    private final OctaveNoise mainNoise;
    private final OctaveNoise caveNoise;
    public OctaveNoise lowNoise;
    public OctaveNoise continentNoise;
    public OctaveNoise highNoise;
    private final World world;
    private final boolean generateStructures;
    private final Random random;
    /**
     * Surface noise, one value per column of the current chunk, handed to each biome by
     * buildSurface.
     */
    private double[] sandNoise = new double[256];
    /**
     * Buffers of buildTerrain, refilled for each chunk: the three-dimensional ones hold 5×33×5
     * samples and heightNoise holds 5×5.
     */
    double[] turbulenceNoise;
    double[] detailNoise;
    double[] depthNoise;
    double[] heightNoise;
    /**
     * BiomeOverride's fields keep the names of its own file; its constructor shows which ConfigState
     * setting each one holds.
     */
    private BiomeOverride settings;
    private Block fluidBlock = Blocks.WATER;
    private final RegionGenerator mineshaftFeature = new CaveGenerator();
    private final MapGenVillage strongholdFeature = new MapGenVillage();
    private final BlockFlags caveFeature = new BlockFlags();
    private final ProbabilisticStructureGenerator netherFeature = new ProbabilisticStructureGenerator();
    private final SpacedStructureGenerator villageFeature = new SpacedStructureGenerator();
    private final RegionGenerator ravineGen = new RavineGenerator();
    private final ScatterFeature ravineFeature = new ScatterFeature();
    /**
     * Shared between steps: buildNoise fills it with a coarse 10×10 grid, and getChunk then
     * replaces it with per-column biomes.
     */
    private BiomeId[] biomes;
    /**
     * 5×5 distance weights for biome blending, indexed dx+2 + (dz+2)*5.
     */
    private final float[] biomeWeights;
    /**
     * Densities at cell corners, 825 entries indexed (columnX*5 + columnZ)*33 + level.
     * buildTerrain writes it and buildNoise reads it.
     */
    private final double[] noiseField;
    private final GeneratorType terrainType;

    public NoiseChunkGenerator2(World world, long seed, boolean structures, String settingsData) {
        this.world = world;
        generateStructures = structures;
        terrainType = world.getWorldInfo().getGameType();
        random = new Random(seed);
        // All noises are created in this order from one Random, so each draws different seeds.
        // Reordering them changes the terrain of every seed.
        scaleNoise = new OctaveNoise(random, 16);
        mainNoise = new OctaveNoise(random, 16);
        caveNoise = new OctaveNoise(random, 8);
        surfaceNoise = new OctaveNoise2(random, 4);
        lowNoise = new OctaveNoise(random, 10);
        continentNoise = new OctaveNoise(random, 16);
        highNoise = new OctaveNoise(random, 8);
        noiseField = new double[5 * 33 * 5];
        biomeWeights = new float[25];

        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                // Weights fall with distance from the centre. The centre gets 10/sqrt(0.2) ≈ 22.4
                // and the corner (2,2) gets 10/sqrt(8.2) ≈ 3.49; the 0.2 keeps the centre finite.
                float weight = 10.0F / MathHelper.sqrt((float) (dx * dx + dz * dz) + 0.2F);
                biomeWeights[dx + 2 + (dz + 2) * 5] = weight;
            }
        }
        if (settingsData != null) {
            settings = ConfigState.fromJson(settingsData).build();
            // settings.endCityChance becomes the sea level, and buildNoise also uses it as the
            // ceiling below which empty space is filled with fluidBlock.
            fluidBlock = settings.dungeonsEnabled ? Blocks.LAVA : Blocks.WATER;
            world.setSeaLevel(settings.endCityChance);
        }

    }

    @Override
    public void tick() {

    }

    @Override
    public void postProcess(Chunk chunk, int x, int z) {
        // Each enabled structure generator runs without a block store, under the same flags
        // getChunk and populate use.
        if (settings.waterLakesEnabled && generateStructures) {
            netherFeature.generate(this, world, x, z, (ChunkBlockStore) null);
        }

        if (settings.tundraEnabled && generateStructures) {
            caveFeature.generate(this, world, x, z, (ChunkBlockStore) null);
        }

        if (settings.fluidsEnabled && generateStructures) {
            strongholdFeature.generate(this, world, x, z, (ChunkBlockStore) null);
        }

        if (settings.normalCavesEnabled && generateStructures) {
            villageFeature.generate(this, world, x, z, (ChunkBlockStore) null);
        }

        if (settings.forestEnabled && generateStructures) {
            ravineFeature.generate(this, world, x, z, (ChunkBlockStore) null);
        }

    }

    public void buildNoise(int chunkX, int chunkZ, ChunkBlockStore vmt) {
        // The biome grid is in 4-block units and starts two cells before the chunk, so each of the
        // 5×5 noise columns has a full radius-2 neighbourhood. buildTerrain must come next because
        // it reads this grid.
        biomes = world.getBiomeProvider().getBiomesFromLayer(biomes, chunkX * 4 - 2, chunkZ * 4 - 2, 10, 10);
        buildTerrain(chunkX * 4, 0, chunkZ * 4);

        // The 4×4×32 cells each span 4×8×4 blocks, together 16×256×16. Corner densities are
        // interpolated linearly along y, then x, then z inside each cell.
        for (int sectionX = 0; sectionX < 4; ++sectionX) {
            int x0Offset = sectionX * 5;
            int x1Offset = (sectionX + 1) * 5;

            for (int sectionZ = 0; sectionZ < 4; ++sectionZ) {
                // index01 and index11 are one step further in z, and index10 and index11 one step
                // further in x. Each index points at a column of 33 levels.
                int index00 = (x0Offset + sectionZ) * 33;
                int index01 = (x0Offset + sectionZ + 1) * 33;
                int index10 = (x1Offset + sectionZ) * 33;
                int index11 = (x1Offset + sectionZ + 1) * 33;

                for (int sectionY = 0; sectionY < 32; ++sectionY) {
                    // A cell is 8 blocks tall, so each block row moves the corner values 1/8 of
                    // the way to the next level.
                    double yStep = 0.125D;
                    double noise00 = noiseField[index00 + sectionY];
                    double noise01 = noiseField[index01 + sectionY];
                    double noise10 = noiseField[index10 + sectionY];
                    double noise11 = noiseField[index11 + sectionY];
                    double noise00Step = (noiseField[index00 + sectionY + 1] - noise00) * yStep;
                    double noise01Step = (noiseField[index01 + sectionY + 1] - noise01) * yStep;
                    double noise10Step = (noiseField[index10 + sectionY + 1] - noise10) * yStep;
                    double noise11Step = (noiseField[index11 + sectionY + 1] - noise11) * yStep;

                    for (int subY = 0; subY < 8; ++subY) {
                        double xStep = 0.25D;
                        double noiseStart = noise00;
                        double noiseEnd = noise01;
                        double noiseStartStep = (noise10 - noise00) * xStep;
                        double noiseEndStep = (noise11 - noise01) * xStep;

                        for (int subX = 0; subX < 4; ++subX) {
                            double zStep = (noiseEnd - noiseStart) * xStep;
                            // Starting one step early and adding before the test makes the first
                            // sample equal noiseStart. The 0.25 factor fits because a cell is 4
                            // blocks deep as well as wide.
                            double density = noiseStart - zStep;

                            for (int subZ = 0; subZ < 4; ++subZ) {
                                // Positive density gives stone. Otherwise, blocks below
                                // settings.endCityChance get fluidBlock, and blocks above it are
                                // left unset.
                                if ((density += zStep) > 0.0D) {
                                    vmt.setBlock(sectionX * 4 + subX, sectionY * 8 + subY, sectionZ * 4 + subZ, Blocks.STONE.getItemBlock());
                                } else if (sectionY * 8 + subY < settings.endCityChance) {
                                    vmt.setBlock(sectionX * 4 + subX, sectionY * 8 + subY, sectionZ * 4 + subZ, fluidBlock.getItemBlock());
                                }
                            }

                            noiseStart += noiseStartStep;
                            noiseEnd += noiseEndStep;
                        }

                        noise00 += noise00Step;
                        noise01 += noise01Step;
                        noise10 += noise10Step;
                        noise11 += noise11Step;
                    }
                }
            }
        }

    }

    @Override
    public Chunk getChunkAt(GridVector pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    private void buildTerrain(int x, int y, int z) {
        // heightNoise is two-dimensional: one value per noise column, with no y.
        heightNoise = continentNoise.generateNoiseOctaves2d(heightNoise, x, z, 5, 5, (double) settings.fireClayChance, (double) settings.ravineChance, (double) settings.rainChance);
        float coordinateScale = settings.skyColorBrightness;
        float heightScale = settings.fogDensity;
        // detailNoise divides the coordinate and height scales by further settings, while
        // depthNoise and turbulenceNoise use the scales directly.
        detailNoise = caveNoise.generateOctaves(detailNoise, x, y, z, 5, 33, 5, (double) (coordinateScale / settings.tallGrassChance), (double) (heightScale / settings.grassDensity), (double) (coordinateScale / settings.cactusCount));
        depthNoise = scaleNoise.generateOctaves(depthNoise, x, y, z, 5, 33, 5, (double) coordinateScale, (double) heightScale, (double) coordinateScale);
        turbulenceNoise = mainNoise.generateOctaves(turbulenceNoise, x, y, z, 5, 33, 5, (double) coordinateScale, (double) heightScale, (double) coordinateScale);
        int noiseIndex = 0;
        int heightIndex = 0;

        for (int columnX = 0; columnX < 5; ++columnX) {
            for (int columnZ = 0; columnZ < 5; ++columnZ) {
                float variationSum = 0.0F;
                float heightSum = 0.0F;
                float weightSum = 0.0F;
                byte radius = 2;
                // biomes is 10 wide, and adding radius shifts into the grid's two-cell margin to
                // reach this column's centre.
                BiomeId centerBiome = biomes[columnX + radius + (columnZ + radius) * 10];

                for (int dx = -radius; dx <= radius; ++dx) {
                    for (int dz = -radius; dz <= radius; ++dz) {
                        BiomeId biome = biomes[columnX + dx + 2 + (columnZ + dz + 2) * 10];
                        float height = settings.shrubChance + biome.minHeight * settings.fogStart;
                        float variation = settings.skyLight + biome.heightVariation * settings.lakeChance;
                        // In amplified worlds, positive heights are stretched to 1+2h and their
                        // variation to 1+4v.
                        if (terrainType == GeneratorType.AMPLIFIED && height > 0.0F) {
                            height = 1.0F + height * 2.0F;
                            variation = 1.0F + variation * 4.0F;
                        }

                        // Dividing by height + 2 favours lower biomes, and a neighbour higher than
                        // the centre counts half, so high biomes spread less into their
                        // surroundings.
                        float weight = biomeWeights[dx + 2 + (dz + 2) * 5] / (height + 2.0F);
                        if (biome.minHeight > centerBiome.minHeight) {
                            weight /= 2.0F;
                        }

                        variationSum += variation * weight;
                        heightSum += height * weight;
                        weightSum += weight;
                    }
                }

                variationSum /= weightSum;
                heightSum /= weightSum;
                // Averaged variation v becomes 0.9v + 0.1, so 0 becomes 0.1. falloff later divides
                // by this value.
                variationSum = variationSum * 0.9F + 0.1F;
                heightSum = (heightSum * 4.0F - 1.0F) / 8.0F;
                // Raw height noise is scaled down by 8000. Negative values are flipped and shrunk
                // by 0.3, so both signs feed the same mapping below.
                double heightNoiseValue = heightNoise[heightIndex] / 8000.0D;
                if (heightNoiseValue < 0.0D) {
                    heightNoiseValue = -heightNoiseValue * 0.3D;
                }

                // After *3-2, negatives are halved, clamped at -1 and divided by 2.8, reaching
                // about -0.357 at most. Positives are capped at 1 and divided by 8. Example: 6000
                // gives 0.75, then 0.25, then 0.03125.
                heightNoiseValue = heightNoiseValue * 3.0D - 2.0D;
                if (heightNoiseValue < 0.0D) {
                    heightNoiseValue /= 2.0D;
                    if (heightNoiseValue < -1.0D) {
                        heightNoiseValue = -1.0D;
                    }

                    heightNoiseValue /= 1.4D;
                    heightNoiseValue /= 2.0D;
                } else {
                    if (heightNoiseValue > 1.0D) {
                        heightNoiseValue = 1.0D;
                    }

                    heightNoiseValue /= 8.0D;
                }

                ++heightIndex;
                double baseHeight = heightSum;
                double noiseHeight = heightNoiseValue;
                baseHeight += noiseHeight * 0.2D;
                baseHeight = baseHeight * (double) settings.mushroomChance / 8.0D;
                // falloff below is zero at baseLevel, so this value sets where the column changes
                // from solid to open.
                double baseLevel = (double) settings.mushroomChance + baseHeight * 4.0D;

                for (int level = 0; level < 33; ++level) {
                    // Levels above baseLevel lose density in proportion to their distance, divided
                    // by variationSum. Levels below gain density four times as fast.
                    double falloff = ((double) level - baseLevel) * (double) settings.reedCount * 128.0D / 256.0D / (double) variationSum;
                    if (falloff < 0.0D) {
                        falloff *= 4.0D;
                    }

                    double depth = depthNoise[noiseIndex] / (double) settings.cavesChance;
                    double turbulence = turbulenceNoise[noiseIndex] / (double) settings.hugeMushroomChance;
                    // blend maps detail values from -10..10 onto 0..1, which steers the mix of
                    // depth and turbulence.
                    double blend = (detailNoise[noiseIndex] / 10.0D + 1.0D) / 2.0D;
                    double density = MathHelper.clampedLerp(depth, turbulence, blend) - falloff;
                    // Levels 30–32 fade towards -10 with fade 1/3, 2/3 and 1, so the top level is
                    // always -10.
                    if (level > 29) {
                        double fade = (double) ((float) (level - 29) / 3.0F);
                        density = density * (1.0D - fade) + -10.0D * fade;
                    }

                    noiseField[noiseIndex] = density;
                    ++noiseIndex;
                }
            }
        }

    }

    @Override
    public boolean isDirty() {
        return false;
    }

    public void buildSurface(int chunkX, int chunkZ, ChunkBlockStore vmt, BiomeId[] chunkBiomes) {
        double scale = 0.03125D;
        // The scale works out to 0.0625 per block in x and z.
        sandNoise = surfaceNoise.getRegion(sandNoise, chunkX * 16, chunkZ * 16, 16, 16, scale * 2.0D, scale * 2.0D, 1.0D);

        for (int localX = 0; localX < 16; ++localX) {
            for (int localZ = 0; localZ < 16; ++localZ) {
                // Both arrays are indexed x-major, localZ + localX*16.
                BiomeId biome = chunkBiomes[localZ + localX * 16];
                biome.buildSurface(world, random, vmt, chunkX * 16 + localX, chunkZ * 16 + localZ, sandNoise[localZ + localX * 16]);
            }
        }

    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        return true;
    }

    @Override
    public boolean shouldRepopulate(ChunkProvider provider, Chunk chunk, int x, int z) {
        boolean generated = false;
        // Only applies when inhabited time is below 3600. The result reports whether ravineFeature
        // generated anything.
        if (settings.forestEnabled && generateStructures && chunk.getInhabitedTime() < 3600L) {
            generated |= ravineFeature.generateStructure(world, random, new ChunkCoordIntPair(x, z));
        }

        return generated;
    }

    @Override
    public boolean unloadChunks(boolean saveAll, ScreenWriter writer) {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public String describe() {
        return StringTable2.strings[~0x65c3 & 0x6bc];
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    @Override
    public void populate(ChunkProvider provider, int chunkX, int chunkZ) {
        // skipChecks is set for the duration of populate and cleared at its end.
        TreeFellerBlock.skipChecks = true;
        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;
        GridVector vector = new GridVector(blockX, 0, blockZ);
        BiomeId biome = world.getBiome(vector.offset(16, 0, 16));
        random.setSeed(world.getSeed());
        // Odd multipliers from the world seed, mixed with the chunk coordinates, give each chunk a
        // repeatable sequence separate from getChunk's seeding.
        long seedX = random.nextLong() / 2L * 2L + 1L;
        long seedZ = random.nextLong() / 2L * 2L + 1L;
        random.setSeed((long) chunkX * seedX + (long) chunkZ * seedZ ^ world.getSeed());
        boolean caveGenerated = false;
        ChunkCoordIntPair chunkPos = new ChunkCoordIntPair(chunkX, chunkZ);
        if (settings.waterLakesEnabled && generateStructures) {
            netherFeature.generateStructure(world, random, chunkPos);
        }

        if (settings.tundraEnabled && generateStructures) {
            // Only caveFeature's result is kept. A true result suppresses both lake types below.
            caveGenerated = caveFeature.generateStructure(world, random, chunkPos);
        }

        if (settings.fluidsEnabled && generateStructures) {
            strongholdFeature.generateStructure(world, random, chunkPos);
        }

        if (settings.normalCavesEnabled && generateStructures) {
            villageFeature.generateStructure(world, random, chunkPos);
        }

        if (settings.forestEnabled && generateStructures) {
            ravineFeature.generateStructure(world, random, chunkPos);
        }

        // Water lakes skip the two desert biomes. settings.chorusCount must be positive, because
        // Random.nextInt throws on a bound of zero or less.
        if (biome != BiomeId.DESERT && biome != BiomeId.DESERT_HILLS && settings.jungleEnabled && !caveGenerated && random.nextInt(settings.chorusCount) == 0) {
            int offsetX = random.nextInt(16) + 8;
            int offsetY = random.nextInt(256);
            int offsetZ = random.nextInt(16) + 8;
            new LakeFeature(Blocks.WATER).place(world, random, vector.offset(offsetX, offsetY, offsetZ));
        }

        // nextInt runs before desertEnabled is checked, so one draw is used even when lava lakes
        // are off. settings.bambooCount must be at least 10 for the bound to stay positive.
        if (!caveGenerated && random.nextInt(settings.bambooCount / 10) == 0 && settings.desertEnabled) {
            int offsetX = random.nextInt(16) + 8;
            int offsetY = random.nextInt(random.nextInt(248) + 8);
            int offsetZ = random.nextInt(16) + 8;
            // The lava y is skewed low. A lava lake at or above sea level is placed only on a
            // further 1 in bambooCount/8 roll.
            if (offsetY < world.getSeaLevel() || random.nextInt(settings.bambooCount / 8) == 0) {
                new LakeFeature(Blocks.LAVA).place(world, random, vector.offset(offsetX, offsetY, offsetZ));
            }
        }

        if (settings.flowersEnabled) {
            for (int i = 0; i < settings.lapisCount; ++i) {
                int offsetX = random.nextInt(16) + 8;
                int offsetY = random.nextInt(256);
                int offsetZ = random.nextInt(16) + 8;
                new DungeonFeature().place(world, random, vector.offset(offsetX, offsetY, offsetZ));
            }
        }

        biome.decorate(world, random, new GridVector(blockX, 0, blockZ));
        // Passive mobs are spawned over the 16×16 area starting 8 blocks into the chunk, the same
        // offset the features use.
        MobSpawner.spawnPassives(world, biome, blockX + 8, blockZ + 8, 16, 16, random);
        // Shifted by 8 so the ice and snow loop covers that same offset area.
        vector = vector.offset(8, 0, 8);

        // freeze water and place snow on the top blocks
        for (int localX = 0; localX < 16; ++localX) {
            for (int localZ = 0; localZ < 16; ++localZ) {
                GridVector topPos = world.getTopBlockPos(vector.offset(localX, 0, localZ));
                GridVector belowPos = topPos.down();
                if (world.canFreezeAt(belowPos)) {
                    // Flag 2 is passed through to setBlockState for both the ice and the snow.
                    world.setBlockState(belowPos, Blocks.ICE.getItemBlock(), 2);
                }

                if (world.canSnowAt(topPos, true)) {
                    world.setBlockState(topPos, Blocks.snowLayer.getItemBlock(), 2);
                }
            }
        }

        TreeFellerBlock.skipChecks = false;
    }

    @Override
    public GridVector findStructure(World targetWorld, String name, GridVector pos) {
        // Only one structure name is recognised; it is answered by strongholdFeature, and any
        // other name gives null.
        return StringTable2.strings[~0x7d42 & 0x73d].equals(name) && strongholdFeature != null ? strongholdFeature.getNearestStructurePos(targetWorld, pos) : null;
    }

    @Override
    public List<SpawnEntry2> getMobsAt(CreatureType type, GridVector vector) {
        BiomeId biome = world.getBiome(vector);
        // With structures on, monsters first come from villageFeature when the position is in one
        // of its small rooms, then from ravineFeature inside its structure if forestEnabled. Every
        // other case uses the biome's list.
        return generateStructures ? (type == CreatureType.MONSTER && villageFeature.isInSmallRoom(vector) ? villageFeature.getSpawnEntries() : (type == CreatureType.MONSTER && settings.forestEnabled && ravineFeature.isPositionInStructure(world, vector) ? ravineFeature.getMonsterSpawns() : biome.getSpawnList(type))) : biome.getSpawnList(type);
    }

    @Override
    public Chunk getChunk(int x, int z) {
        // Seeds from the chunk coordinates alone, so the surface pass repeats for a given chunk.
        // Chunk (1,0), for example, gets the seed 341873128712.
        random.setSeed((long) x * 341873128712L + (long) z * 132897987541L);
        ChunkBlockStore blockStore = new ChunkBlockStore();
        buildNoise(x, z, blockStore);
        // This replaces the coarse grid that buildNoise left in biomes, so it must come after
        // buildNoise. The same array then feeds both buildSurface and the chunk's biome ids.
        biomes = world.getBiomeProvider().getBiomes(biomes, x * 16, z * 16, 16, 16);
        buildSurface(x, z, blockStore, biomes);
        // The carvers run on the finished surface, before structure generators add their blocks.
        if (settings.ravinesEnabled) {
            mineshaftFeature.generate(this, world, x, z, blockStore);
        }

        if (settings.bushesEnabled) {
            ravineGen.generate(this, world, x, z, blockStore);
        }

        if (settings.waterLakesEnabled && generateStructures) {
            netherFeature.generate(this, world, x, z, blockStore);
        }

        if (settings.tundraEnabled && generateStructures) {
            caveFeature.generate(this, world, x, z, blockStore);
        }

        if (settings.fluidsEnabled && generateStructures) {
            strongholdFeature.generate(this, world, x, z, blockStore);
        }

        if (settings.normalCavesEnabled && generateStructures) {
            villageFeature.generate(this, world, x, z, blockStore);
        }

        if (settings.forestEnabled && generateStructures) {
            ravineFeature.generate(this, world, x, z, blockStore);
        }

        Chunk chunk = new Chunk(world, blockStore, x, z);
        byte[] biomeArray = chunk.getBiomeArray();

        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte) biomes[i].id;
        }

        chunk.generateSkylightMap();
        return chunk;
    }
}
