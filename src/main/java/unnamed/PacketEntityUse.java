/*
 * Reports an action on an entity to ClientPacketHandler. The entity id and an amount travel as
 * VarInts around a PlayerAction enum, with the same order on write and read. The entity is reduced
 * to its id when the packet is built, so only the id is carried.
 */
package unnamed;

public class PacketEntityUse implements Packet {
    private int amount;
    private PlayerAction action;
    private int entityId;
    
    public PacketEntityUse(final Entity entity, final PlayerAction action, final int amount) {
        this.entityId = entity.getEntityId();
        this.action = action;
        this.amount = amount;
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.entityId = buf.readVarInt();
        this.action = buf.readEnum(PlayerAction.class);
        this.amount = buf.readVarInt();
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
        buf.writeEnum(this.action);
        buf.writeVarInt(this.amount);
    }
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    public PlayerAction getAction() {
        return this.action;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public int getAmount() {
        return this.amount;
    }
    
    public PacketEntityUse(final Entity entity, final PlayerAction playerAction) {
        // The two-argument form defaults the amount to 0.
        this(entity, playerAction, 0);
    }
    
    public PacketEntityUse() {
    }
}
