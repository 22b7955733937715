package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

/**
 * Cuts the stream into frames: each frame is a VarInt length of at most three bytes (as
 * LengthPrefixEncoder writes it) and then that many bytes. Incomplete frames wait for more data.
 */
public class LengthPrefixDecoder extends ByteToMessageDecoder
{
    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws Exception
    {
        in.markReaderIndex();
        byte[] prefix = new byte[3];

        for (int i = 0; i < prefix.length; ++i)
        {
            if (!in.isReadable())
            {
                in.resetReaderIndex();
                return;
            }

            prefix[i] = in.readByte();

            if (prefix[i] >= 0)
            {
                PacketBuffer buffer = new PacketBuffer(Unpooled.wrappedBuffer(prefix));

                try
                {
                    int length = buffer.readVarInt();

                    if (in.readableBytes() < length)
                    {
                        in.resetReaderIndex();
                        return;
                    }

                    out.add(in.readBytes(length));
                    return;
                }
                finally
                {
                    buffer.release();
                }
            }
        }

        // Three bytes that all say another follows: longer than the encoder ever writes.
        throw new CorruptedFrameException(String.valueOf(prefix.length));
    }
}
