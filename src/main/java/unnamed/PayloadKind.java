package unnamed;

/**
 * What a title packet carries: the title (PAYLOAD) or subtitle text, the three fade and stay times
 * (VALUES), or a reset of both titles. The packet sends the constant's ordinal.
 */
public enum PayloadKind {
    PAYLOAD,
    SUBTITLE,
    VALUES,
    RESET;
}
