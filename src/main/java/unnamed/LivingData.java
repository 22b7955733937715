package unnamed;

/**
 * Data a mob hands from its first spawn to the next mobs of the same group (variants, effects).
 */
public interface LivingData {
}
