/*
 * Lazily creates the NIO event loop group used for TCP connections when epoll is not used. Its
 * threads are named daemon threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

final class NioGroupSupplier extends LazyValue
{
    protected NioEventLoopGroup createNioGroup()
    {
        // Passing 0 threads lets Netty pick its default thread count.
        return new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(DefaultStrings.strings[0x3229 & 0xe6d]).setDaemon(true).build());
    }

    @Override
    protected Object create()
    {
        return this.createNioGroup();
    }
}
