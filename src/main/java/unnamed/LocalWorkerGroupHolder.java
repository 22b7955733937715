/*
 * Builds the local event loop group. Thread count 0 lets Netty pick its default size, and daemon
 * threads never hold the JVM open at exit.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class LocalWorkerGroupHolder extends LazyValue<LocalEventLoopGroup> {
   protected LocalEventLoopGroup createLocalGroup() {
      return new LocalEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringTable5.strings[~0x7fdf & 0x121]).setDaemon(true).build());
   }

   @Override
   protected LocalEventLoopGroup create() {
      return this.createLocalGroup();
   }
}
