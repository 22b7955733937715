/*
 * Answers every biome query with one fixed BiomeId and every humidity query with one constant,
 * without reading any layer. It is built through the protected BiomeProvider constructor.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SingleBiomeProvider extends BiomeProvider {
    private final float constantValue;
    private final BiomeId singleBiome;

    public SingleBiomeProvider(BiomeId singleBiome, float constantValue) {
        this.singleBiome = singleBiome;
        this.constantValue = constantValue;
    }

    @Override
    public BiomeId getBiome(GridVector pos) {
        return this.singleBiome;
    }

    @Override
    public BiomeId[] getBiomesFromLayer(BiomeId[] biomes, int x, int z, int width, int depth) {
        if (biomes == null || biomes.length < width * depth) {
            biomes = new BiomeId[width * depth];
        }

        // Fills only the first width*depth entries, leaving any larger tail of a reused array
        // untouched.
        Arrays.fill(biomes, 0, width * depth, this.singleBiome);
        return biomes;
    }

    @Override
    public float[] getHumidities(float[] humidities, int x, int z, int width, int depth) {
        if (humidities == null || humidities.length < width * depth) {
            humidities = new float[width * depth];
        }

        Arrays.fill(humidities, 0, width * depth, this.constantValue);
        return humidities;
    }

    @Override
    public BiomeId[] getBiomes(BiomeId[] biomes, int x, int z, int width, int depth) {
        if (biomes == null || biomes.length < width * depth) {
            biomes = new BiomeId[width * depth];
        }

        Arrays.fill(biomes, 0, width * depth, this.singleBiome);
        return biomes;
    }

    @Override
    public boolean areBiomesViable(int x, int z, int radius, List<BiomeId> requiredBiomes) {
        // Ignores the coordinates and radius, since every position has the same biome.
        return requiredBiomes.contains(this.singleBiome);
    }

    @Override
    public GridVector findBiomePosition(int x, int z, int radius, List<BiomeId> requiredBiomes, Random random) {
        // Picks a point in the square from x-radius to x+radius on each axis. For example x=100,
        // radius=10 gives 90 + nextInt(21), a value from 90 to 110. A radius of -1 or less makes
        // the nextInt bound non-positive, and Random then throws IllegalArgumentException.
        return requiredBiomes.contains(this.singleBiome) ? new GridVector(x - radius + random.nextInt(radius * 2 + 1), 0, z - radius + random.nextInt(radius * 2 + 1)) : null;
    }

    @Override
    public BiomeId[] getBiomes(BiomeId[] biomes, int x, int z, int width, int depth, boolean useCache) {
        // useCache is ignored, because the five-argument form fills from the constant biome
        // anyway.
        return this.getBiomes(biomes, x, z, width, depth);
    }
}
