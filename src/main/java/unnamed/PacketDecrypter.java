/*
 * Netty decoder that decrypts each incoming buffer through its own CipherCodec and passes the
 * result on as a newly allocated heap buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;

public class PacketDecrypter extends MessageToMessageDecoder<ByteBuf> {
    private final CipherCodec codec;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        // processToHeap consumes all readable bytes of msg and continues the cipher stream from
        // the previous packet.
        out.add(this.codec.processToHeap(ctx, msg));
    }

    public PacketDecrypter(Cipher cipher) {
        codec = new CipherCodec(cipher);
    }
}
