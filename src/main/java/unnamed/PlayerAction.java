package unnamed;

/**
 * Player state changes sent to the server. The order is the wire order.
 */
public enum PlayerAction {
    START_SNEAKING,
    STOP_SNEAKING,
    /** Leave the bed. */
    CLOSE_WINDOW,
    START_SLOWED,
    STOP_SLOWED,
    /** Jump of the ridden mount, with its charge in percent. */
    CHARGE,
    /** Open the ridden mount's inventory. */
    DEFAULT;
}
