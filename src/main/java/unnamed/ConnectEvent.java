package unnamed;

/**
 * Posted on the event bus when the client connects; PlayerListOverlay picks up its settings then.
 */
public class ConnectEvent extends Event {
}
