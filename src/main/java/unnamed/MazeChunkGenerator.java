/*
 * Generates a flat world in which every state of every registered block is laid out once on a grid
 * at height 70, above a barrier floor at height 60. The static initializer gathers all states into
 * one list and sizes a near-square grid for them. getMazeBlock maps a world column to a list
 * entry, and getChunk calls it for each of a chunk's 256 columns before copying biomes and
 * building light. Most other ChunkProvider methods return fixed values, since nothing is kept
 * between calls.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MazeChunkGenerator implements ChunkProvider
{
    private static final int mazeHeight;
    private final World world;
    private static final int mazeWidth;
    /**
     * Every block state in registry order, filled once by the static initializer and only read
     * afterwards.
     */
    private static final List<BlockState2> mazeCells;

    @Override
    public Chunk getChunkAt(GridVector blockPosition) {
        // Shifting by 4 turns block coordinates into chunk coordinates and rounds toward negative
        // infinity, so block -1 falls in chunk -1.
        return this.getChunk(blockPosition.getX() >> 4, blockPosition.getZ() >> 4);
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        return true;
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    public static BlockState2 getMazeBlock(int x, int z) {
        BlockState2 result = null;

        // Only positive odd coordinates hold a state, leaving one-block gaps between cells; x=5,
        // z=3 gives cell (2, 1) and list index 2 * mazeWidth + 1. Any other column, or an index
        // past the end of the list, yields null.
        if (x > 0 && z > 0)
            if (x % 2 != 0 && z % 2 != 0) {
                int block_x = x / 2;
                int block_z = z / 2;

                if (block_x <= mazeWidth && block_z <= mazeHeight) {
                    int index = (block_x * mazeWidth) + block_z;
                    index = MathHelper.abs(index);

                    if (index < mazeCells.size()) {
                        result = mazeCells.get(index);
                    }
                }
            }

        return result;
    }

    @Override
    public Chunk getChunk(int x, int z) {
        ChunkBlockStore blockStore = new ChunkBlockStore();

        for (int block_x = 0; block_x < 16; block_x++) {
            for (int block_z = 0; block_z < 16; block_z++) {
                // location in world
                int world_x = x * 16 + block_x;
                int world_z = z * 16 + block_z;

                // add barrier on the ground
                blockStore.setBlock(block_x, 60, block_z, Blocks.BARRIER.getItemBlock());

                BlockState2 blockState = getMazeBlock(world_x, world_z);

                if (blockState != null) {
                    blockStore.setBlock(block_x, 70, block_z, blockState);
                }
            }
        }

        // generates the chunk
        Chunk generatedChunk = new Chunk(world, blockStore, x, z);
        generatedChunk.generateSkylightMap();

        // sets the generated chunk biome
        BiomeId[] chunkBiomes = world.getBiomeProvider().getBiomes((BiomeId[])null, x * 16, z * 16, 16, 16);
        byte[] abyte = generatedChunk.getBiomeArray();

        for (int i = 0; i < abyte.length; ++i)
        {
            // The provider was asked for a 16 by 16 area, 256 entries, which are copied in order
            // as byte ids.
            abyte[i] = (byte)chunkBiomes[i].id;
        }

        // finish recalculating
        generatedChunk.generateSkylightMap();

        return generatedChunk;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public List<SpawnEntry2> getMobsAt(CreatureType creatureType, GridVector pos) {
        return world.getBiome(pos).getSpawnList(creatureType);
    }

    @Override
    public GridVector findStructure(World world, String structureName, GridVector position) {
        return null;
    }

    @Override
    public void postProcess(Chunk c, int i, int j) {
        // nothing
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void tick() {
        // nothing
    }

    @Override
    public void populate(ChunkProvider provider, int chunkX, int chunkZ) {
        // nothing
    }

    @Override
    public String describe() {
        return StringTable2.strings[~0x5f20 & 0xf9d];
    }

    @Override
    public boolean shouldRepopulate(ChunkProvider provider, Chunk chunk, int x, int z) {
        return false;
    }

    @Override
    public boolean unloadChunks(boolean b, ScreenWriter screenWriter) {
        return true;
    }

    public MazeChunkGenerator(World world) {
        this.world = world;
    }

    static {
        mazeCells = Lists.newArrayList();

        // collect every state of every registered block
        for (Block block : Block.registry) {
            mazeCells.addAll(block.getStateContainer().getStates());
        }

        // Width is the rounded-up square root of the state count and height the rounded-up
        // quotient, so the grid has room for every state; 10 states give width 4 and height 3.
        mazeWidth = MathHelper.ceil(MathHelper.sqrt(mazeCells.size()));
        mazeHeight = MathHelper.ceil((float) mazeCells.size() / mazeWidth);
    }
}
