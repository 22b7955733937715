/*
 * Bridges the asynchronous callback to HttpClient.execute: each result is stored in the shared map
 * under the key execute reads, then notifyAll, called under the map's lock, wakes the waiting
 * caller.
 */
package unnamed;

import java.util.Map;

/**
 * Stores HTTP results in a shared map for synchronous waits.
 */
final class MapResponseCallback implements HttpCallback {
    final Map responses;

    @Override
    public void onResponse(HttpResponse resp) {
        synchronized (this.responses) {
            this.responses.put(StringTable.strings[0x8a], resp);
            this.responses.notifyAll();
        }
    }

    MapResponseCallback(Map responses) {
        this.responses = responses;
    }

    @Override
    public void onError(Exception err) {
        synchronized (this.responses) {
            this.responses.put(StringTable.strings[0x89], err);
            this.responses.notifyAll();
        }
    }
}
