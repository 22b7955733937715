/*
 * A signal packet with no payload. write and read do nothing, so only the packet's type reaches
 * ClientPacketHandler.
 */
package unnamed;

public class PacketEmpty implements Packet {
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    @Override
    public void write(final PacketBuffer buf) {
    }
    
    @Override
    public void read(final PacketBuffer buf) {
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
}
