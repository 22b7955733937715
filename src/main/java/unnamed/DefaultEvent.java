package unnamed;

/**
 * An event that carries no data of its own.
 */
public class DefaultEvent extends Event {
}
