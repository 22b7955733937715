package unnamed;

/**
 * What a player does with the block or item at hand, as sent to the server. The order is the wire
 * order.
 */
public enum AbilityType {
    START_DESTROY_BLOCK,
    ABORT_DESTROY_BLOCK,
    STOP_DESTROY_BLOCK,
    /** Drop the whole held stack. */
    ALL,
    /** Drop one item of the held stack. */
    SINGLE,
    RELEASE_USE_ITEM;
}
