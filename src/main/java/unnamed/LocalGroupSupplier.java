/*
 * Lazily creates the event loop group for in-process local channels. Its threads are named daemon
 * threads.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class LocalGroupSupplier extends LazyValue
{
    protected LocalEventLoopGroup createLocalGroup()
    {
        // Passing 0 threads lets Netty pick its default thread count.
        return new LocalEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(DefaultStrings.strings[0x324 & 0xa20]).setDaemon(true).build());
    }

    @Override
    protected Object create()
    {
        return this.createLocalGroup();
    }
}
