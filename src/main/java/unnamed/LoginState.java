package unnamed;

/**
 * Steps of the server side of a login, in the order they are passed.
 */
public enum LoginState
{
    HELLO,
    KEY,
    AUTHENTICATING,
    READY_TO_ACCEPT,
    /** Accepted, waiting for the player's previous connection to leave. */
    DELAY_ACCEPT,
    ACCEPTED;
}
