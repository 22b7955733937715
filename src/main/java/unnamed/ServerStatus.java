/*
 * Mutable holder for a status reply's description, player summary, version and favicon string.
 * Each field may stay null; ServerStatusAdapter writes only the non-null ones and sets only the
 * keys it finds.
 */
package unnamed;

public class ServerStatus {
    private PlayerInfo players;
    private String favicon;
    private TextComponent description;
    private ServerVersion version;

    public void setPlayers(PlayerInfo players) {
        this.players = players;
    }

    public void setDescription(TextComponent description) {
        this.description = description;
    }

    public TextComponent getDescription() {
        return this.description;
    }

    public void setVersion(ServerVersion version) {
        this.version = version;
    }

    public PlayerInfo getPlayers() {
        return this.players;
    }

    public ServerVersion getVersion() {
        return this.version;
    }

    public String getFavicon() {
        return this.favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }
}
