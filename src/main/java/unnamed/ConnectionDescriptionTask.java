/*
 * Wraps a connection as a Callable for a crash-report section. call() returns the connection's
 * toString(), which is computed when call() runs rather than when the task is built.
 */
package unnamed;

import java.util.concurrent.Callable;

class ConnectionDescriptionTask implements Callable {
   final NetworkManager connection;
   final NettyServer server;

   public String describe() {
      return this.connection.toString();
   }

   @Override
   public Object call() {
      return this.describe();
   }

   ConnectionDescriptionTask(NettyServer server, NetworkManager connection) {
      this.server = server;
      this.connection = connection;
   }
}
