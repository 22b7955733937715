package unnamed;

/**
 * A task run on the client core's scheduler every millisecond while it is started: start() adds
 * it to the core's listeners, finish() takes it out again. Lists use one to glide their scroll.
 */
public class Scroller implements Runnable {
    private final ClientCore owner;
    private final Runnable task;

    public Scroller(ClientCore owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    public boolean isActive() {
        return this.owner.listeners.contains(this);
    }

    public void start() {
        this.owner.listeners.add(this);
    }

    public void finish() {
        this.owner.listeners.remove(this);
    }

    @Override
    public void run() {
        this.task.run();
    }
}
