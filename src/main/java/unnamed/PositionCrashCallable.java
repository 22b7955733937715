/*
 * Holds a world and a grid position; call() returns DebugReport's text description of the
 * position, computed only at that point.
 */
package unnamed;

import java.util.concurrent.Callable;

class PositionCrashCallable implements Callable
{
    final GridVector position;
    final World owner;

    public String describePosition()
    {
        return DebugReport.describeLocation(this.position);
    }

    PositionCrashCallable(World world, GridVector pos)
    {
        this.owner = world;
        this.position = pos;
    }

    @Override
    public Object call()
    {
        return this.describePosition();
    }
}
