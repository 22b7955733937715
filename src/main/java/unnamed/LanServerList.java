package unnamed;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

/**
 * The games heard on the local network, filled by the detector thread and read by the server
 * screen, which asks whether anything was added since it last looked.
 */
public class LanServerList
{
    private final List<LanServerInfo> servers = Lists.newArrayList();
    private boolean updated;

    public synchronized boolean wasUpdated()
    {
        return this.updated;
    }

    public synchronized void setNotUpdated()
    {
        this.updated = false;
    }

    public synchronized List<LanServerInfo> getLanServers()
    {
        return Collections.unmodifiableList(Lists.newArrayList(this.servers));
    }

    /**
     * Reads an announcement from the given sender. The address of a game is the sender's
     * address with the announced port, joined by the separator ServerAddress.parse splits on; a
     * game heard again is only marked as seen. The parsers' names are crossed: parseAdPort reads
     * the text after buildAnnouncement's first marker (the motd, with a fallback), parseMotd the
     * text before its last marker (the port, or null).
     */
    public synchronized void addServer(String announcement, InetAddress sender)
    {
        String motd = LanServerBroadcaster.parseAdPort(announcement);
        String port = LanServerBroadcaster.parseMotd(announcement);

        if (port != null)
        {
            String address = sender.getHostAddress() + CommonStrings.strings[~0x5823 & 0x1fe] + port;

            for (LanServerInfo server : this.servers)
            {
                if (server.getAddress().equals(address))
                {
                    server.updateLastSeen();
                    return;
                }
            }

            this.servers.add(new LanServerInfo(motd, address));
            this.updated = true;
        }
    }
}
