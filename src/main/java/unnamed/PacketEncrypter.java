/*
 * Netty encoder that encrypts each outgoing buffer through a CipherCodec, writing the cipher
 * output straight into the encoder's output buffer. The codec keeps the cipher state between
 * packets, so buffers must pass through in send order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class PacketEncrypter extends MessageToByteEncoder<ByteBuf> {
    private final CipherCodec codec;

    protected void encrypt(ChannelHandlerContext ctx, ByteBuf msg, ByteBuf out) throws ShortBufferException {
        // process works through the codec's reusable scratch arrays before appending to out.
        this.codec.process(msg, out);
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, ByteBuf msg, ByteBuf out) throws Exception {
        this.encrypt(ctx, msg, out);
    }

    public PacketEncrypter(Cipher cipher) {
        codec = new CipherCodec(cipher);
    }
}
