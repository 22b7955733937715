/*
 * Carries one int as a VarInt to a StatusListener. read and write use the same encoding.
 */
package unnamed;

public class PacketVarInt implements Packet {
    private int value;
    
    public void handle(final StatusListener statusListener) {
        statusListener.handleVarInt(this);
    }
    
    public PacketVarInt(final int value) {
        this.value = value;
    }
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((StatusListener)packetHandler);
    }
    
    public PacketVarInt() {
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeVarInt(this.value);
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        this.value = buf.readVarInt();
    }
    
    public int getValue() {
        return this.value;
    }
}
