/*
 * Netty encoder that frames each outgoing packet with a VarInt. Packets shorter than the threshold
 * get a VarInt of 0 followed by their bytes unchanged, and the rest get their uncompressed length
 * followed by deflate output. One Deflater is reused and reset after each packet, so each
 * compressed body is a complete stream on its own.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.zip.Deflater;

public class PacketCompressor extends MessageToByteEncoder<ByteBuf> {
    private final Deflater deflater;
    private final byte[] buffer = new byte[8192];
    private int threshold;

    protected void compress(ChannelHandlerContext ctx, ByteBuf msg, ByteBuf out) {
        int i = msg.readableBytes();
        PacketBuffer packetbuffer = new PacketBuffer(out);

        // Example: with threshold 256, a 100-byte packet is written as VarInt 0 plus its 100 raw
        // bytes, while a 1000-byte packet becomes VarInt 1000 plus its compressed form.
        if (i < this.threshold) {
            packetbuffer.writeVarInt(0);
            packetbuffer.writeBytes(msg);
        } else {
            byte[] data = new byte[i];
            msg.readBytes(data);
            packetbuffer.writeVarInt(data.length);
            this.deflater.setInput(data, 0, i);
            this.deflater.finish();

            // finish marks the input complete, so this loop drains the deflater in chunks of at
            // most 8192 bytes until the final block has been written.
            while (!this.deflater.finished()) {
                int j = this.deflater.deflate(this.buffer);
                packetbuffer.writeBytes(this.buffer, 0, j);
            }

            // Resetting clears the finished stream, so the next packet's setInput starts a fresh
            // one.
            this.deflater.reset();
        }
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, ByteBuf msg, ByteBuf out) {
        this.compress(ctx, msg, out);
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }


    public PacketCompressor(int thresholdIn) {
        this.threshold = thresholdIn;
        this.deflater = new Deflater();
    }
}
