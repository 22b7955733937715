/*
 * A grid position copied from another, plus the world time when it was last used as a portal
 * destination.
 */
package unnamed;

public class PortalPosition extends GridVector
{
    public long lastUpdateTime;

    public PortalPosition(GridVector pos, long lastUpdateTime)
    {
        super(pos.getX(), pos.getY(), pos.getZ());
        this.lastUpdateTime = lastUpdateTime;
    }
}
