/*
 * Runnable that, when run, makes the connection's network manager check whether the channel has
 * disconnected.
 */
package unnamed;

class FlushTask implements Runnable {
    final PlayerConnection connection;

    @Override
    public void run() {
        connection.netManager.checkDisconnected();
    }

    FlushTask(PlayerConnection parCppClientConnection) {
        connection = parCppClientConnection;
    }
}
