/*
 * Prepares each new client TCP channel. It first tries to enable TCP_NODELAY, then builds a fixed
 * pipeline with the shared NetworkManager as the final handler.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

final class ClientChannelInitializer extends ChannelInitializer<Channel>
{
    final NetworkManager manager;

    protected void initChannel(Channel channel)
    {
        try
        {
            // Transports that reject this option throw ChannelException. That exception is
            // ignored, so pipeline setup still runs with the default setting.
            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
        }
        catch (ChannelException e) {}

        // Inbound bytes pass through the 30-second read timeout, length-prefix decoding and
        // clientbound packet decoding, so the manager receives Packet objects. Writes made from
        // the manager travel back through serverbound packet encoding and then length-prefix
        // encoding.
        channel.pipeline().addLast(DefaultStrings.strings[0x132b & ~0x35d4], new ReadTimeoutHandler(30)).addLast(DefaultStrings.strings[~0x6d93 & 0x622c], new LengthPrefixDecoder()).addLast(DefaultStrings.strings[0x623d & ~0x7112], new PacketDecoder(PacketDirection.CLIENTBOUND)).addLast(DefaultStrings.strings[~0x4590 & 0x43ae], new LengthPrefixEncoder()).addLast(DefaultStrings.strings[0x632f & 0x1e3f], new PacketEncoder(PacketDirection.SERVERBOUND)).addLast(DefaultStrings.strings[0x22a & 0x3aa], this.manager);
    }

    ClientChannelInitializer(NetworkManager manager)
    {
        this.manager = manager;
    }
}
