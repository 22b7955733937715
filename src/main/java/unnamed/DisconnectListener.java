/*
 * Closes the connection's channel once the send future of a disconnect packet completes, passing
 * the same message that the packet carried.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class DisconnectListener implements GenericFutureListener<Future<? super Void>> {
   final NetworkManager connection;
   final NettyServer server;
   final TextComponentString message;

   DisconnectListener(NettyServer server, NetworkManager connection, TextComponentString message) {
      this.server = server;
      this.connection = connection;
      this.message = message;
   }

   /**
    * The future's outcome is not checked, so the channel is closed whether the send succeeded,
    * failed or was cancelled.
    */
   public void operationComplete(Future<? super Void> future) {
      this.connection.closeChannel(this.message);
   }
}
