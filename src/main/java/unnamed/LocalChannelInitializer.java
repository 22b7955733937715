/*
 * Sets up in-process channels with the NetworkManager as the only handler. There is no timeout,
 * framing or codec handler.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

final class LocalChannelInitializer extends ChannelInitializer<Channel>
{
    final NetworkManager manager;

    protected void initChannel(Channel channel)
    {
        channel.pipeline().addLast(DefaultStrings.strings[0x6fb & 0x1a2e], this.manager);
    }

    LocalChannelInitializer(NetworkManager manager)
    {
        this.manager = manager;
    }
}
