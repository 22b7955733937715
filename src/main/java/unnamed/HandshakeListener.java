/*
 * Receives handshake packets: HandshakePacket.accept casts its handler to this type before calling
 * handleHandshake.
 */
package unnamed;

public abstract interface HandshakeListener extends PacketHandler {
  public abstract void handleHandshake(HandshakePacket packet);
}
