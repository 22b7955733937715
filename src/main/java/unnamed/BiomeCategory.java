package unnamed;

/**
 * The temperature class of a biome; biomes of different classes other than MEDIUM get an edge
 * biome between them.
 */
public enum BiomeCategory {
    OCEAN,
    COLD,
    MEDIUM,
    WARM;
}
