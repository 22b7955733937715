/*
 * Future callback that reports a finished task to the server as a TitledContent packet with
 * SUCCESSFUL or FAILED status, tagged with the stored message.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class ReverseStatusCallback
implements FutureCallback<Object> {
    final String message;
    final ClientPacketHandler2 packetHandler;

    @Override
    public void onFailure(Throwable throwable) {
        // The throwable is ignored; any failure sends the same FAILED packet.
        this.packetHandler.connection.sendPacket(new TitledContent(this.message, TitledStatus.FAILED));
    }

    @Override
    public void onSuccess(Object result) {
        this.packetHandler.connection.sendPacket(new TitledContent(this.message, TitledStatus.SUCCESSFUL));
    }

    ReverseStatusCallback(ClientPacketHandler2 packetHandler, String message) {
        this.packetHandler = packetHandler;
        this.message = message;
    }
}
