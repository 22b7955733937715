/*
 * Carries a single entity id as a VarInt, so small ids take fewer bytes than a fixed-width int.
 * The packet is handed to ClientPacketHandler.
 */
package unnamed;

public class PacketSpawnId implements Packet {
    private int entityId;
    
    public int getEntityId() {
        return this.entityId;
    }
    
    public PacketSpawnId() {
    }
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.entityId = buf.readVarInt();
    }
    
    public PacketSpawnId(final int entityId) {
        this.entityId = entityId;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeVarInt(this.entityId);
    }
}
