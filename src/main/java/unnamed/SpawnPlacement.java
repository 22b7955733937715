package unnamed;

/**
 * Where a kind of mob may appear when spawned: standing on solid ground or inside water.
 */
public enum SpawnPlacement {
    ON_GROUND,
    IN_WATER;
}
