package unnamed;

/**
 * The combat events a server reports to the fighting player: combat started, combat ended, the
 * player died. Sent by ordinal.
 */
public enum TrackerEventType
{
    /** Combat started. */
    HEALTH,
    /** Combat ended. */
    EXPERIENCE,
    /** The player died. */
    DEATH;
}
