package unnamed;

/**
 * What a world border packet changes: the size at once, a timed change of size, the centre, the
 * warning distance or time, or everything (sent when a player joins). The packet sends the
 * constant's ordinal.
 */
public enum ValueKind {
    SIZE,
    LERP_SIZE,
    CENTER,
    FULL,
    WARNING_TIME,
    WARNING_DISTANCE;
}
