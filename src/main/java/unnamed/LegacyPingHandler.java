/*
 * Inspects the first bytes of each inbound message. When they form one of three accepted request
 * shapes starting with byte 254, it answers with a formatted status string and closes the channel.
 * Anything else, including truncated input that throws while being read, is rewound to its marked
 * reader index. A named handler is then removed from the pipeline, and the message travels on
 * unchanged. The status values come from the object that statusProvider.getConfig returns.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter {
    private final NettyServer statusProvider;
    private static final Logger logger = LogManager.getLogger();

    public void channelRead(ChannelHandlerContext context, Object msg) {
        ByteBuf buf = (ByteBuf) msg;
        buf.markReaderIndex();

        // Stays 1 unless a reply was sent; the finally block uses it to decide whether to rewind
        // and pass the message on.
        int restore = 1;
        try {
            if (buf.readUnsignedByte() == 254) {
                InetSocketAddress address = (InetSocketAddress) context.channel().remoteAddress();
                Clock clock = this.statusProvider.getConfig();
                // The number of bytes left after the first one picks the request shape: none,
                // exactly one, or a longer payload that is checked field by field.
                switch (buf.readableBytes()) {
                    case 0:
                        logger.debug(StringTable3.strings[(0x73DD & ~0x7C23)], new Object[]{address.getAddress(), Integer.valueOf(address.getPort())});
                        send(context, createStatusBuffer(String.format(StringTable3.strings[(0x13FD & 0xBDF)], new Object[]{clock.getMotd(), Integer.valueOf(clock.getMaxPlayers()), Integer.valueOf(clock.getCurrentPlayerCount())})));
                        break;
                    case 1:
                        if (buf.readUnsignedByte() != 1) {
                            // Returning here still runs the finally block, so the bytes go on
                            // through the pipeline.
                            return;
                        }

                        logger.debug(StringTable3.strings[(0x1BFF & 0x63DF)], new Object[]{address.getAddress(), Integer.valueOf(address.getPort())});
                        send(context, createStatusBuffer(String.format(StringTable3.strings[(0x53E2 & 0x3EC)], new Object[]{Integer.valueOf(127), clock.getVersionString(), clock.getMotd(), Integer.valueOf(clock.getMaxPlayers()), Integer.valueOf(clock.getCurrentPlayerCount())})));
                        break;
                    default:
                        // The non-short-circuit & makes every read run in sequence, so the buffer
                        // is consumed in the same field order whatever an earlier check returned.
                        boolean valid = ((buf.readUnsignedByte() == 1) & (buf.readUnsignedByte() == 250)) & StringTable3.strings[(0x3E5 & 0x7BE9)]
                                .equals(new String(buf.readBytes(buf.readShort() * 2).array(), Charsets.UTF_16BE));
                        int readUnsignedShort = buf.readUnsignedShort();
                        // The unsigned short must equal 3 plus the byte length of the following
                        // UTF-16 string plus 4; for a 9-character string that is 3 + 18 + 4 = 25.
                        // Nothing may remain after the final int.
                        if (((((valid & (buf.readUnsignedByte() >= 73)) & (3 + buf.readBytes(buf.readShort() * 2).array().length + 4 == readUnsignedShort)) &
                                (buf.readInt() <= 65535)) & (buf.readableBytes() == 0))) {
                            logger.debug(StringTable3.strings[(0x2FF2 & 0x3E3)],
                                    new Object[]{address.getAddress(), Integer.valueOf(address.getPort())});
                            ByteBuf buf2 = createStatusBuffer(
                                    String.format(StringTable3.strings[(0xBF1 & 0x43E2)], new Object[]{Integer.valueOf(127), clock.getVersionString(), clock.getMotd(), Integer.valueOf(clock.getMaxPlayers()),
                                            Integer.valueOf(clock.getCurrentPlayerCount())}));
                            // The write holds its own reference to buf2 and releases it once sent; the
                            // local reference is released after the write is queued, whether or not
                            // the write throws.
                            try {
                                send(context, buf2.retain());
                            } finally {
                                buf2.release();
                            }
                        } else {
                            return;
                        }

                }
                // Only reached after a reply; this handler consumed the message, so it releases it
                // instead of passing it on.
                buf.release();
                restore = 0;
            }
        } catch (RuntimeException e) {
            // A read past the end, or any other runtime failure while parsing, abandons the
            // attempt; the finally block then forwards the message.
            return;
        } finally {
            // Not handled as a legacy ping: hand the unread bytes on to the rest of the pipeline
            if (restore != 0) {
                buf.resetReaderIndex();
                context.channel().pipeline().remove(StringTable3.strings[(0x43DE & ~0x4C01)]);
                context.fireChannelRead(msg);
            }
        }
    }

    private void send(ChannelHandlerContext context, ByteBuf buf) {
        // Writing from the first context sends the bytes toward the socket without passing through
        // the other outbound handlers, and the CLOSE listener closes the channel once the write
        // completes.
        context.pipeline().firstContext().writeAndFlush(buf).addListener(ChannelFutureListener.CLOSE);
    }

    public LegacyPingHandler(NettyServer statusProvider) {
        this.statusProvider = statusProvider;
    }

    private ByteBuf createStatusBuffer(String status) {
        ByteBuf buf = Unpooled.buffer();
        // Layout: byte 255, a short holding the char count, then each char as two bytes; "ab"
        // becomes FF 00 02 00 61 00 62.
        buf.writeByte(255);
        char[] chars = status.toCharArray();
        buf.writeShort(chars.length);
        for (char c : chars) {
            buf.writeChar(c);
        }
        return buf;
    }
}
