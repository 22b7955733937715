/*
 * Pings one server entry on a PING_EXECUTOR thread, submitted by ServerEntry3.drawEntry. Any
 * failure stores -1 in lastPingTime and a dark red message in motd, which the next draw shows as
 * the error status icon and tooltip.
 */
package unnamed;

import java.net.UnknownHostException;

class ServerPingTask implements Runnable
{
    final ServerEntry3 entry;

    ServerPingTask(ServerEntry3 entry)
    {
        this.entry = entry;
    }

    @Override
    public void run()
    {
        try
        {
            // lets the UnknownHostException handler below compile
            if (false)
            {
                throw (UnknownHostException) null;
            }

            entry.screen.getServerData().connect(entry.serverData);
        }
        catch (UnknownHostException unknownhostexception)
        {
            entry.serverData.lastPingTime = -1L;
            entry.serverData.motd = Formats.DARK_RED + StringTable3.strings[0x10fd & 0xbd];
        }
        catch (Exception exception)
        {
            entry.serverData.lastPingTime = -1L;
            entry.serverData.motd = Formats.DARK_RED + StringTable3.strings[0x45be & 0x8be];
        }
    }
}
