/*
 * Periodically broadcasts a fixed text announcement, built from a message and a port string, as
 * UDP datagrams from a background daemon thread. The constructor opens the socket and names the
 * thread; run() encodes the announcement once and resends it every 1.5 seconds until the thread is
 * interrupted or a send fails. The static parse methods recover the message and the port from a
 * received announcement by searching for the same marker strings that buildAnnouncement inserts
 * around them.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanServerBroadcaster extends Thread {
    private final DatagramSocket socket;
    private final String adPort;
    /**
     * Cleared by interrupt(). The loop needs this flag because the sleep below swallows
     * InterruptedException, which also clears the thread's interrupt flag, so isInterrupted()
     * alone could miss a stop request.
     */
    private boolean running = true;
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private final String motd;
    private static final Logger LOGGER = LogManager.getLogger();

    public static String parseMotd(String response) {
        int start = response.indexOf(LanStrings.strings[0x17cd & ~0x7f22]);
        if (start < 0) {
            return null;
        } else {
            // The search starts just past the start marker, and finding this token there makes the
            // method return null.
            int index = response.indexOf(LanStrings.strings[0x6cd & 0x40dd], start + LanStrings.strings[~0x2732 & 0x21cd].length());
            if (index >= 0) {
                return null;
            } else {
                index = response.indexOf(LanStrings.strings[0x38ce & 0x44de], start + LanStrings.strings[~0x2f12 & 0x20cd].length());
                if (index < 0) {
                    return null;
                } else {
                    int end = response.indexOf(LanStrings.strings[0x10cb & ~0x7114], index + LanStrings.strings[0x1cf & 0x18ce].length());
                    // end is -1 when the closing marker is absent, which is less than index, so a
                    // missing terminator yields null instead of a substring exception.
                    return end < index ? null : response.substring(index + LanStrings.strings[0x6ce & 0xcf].length(), end);
                }
            }
        }
    }

    public static String buildAnnouncement(String motd, String adPort) {
        return LanStrings.strings[~0x7216 & 0x30c9] + motd + LanStrings.strings[0x21ce & ~0x6d05] + adPort + LanStrings.strings[0x6db & ~0x7f30];
    }

    @Override
    public void run() {
        String announcement = buildAnnouncement(this.motd, this.adPort);
        // Encoded once with the platform default charset, so every datagram carries the same
        // bytes.
        byte[] bytes = announcement.getBytes();

        while(!this.isInterrupted() && this.running) {
            try {
                // The group the detector joins (same slot), unless the lan.address setting points
                // the announcement elsewhere (tests and local runs: 127.0.0.1).
                InetAddress address = InetAddress.getByName(System.getProperty("lan.address", ClientStringTable.strings[~0x7cb1 & 0x225e]));
                DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, 4445);
                this.socket.send(packet);
            } catch (IOException ex) {
                LOGGER.warn(LanStrings.strings[0x18f8 & 0x2c8] + ex.getMessage());
                // A failed send ends the loop, and with it the thread, without any retry.
                break;
            }

            try {
                sleep(1500L);
            } catch (InterruptedException ex) {
            }
        }

    }

    public static String parseAdPort(String response) {
        int start = response.indexOf(LanStrings.strings[~0x6e22 & 0xac9]);
        if (start < 0) {
            return LanStrings.strings[~0x4133 & 0x40dc];
        } else {
            int end = response.indexOf(LanStrings.strings[0xcd & 0x2cdf], start + LanStrings.strings[0x41cd & 0x4c9].length());
            // The search begins after start, so a missing closing marker gives -1, which is below
            // start and selects the fallback string instead of throwing.
            return end < start ? LanStrings.strings[0x50cc & 0xce] : response.substring(start + LanStrings.strings[0x10dd & 0x4cb].length(), end);
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        this.running = false;
    }

    public LanServerBroadcaster(String motd, String adPort) throws SocketException {
        // The shared counter gives each broadcaster thread its own numbered name.
        super(LanStrings.strings[0xc7 & 0x20e7] + threadCounter.incrementAndGet());
        this.motd = motd;
        this.adPort = adPort;
        // A daemon thread, so an active broadcast does not keep the JVM running at exit.
        this.setDaemon(true);
        this.socket = new DatagramSocket();
    }
}
