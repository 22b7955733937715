/*
 * Tracks network connections opened to query servers. connect opens one and sends its first
 * packets, tick flushes open ones and drops closed ones, and closeOpenConnections shuts the rest
 * down.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectionManager {
    /**
     * Synchronized wrapper, because connect adds to the list outside the loops that iterate it.
     */
    private final List<NetworkManager> connections = Collections.synchronizedList(Lists.newArrayList());
    static final Logger logger = LogManager.getLogger();

    /**
     * Removes and closes only channels that are still open; closed ones stay in the list until
     * tick drops them.
     */
    public void closeOpenConnections() {
        List<NetworkManager> list = this.connections;
        // Iterating a synchronized list needs its lock held manually, or a concurrent add could
        // break the iterator.
        synchronized (list) {
            Iterator<NetworkManager> iterator = this.connections.iterator();
            while (iterator.hasNext()) {
                NetworkManager networkManager = iterator.next();
                if (!networkManager.isChannelOpen()) continue;
                iterator.remove();
                networkManager.closeChannel(new TextComponentString(ClientStringTable.strings[654]));
            }
        }
    }

    /**
     * getByName throws UnknownHostException before anything is registered if the host cannot be
     * resolved.
     */
    public void connect(ServerData server) throws UnknownHostException {
        ServerAddress serverAddress = ServerAddress.parse(server.ip);
        final NetworkManager networkManager = NetworkManager.connectTcp(InetAddress.getByName(serverAddress.getHost()), serverAddress.getPort(), false);
        // Registered before the packets are sent, so tick flushes this connection's outbound
        // queue.
        this.connections.add(networkManager);
        // Resets the shown server details so old values are not displayed while the reply is
        // pending.
        server.motd = ServerStrings.strings[82];
        server.lastPingTime = -1L;
        server.icon = null;
        networkManager.setPacketListener(new PingResponseHandler(this, networkManager, server));
        try {
            networkManager.sendPacket(new HandshakePacket(47, serverAddress.getHost(), serverAddress.getPort(), ConnectionState.STATUS));
            // Send failures are only logged; the connection stays in the list until tick finds it
            // closed.
            networkManager.sendPacket(new EmptyMessage());
        }
        catch (Throwable e) {
            logger.error(e);
        }
    }

    /**
     * Closed connections get checkDisconnected once, since they are removed in the same step.
     */
    public void tick() {
        List<NetworkManager> list = this.connections;
        synchronized (list) {
            Iterator<NetworkManager> iterator = this.connections.iterator();
            while (iterator.hasNext()) {
                NetworkManager networkManager = iterator.next();
                if (networkManager.isChannelOpen()) {
                    networkManager.flushOutboundQueue();
                    continue;
                }
                iterator.remove();
                networkManager.checkDisconnected();
            }
        }
    }
}
