/*
 * Waits for the handshake, then moves the connection to the requested state and hands it to
 * LoginListener2, passing on the shared clock.
 */
package unnamed;

public class StatusRequestHandler
implements HandshakeListener {
    private final NetworkManager networkManager;
    private final Clock clock;

    @Override
    public void handlePacket(TextComponent message) {
    }

    @Override
    public void handleHandshake(HandshakePacket packet) {
        // The state must change before the listener is swapped, so later packets are decoded for
        // the new state.
        this.networkManager.setProtocol(packet.getNextState());
        this.networkManager.setPacketListener(new LoginListener2(this.clock, this.networkManager));
    }

    public StatusRequestHandler(Clock clock, NetworkManager networkManager) {
        this.clock = clock;
        this.networkManager = networkManager;
    }
}
