/*
 * Serialises outgoing packets in a Netty pipeline: it looks up the packet's id for this encoder's
 * direction in the channel's current ConnectionState, writes that id as a var-int, then lets the
 * packet write its own fields after it. A packet with no id in the current state raises
 * IOException, and any throwable from the packet's write is logged and rethrown wrapped in
 * IOException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketEncoder extends MessageToByteEncoder<Packet> {
   private static final Logger logger = LogManager.getLogger();
   private final PacketDirection protocol;
   private static final Marker marker = MarkerManager.getMarker(FallbackStrings.strings[0x6ef & ~0x5520], NetworkManager.NETWORK_MARKER);

   protected void encode(ChannelHandlerContext context, Packet packet, ByteBuf out) throws IOException {
      this.encodePacket(context, packet, out);
   }

   public PacketEncoder(PacketDirection protocolIn) {
      this.protocol = protocolIn;
   }

   protected void encodePacket(ChannelHandlerContext context, Packet packet, ByteBuf buf) throws IOException {
      Integer integer = ((ConnectionState)context.channel().attr(NetworkManager.PROTOCOL_ATTRIBUTE).get()).getPacketId(this.protocol, packet);
      // Logging runs before the null check, so a packet with no id in this state is still logged,
      // with a null id.
      if (logger.isDebugEnabled()) {
         logger.debug(marker, FallbackStrings.strings[0x12cd & 0x7cd], context.channel().attr(NetworkManager.PROTOCOL_ATTRIBUTE).get(), integer, packet.getClass().getName());
      }

      if (integer == null) {
         throw new IOException(FallbackStrings.strings[0xefe & 0x32ce]);
      } else {
         PacketBuffer packetbuffer = new PacketBuffer(buf);
         packetbuffer.writeVarInt(integer);

         try {
            packet.write(packetbuffer);
         } catch (Throwable throwable) {
            logger.error(throwable);
            throw new IOException(throwable);
         }

      }
   }
}
