/*
 * Moves mobs through liquid. It uses a `FlyNodeEvaluator`, measures from the middle of the body,
 * and allows navigation only while in liquid. Trimming looks a few points ahead and uses a block
 * ray trace to skip straight to the farthest point within 6 blocks that is in clear line.
 */
package unnamed;

public class WaterPathNavigator extends PathNavigator
{
    protected PathFinder createPathFinder()
    {
        return new PathFinder(new FlyNodeEvaluator());
    }

    public WaterPathNavigator(OwnableMob entity, World world)
    {
        super(entity, world);
    }

    protected void postProcessPath()
    {
        super.postProcessPath();
    }

    protected void trimPath()
    {
        Vec3 vec3 = this.getPosition();
        float f = this.entity.width * this.entity.width;
        // Looks at most 6 points past the current index, capped at the last point.
        int i = 6;

        if (vec3.squareDistanceTo(this.path.getPosAt(this.entity, this.path.getIndex())) < f)
            path.advance();

        int j1 = Math.min(this.path.getIndex() + i, this.path.getLength() - 1);

        for (int j = j1; j > path.getIndex(); --j)
        {
            Vec3 vec31 = this.path.getPosAt(this.entity, j);

            // 36 is 6 squared, so only points within 6 blocks are tried, searching from the
            // farthest back toward the current point.
            if (vec31.squareDistanceTo(vec3) <= 36.0D && this.canMoveBetween(vec3, vec31, 0, 0, 0))
            {
                path.setIndex((j));
                break;
            }
        }

        this.checkStuck(vec3);
    }

    protected boolean canNavigate()
    {
        return this.isInLiquid();
    }

    protected boolean canMoveBetween(Vec3 start, Vec3 end, int startX, int startY, int startZ)
    {
        // Ignores the size arguments. It traces a single ray to half the mob's height above the
        // end point, and a miss means the way is clear.
        HitResult hit = this.world.rayTraceBlocks(start, new Vec3(end.xCoord, end.yCoord + this.entity.height * 0.5D, end.zCoord), false, true, false);
        return hit == null || hit.type == EntityState.MISS;
    }

    protected Vec3 getPosition()
    {
        return new Vec3(this.entity.posX, this.entity.posY + this.entity.height * 0.5D, this.entity.posZ);
    }
}
