/*
 * Turns an address entered by the user into a host and a port. parse splits off an optional port
 * and also accepts a form where the host sits between an opening marker and a closing marker. When
 * the port is the default 25565, whether given or implied, it asks resolveSrv for a directory
 * record that may supply a different host and port. getHost returns the host in ASCII form through
 * IDN.
 */
package unnamed;

import java.net.IDN;
import java.util.Hashtable;

import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

public class ServerAddress {
    private final int port;
    private final String host;

    private static String[] resolveSrv(String address) {
        try {
            // If this class cannot be loaded, the lookup throws here and ends in the fallback.
            Class.forName(NamingStrings.strings[0x178a & ~0x7460]);
            Hashtable env = new Hashtable();
            env.put(NamingStrings.strings[0x439f & 0x38b], NamingStrings.strings[0xb9b & 0x3ca]);
            env.put(NamingStrings.strings[0x13ad & ~0x7873], NamingStrings.strings[0x79d & ~0x2c30]);
            env.put(NamingStrings.strings[0x53be & 0x3ce], GeneralStrings.strings[0x2e0 & 0x13e0]);
            InitialDirContext dirContext = new InitialDirContext(env);
            Attributes attributes = dirContext.getAttributes(NamingStrings.strings[0xb8f & 0x3df] + address, new String[]{NamingStrings.strings[~0x7c4e & 0x796]});
            // The record value is split into at most four fields; the fourth becomes the host and
            // the third the port.
            String[] parts = attributes.get(NamingStrings.strings[0x391 & 0x17d1]).get().toString().split(CommonStrings.strings[0x259 & ~0x6e36], 4);
            return new String[]{parts[3], parts[2]};
        } catch (Throwable ex) {
            // any failure falls back to the given address and the default port
            return new String[]{address, Integer.toString(25565)};
        }
    }

    public int getPort() {
        return this.port;
    }

    public String getHost() {
        return IDN.toASCII(this.host);
    }

    private static int parseIntOr(String text, int fallback) {
        try {
            // Surrounding spaces are trimmed; null or non-numeric text returns the fallback.
            return Integer.parseInt(text.trim());
        } catch (Exception ex) {
            return fallback;
        }
    }

    private ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static ServerAddress parse(String address) {
        if (address == null) {
            return null;
        } else {
            String[] parts = address.split(CommonStrings.strings[~0x5823 & 0x1fe]);
            if (address.startsWith(CommonStrings.strings[~0x7e29 & 0x13f2])) {
                int closeIndex = address.indexOf(CommonStrings.strings[0xe3 & ~0x5cf4]);
                // The enclosed form is used only when the closing marker comes after the first
                // character; otherwise the plain split result stands.
                if (closeIndex > 0) {
                    String hostPart = address.substring(1, closeIndex);
                    String rest = address.substring(closeIndex + 1).trim();
                    // The text after the closing marker counts as a port only when it begins with
                    // the separator.
                    if (rest.startsWith(CommonStrings.strings[0x15dc & ~0x7620])) {
                        rest = rest.substring(1);
                        parts = new String[]{hostPart, rest};
                    } else {
                        parts = new String[]{hostPart};
                    }
                }
            }

            // More than two parts, as when the address contains several separators, keeps the
            // whole input as the host with the default port.
            if (parts.length > 2) {
                parts = new String[]{address};
            }

            String hostName = parts[0];
            int portNumber = parts.length > 1 ? parseIntOr(parts[1], 25565) : 25565;
            // An explicit 25565 and a missing or unparsable port both trigger the lookup. If the
            // lookup fails, it returns the original host and 25565.
            if (portNumber == 25565) {
                String[] resolved = resolveSrv(hostName);
                hostName = resolved[0];
                portNumber = parseIntOr(resolved[1], 25565);
            }

            return new ServerAddress(hostName, portNumber);
        }
    }
}
