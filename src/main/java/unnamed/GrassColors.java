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

    /**
     * The foliage colour of the biome at the position (leaves).
     */
    public static int getFoliageColor(IBlockAccess world, GridVector pos) {
        return world.getBiome(pos).getFoliageColorAt(pos);
    }

    /**
     * The water colour of the biome at the position; white (no tint) for most biomes.
     */
    public static int getWaterColor(IBlockAccess world, GridVector pos) {
        return world.getBiome(pos).waterFogColor;
    }
}
