package unnamed;

/**
 * The two flower blocks, each holding its own group of flower kinds.
 */
public enum VariantGroup {
    YELLOW,
    RED;
}
