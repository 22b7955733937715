package unnamed;

import java.io.IOException;

/**
 * Data on a named channel from the server to the client (the server's brand, book pages, trade
 * lists, ...). The data is everything after the channel name, at most 1048576 bytes.
 */
public class PluginMessage implements Packet<PacketHandler2>
{
    private String channel;
    private PacketBuffer data;

    public PluginMessage()
    {
    }

    public PluginMessage(String channel, PacketBuffer data)
    {
        this.channel = channel;
        this.data = data;

        if (data.writerIndex() > 1048576)
        {
            throw new IllegalArgumentException(StringTable.strings[552]);
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.channel = buf.readString(20);
        int size = buf.readableBytes();

        if (size >= 0 && size <= 1048576)
        {
            this.data = new PacketBuffer(buf.readBytes(size));
        }
        else
        {
            throw new IOException(StringTable.strings[552]);
        }
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeString(this.channel);
        buf.writeBytes(this.data);
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }

    public String getChannel()
    {
        return this.channel;
    }

    /**
     * The handler must release the buffer when it is done with it.
     */
    public PacketBuffer getData()
    {
        return this.data;
    }
}
