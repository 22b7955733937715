/*
 * Extends ground navigation with a fallback target. Each path request records the block being
 * aimed at. When no path comes back, or the path is done, `tick` steers the mob straight toward
 * that block until it is within reach, and then clears the target.
 */
package unnamed;

public class PointPathNavigator extends GroundPathNavigator
{
    private GridVector target;

    public PointPathNavigator(OwnableMob entity, World world)
    {
        super(entity, world);
    }

    public boolean moveToEntity(Entity entityIn, double speedIn)
    {
        Path path = this.createPath(entityIn);
        // Without a path, the mob still reports success and heads straight for the target block on
        // later ticks.
        if (path != null)
            return this.setPath(path, speedIn);
        else
        {
            this.target = new GridVector(entityIn);
            this.speed = speedIn;
            return true;
        }
    }

    public Path createPath(Entity targetEntity)
    {
        this.target = new GridVector(targetEntity);
        return super.createPath(targetEntity);
    }

    public Path getPathToPos(GridVector pos)
    {
        this.target = pos;
        return super.getPathToPos(pos);
    }

    public void tick()
    {
        if (!this.isDone())
            super.tick();
        else if (this.target != null)
        {
            double reachSq = this.entity.width * this.entity.width;

            // Keeps steering while the mob is farther than its width from the target. When the mob
            // is above the target, it stops once it is horizontally within reach at its own
            // height.
            if (this.entity.getDistanceSq(this.target) >= reachSq && (this.entity.posY <= this.target.getY() || this.entity.getDistanceSq(new GridVector(this.target.getX(), MathHelper.floor(this.entity.posY), this.target.getZ())) >= reachSq))
                this.entity.getActionHelper().setWantedPosition(this.target.getX(), this.target.getY(), this.target.getZ(), this.speed);
            else
                this.target = null;
        }
    }
}
