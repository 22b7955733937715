package unnamed;

/**
 * Posted on the event bus when the client loads a world; EntitySelector resets its mode and
 * entity list then.
 */
public class WorldLoadEvent extends Event {
}
