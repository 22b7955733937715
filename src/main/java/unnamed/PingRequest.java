package unnamed;

import com.google.common.base.Charsets;

import java.nio.charset.Charset;

/**
 * What StatusPinger asks: host and port, how long to wait to connect, the protocol version the
 * handshake names and the charset of the answer. Each with-method returns a changed copy.
 */
public class PingRequest
{
    private final String host;
    private final int port;
    private final int timeout;
    private final int protocolVersion;
    private final Charset charset;

    private PingRequest(String host, int port, int timeout, int protocolVersion, Charset charset)
    {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.protocolVersion = protocolVersion;
        this.charset = charset;
    }

    /**
     * No host; the default port 25565, 5 seconds to connect, protocol 47, UTF-8.
     */
    public static PingRequest create()
    {
        return new PingRequest(null, 25565, 5000, 47, Charsets.UTF_8);
    }

    public PingRequest withHost(String host)
    {
        return new PingRequest(host, this.port, this.timeout, this.protocolVersion, this.charset);
    }


    public String getHost()
    {
        return this.host;
    }

    public int getPort()
    {
        return this.port;
    }

    /**
     * Milliseconds.
     */
    public int getTimeout()
    {
        return this.timeout;
    }

    public int getProtocolVersion()
    {
        return this.protocolVersion;
    }

    public Charset getCharset()
    {
        return this.charset;
    }
}
