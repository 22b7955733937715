package unnamed;

import java.io.IOException;

/**
 * Makes the client view the world from the given entity (spectating), or from the player again.
 */
public class IndexPacket implements Packet<PacketHandler2>
{
    private int entityId;

    public IndexPacket()
    {
    }

    public IndexPacket(Entity entity)
    {
        this.entityId = entity.getEntityId();
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.entityId = buf.readVarInt();
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeVarInt(this.entityId);
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }

    /**
     * Null when the world has no entity with that id.
     */
    public Entity resolve(World world)
    {
        return world.getEntityById(this.entityId);
    }
}
