/*
 * Sets up each accepted in-process channel. It creates a server-bound NetworkManager, gives it a
 * StatusRequestHandler listener and registers it in the server's connection list.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

class LocalChildInitializer extends ChannelInitializer<Channel> {
   final NettyServer server;

   protected void initChannel(Channel channel) {
      NetworkManager networkManager = new NetworkManager(PacketDirection.SERVERBOUND);
      networkManager.setPacketListener(new StatusRequestHandler(this.server.config, networkManager));
      this.server.connections.add(networkManager);
      // The NetworkManager is the only handler added, with no framing or codec, so messages reach
      // it unencoded.
      channel.pipeline().addLast(ContainerKeys.strings[~0x2d55 & 0x2a3f], networkManager);
   }

   LocalChildInitializer(NettyServer server) {
      this.server = server;
   }
}
