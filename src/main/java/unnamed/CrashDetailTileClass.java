/*
 * Crash-report detail whose value is the canonical class name of the client's current world, read
 * when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailTileClass implements Callable {

    final GameClient client;

    public String getDescription() {
        return this.client.world.getClass().getCanonicalName();
    }

    CrashDetailTileClass(GameClient client) {
        this.client = client;
    }

    @Override
    public Object call() {
        return this.getDescription();
    }
}
