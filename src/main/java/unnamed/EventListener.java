package unnamed;

public interface EventListener {
    /**
     * Called for every event dispatched by a bus this listener was added to.
     */
    void onEvent(Event event);
}
