/*
 * Runnable that, when run, asks the client to refresh its resources.
 */
package unnamed;

class WorldTickTask implements Runnable {
    final GameClient client;

    WorldTickTask(GameClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.refreshResources();
    }
}
