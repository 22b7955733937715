/*
 * Future listener that, once the watched operation completes, asks the connection's network
 * manager to close the channel with the stored text component.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class FlushCompleteListener implements GenericFutureListener<Future<? super Void>> {
    final TextComponentString packet;
    final PlayerConnection connection;

    @Override
    public void operationComplete(Future<? super Void> future) {
        // operationComplete runs on success, failure or cancellation alike, and the future's
        // outcome is not checked, so the close is requested in every case.
        connection.netManager.closeChannel(packet);
    }

    FlushCompleteListener(PlayerConnection parCppClientConnection, TextComponentString parClientParticlePacket) {
        connection = parCppClientConnection;
        packet = parClientParticlePacket;
    }
}
