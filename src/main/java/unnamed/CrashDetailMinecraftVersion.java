/*
 * Crash-report detail that returns the client's gameVersion field as it stands when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailMinecraftVersion implements Callable {

    final GameClient client;

    @Override
    public Object call() {
        return this.getDescription();
    }

    CrashDetailMinecraftVersion(GameClient client) {
        this.client = client;
    }

    public String getDescription() {
        return this.client.gameVersion;
    }
}
