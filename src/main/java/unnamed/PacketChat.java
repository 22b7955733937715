/*
 * Carries one chat string to ClientPacketHandler. Its length is held to 100 both when it is built
 * and when it is read.
 */
package unnamed;

public class PacketChat implements Packet {
    private String message;
    
    @Override
    public void accept(final PacketHandler packetHandler) {
        this.handle((ClientPacketHandler)packetHandler);
    }
    
    @Override
    public void read(final PacketBuffer buf) {
        // Reading applies the same limit of 100 that the constructor enforces by truncation.
        this.message = buf.readString(100);
    }
    
    public void handle(final ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }
    
    public String getMessage() {
        return this.message;
    }
    
    public PacketChat() {
    }
    
    public PacketChat(String message) {
        // Longer text is cut rather than rejected, so 150 characters become the first 100. A null
        // message throws NullPointerException here.
        if (message.length() > 100) {
            message = message.substring(0, 100);
        }
        this.message = message;
    }
    
    @Override
    public void write(final PacketBuffer buf) {
        buf.writeString(this.message);
    }
}
