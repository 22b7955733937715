/*
 * Generates end stone terrain from layered noise around the world origin, then decorates it per
 * biome. getChunk reseeds the shared Random and fetches biomes. It then runs fillTerrain, which
 * asks generateTerrainNoise for a 3 by 33 by 3 density grid, interpolates it into 16 by 128 by 16
 * blocks and places end stone wherever density is positive. buildSurface then rewrites the top of
 * each solid run. The noise arrays and biomesCache are instance fields reused as output buffers on
 * every call, so one instance should not generate two chunks at once.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class NoiseChunkGenerator implements ChunkProvider
{
    double[] depthNoise;
    double[] surfaceNoise;
    double[] minLimitNoise;
    private final OctaveNoise minLimitNoiseGen;
    public OctaveNoise surfaceNoiseGen;
    private final World world;
    public OctaveNoise depthNoiseGen;
    private double[] noiseGrid;
    private final OctaveNoise maxLimitNoiseGen;
    double[] maxLimitNoise;
    private final OctaveNoise mainNoiseGen;
    private final Random random;
    double[] mainNoise;
    private BiomeId[] biomesCache;

    @Override
    public boolean unloadChunks(boolean b, ScreenWriter screenWriter) {
        // nothing
        return true;
    }

    @Override
    public void populate(ChunkProvider provider, int chunkX, int chunkZ) {
        // TreeFellerBlock.skipChecks is raised only while the biome decorates this chunk.
        TreeFellerBlock.skipChecks = true;
        GridVector gridVector = new GridVector(chunkX * 16, 0, chunkZ * 16);
        // The biome is sampled at the block 16 east and 16 south of the chunk's origin corner, and
        // decoration draws from the world's Random rather than this generator's.
        world.getBiome(gridVector.offset(16, 0, 16)).decorate(world, world.rand, gridVector);
        TreeFellerBlock.skipChecks = false;
    }

    private double[] generateTerrainNoise(double[] noise, final int xOffset, final int yOffset, final int zOffset, final int sizeX, final int sizeY, final int sizeZ) {
        // A null array is allocated at sizeX * sizeY * sizeZ; a passed-in array is reused and must
        // be at least that large.
        if (noise == null) {
            noise = new double[sizeX * sizeY * sizeZ];
        }

        final double mainScale = 684.412;
        final double noiseScale = 684.412;
        this.surfaceNoise = this.surfaceNoiseGen.generateNoiseOctaves2d(this.surfaceNoise, xOffset, zOffset, sizeX, sizeZ, 1.121, 1.121, 0.5);
        this.depthNoise = this.depthNoiseGen.generateNoiseOctaves2d(this.depthNoise, xOffset, zOffset, sizeX, sizeZ, 200.0, 200.0, 0.5);
        final double xzNoiseScale = mainScale * 2.0;
        // Main noise is sampled at 1368.824 / 80 horizontally and 684.412 / 160 vertically; the
        // two limit noises use the unscaled 1368.824 and 684.412.
        this.mainNoise = this.mainNoiseGen.generateOctaves(this.mainNoise, xOffset, yOffset, zOffset, sizeX, sizeY, sizeZ, xzNoiseScale / 80.0, noiseScale / 160.0, xzNoiseScale / 80.0);
        this.minLimitNoise = this.minLimitNoiseGen.generateOctaves(this.minLimitNoise, xOffset, yOffset, zOffset, sizeX, sizeY, sizeZ, xzNoiseScale, noiseScale, xzNoiseScale);
        this.maxLimitNoise = this.maxLimitNoiseGen.generateOctaves(this.maxLimitNoise, xOffset, yOffset, zOffset, sizeX, sizeY, sizeZ, xzNoiseScale, noiseScale, xzNoiseScale);
        // terrainIndex walks x, then z, then y innermost, so sample (xi, zi, yi) lands at (xi *
        // sizeZ + zi) * sizeY + yi, the layout fillTerrain reads back.
        int terrainIndex = 0;
        for (int xi = 0; xi < sizeX; ++xi) {
            for (int zi = 0; zi < sizeZ; ++zi) {
                final float xd = (xi + xOffset) / 1.0f;
                final float zd = (zi + zOffset) / 1.0f;
                // Each grid cell spans 8 blocks horizontally, so xd and zd measure distance from
                // the origin in cells; the bias is 100 - 8 * distance clamped to [-100, 80], e.g.
                // 80 within 2.5 cells, 20 at 10 cells and -100 beyond 25 cells.
                float totalConstant = 100.0f - MathHelper.sqrt(xd * xd + zd * zd) * 8.0f;
                if (totalConstant > 80.0f) {
                    totalConstant = 80.0f;
                }
                if (totalConstant < -100.0f) {
                    totalConstant = -100.0f;
                }
                for (int yi = 0; yi < sizeY; ++yi) {
                    double scaledMin = this.minLimitNoise[terrainIndex] / 512.0;
                    double scaledMax = this.maxLimitNoise[terrainIndex] / 512.0;
                    // Main noise chooses the blend between the two limits: main noise 0 gives 0.5,
                    // the midpoint, and results outside [0, 1] take the nearer limit outright.
                    final double scaledMain = (this.mainNoise[terrainIndex] / 10.0 + 1.0) / 2.0;
                    double interpolatedValue;
                    if (scaledMain < 0.0) {
                        interpolatedValue = scaledMin;
                    } else if (scaledMain > 1.0) {
                        interpolatedValue = scaledMax;
                    } else {
                        interpolatedValue = scaledMin + (scaledMax - scaledMin) * scaledMain;
                    }
                    interpolatedValue -= 8.0;
                    interpolatedValue += totalConstant;
                    final int fadeMagicNumber = 2;
                    // With sizeY 33 the top fade starts above yi 14 and pulls density toward -3000
                    // by (yi - 14) / 64, about 0.28 at yi 32, so the upper part of each column
                    // thins out.
                    if (yi > sizeY / 2 - fadeMagicNumber) {
                        double fadeVal = (yi - (sizeY / 2 - fadeMagicNumber)) / 64.0f;
                        fadeVal = MathHelper.clamp((float) fadeVal, 0.0, 1.0);
                        interpolatedValue = interpolatedValue * (1.0 - fadeVal) + -3000.0 * fadeVal;
                    }
                    final int minFadeMagicNumber = 8;
                    // The bottom eight layers are pulled toward -30 by (8 - yi) / 7, which is 1/7
                    // at yi 7 and 8/7 at yi 0.
                    if (yi < minFadeMagicNumber) {
                        double fadeVal = (minFadeMagicNumber - yi) / (minFadeMagicNumber - 1.0f);
                        interpolatedValue = interpolatedValue * (1.0 - fadeVal) + -30.0 * fadeVal;
                    }
                    noise[terrainIndex] = interpolatedValue;
                    ++terrainIndex;
                }
            }
        }
        return noise;
    }

    public NoiseChunkGenerator(World world, long seed) {
        this.world = world;
        // All five generators are built from this one Random in a fixed order, so for a given seed
        // the same order yields the same generators.
        this.random = new Random(seed);
        this.minLimitNoiseGen = new OctaveNoise(this.random, 16);
        this.maxLimitNoiseGen = new OctaveNoise(this.random, 16);
        this.mainNoiseGen = new OctaveNoise(this.random, 8);
        this.surfaceNoiseGen = new OctaveNoise(this.random, 10);
        this.depthNoiseGen = new OctaveNoise(this.random, 16);
    }

    @Override
    public Chunk getChunkAt(GridVector blockPosition) {
        return this.getChunk(blockPosition.getX() >> 4, blockPosition.getZ() >> 4);
    }

    @Override
    public Chunk getChunk(int chunkX, int chunkZ) {
        // Reseeds from the chunk coordinates in long arithmetic, so later draws from this Random
        // depend only on which chunk is generated, not on the order chunks are requested.
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);

        ChunkBlockStore blockStore = new ChunkBlockStore();
        //generate terrain and place in blockStore
        biomesCache = this.world.getBiomeProvider().getBiomes(this.biomesCache, chunkX * 16, chunkZ * 16, 16, 16);
        // Terrain must be filled before buildSurface, which reads the placed blocks, and the block
        // store must be complete before the Chunk is built from it.
        this.fillTerrain(chunkX, chunkZ, blockStore);
        this.buildSurface(blockStore);
        Chunk chunk = new Chunk(this.world, blockStore, chunkX, chunkZ);

        // sets the generated chunk biome
        byte[] biomeIds = chunk.getBiomeArray();
        for (int i = 0; i < biomeIds.length; ++i) {
            biomeIds[i] = (byte)this.biomesCache[i].id;
        }

        // finish recalculating
        chunk.generateSkylightMap();
        return chunk;
    }

    /**
     * Scans each of the 256 columns from height 127 down. Air resets fillDepth to -1. The first
     * stone block after air gets topBlock and sets fillDepth to 1, the next stone block gets
     * fillerBlock and drops it to 0, and deeper stone is left as it is until the next air gap.
     */
    public void buildSurface(final ChunkBlockStore blockStore) {
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int remainingBlocks = 1;
                int fillDepth = -1;
                BlockState2 topBlock = Blocks.endStone.getItemBlock();
                BlockState2 fillerBlock = Blocks.endStone.getItemBlock();
                for (int y = 127; y >= 0; --y) {
                    BlockState2 curBlock = blockStore.getBlock(x, y, z);
                    if (curBlock.getBlock().getMaterial() == Material.AIR) {
                        fillDepth = -1;
                    }
                    else if (curBlock.getBlock() == Blocks.STONE) {
                        if (fillDepth == -1) {
                            if (remainingBlocks <= 0) {
                                topBlock = Blocks.AIR.getItemBlock();
                                fillerBlock = Blocks.endStone.getItemBlock();
                            }
                            fillDepth = remainingBlocks;
                            if (y >= 0) {
                                blockStore.setBlock(x, y, z, topBlock);
                            }
                            else {
                                blockStore.setBlock(x, y, z, fillerBlock);
                            }
                        }
                        else if (fillDepth > 0) {
                            --fillDepth;
                            blockStore.setBlock(x, y, z, fillerBlock);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    @Override
    public List<SpawnEntry2> getMobsAt(CreatureType creatureType, GridVector pos) {
        // Spawn lists come straight from the biome at the position; this generator adds none of
        // its own.
        return world.getBiome(pos).getSpawnList(creatureType);
    }

    @Override
    public boolean shouldRepopulate(ChunkProvider provider, Chunk c, final int x, final int y) {
        return false;
    }

    @Override
    public void postProcess(Chunk c, final int i, final int j) {
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        return true;
    }

    @Override
    public void tick() {

    }

    public void fillTerrain(final int x, final int z, final ChunkBlockStore blockStore) {
        // chunksY is the number of noise cells per chunk along x and z, each 8 blocks wide. The
        // grid needs one more sample than cells, giving 3 by 33 by 3 samples, and its offset is
        // the chunk coordinate times 2, so neighbouring chunks share edge samples.
        final int chunksY = 2;
        final int noiseSizeX = chunksY + 1;
        final int noiseSizeY = 33;
        final int noiseSizeZ = chunksY + 1;
        this.noiseGrid = this.generateTerrainNoise(this.noiseGrid, x * chunksY, 0, z * chunksY, noiseSizeX, noiseSizeY, noiseSizeZ);
        for (int chunkX = 0; chunkX < chunksY; ++chunkX) {
            for (int chunkZ = 0; chunkZ < chunksY; ++chunkZ) {
                for (int chunkY = 0; chunkY < 32; ++chunkY) {
                    final double hc = 0.25;
                    // These are the four corner densities of this cell's lower face, in
                    // generateTerrainNoise's layout; each y step below is a quarter of the rise to
                    // the upper face, one per block layer.
                    double nx0_y0_z0 = this.noiseGrid[((chunkX + 0) * noiseSizeZ + chunkZ + 0) * noiseSizeY + chunkY + 0];
                    double nx0_y0_z2 = this.noiseGrid[((chunkX + 0) * noiseSizeZ + chunkZ + 1) * noiseSizeY + chunkY + 0];
                    double nx1_y0_z0 = this.noiseGrid[((chunkX + 1) * noiseSizeZ + chunkZ + 0) * noiseSizeY + chunkY + 0];
                    double nx1_y0_z2 = this.noiseGrid[((chunkX + 1) * noiseSizeZ + chunkZ + 1) * noiseSizeY + chunkY + 0];
                    double yStep00 = (this.noiseGrid[((chunkX + 0) * noiseSizeZ + chunkZ + 0) * noiseSizeY + chunkY + 1] - nx0_y0_z0) * hc;
                    double yStep01 = (this.noiseGrid[((chunkX + 0) * noiseSizeZ + chunkZ + 1) * noiseSizeY + chunkY + 1] - nx0_y0_z2) * hc;
                    double yStep10 = (this.noiseGrid[((chunkX + 1) * noiseSizeZ + chunkZ + 0) * noiseSizeY + chunkY + 1] - nx1_y0_z0) * hc;
                    double yStep11 = (this.noiseGrid[((chunkX + 1) * noiseSizeZ + chunkZ + 1) * noiseSizeY + chunkY + 1] - nx1_y0_z2) * hc;
                    // Each of the 4 block layers interpolates along x in eighths between the z0
                    // and z1 edges, then along z in eighths within each row, and finally advances
                    // the four corners one step up.
                    for (int yi = 0; yi < 4; ++yi) {
                        final double vc = 0.125;
                        double nz0_y = nx0_y0_z0;
                        double nz1_y = nx0_y0_z2;
                        double x_y = (nx1_y0_z0 - nx0_y0_z0) * vc;
                        double x_z = (nx1_y0_z2 - nx0_y0_z2) * vc;
                        for (int xi = 0; xi < 8; ++xi) {
                            final double yc = 0.125;
                            double y = nz0_y;
                            double y_z = (nz1_y - nz0_y) * yc;
                            for (int zi = 0; zi < 8; ++zi) {
                                // Here y holds the interpolated density, not a height; positive
                                // density becomes end stone and anything else is written as null.
                                BlockState2 state = null;
                                if (y > 0.0) {
                                    state = Blocks.endStone.getItemBlock();
                                }
                                // Cell (chunkX, chunkY, chunkZ) covers blocks 8 * chunkX to 8 *
                                // chunkX + 7 across and 4 * chunkY to 4 * chunkY + 3 up, so 32
                                // cells of 4 layers fill heights 0 to 127.
                                blockStore.setBlock(xi + chunkX * 8, yi + chunkY * 4, zi + chunkZ * 8, state);
                                y += y_z;
                            }
                            nz0_y += x_y;
                            nz1_y += x_z;
                        }
                        nx0_y0_z0 += yStep00;
                        nx0_y0_z2 += yStep01;
                        nx1_y0_z0 += yStep10;
                        nx1_y0_z2 += yStep11;
                    }
                }
            }
        }
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public String describe() {
        return StringTable2.strings[0x123c & 0x4a3c];
    }

    @Override
    public GridVector findStructure(World world, String structureName, GridVector position){
        return null;
    }
}
