package unnamed;

/**
 * Base type for everything sent through an EventBus.
 */
public abstract class Event {
}
