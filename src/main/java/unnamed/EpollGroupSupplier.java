/*
 * Lazily creates the epoll event loop group used for native TCP connections. Its threads are named
 * daemon threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

final class EpollGroupSupplier extends LazyValue
{
    protected EpollEventLoopGroup createEpollGroup()
    {
        // Passing 0 threads lets Netty pick its default thread count.
        return new EpollEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(DefaultStrings.strings[0x463f & 0x25f]).setDaemon(true).build());
    }

    @Override
    protected Object create()
    {
        return this.createEpollGroup();
    }
}
