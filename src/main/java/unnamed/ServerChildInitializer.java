/*
 * Builds each accepted TCP channel's pipeline: a 30-second read timeout, a legacy ping handler,
 * length-prefix framing and packet codecs. A NetworkManager comes last; it is registered in the
 * server's connections and starts with a LoginPacketHandler listener.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

class ServerChildInitializer extends ChannelInitializer<Channel> {
   final NettyServer server;

   protected void initChannel(Channel channel) {
      try {
         // A ChannelException here is swallowed, so a channel that rejects TCP_NODELAY still gets
         // its pipeline.
         channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
      } catch (ChannelException exception) {
      }

      // Inbound bytes pass these handlers in the order added. Outbound writes run in reverse, so a
      // packet is encoded before its length prefix is written.
      channel.pipeline().addLast(ContainerKeys.strings[~0x4dd4 & 0x2ab], new ReadTimeoutHandler(30)).addLast(StringTable3.strings[0x4fde & 0x13de], new LegacyPingHandler(this.server)).addLast(ContainerKeys.strings[0x22c & 0x36ac], new LengthPrefixDecoder()).addLast(ContainerKeys.strings[0x323f & ~0x39d2], new PacketDecoder(PacketDirection.SERVERBOUND)).addLast(ContainerKeys.strings[0x2aae & 0x563e], new LengthPrefixEncoder()).addLast(ContainerKeys.strings[0x23f & ~0x71d0], new PacketEncoder(PacketDirection.CLIENTBOUND));
      NetworkManager networkManager = new NetworkManager(PacketDirection.SERVERBOUND);
      this.server.connections.add(networkManager);
      channel.pipeline().addLast(ContainerKeys.strings[~0x79d4 & 0x2aba], networkManager);
      networkManager.setPacketListener(new LoginPacketHandler(this.server.config, networkManager));
   }

   ServerChildInitializer(NettyServer server) {
      this.server = server;
   }
}
