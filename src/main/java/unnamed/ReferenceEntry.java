/*
 * Links a primary entity to an optional secondary one under a kind code. It is serialized as two
 * fixed four-byte ints followed by the kind as a byte.
 */
package unnamed;

public class ReferenceEntry implements Packet
{
    private int kind;
	private int entityId;
	private int secondaryId;

	public ReferenceEntry(int kind, Entity entity, Entity secondary) {
        this.kind = kind;
        this.entityId = entity.getEntityId();
        // A missing secondary entity is recorded as -1.
        this.secondaryId = (secondary != null ? secondary.getEntityId() : -1);
	}

    public ReferenceEntry() {

    }

    public int getKind() {
        return this.kind;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getSecondaryId() {
        return this.secondaryId;
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeInt(entityId);
        buf.writeInt(secondaryId);
        buf.writeByte(kind);
    }

    @Override
    public void read(PacketBuffer buf)
    {
        entityId = buf.readInt();
        secondaryId = buf.readInt();
        // kind is read unsigned, so 200 round-trips as 200, while a negative kind such as -1 comes
        // back as 255.
        kind = buf.readUnsignedByte();
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((ReferenceEntry) this); }
}
