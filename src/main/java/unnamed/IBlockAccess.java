package unnamed;

/**
 * Read-only view of the blocks of a world or of a cached region of it, as renderers, path finding
 * and block shapes query it.
 */
public interface IBlockAccess {
    TileEntity getTileEntity(GridVector pos);

    /**
     * Sky light in the high 16 bits and block light in the low 16, each at least lightValue.
     */
    int getCombinedLight(GridVector pos, int lightValue);

    BlockState2 getBlockState(GridVector pos);

    boolean isAirBlock(GridVector pos);

    BiomeId getBiome(GridVector pos);

    int getStrongPower(GridVector pos, Direction side);

    GeneratorType getWorldType();
}
