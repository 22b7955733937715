package unnamed;

/**
 * Whether a particle moves on its own after spawning.
 */
public enum MoveType {
    NONE,
    FREE;
}
