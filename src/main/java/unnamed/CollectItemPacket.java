package unnamed;

import java.io.IOException;

/**
 * An entity (an item, an arrow, an orb) picked up by another; the client plays the pickup effect.
 */
public class CollectItemPacket implements Packet<PacketHandler2>
{
    private int entityId;
    private int playerId;

    public CollectItemPacket()
    {
    }

    public CollectItemPacket(int entityId, int playerId)
    {
        this.entityId = entityId;
        this.playerId = playerId;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.entityId = buf.readVarInt();
        this.playerId = buf.readVarInt();
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeVarInt(this.entityId);
        buf.writeVarInt(this.playerId);
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }

    /**
     * The entity that was picked up.
     */
    public int getEntityId()
    {
        return this.entityId;
    }

    /**
     * The entity that picked it up.
     */
    public int getPlayerId()
    {
        return this.playerId;
    }
}
