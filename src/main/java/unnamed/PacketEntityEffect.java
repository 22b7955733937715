/*
 * Tells ClientPacketHandler about an effect on an entity. The entity is sent as an id in VarInt
 * form, together with an EntityEffectType. Three floats follow only when the type is AT_POSITION,
 * and read and write test the same condition so that the stream stays aligned. The receiver turns
 * the id back into an entity by looking it up in a World.
 */
package unnamed;

public class PacketEntityEffect implements Packet {
    private Vec3 effectColor;
    private int entityId;
    private EntityEffectType effectType;
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public PacketEntityEffect() {
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.effectType = buf.readEnum(EntityEffectType.class);
        if (this.effectType == EntityEffectType.AT_POSITION) {
            // Other types leave effectColor as it was, so getColor returns null on a fresh packet,
            // or the old color if the packet object is read again.
            this.effectColor = new Vec3(buf.readFloat(), buf.readFloat(), buf.readFloat());
        }
    }
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeEnum(this.effectType);
        if (this.effectType == EntityEffectType.AT_POSITION) {
            // The Vec3 coordinates are narrowed to float, so the value read back can differ
            // slightly from the double that was set.
            buf.writeFloat((float)this.effectColor.xCoord);
            buf.writeFloat((float)this.effectColor.yCoord);
            buf.writeFloat((float)this.effectColor.zCoord);
        }
    }
    
    public Vec3 getColor() {
        return this.effectColor;
    }
    
    public PacketEntityEffect(final Entity entity, final EntityEffectType entityEffectType) {
        this.entityId = entity.getEntityId();
        this.effectType = entityEffectType;
    }
    
    public EntityEffectType getEffectType() {
        return this.effectType;
    }
    
    /**
     * Resolves the id at handling time rather than holding a reference to the entity.
     */
    public Entity resolveEntity(final World world) {
        return world.getEntityById(this.entityId);
    }
    
    public PacketEntityEffect(final Entity entity, final Vec3 effectColor) {
        // Forces the AT_POSITION type, so write includes the color.
        this(entity, EntityEffectType.AT_POSITION);
        this.effectColor = effectColor;
    }
}
