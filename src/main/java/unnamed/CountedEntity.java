/*
 * Carries an entity id and a potion effect's type id, serialized as a VarInt and one byte.
 * getEntity looks the id up in a given world.
 */
package unnamed;

public class CountedEntity implements Packet {
    private int entityId;
    private int count;

    public CountedEntity(int entityId, PotionEffect effect) {
        this.entityId = entityId;
        this.count = effect.getEffectTypeId();
    }

    public CountedEntity() {

    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * The living entity the effect is taken from; null when the world holds no living entity
     * with that id.
     */
    public LivingEntity getEntity(World world) {
        Entity entity = world.getEntityById(this.entityId);
        return entity instanceof LivingEntity ? (LivingEntity) entity : null;
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        // The count goes out as a single byte and is read back unsigned.
        buf.writeByte(this.count);
    }

    @Override
    public void read(PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.count = buf.readUnsignedByte();
    }

    @Override
    public void accept(PacketHandler handler) { handle((PacketHandler2) handler); }

    public void handle(PacketHandler2 handler) { handler.visit((CountedEntity) this); }
}
