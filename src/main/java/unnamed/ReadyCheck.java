package unnamed;

/**
 * Single query for whether something is ready.
 */
public interface ReadyCheck {
    boolean isReady();
}
