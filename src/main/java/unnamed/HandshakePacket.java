/*
 * Holds the fields of a handshake (protocol version, address, port and requested next connection
 * state) and moves them to and from a PacketBuffer. read and write use the same order: varint,
 * string, short, varint.
 */
package unnamed;

public class HandshakePacket implements Packet {
    private String address;
    private int protocolVersion;
    private ConnectionState nextState;
    private int port;

    @Override
    public void read(PacketBuffer buffer) {
        protocolVersion = buffer.readVarInt();
        address = buffer.readString(255);
        // The port travels as 16 bits: write keeps only the low half, and reading it unsigned
        // gives back 0 to 65535, so 40000 survives instead of turning negative.
        port = buffer.readUnsignedShort();
        nextState = ConnectionState.byId(buffer.readVarInt());
    }

    public ConnectionState getNextState() {
        return nextState;
    }

    public HandshakePacket(int protocolVersion, String address, int port, ConnectionState nextState) {
        this.protocolVersion = protocolVersion;
        this.address = address;
        this.port = port;
        this.nextState = nextState;
    }

    @Override
    public void accept(PacketHandler handler) {
        handle((HandshakeListener) handler);
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void handle(HandshakeListener listener) {
        listener.handleHandshake(this);
    }

    public HandshakePacket() {
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(protocolVersion);
        buffer.writeString(address);
        buffer.writeShort(port);
        buffer.writeVarInt(nextState.getId());
    }
}
