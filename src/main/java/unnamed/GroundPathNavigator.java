/*
 * Gives land mobs their path handling: it checks walking areas, works out where the mob stands,
 * and cuts paths short to keep out of open sky. The base navigator's `trimPath` calls
 * `canMoveBetween`, which walks the grid cells along a straight line. For each cell,
 * `isAreaPassable` checks the floor under a box and `isAreaClear` checks the blocks in it, looking
 * only at cells ahead of the start. `createPathFinder` runs inside the base constructor and is
 * what sets up `nodeEvaluator`. `getGroundY` supplies the height used by `getPosition`.
 */
package unnamed;

public class GroundPathNavigator extends PathNavigator
{
    /**
     * Assigned in `createPathFinder` during the superclass constructor. This works only because
     * the field has no initializer; adding one would overwrite it once the super constructor
     * returns.
     */
    protected WalkNodeEvaluator nodeEvaluator;
    private boolean canSwim;
    /**
     * Fails on the first cell in the box whose centre lies on or ahead of the start along (`x`,
     * `z`) and whose block cannot be replaced. Cells behind the start are ignored, so the mob's
     * own back side never blocks a move.
     */
    private boolean isAreaClear(int startX, int startY, int startZ, int width, int height, int depth, Vec3 direction, double x, double z)
    {
        for (GridVector blockpos : GridVector.range(new GridVector(startX, startY, startZ), new GridVector(startX + width - 1, startY + height - 1, startZ + depth - 1)))
        {
            double d0 = blockpos.getX() + 0.5D - direction.xCoord;
            double d1 = blockpos.getZ() + 0.5D - direction.zCoord;

            // This is the dot product of the cell-centre offset with the unit direction, and it is
            // non-negative for cells level with or ahead of the start.
            if (d0 * x + d1 * z >= 0.0D)
            {
                Block block = this.world.getBlockState(blockpos).getBlock();

                if (!(block.isReplaceableWith((IBlockAccess)this.world, blockpos)))
                    return false;
            }
        }

        return true;
    }

    // In water, climbs up to 16 blocks to find the surface
    private int getGroundY()
    {
        // Checks the mob's column at feet level and upward, 17 blocks in all (`minY` to
        // `minY`+16). It returns the first level that is not water, or falls back to `minY` if
        // every level is water.
        if (this.entity.isInWater() && this.canFloat())
        {
            int i = (int)this.entity.getBoundingBox().minY;
            Block block = this.world.getBlockState((new GridVector(MathHelper.floor(this.entity.posX), i, MathHelper.floor(this.entity.posZ)))).getBlock();
            int j = 0;

            do
            {
                if (block != Blocks.WATER && block != Blocks.FLOWING_WATER)
                    return i;

                ++i;
                block = this.world.getBlockState((new GridVector(MathHelper.floor(this.entity.posX), i, MathHelper.floor(this.entity.posZ)))).getBlock();
                ++j;
            }
            while (j <= 16);

            return (int)this.entity.getBoundingBox().minY;
        }
        else return (int)(this.entity.getBoundingBox().minY + 0.5D);
    }

    public void setCanSwim(boolean canSwim)
    {
        this.canSwim = canSwim;
    }

    public GroundPathNavigator(OwnableMob entity, World world)
    {
        super(entity, world);
    }

    public void setCanOpenDoors(boolean z)
    {
        this.nodeEvaluator.setCanSwim(z);
    }

    protected boolean canNavigate()
    {
        // Pathing runs on the ground, in water or lava when floating is enabled, or for a baby
        // zombie riding a chicken.
        return this.entity.onGround || this.canFloat() && this.isInLiquid() || this.entity.isBaby() && this.entity instanceof ZombieMob && this.entity.ridingEntity instanceof Chicken;
    }

    /**
     * Centres the box on (`startX`, `startZ`) by shifting back half the width and depth. It first
     * requires the box to be clear, then checks the layer under it for each forward cell. Air or
     * lava underneath fails, and so does water unless the mob is already in water.
     */
    private boolean isAreaPassable(int startX, int startY, int startZ, int width, int height, int depth, Vec3 direction, double x, double z)
    {
        int i = startX - width / 2;
        int j = startZ - depth / 2;

        if (!this.isAreaClear(i, startY, j, width, height, depth, direction, x, z))
            return false;
        else
        {
            for (int k = i; k < i + width; ++k)
            {
                for (int l = j; l < j + depth; ++l)
                {
                    double d0 = k + 0.5D - direction.xCoord;
                    double d1 = l + 0.5D - direction.zCoord;

                    if (d0 * x + d1 * z >= 0.0D)
                    {
                        Material material = this.world.getBlockState(new GridVector(k, startY - 1, l)).getBlock().getMaterial();

                        if (material == Material.AIR)
                            return false;

                        if (material == Material.WATER && !this.entity.isInWater())
                            return false;

                        if (material == Material.LAVA)
                            return false;
                    }
                }
            }

            return true;
        }
    }

