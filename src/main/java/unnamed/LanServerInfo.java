package unnamed;

/**
 * A game opened to the local network, as its announcements describe it: the message of the day
 * and the address to connect to.
 */
public class LanServerInfo
{
    private final String motd;
    private final String address;
    private long lastSeen;

    public LanServerInfo(String motd, String address)
    {
        this.motd = motd;
        this.address = address;
        this.lastSeen = GameClient.getSystemTime();
    }

    public String getMotd()
    {
        return this.motd;
    }

    public String getAddress()
    {
        return this.address;
    }

    /**
     * Called for every announcement heard again.
     */
    public void updateLastSeen()
    {
        this.lastSeen = GameClient.getSystemTime();
    }
}
