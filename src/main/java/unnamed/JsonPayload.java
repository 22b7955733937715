/*
 * Sends a ServerStatus as one JSON string and dispatches to a ShapeVisitor.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonPayload
implements Packet {
    private ServerStatus data;
    /**
     * One static Gson serves all instances. It has adapters registered for the status, version,
     * player and metadata types, and for text components and their subclasses.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(ServerVersion.class, new ServerVersionAdapter()).registerTypeAdapter(PlayerInfo.class, new PlayerInfoAdapter()).registerTypeAdapter(ServerStatus.class, new ServerStatusAdapter()).registerTypeHierarchyAdapter(TextComponent.class, new ComponentJsonAdapter()).registerTypeHierarchyAdapter(Metadata.class, new MetadataAdapter()).registerTypeAdapterFactory(new ComponentTypeFactory()).create();

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((ShapeVisitor)visitor);
    }

    public void accept(ShapeVisitor visitor) {
        visitor.accept(this);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(gson.toJson(this.data));
    }

    @Override
    public void read(PacketBuffer buf) {
        // Reading allows at most Short.MAX_VALUE (32767) characters before the text is parsed into
        // a ServerStatus.
        this.data = gson.fromJson(buf.readString(Short.MAX_VALUE), ServerStatus.class);
    }

    public ServerStatus getData() {
        return this.data;
    }

    public JsonPayload() {
    }

    public JsonPayload(ServerStatus data) {
        this.data = data;
    }
}
