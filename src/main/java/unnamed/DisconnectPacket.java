package unnamed;

import java.io.IOException;

/**
 * Sent by the server before it closes a playing connection, with the reason to show.
 */
public class DisconnectPacket implements Packet<PacketHandler2>
{
    private TextComponent reason;

    public DisconnectPacket()
    {
    }

    public DisconnectPacket(TextComponent reason)
    {
        this.reason = reason;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.reason = buf.readTextComponent();
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeTextComponent(this.reason);
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }

    public TextComponent getReason()
    {
        return this.reason;
    }
}
