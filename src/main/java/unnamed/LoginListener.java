/*
 * Receives login packets; LoginStartPacket and EncryptionResponsePacket cast their handler to this
 * type in accept.
 */
package unnamed;

public abstract interface LoginListener extends PacketHandler {
  public abstract void handleLoginStart(LoginStartPacket packet);

  public abstract void handleEncryptionResponse(EncryptionResponsePacket packet);
}
