package unnamed;

public interface ScalarVisitor
extends PacketVisitor {
    public void accept(EmptyMessage packet);

    public void accept(LongValue packet);
}
