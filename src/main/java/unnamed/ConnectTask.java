/*
 * Runnable that asks the player to confirm a server's resource offer. It keeps the server name and
 * address for ConnectResultListener, which reads them after the player answers.
 */
package unnamed;

class ConnectTask
implements Runnable {
    final ClientPacketHandler2 packetHandler;
    final String serverName;
    final String serverAddress;

    @Override
    public void run() {
        // Shows the dialog, with both texts translated from the string table.
        this.packetHandler.game.setScreen(new ConfirmScreen2(new ConnectResultListener(this), I18n.translate(ClientStringTable.strings[643]), I18n.translate(ClientStringTable.strings[644]), 0));
    }

    ConnectTask(ClientPacketHandler2 packetHandler, String serverName, String serverAddress) {
        this.packetHandler = packetHandler;
        this.serverName = serverName;
        this.serverAddress = serverAddress;
    }
}
