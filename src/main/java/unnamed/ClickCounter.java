package unnamed;

import com.google.common.collect.Lists;

import java.util.Queue;

/**
 * Counts clicks; each registered click expires one second after it was registered.
 */
public class ClickCounter {
    private final Queue<Long> clicks = Lists.newLinkedList();

    public int getClickCount() {
        // Entries hold expiry times, not click times, and are added in rising order, so expired
        // ones always sit at the head.
        while (!this.clicks.isEmpty() && clicks.peek() < System.currentTimeMillis()) {
            this.clicks.remove();
        }
        return this.clicks.size();
    }

    public ClickCounter registerClick() {
        // Stores the expiry time, one second after now.
        this.clicks.add(System.currentTimeMillis() + 1000);
        return this;
    }
}
