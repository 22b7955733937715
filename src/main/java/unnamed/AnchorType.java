package unnamed;

/**
 * The direction a button row lays its buttons out in.
 */
public enum AnchorType {
    VERTICAL,
    HORIZONTAL;
}
