/*
 * Holds the shared per-mob navigation state: the current path, speed, and a record used to notice
 * when the mob is stuck. `getPathToPos` and `createPath` build a path over a cached cube of
 * chunks, and `setPath` installs it. `tick` then trims passed points each tick and hands the next
 * point to the mob's action helper as a wanted position. Subclasses supply `getPosition`,
 * `canNavigate`, `canMoveBetween` and the `PathFinder`. `checkStuck` compares the position saved
 * every 100 ticks and drops the path when movement is too small.
 */
package unnamed;

import java.util.List;

public abstract class PathNavigator
{
    protected OwnableMob entity;
    private Vec3 lastStuckPos = new Vec3(0.0D, 0.0D, 0.0D);
    private final AttributeInstance followRange;
    private int lastStuckCheckTick;
    protected double speed;
    private final PathFinder pathFinder;
    protected Path path;
    protected World world;
    private int tickCount;
    private float speedModifier = 1.0F;

    protected boolean isInLiquid()
    {
        return this.entity.isInWater() || this.entity.isInLava();
    }

    public boolean isDone()
    {
        return this.path == null || this.path.isFinished();
    }

    /**
     * Works only on the part of the path at the mob's current block height. It first advances past
     * points within width² × `speedModifier`. It then searches backward from the last same-height
     * point and jumps to the farthest one that `canMoveBetween` can reach directly.
     */
    protected void trimPath()
    {
        Vec3 vec3 = this.getPosition();
        int i = this.path.getLength();

        for (int j = path.getIndex(); j < this.path.getLength(); ++j)
        {
            if (this.path.getPoint(j).blockY != (int)vec3.yCoord)
            {
                i = j;
                break;
            }
        }

        float f = this.entity.width * this.entity.width * this.speedModifier;

        for (int j = path.getIndex(); j < i; ++j)
        {
            if (vec3.squareDistanceTo(this.path.getPosAt(this.entity, j)) < f)
                path.setIndex(j + 1);
        }

        // The box for the straight-line test is the mob's width rounded up on both horizontal
        // sides, and its height plus one block.
        int i1 = MathHelper.ceil(this.entity.width);
        int j1 = (int)this.entity.height + 1;
        int k1 = i1;

        for (int l1 = i - 1; l1 >= path.getIndex(); --l1)
        {
            if (this.canMoveBetween(vec3, this.path.getPosAt(this.entity, l1), i1, j1, k1))
            {
                path.setIndex(l1);
                break;
            }
        }

        this.checkStuck(vec3);
    }

    public Path getPathToPos(GridVector pos)
    {
        if (!this.canNavigate())
            return null;

        float range = this.getFollowRange();
        this.world.profiler.startSection(StringTable.strings[0x175 & ~0x7B83]);
        GridVector blockpos = (new GridVector(this.entity));
        // The searched region is a cube reaching follow range plus 8 blocks from the mob in each
        // direction. For example, a range of 16 reaches 24 blocks.
        int searchRange = (int)(range + 8.0F);
        ChunkCache chunkcache = new ChunkCache(this.world, blockpos.offset(-searchRange, -searchRange, -searchRange), blockpos.offset(searchRange, searchRange, searchRange), 0);
        Path path = this.pathFinder.findPathToPos(chunkcache, this.entity, pos, range);
        this.world.profiler.endSection();
        return path;
    }

    protected void postProcessPath()
    {
    }

    public final Path getPathToCoords(double x, double y, double z)
    {
        return this.getPathToPos(new GridVector(MathHelper.floor(x), (int)y, MathHelper.floor(z)));
    }

    public boolean setPath(Path path, double speed)
    {
        if (path == null)
        {
            this.path = null;
            return false;
        }
        else
        {
            // An equal path keeps the current object, so progress along it is not lost.
            // `postProcessPath` may then shorten it to zero length, which counts as failure.
            if (!path.isSamePath(this.path))
                this.path = path;
            this.postProcessPath();

            if (this.path.getLength() == 0)
                return false;
            else
            {
                this.speed = speed;
                Vec3 vec3 = this.getPosition();
                // Restarts the stuck timer from here so that a new path gets a full 100 ticks
                // before the first check.
                this.lastStuckCheckTick = this.tickCount;
                this.lastStuckPos = vec3;
                return true;
            }
        }
    }

    public Path getPath()
    {
        return this.path;
    }

