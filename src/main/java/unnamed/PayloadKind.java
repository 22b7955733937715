package unnamed;

/**
 * What a title packet carries: the title or subtitle text, the three fade and stay times, or a
 * reset of both titles. The packet sends the constant's ordinal.
 */
public enum PayloadKind {
    TITLE,
    SUBTITLE,
    TIMES,
    RESET;
}
