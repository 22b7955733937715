/*
 * Base entity packet holding an entity id plus byte and flag fields that subclasses fill and
 * serialize. The base write and read handle only the id, so each subclass calls super first and
 * then its own fields in matching order. handle is where every subclass's accept ends up, so one
 * visit overload receives all of them.
 */
package unnamed;

public class EntityBase implements Packet
{
	protected int entityId;
	protected byte kindD;
	protected byte kindE;
	protected byte kindF;
	protected byte kindG;
	/**
	 * active is never written to the wire, so after a read it keeps whatever the constructor set.
	 */
	protected boolean enabled;
	protected boolean active;
    protected byte kindI;

    public EntityBase() {

    }

    public EntityBase(int entityId) {
        this.entityId = entityId;
    }

    public Entity resolve(World world) { return world.getEntityById(this.entityId); }

    public byte getKindD() {
        return this.kindD;
    }

    public byte getKindE() {
        return this.kindE;
    }

    public byte getKindF() {
        return this.kindF;
    }

    public byte getKindG() {
        return this.kindG;
    }

    public byte getKindI() {
        return this.kindI;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
	}

    @Override
    public String toString() {
        // Prefixes the default Object text with an entry from the shared string table.
        StringBuilder sb = new StringBuilder(PacketStrings.strings[0x7ba & 0x6ba6]);
        sb.append(super.toString());
        return sb.toString();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((EntityBase) this); }
}
