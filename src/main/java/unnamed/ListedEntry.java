/*
 * Sends an entity's watched values, either all of them or only the dirty ones. The list encoding
 * is delegated to DataWatcher's static writeEntries and readEntries.
 */
package unnamed;

import java.util.List;

public class ListedEntry implements Packet
{
    private int entityId;
	private List<WatchedValue> entries;

	public ListedEntry(int entityId, DataWatcher propertyManager, boolean status) {
        this.entityId = entityId;
        // When status is true, every entry is taken from the watcher; when false, only those
        // getDirtyEntries returns.
        if (status) {
            this.entries = propertyManager.getAllEntries();
        } else {
            this.entries = propertyManager.getDirtyEntries();
        }
	}

    public ListedEntry() {

    }

    public int getEntityId() {
        return this.entityId;
    }

    public List<WatchedValue> getEntries() {
        return this.entries;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        DataWatcher.writeEntries(this.entries, buf);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.entries = DataWatcher.readEntries(buf);
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((ListedEntry) this); }
}