    public void tick()
    {
        ++this.tickCount;

        if (!this.isDone())
        {
            if (this.canNavigate())
                this.trimPath();
            else if (this.path != null && this.path.getIndex() < this.path.getLength())
            {
                Vec3 vec3 = this.getPosition();
                Vec3 vec31 = this.path.getPosAt(this.entity, this.path.getIndex());

                if (vec3.yCoord > vec31.yCoord && !this.entity.onGround && MathHelper.floor(vec3.xCoord) == MathHelper.floor(vec31.xCoord) && MathHelper.floor(vec3.zCoord) == MathHelper.floor(vec31.zCoord))
                    path.setIndex(this.path.getIndex() + 1);
            }

            if (!this.isDone())
            {
                Vec3 vec32 = this.path.getCurrentPos(this.entity);

                if (vec32 != null)
                {
                    // Takes a box of ±0.5 around the target point, extends it one block down, and
                    // collects the collision boxes there. Starting from -1, each box narrows the
                    // vertical offset through `calculateYOffset`, and the result adjusts the
                    // wanted height.
                    BoundingBox axisalignedbb = (new BoundingBox(vec32.xCoord, vec32.yCoord, vec32.zCoord, vec32.xCoord, vec32.yCoord, vec32.zCoord)).grow(0.5D, 0.5D, 0.5D);
                    List<BoundingBox> list = world.getCollisionBoxes(this.entity, axisalignedbb.stretch(0.0D, -1.0D, 0.0D));
                    double d0 = -1.0D;
                    axisalignedbb = axisalignedbb.offset(0.0D, 1.0D, 0.0D);

                    for (BoundingBox axisalignedbb1 : list)
                        d0 = axisalignedbb1.calculateYOffset(axisalignedbb, d0);

                    this.entity.getActionHelper().setWantedPosition(vec32.xCoord, vec32.yCoord + d0, vec32.zCoord, this.speed);
                }
            }
        }
    }

    protected abstract Vec3 getPosition();
    public float getFollowRange()
    {
        return (float)this.followRange.getAttributeValue();
    }

    public boolean moveTo(double x, double y, double z, double speed)
    {
        // Coordinates are floored here and again in `getPathToCoords`, so the target is always a
        // whole block.
        return this.setPath(this.getPathToCoords(MathHelper.floor(x), (int)y, MathHelper.floor(z)), speed);
    }

    public boolean moveToEntity(Entity entityIn, double speedIn)
    {
        Path path = this.createPath(entityIn);
        return path != null && this.setPath(path, speedIn);
    }

    public Path createPath(Entity targetEntity)
    {
        if (!this.canNavigate())
        return null;
        else
        {
            float range = this.getFollowRange();
            this.world.profiler.startSection(StringTable.strings[0x377 & ~0x7F8B]);
            GridVector blockpos = (new GridVector(this.entity)).up();
            // Entity targets get a larger margin than block targets, 16 extra blocks measured from
            // one block above the mob.
            int searchRange = (int)(range + 16.0F);
            ChunkCache chunkcache = new ChunkCache(this.world, blockpos.offset(-searchRange, -searchRange, -searchRange), blockpos.offset(searchRange, searchRange, searchRange), 0);
            Path path = this.pathFinder.findPath(chunkcache, this.entity, targetEntity, range);
            this.world.profiler.endSection();
            return path;
        }
    }

    public void setSpeed(double speedIn)
    {
        this.speed = speedIn;
    }

    public void setSpeedModifier(float modifier)
    {
        this.speedModifier = modifier;
    }

    public void stop()
    {
        this.path = null;
    }

    protected abstract boolean canNavigate();

    // Every 100 ticks, drops the path if the entity has barely moved since the last check
    protected void checkStuck(Vec3 vec31)
    {
        if (this.tickCount - this.lastStuckCheckTick > 100)
        {
            // 2.25 is 1.5 squared, so moving less than 1.5 blocks in over 100 ticks counts as
            // stuck.
            if (vec31.squareDistanceTo(this.lastStuckPos) < 2.25D)
            {
                this.stop();
            }

            this.lastStuckCheckTick = this.tickCount;
            this.lastStuckPos = vec31;
        }
    }

    protected abstract PathFinder createPathFinder();

    protected abstract boolean canMoveBetween(Vec3 start, Vec3 end, int startX, int startY, int startZ);

    public PathNavigator(OwnableMob entity, World world)
    {
        this.followRange = entity.getAttribute(WorldSaveHelper.FOLLOW_RANGE);
        this.entity = entity;
        this.world = world;
        // `createPathFinder` is overridden in subclasses and runs here, before their own field
        // initializers. Anything it assigns must not have an initializer in the subclass.
        this.pathFinder = this.createPathFinder();
    }
}
