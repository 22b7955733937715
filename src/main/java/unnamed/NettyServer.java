/*
 * Owns the server's listening channels and the connections they accept. bindAddress and bindLocal
 * each start a server channel, and that channel's child initializer adds a NetworkManager to the
 * shared connections list. tickConnections then holds that list's lock while it drops closed
 * connections and flushes queued output on open ones. closeChannels clears running and closes
 * every listening channel. The event loop groups are static, so all instances share them through
 * the LazyValue holders.
 */
package unnamed;

import com.google.common.collect.Lists;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NettyServer {
   public static final LazyValue<EpollEventLoopGroup> epollWorkerGroup = new EpollWorkerGroupHolder();
   final Clock config;
   private static final Logger logger = LogManager.getLogger();
   /**
    * Holds only successful binds, because syncUninterruptibly throws before the add when a bind
    * fails.
    */
   private final List<ChannelFuture> channels = Collections.synchronizedList(Lists.newArrayList());
   public static final LazyValue<NioEventLoopGroup> nioWorkerGroup = new NioWorkerGroupHolder();
   /**
    * Set true on construction and false by closeChannels. It is volatile so other threads see the
    * change without locking.
    */
   public volatile boolean running;
   /**
    * Appended from event loop threads by the child initializers. Iteration must hold the list's
    * own lock, as tickConnections does.
    */
   final List<NetworkManager> connections = Collections.synchronizedList(Lists.newArrayList());
   public static final LazyValue<LocalEventLoopGroup> localWorkerGroup = new LocalWorkerGroupHolder();

   public NettyServer(Clock config) {
      this.config = config;
      this.running = true;
   }

   public void tickConnections() {
      synchronized(this.connections) {
         Iterator iterator = this.connections.iterator();

         while(iterator.hasNext()) {
            NetworkManager connection = (NetworkManager)iterator.next();
            // A connection whose isChannelNull() is true is left untouched and kept for a later
            // tick.
            if(!connection.isChannelNull()) {
               if(!connection.isChannelOpen()) {
                  iterator.remove();
                  connection.checkDisconnected();
               } else {
                  try {
                     connection.flushOutboundQueue();
                  } catch (Exception exception) {
                     // A flush failure on an in-process channel aborts the whole tick with a crash
                     // report describing the connection. Connections after it are not processed.
                     if(connection.isLocalChannel()) {
                        CrashReport report = CrashReport.createFrom(exception, ClientStringTable.strings[~0x7984 & 0x3a74]);
                        DebugReport category = report.addCategory(ClientStringTable.strings[0x6f1 & 0x273]);
                        category.addSection(StringTable.strings[0x85 & 0x2d7], new ConnectionDescriptionTask(this, connection));
                        throw new WrappedException(report);
                     }

                     // A remote failure is logged, a disconnect packet is sent whose listener
                     // closes the channel, and reading stops. The connection stays listed until a
                     // later tick finds the channel closed.
                     logger.warn(ClientStringTable.strings[0xb7e & 0x2f3] + connection.getRemoteAddress(), exception);
                     TextComponentString message = new TextComponentString(ClientStringTable.strings[0x273 & 0x177b]);
                     connection.sendPacket(new DisconnectPacket(message), new DisconnectListener(this, connection, message));
                     connection.disableAutoRead();
                  }
               }
            }
         }

      }
   }

   public void closeChannels() {
      this.running = false;
      Iterator iterator = this.channels.iterator();

      while(iterator.hasNext()) {
         ChannelFuture future = (ChannelFuture)iterator.next();

         try {
            // sync() waits for each close. An interrupt is logged and the loop continues with the
            // next channel.
            future.channel().close().sync();
         } catch (InterruptedException exception) {
            logger.error(ClientStringTable.strings[0x366f & 0x2ef]);
         }
      }

   }

   public Clock getConfig() {
      return this.config;
   }

   public void bindAddress(InetAddress address, int port) throws IOException {
      synchronized(this.channels) {
         Class channelClass;
         LazyValue workerGroup;
         // Epoll is chosen only when the native transport is available and
         // isWorldGeneratorEnabled() is true; otherwise NIO is used.
         if(Epoll.isAvailable() && this.config.isWorldGeneratorEnabled()) {
            channelClass = EpollServerSocketChannel.class;
            workerGroup = epollWorkerGroup;
            logger.info(ClientStringTable.strings[0x26d & 0x4fed]);
         } else {
            channelClass = NioServerSocketChannel.class;
            workerGroup = nioWorkerGroup;
            logger.info(ClientStringTable.strings[0xe6e & 0x27f]);
         }

         this.channels.add(((ServerBootstrap)new ServerBootstrap().channel(channelClass)).childHandler(new ServerChildInitializer(this)).group((EventLoopGroup)workerGroup.get()).localAddress(address, port).bind().syncUninterruptibly());
      }
   }

   public SocketAddress bindLocal() {
      ChannelFuture future;
      synchronized(this.channels) {
         // Binds at LocalAddress.ANY so Netty assigns the address, then returns that address for
         // in-process clients.
         future = (new ServerBootstrap()).channel(LocalServerChannel.class).childHandler(new LocalChildInitializer(this)).group((EventLoopGroup)nioWorkerGroup.get()).localAddress(LocalAddress.ANY).bind().syncUninterruptibly();
         this.channels.add(future);
      }

      return future.channel().localAddress();
   }
}
