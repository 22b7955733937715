/*
 * Frames each outgoing buffer by writing its readable length as a PacketBuffer var-int, followed
 * by the bytes themselves. A payload whose length prefix would need more than three var-int bytes
 * is rejected with IllegalArgumentException before anything is written.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class LengthPrefixEncoder extends MessageToByteEncoder<ByteBuf> {
   protected void encode(ChannelHandlerContext context, ByteBuf buffer, ByteBuf out) {
      this.encodeLengthPrefix(context, buffer, out);
   }

   protected void encodeLengthPrefix(ChannelHandlerContext context, ByteBuf inBuf, ByteBuf outBuf) {
      int i = inBuf.readableBytes();
      int j = PacketBuffer.getVarIntSize(i);
      if (j > 3) {
         throw new IllegalArgumentException(StringTable2.strings[~0x6e24 & 0xa9b] + i + StringTable2.strings[~0x3d41 & 0xc9d] + 3);
      } else {
         PacketBuffer packetbuffer = new PacketBuffer(outBuf);
         // Reserves room for prefix and payload together.
         packetbuffer.ensureWritable(j + i);
         packetbuffer.writeVarInt(i);
         // This writeBytes overload copies from the given index without moving inBuf's reader
         // index.
         packetbuffer.writeBytes(inBuf, inBuf.readerIndex(), i);
      }
   }
}
