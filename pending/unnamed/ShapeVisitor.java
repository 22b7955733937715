package unnamed;

public interface ShapeVisitor
extends PacketVisitor {
    public void accept(JsonPayload packet);

    public void accept(LongPacket packet);
}
