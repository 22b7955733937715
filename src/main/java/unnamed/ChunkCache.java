package unnamed;

/**
 * Read-only view of the chunks around a box of the world, fetched once at construction: path
 * finding and chunk rendering read blocks through it without going back to the world's chunk
 * map for every position. Positions outside the fetched chunks read as air.
 */
public class ChunkCache implements IBlockAccess {
    protected int chunkX;
    protected int chunkZ;
    protected Chunk[][] chunks;
    protected World world;
    private boolean empty;

    /**
     * Takes every chunk touching the box from min to max grown by margin blocks on each side.
     */
    public ChunkCache(World world, GridVector min, GridVector max, int margin) {
        this.world = world;
        this.chunkX = (min.getX() - margin) >> 4;
        this.chunkZ = (min.getZ() - margin) >> 4;
        int lastX = (max.getX() + margin) >> 4;
        int lastZ = (max.getZ() + margin) >> 4;
        this.chunks = new Chunk[lastX - this.chunkX + 1][lastZ - this.chunkZ + 1];
        this.empty = true;

        for (int x = this.chunkX; x <= lastX; ++x) {
            for (int z = this.chunkZ; z <= lastZ; ++z) {
                Chunk chunk = world.getChunkFromChunkCoords(x, z);
                this.chunks[x - this.chunkX][z - this.chunkZ] = chunk;
                if (chunk != null && !chunk.isLoadedAt(min.getY(), max.getY())) {
                    this.empty = false;
                }
            }
        }
    }

    /**
     * True when no cached chunk holds a block between the box's min and max Y, so a caller can
     * skip reading blocks at all.
     */
    public boolean isEmpty() {
        return this.empty;
    }

    /**
     * The cached chunk holding pos, or null when pos lies outside the cached area.
     */
    private Chunk chunkAt(GridVector pos) {
        int i = (pos.getX() >> 4) - this.chunkX;
        int j = (pos.getZ() >> 4) - this.chunkZ;
        return i >= 0 && i < this.chunks.length && j >= 0 && j < this.chunks[i].length ? this.chunks[i][j] : null;
    }

    /**
     * Only reads an existing tile entity; none is created through the cache.
     */
    @Override
    public TileEntity getTileEntity(GridVector pos) {
        Chunk chunk = this.chunkAt(pos);
        return chunk == null ? null : chunk.getTileEntity(pos, TileEntityType.CHECK);
    }

    /**
     * Sky light times 16 in the high 16 bits and block light times 16 in the low 16, the block
     * light raised to at least lightValue (the light the block itself gives).
     */
    @Override
    public int getCombinedLight(GridVector pos, int lightValue) {
        int sky = this.getLightFor(LightType.SKY, pos);
        int block = this.getLightFor(LightType.BLOCK, pos);
        if (block < lightValue) {
            block = lightValue;
        }

        return sky << 20 | block << 4;
    }

    /**
     * A world without sky has no sky light; above and below the build height the sky is full and
     * no block gives light. A block whose hasRandomTicks flag is set (stairs, slabs and the others
     * Block.registerBlocks marks) is lit as its brightest neighbour.
     */
    private int getLightFor(LightType type, GridVector pos) {
        if (type == LightType.SKY && this.world.provider.hasCustomSky()) {
            return 0;
        } else if (pos.getY() >= 0 && pos.getY() < 256 && this.getBlockState(pos).getBlock().hasRandomTicks()) {
            int light = 0;
            for (Direction side : Direction.VALUES) {
                light = Math.max(light, this.getStoredLight(type, pos.step(side)));
            }
            return light;
        } else {
            return this.getStoredLight(type, pos);
        }
    }

    private int getStoredLight(LightType type, GridVector pos) {
        if (type == LightType.SKY && this.world.provider.hasCustomSky()) {
            return 0;
        } else if (pos.getY() >= 0 && pos.getY() < 256) {
            Chunk chunk = this.chunkAt(pos);
            return chunk != null ? chunk.getLightFor(type, pos) : (type == LightType.SKY ? 15 : 0);
        } else {
            return type == LightType.SKY ? 15 : 0;
        }
    }

    @Override
    public BlockState2 getBlockState(GridVector pos) {
        if (pos.getY() >= 0 && pos.getY() < 256) {
            Chunk chunk = this.chunkAt(pos);
            if (chunk != null) {
                return chunk.getBlockState(pos);
            }
        }

        return Blocks.AIR.getItemBlock();
    }

    @Override
    public boolean isAirBlock(GridVector pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.AIR;
    }

    @Override
    public BiomeId getBiome(GridVector pos) {
        return this.world.getBiome(pos);
    }

    @Override
    public int getStrongPower(GridVector pos, Direction side) {
        return this.world.getStrongPower(pos, side);
    }

    @Override
    public GeneratorType getWorldType() {
        return this.world.getWorldType();
    }
}
