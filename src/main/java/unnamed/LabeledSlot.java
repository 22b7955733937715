package unnamed;

import java.io.IOException;

/**
 * Shows an objective in a scoreboard display slot (list, sidebar, below name, team sidebars); an
 * empty name clears the slot.
 */
public class LabeledSlot implements Packet<PacketHandler2>
{
    private int position;
    private String name;

    public LabeledSlot()
    {
    }

    /**
     * A null objective clears the slot.
     */
    public LabeledSlot(int position, AuthSession objective)
    {
        this.position = position;
        this.name = objective == null ? "" : objective.getName();
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.position = buf.readByte();
        this.name = buf.readString(16);
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeByte(this.position);
        buf.writeString(this.name);
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }

    public int getPosition()
    {
        return this.position;
    }

    public String getName()
    {
        return this.name;
    }
}
