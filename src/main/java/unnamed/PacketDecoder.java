/*
 * Turns each inbound buffer into one packet object in a Netty pipeline. It reads a var-int id,
 * asks the channel's current ConnectionState, stored under NetworkManager.PROTOCOL_ATTRIBUTE, for
 * a packet for that id in this decoder's direction, lets the packet read its fields, and emits it.
 * The buffer must hold exactly one packet: an unknown id or bytes left after reading raise
 * IOException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketDecoder extends ByteToMessageDecoder {
   private static final Logger logger = LogManager.getLogger();
   private static final Marker marker = MarkerManager.getMarker(StringTable2.strings[0xa0b & 0x102b], NetworkManager.NETWORK_MARKER);
   private final PacketDirection protocol;

   protected void decode(ChannelHandlerContext context, ByteBuf buffer, List<Object> out) throws IOException {
      // An empty buffer produces no output, so no id is read from zero bytes.
      if (buffer.readableBytes() != 0) {
         PacketBuffer packetbuffer = new PacketBuffer(buffer);
         int i = packetbuffer.readVarInt();
         // The state is fetched on each call, so packets decode against whatever state the channel
         // is in at that moment.
         Packet packet = ((ConnectionState)context.channel().attr(NetworkManager.PROTOCOL_ATTRIBUTE).get()).getPacket(this.protocol, i);
         if (packet == null) {
            throw new IOException(StringTable2.strings[0x76 & 0x6604] + i);
         } else {
            packet.read(packetbuffer);
            // Leftover bytes mean the packet read fewer bytes than were sent; the message reports
            // the state id, packet id, class and count left over.
            if (packetbuffer.readableBytes() > 0) {
               throw new IOException(StringTable2.strings[0x10d & 0x6005] + ((ConnectionState)context.channel().attr(NetworkManager.PROTOCOL_ATTRIBUTE).get()).getId() + StringTable2.strings[0x164e & 0x106] + i + StringTable2.strings[7 & ~0x7ff8] + packet.getClass().getSimpleName() + StringTable2.strings[0x7a & 0x88] + packetbuffer.readableBytes() + StringTable2.strings[0x1119 & 0x8a9] + i);
            } else {
               out.add(packet);
               // The guard skips building log arguments when debug is off.
               if (logger.isDebugEnabled()) {
                  logger.debug(marker, StringTable2.strings[0xa1a & ~0x4bf1], context.channel().attr(NetworkManager.PROTOCOL_ATTRIBUTE).get(), i, packet.getClass().getName());
               }

            }
         }
      }
   }

   public PacketDecoder(PacketDirection protocolIn) {
      this.protocol = protocolIn;
   }
}