    protected Vec3 getPosition()
    {
        return new Vec3(this.entity.posX, this.getGroundY(), this.entity.posZ);
    }

    public void setCanPassDoors(boolean z)
    {
        this.nodeEvaluator.setCanClimb(z);
    }

    public void setCanFloat(boolean z)
    {
        this.nodeEvaluator.setCanPassDoors(z);
    }

    public void setAvoidSun(boolean z)
    {
        this.nodeEvaluator.setAvoidDrops(z);
    }

    public boolean canOpenDoors()
    {
        return this.nodeEvaluator.getAvoidDrops();
    }

    public boolean canPassDoors()
    {
        return this.nodeEvaluator.getCanSwim();
    }

    public boolean canFloat()
    {
        return this.nodeEvaluator.getCanClimb();
    }

    protected void postProcessPath()
    {
        super.postProcessPath();

        // When `canSwim` is set and the mob is under cover, the path is cut before its first point
        // that sees the sky. If the mob already sees the sky, the path is left whole.
        if (this.canSwim)
        {
            if (this.world.canSeeSky(new GridVector(MathHelper.floor(this.entity.posX), (int)(this.entity.getBoundingBox().minY + 0.5D), MathHelper.floor(this.entity.posZ))))
                return;

            for (int i = 0; i < this.path.getLength(); ++i)
            {
                PathPoint PathPoint = this.path.getPoint(i);

                if (this.world.canSeeSky(new GridVector(PathPoint.blockX, PathPoint.blockY, PathPoint.blockZ)))
                {
                    this.path.setLength((i - 1));
                    return;
                }
            }
        }
    }

    protected PathFinder createPathFinder()
    {
        this.nodeEvaluator = new WalkNodeEvaluator();
        // The evaluator's swim flag is turned on by default for every new ground navigator.
        this.nodeEvaluator.setCanSwim(true);
        return new PathFinder(this.nodeEvaluator);
    }

    // Steps through the grid cells along the line from start to end, checking each area on the way
    protected boolean canMoveBetween(Vec3 start, Vec3 end, int startX, int startY, int startZ)
    {
        // The steps below walk the grid cells from start to end, stepping one cell at a time.
        // Example: from (0.5,0.5) to (3.5,0.5) the direction is (1,0), so `d6`=0.5 and `d7` is
        // infinite. The loop then steps x three times and checks cells 1, 2 and 3.
        int i = MathHelper.floor(start.xCoord);
        int j = MathHelper.floor(start.zCoord);
        double d0 = end.xCoord - start.xCoord;
        double d1 = end.zCoord - start.zCoord;
        double d2 = d0 * d0 + d1 * d1;
        // Start and end are the same point horizontally, so there is no direction to test.
        if (d2 < 1.0E-8D)
            return false;
        else
        {
            double d3 = 1.0D / Math.sqrt(d2);
            d0 = d0 * d3;
            d1 = d1 * d3;
            // The first check, at the start cell, uses a box widened by 2 on each horizontal side.
            // The original size is restored before stepping.
            startX = startX + 2;
            startZ = startZ + 2;
            if (!this.isAreaPassable(i, (int)start.yCoord, j, startX, startY, startZ, start, d0, d1))
                return false;
            else
            {
                startX = startX - 2;
                startZ = startZ - 2;
                // `d4` and `d5` are the distances along the line between successive x and z cell
                // borders. A zero direction component gives infinity, so that axis is never
                // stepped.
                double d4 = 1.0D / Math.abs(d0);
                double d5 = 1.0D / Math.abs(d1);
                // `d6` and `d7` start as the distances along the line to the first x and z
                // borders.
                double d6 = i - start.xCoord;
                double d7 = j - start.zCoord;

                if (d0 >= 0.0D)
                    ++d6;
                if (d1 >= 0.0D)
                    ++d7;

                d6 = d6 / d0;
                d7 = d7 / d1;
                int k = d0 < 0.0D ? -1 : 1;
                int l = d1 < 0.0D ? -1 : 1;
                int i1 = MathHelper.floor(end.xCoord);
                int j1 = MathHelper.floor(end.zCoord);
                int k1 = i1 - i;
                int l1 = j1 - j;

                while (k1 * k > 0 || l1 * l > 0)
                {
                    // Steps across whichever border the line reaches first, and loops until the
                    // cell of the end is reached on both axes.
                    if (d6 < d7) {
                        d6 += d4;
                        i += k;
                        k1 = i1 - i;
                    } else {
                        d7 += d5;
                        j += l;
                        l1 = j1 - j;
                    }

                    if (!this.isAreaPassable(i, (int)start.yCoord, j, startX, startY, startZ, start, d0, d1))
                        return false;
                }

                return true;
            }
        }
    }
}
