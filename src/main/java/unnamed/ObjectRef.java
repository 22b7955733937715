/*
 * Refers to an entity by its varint id and carries a compound tag alongside it. resolve looks the
 * id up in whatever world the caller passes.
 */
package unnamed;

public class ObjectRef
implements Packet {
    private int index;
    private CompoundTag target;

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    /**
     * The lookup happens when resolve is called, so the result depends on the world's state at
     * that moment, not when the message was read.
     */
    public Entity resolve(World world) {
        return world.getEntityById(this.index);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.index = buf.readVarInt();
        this.target = buf.readCompoundTag();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.index);
        buf.writeCompoundTag(this.target);
    }

    public ObjectRef(int index, CompoundTag target) {
        this.index = index;
        this.target = target;
    }

    public ObjectRef() {
    }

    public CompoundTag getTarget() {
        return this.target;
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }
}
