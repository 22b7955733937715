package unnamed;

/**
 * BiomeId-dependent block colours looked up at a position.
 */
public class GrassColors {
    /**
     * The grass colour of the biome at the position (grass blocks, tall grass, ferns).
     */
    public static int getGrassColor(IBlockAccess world, GridVector pos) {
        return world.getBiome(pos).getGrassColorAt(pos);
    }
}
