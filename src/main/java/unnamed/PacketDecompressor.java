/*
 * Netty decoder that reverses the compressor's framing by first reading a VarInt length. A length
 * of 0 passes the rest of the bytes on untouched, and any other length inflates the body into an
 * array of exactly that many bytes. Lengths below the threshold or above 2097152 bytes (2 MiB) are
 * rejected before anything is inflated.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.util.List;
import java.util.zip.Inflater;

public class PacketDecompressor extends ByteToMessageDecoder {
    private final Inflater inflater;
    private int threshold;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        // An empty buffer produces no output at all.
        if (in.readableBytes() != 0) {
            PacketBuffer buf = new PacketBuffer(in);
            int i = buf.readVarInt();

            if (i == 0) {
                out.add(buf.readBytes(buf.readableBytes()));
            } else {
                // The compressor compresses only packets of at least threshold bytes, so a smaller
                // declared length is refused; with threshold 256, a declared length of 100 throws.
                if (i < this.threshold) {
                    throw new DecoderException(StringTable2.strings[0x19f7 & ~0x7e18] + i + StringTable2.strings[0x41fc & ~0x7416] + this.threshold);
                }

                // This cap bounds the array allocated below, whose size comes straight from the
                // declared length.
                if (i > 2097152) {
                    throw new DecoderException(StringTable2.strings[0xfe7 & 0x21ef] + i + StringTable2.strings[~0x5e06 & 0x59e9] + 2097152);
                }

                byte[] compressed = new byte[buf.readableBytes()];
                buf.readBytes(compressed);
                this.inflater.setInput(compressed);
                byte[] inflated = new byte[i];
                this.inflater.inflate(inflated);
                out.add(Unpooled.wrappedBuffer(inflated));
                // Resetting lets the next packet start a new stream on the same Inflater.
                this.inflater.reset();
            }
        }
    }

    public PacketDecompressor(int thresholdIn) {
        this.threshold = thresholdIn;
        this.inflater = new Inflater();
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
