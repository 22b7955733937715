/*
 * Same reporting as ReverseStatusCallback: completion of the watched future sends the stored
 * message to the server with SUCCESSFUL or FAILED status.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class SendStatusCallback
implements FutureCallback<Object> {
    final ClientPacketHandler2 packetHandler;
    final String message;

    @Override
    public void onSuccess(Object result) {
        this.packetHandler.connection.sendPacket(new TitledContent(this.message, TitledStatus.SUCCESSFUL));
    }

    SendStatusCallback(ClientPacketHandler2 packetHandler, String message) {
        this.packetHandler = packetHandler;
        this.message = message;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Every failure maps to FAILED; the cause is not sent.
        this.packetHandler.connection.sendPacket(new TitledContent(this.message, TitledStatus.FAILED));
    }
}
