/*
 * Carries one int that travels through writeShort and readShort, handed to ClientPacketHandler.
 */
package unnamed;

public class PacketShort implements Packet {
    private int value;
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        // The value is read with readShort, the same width that write uses.
        this.value = buf.readShort();
    }
    
    public PacketShort(final int value) {
        this.value = value;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeShort(this.value);
    }
    
    public int getValue() {
        return this.value;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public PacketShort() {
    }
}
