/*
 * Answers status-protocol packets on one connection. The first EmptyMessage gets a JsonPayload
 * built from the server's status handler. A LongValue is echoed back as a LongPacket, and then the
 * channel is closed.
 */
package unnamed;

public class ReadyHandler implements ScalarVisitor {
   private final NetworkManager connection;
   private final Clock server;
   /**
    * One closing message, shared by every instance.
    */
   private static final TextComponent defaultMessage = new TextComponentString(StringTable2.strings[0x41ff & 0x9b7]);
   private boolean sentRequest;

   @Override
   public void accept(LongValue packet) {
      // The echo is sent before the channel closes.
      this.connection.sendPacket(new LongPacket(packet.getValue()));
      this.connection.closeChannel(defaultMessage);
   }

   public ReadyHandler(Clock server, NetworkManager connection) {
      this.server = server;
      this.connection = connection;
   }

   @Override
   public void handlePacket(TextComponent reason) {
   }

   // A second request on the same connection closes it
   @Override
   public void accept(EmptyMessage packet) {
      // A repeated status request closes the channel without replying, because sentRequest is set
      // on the first request.
      if(this.sentRequest) {
         this.connection.closeChannel(defaultMessage);
      } else {
         this.sentRequest = true;
         this.connection.sendPacket(new JsonPayload(this.server.getStatusHandler()));
      }

   }
}
