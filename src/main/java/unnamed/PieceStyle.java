package unnamed;

/**
 * How a stronghold piece's entrance is built: an open gap, a wooden door, iron bars, or an iron
 * door with a button on each side. Saved by name.
 */
public enum PieceStyle {
    OPENING,
    DOOR,
    GRATE,
    BUTTON_DOOR;
}
