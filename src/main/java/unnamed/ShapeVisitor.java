/*
 * Handler interface for JsonPayload and LongPacket messages.
 */
package unnamed;

public interface ShapeVisitor
extends PacketHandler {
    public void accept(JsonPayload packet);

    public void accept(LongPacket packet);
}
