/*
 * Runs when the compression-threshold send completes, then sets the connection's threshold to
 * server.getBuildLimit(), the same value continueLogin sent.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

class CompressionListener implements ChannelFutureListener {
   final LoginListener2 loginListener;

   public void enableCompression(ChannelFuture future) {
      this.loginListener.connection.setCompressionThreshold(this.loginListener.server.getBuildLimit());
   }

   CompressionListener(LoginListener2 loginListener) {
      this.loginListener = loginListener;
   }

   public void operationComplete(ChannelFuture future) {
      this.enableCompression(future);
   }
}
