/*
 * Builds the epoll event loop group for TCP server channels. Thread count 0 lets Netty pick its
 * default size, and daemon threads never hold the JVM open at exit.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

final class EpollWorkerGroupHolder extends LazyValue<EpollEventLoopGroup> {
   @Override
   protected EpollEventLoopGroup create() {
      return this.createEpollGroup();
   }

   protected EpollEventLoopGroup createEpollGroup() {
      return new EpollEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringTable5.strings[0x751d & 0x5b]).setDaemon(true).build());
   }
}
