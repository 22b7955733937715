/*
 * Callback interface for code that accepts a single TextComponent message.
 */
package unnamed;

public interface PacketHandler {
    void handlePacket(TextComponent message);
}
