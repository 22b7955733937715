/*
 * Acts on the player's answer to the connect confirmation dialog. It records the choice as the
 * resource pack mode in the current server data and tells the server PENDING or REJECTED. On
 * acceptance it starts the download, whose completion later sends the final status. In both cases
 * it then saves the server entry and closes the dialog.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

class ConnectResultListener
implements ConfirmCallback {
    final ConnectTask connectTask;

    @Override
    public void onResult(boolean confirmed, int id) {
        // Refreshes the handler's game reference from the singleton, because every later step
        // reads it through this field.
        this.connectTask.packetHandler.game = GameClient.getInstance();
        if (confirmed) {
            if (this.connectTask.packetHandler.game.getServerData() != null) {
                this.connectTask.packetHandler.game.getServerData().setResourcePackStatus(ServerResourcePackMode.ENABLED);
            }
            this.connectTask.packetHandler.connection.sendPacket(new TitledContent(this.connectTask.serverName, TitledStatus.PENDING));
            // PENDING is sent before the download starts, so the server always sees it before the
            // SUCCESSFUL or FAILED packet sent by ConnectFutureCallback.
            Futures.addCallback(this.connectTask.packetHandler.game.getResourceSet().download(this.connectTask.serverAddress, this.connectTask.serverName), new ConnectFutureCallback(this));
        } else {
            if (this.connectTask.packetHandler.game.getServerData() != null) {
                this.connectTask.packetHandler.game.getServerData().setResourcePackStatus(ServerResourcePackMode.DISABLED);
            }
            this.connectTask.packetHandler.connection.sendPacket(new TitledContent(this.connectTask.serverName, TitledStatus.REJECTED));
        }
        // Runs for both answers, after the mode has been set, so the saved entry holds the new
        // choice.
        ServerList2.updateServerEntry(this.connectTask.packetHandler.game.getServerData());
        this.connectTask.packetHandler.game.setScreen((BaseScreen)null);
    }

    ConnectResultListener(ConnectTask connectTask) {
        this.connectTask = connectTask;
    }
}
