/*
 * Handles the first handshake packet: it switches the connection to the login or status protocol
 * and installs the matching listener. Login goes ahead only for protocol version 47 exactly.
 * Higher and lower versions each get their own message packet, and then the channel is closed.
 * Status requests go to ReadyHandler, and any other next state throws
 * UnsupportedOperationException.
 */
package unnamed;

public class LoginPacketHandler implements HandshakeListener {
   private final NetworkManager connection;
   private final Clock server;

   @Override
   public void handleHandshake(HandshakePacket packet) {
      switch(packet.getNextState()) {
      case LOGIN:
         // The protocol is switched before the version check, so the rejection packets below are
         // sent under the login protocol.
         this.connection.setProtocol(ConnectionState.LOGIN);
         if(packet.getProtocolVersion() > 47) {
            TextComponentString message = new TextComponentString(StringTable2.strings[0x5a2 & 0x1be]);
            this.connection.sendPacket(new PacketTileEntity(message));
            this.connection.closeChannel(message);
         } else if(packet.getProtocolVersion() < 47) {
            TextComponentString message = new TextComponentString(StringTable2.strings[0x1a3 & 0x65a7]);
            this.connection.sendPacket(new PacketTileEntity(message));
            this.connection.closeChannel(message);
         } else {
            this.connection.setPacketListener(new LoginListener2(this.server, this.connection));
         }
         break;
      case STATUS:
         this.connection.setProtocol(ConnectionState.STATUS);
         this.connection.setPacketListener(new ReadyHandler(this.server, this.connection));
         break;
      default:
         throw new UnsupportedOperationException(StringTable2.strings[0x61ad & ~0x725b] + packet.getNextState());
      }

   }

   @Override
   public void handlePacket(TextComponent reason) {
   }

   public LoginPacketHandler(Clock server, NetworkManager connection) {
      this.server = server;
      this.connection = connection;
   }
}
