package unnamed;

import com.google.gson.JsonElement;

/**
 * A server's status answer as Gson reads it from the JSON (version, players, description and
 * icon), plus the ping time, host and port the query fills in afterwards.
 */
public class SaveEntry {
    private Info version;
    private RegionData players;
    private JsonElement description;
    private String favicon;
    private long updatedTime;
    private String title;
    private long createdTime;

    /**
     * The round-trip time of the query in milliseconds.
     */
    public void setUpdatedTime(long ping) {
        this.updatedTime = ping;
    }

    /**
     * The host that was queried.
     */
    public void setTitle(String host) {
        this.title = host;
    }

    /**
     * The port that was queried.
     */
    public void setCreatedTime(long port) {
        this.createdTime = port;
    }
}
