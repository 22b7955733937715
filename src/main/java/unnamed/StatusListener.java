/*
 * Extends PacketHandler with four callbacks, one per packet class, for handlers that receive these
 * packets.
 */
package unnamed;

public abstract interface StatusListener extends PacketHandler {
  public abstract void handleVarInt(PacketVarInt packet);

  public abstract void handleTileEntity(PacketTileEntity packet);

  public abstract void handleLoginSuccess(PacketLoginSuccess packet);

  public abstract void handleEncryptionRequest(PacketEncryptionRequest packet);
}
