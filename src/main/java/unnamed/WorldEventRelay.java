/*
 * Forwards world events to players on the server. Sounds, level events and block events become
 * packets sent through the player list, and entity add and remove calls update the world's entity
 * tracker. playSound, onBlockUpdate, spawnParticles and markBlocksDirty do nothing here. Most
 * sends pass this world's dimension id along with a radius around the event position.
 */
package unnamed;

public class WorldEventRelay implements WorldEventListener
{
    private final WorldServer world;
    private final Clock renderGlobal;

    @Override
    public void playSound(String soundName, GridVector pos)
    {
    }

    @Override
    public void onBlockUpdate(GridVector position)
    {
    }

    @Override
    public void playSoundAt(String soundName, double x, double y, double z, float volume, float pitch)
    {
        // The range is 16 blocks, or 16 * volume when volume exceeds 1, so volume 4 reaches 64
        // blocks.
        renderGlobal.getPlayerList().sendToAllNear(x, y, z, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, world.provider.getDimensionId(), new NamedEntry(soundName, x, y, z, volume, pitch));
    }

    @Override
    public void spawnParticles(int particleId, boolean ignoreRange, double xCoord, double yCoord, double zCoord, double xVelocity, double yVelocity, double zVelocity, int... parameters)
    {
    }

    @Override
    public void playLevelEvent(int type, GridVector pos, int data)
    {
        // No distance or dimension argument is passed, so this goes to the whole player list.
        renderGlobal.getPlayerList().sendToAll(new RegionFlag(type, pos, data, true));
    }

    /**
     * Starts tracking the entity and adds it to the world's player chunk map.
     */
    @Override
    public void addTileListener(Entity entity)
    {
        world.getEntityTracker().trackEntity(entity);
        world.getForcedChunkManager().addEntity(entity);
    }

    /**
     * Sends the event to every player in this world within 32 blocks of the position, except the player whose id
     * equals the given value.
     */
    @Override
    public void playEvent(int type, GridVector pos, int data)
    {
        for (Player playerMP : this.renderGlobal.getPlayerList().getPlayers())
        {
            if (playerMP != null && playerMP.world == this.world && playerMP.getEntityId() != type)
            {
                double dx = pos.getX() - playerMP.posX;
                double dy = pos.getY() - playerMP.posY;
                double dz = pos.getZ() - playerMP.posZ;

                // Compares the squared distance with 1024, so a player exactly 32 blocks away gets
                // nothing.
                if (dx * dx + dy * dy + dz * dz < 32 * 32)
                {
                    playerMP.connection.sendPacket(new ItemPlacement(type, pos, data));
                }
            }
        }
    }

    /**
     * Sends the sound to nearby players except the given player.
     */
    @Override
    public void playEntitySound(EntityPlayer except, String soundName, double x, double y, double z, float volume, float pitch)
    {
        // Uses the same range rule as playSoundAt, but leaves out the given player.
        renderGlobal.getPlayerList().sendToAllNearExcept(except, x, y, z, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, world.provider.getDimensionId(), new NamedEntry(soundName, x, y, z, volume, pitch));
    }

    public WorldEventRelay(Clock renderGlobal, WorldServer world)
    {
        this.renderGlobal = renderGlobal;
        this.world = world;
    }

    @Override
    public void playRecord(EntityPlayer player, int type, GridVector pos, int data)
    {
        // Uses a fixed 64-block radius around the block position and excludes the given player.
        renderGlobal.getPlayerList().sendToAllNearExcept(player, pos.getX(), pos.getY(), pos.getZ(), 64.0D, world.provider.getDimensionId(), new RegionFlag(type, pos, data, false));
    }

    @Override
    public void removeTileListener(Entity entity)
    {
        // Only the entity tracker is updated here; the forced chunk manager is not called.
        world.getEntityTracker().untrackEntity(entity);
    }

    @Override
    public void breakBlockEffect(GridVector pos)
    {
        // The block position is handed to the forced chunk manager as a changed block.
        world.getForcedChunkManager().markBlockChanged(pos);
    }

    @Override
    public void markBlocksDirty(int x1, int y1, int z1, int x2, int y2, int z2)
    {
    }
}
