package unnamed;

/**
 * Read-only view of the blocks of a world or of a cached region of it, as renderers, path finding
 * and block shapes query it.
 */
public interface IBlockAccess {
    TileEntity getTileEntity(BlockPos pos);

    /**
     * Sky light in the high 16 bits and block light in the low 16, each at least lightValue.
     */
    int getCombinedLight(BlockPos pos, int lightValue);

    BlockState getBlockState(BlockPos pos);

    boolean isAirBlock(BlockPos pos);

    Biome getBiome(BlockPos pos);

    int getStrongPower(BlockPos pos, Direction side);

    GeneratorType getWorldType();
}
