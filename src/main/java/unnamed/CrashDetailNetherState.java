/*
 * Crash-report detail that returns the string form of the pack currently selected in the client's
 * sound manager.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailNetherState implements Callable {

    final GameClient client;

    @Override
    public Object call() {
        return this.getDescription();
    }

    CrashDetailNetherState(GameClient client) {
        this.client = client;
    }

    public String getDescription() {
        return this.client.getSoundManager().getSelectedPack().toString();
    }
}
