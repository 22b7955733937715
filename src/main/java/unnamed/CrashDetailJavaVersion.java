/*
 * Crash-report detail giving the client profiler's current section while profiling is enabled,
 * otherwise a fixed string from a table.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailJavaVersion implements Callable {

    final GameClient client;

    @Override
    public Object call() {
        return this.getDescription();
    }

    public String getDescription() {
        return this.client.profiler.enabled ? this.client.profiler.getCurrentSection() : StringTable.strings[0x1349 & 0xf5d];
    }

    CrashDetailJavaVersion(GameClient client) {
        this.client = client;
    }
}
