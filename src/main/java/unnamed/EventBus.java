package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<EventListener> listeners = new ArrayList<EventListener>();

    public void addListener(EventListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Listeners run in the order added, and one added twice runs twice. Adding or removing
     * listeners during dispatch can throw ConcurrentModificationException.
     */
    public void dispatch(Event event) {
        for (EventListener listener : this.listeners) {
            listener.onEvent(event);
        }
    }
}
