/*
 * Builds the NIO event loop group. Thread count 0 lets Netty pick its default size, and daemon
 * threads never hold the JVM open at exit.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.nio.NioEventLoopGroup;

final class NioWorkerGroupHolder extends LazyValue<NioEventLoopGroup> {
   protected NioEventLoopGroup createNioGroup() {
      return new NioEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(StringTable5.strings[~0x79ce & 0x20a1]).setDaemon(true).build());
   }

   @Override
   protected NioEventLoopGroup create() {
      return this.createNioGroup();
   }
}
