package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The client's add-on event bus. */
class EventBusTest {
    private static class Ping extends Event {
    }

    @Test
    void listenersRunInOrderUntilRemoved() {
        EventBus bus = new EventBus();
        List<String> calls = new ArrayList<>();
        Event ping = new Ping();
        EventListener first = event -> calls.add("first");
        EventListener second = event -> {
            assertSame(ping, event);
            calls.add("second");
        };
        bus.addListener(first);
        bus.addListener(second);
        bus.addListener(first);
        bus.dispatch(ping);
        assertEquals(List.of("first", "second", "first"), calls);

        calls.clear();
        bus.removeListener(first);
        bus.dispatch(ping);
        assertEquals(List.of("second", "first"), calls);
    }
}
