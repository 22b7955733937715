/*
 * Crash-report detail that picks one of two table strings depending on whether the client reports
 * itself as 64-bit.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailJvmMode implements Callable {

    final GameClient client;

    public String getDescription() {
        return this.client.is64Bit() ? ClientStringTable.strings[~0x5d74 & 0x428d] : ClientStringTable.strings[0x69a & 0x428e];
    }

    CrashDetailJvmMode(GameClient client) {
        this.client = client;
    }

    @Override
    public Object call() {
        return this.getDescription();
    }
}
