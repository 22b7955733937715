package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Daemon thread that listens for the announcements LanServerBroadcaster sends to the multicast
 * group and hands them to the list, until it is interrupted.
 */
public class LanServerDetector extends Thread
{
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private static final Logger LOGGER = LogManager.getLogger();
    private final LanServerList list;
    private final InetAddress group;
    private final MulticastSocket socket;

    public LanServerDetector(LanServerList list) throws IOException
    {
        super(ClientStringTable.strings[0x24d] + threadCounter.incrementAndGet());
        this.list = list;
        this.setDaemon(true);
        this.socket = new MulticastSocket(4445);
        // The lan.address setting replaces the multicast group (tests and local runs: 127.0.0.1);
        // only a multicast address is joined, any other is heard on the bound port.
        this.group = InetAddress.getByName(System.getProperty("lan.address", ClientStringTable.strings[0x24e]));
        this.socket.setSoTimeout(5000);
        if (this.group.isMulticastAddress())
        {
            this.socket.joinGroup(this.group);
        }
    }

    @Override
    public void run()
    {
        byte[] buffer = new byte[1024];

        while (!this.isInterrupted())
        {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

            try
            {
                this.socket.receive(packet);
            }
            catch (SocketTimeoutException e)
            {
                // Nothing heard for a while; listen again.
                continue;
            }
            catch (IOException e)
            {
                LOGGER.error(e);
                break;
            }

            // The announcement is text in the platform charset, as the broadcaster sends it.
            String announcement = new String(packet.getData(), packet.getOffset(), packet.getLength());
            this.list.addServer(announcement, packet.getAddress());
        }

        try
        {
            this.socket.leaveGroup(this.group);
        }
        catch (IOException e)
        {
        }

        this.socket.close();
    }
}
