/*
 * Handler interface for EmptyMessage and LongValue messages.
 */
package unnamed;

public interface ScalarVisitor
extends PacketHandler {
    public void accept(EmptyMessage packet);

    public void accept(LongValue packet);
}
