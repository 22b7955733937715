package unnamed;

/**
 * The end of a button row a button is stacked from.
 */
public enum AnchorSide {
    TOP,
    BOTTOM;
}
