/*
 * Forwards changes of the first world's border, to which setWorlds subscribes it, to every player
 * through PlayerList.sendToAll. Each handled change sends one ValueTrack packet tagged with the
 * ValueKind that changed; damage amount and damage buffer changes send nothing.
 */
package unnamed;

class WorldBorderBroadcaster implements WorldBorderListener
{
    /**
     * Every broadcast goes through this list, set once in the constructor.
     */
    final PlayerList playerList;

    WorldBorderBroadcaster(PlayerList playerListIn)
    {
        this.playerList = playerListIn;
    }

    @Override
    public void onDamageAmountChanged(TickTimer worldBorder, double newAmount)
    {
    }

    @Override
    public void onWarningTimeChanged(TickTimer worldBorder, int newTime)
    {
        this.playerList.sendToAll(new ValueTrack(worldBorder, ValueKind.WARNING_TIME));
    }

    @Override
    public void onSizeLerpStarted(TickTimer worldBorder, double oldSize, double newSize, long time)
    {
        this.playerList.sendToAll(new ValueTrack(worldBorder, ValueKind.LERP_SIZE));
    }

    @Override
    public void onDamageBufferChanged(TickTimer worldBorder, double newSize)
    {
    }

    @Override
    public void onSizeChanged(TickTimer worldBorder, double newSize)
    {
        this.playerList.sendToAll(new ValueTrack(worldBorder, ValueKind.SIZE));
    }

    @Override
    public void onCenterChanged(TickTimer worldBorder, double x, double z)
    {
        this.playerList.sendToAll(new ValueTrack(worldBorder, ValueKind.CENTER));
    }

    @Override
    public void onWarningDistanceChanged(TickTimer worldBorder, int newDistance)
    {
        this.playerList.sendToAll(new ValueTrack(worldBorder, ValueKind.WARNING_DISTANCE));
    }
}
