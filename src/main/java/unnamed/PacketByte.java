/*
 * Carries one int that travels as a single byte: write calls writeByte and read calls readByte.
 * accept hands the packet to ClientPacketHandler.
 */
package unnamed;

public class PacketByte implements Packet {
    private int value;
    
    @Override
    public void read(final PacketBuffer buf) {
        this.value = buf.readByte();
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        // The cast throws ClassCastException if the handler is not a ClientPacketHandler.
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    public PacketByte(final int value) {
        this.value = value;
    }
    
    public PacketByte() {
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeByte(this.value);
    }
}
