/*
 * Base for goals that act on a wooden door the mob runs into along its ground path. canUse runs
 * only while the mob is colliding horizontally. It scans path points for a door close by, with the
 * block above the mob as a fallback, and leaves doorPos and door set for subclasses. start records
 * the horizontal direction from the mob to the door's centre. tick sets doorPassed once the
 * current direction points against it, and canContinueToUse then returns false.
 */
package unnamed;

public abstract class DoorGoal extends Goal {
    protected OwnableMob mob;
    protected GridVector doorPos;
    protected RedstoneWire2 door;
    float dirX;
    float dirY;
    boolean doorPassed;

    public DoorGoal(OwnableMob mob) {
        this.doorPos = GridVector.ORIGIN;
        this.mob = mob;
        // canUse later casts the controller to GroundPathNavigator, so any other navigator is
        // rejected here at construction.
        if (!(mob.getController() instanceof GroundPathNavigator)) {
            throw new IllegalArgumentException(GoalStrings.values[470]);
        }
    }

    @Override
    public boolean canUse() {
        if (!mob.isCollidedHorizontally) {
            return false;
        }
        GroundPathNavigator pathNavigator = (GroundPathNavigator) mob.getController();
        Path path = pathNavigator.getPath();
        if (path == null || path.isFinished() || !pathNavigator.canPassDoors()) {
            return false;
        }
        // The scan starts at point 0 and stops two points past the current index, capped at the
        // path length. For example, index 3 and length 10 check points 0 to 4.
        for (int i = 0; i < Math.min(path.getIndex() + 2, path.getLength()); i++) {
            PathPoint point = path.getPoint(i);
            // Each candidate is the block one above the path point.
            doorPos = new GridVector(point.blockX, point.blockY + 1, point.blockZ);
            // This passes the mob's own Y, so only X and Z distance counts. 2.25 is 1.5 squared.
            if (mob.getDistanceSq(doorPos.getX(), mob.posY, doorPos.getZ()) <= 2.25) {
                door = getDoorAt(doorPos);
                if (door != null) {
                    return true;
                }
            }
        }
        // doorPos is overwritten even when no door is found there, and door is then null.
        doorPos = new GridVector(mob).up();
        door = getDoorAt(doorPos);
        return door != null;
    }

    @Override
    public boolean canContinueToUse() {
        return !doorPassed;
    }

    @Override
    public void start() {
        doorPassed = false;
        dirX = (float) (doorPos.getX() + 0.5f - mob.posX);
        dirY = (float) (doorPos.getZ() + 0.5f - mob.posZ);
    }

    @Override
    public void tick() {
        float pcXDir = (float) (doorPos.getX() + 0.5f - mob.posX);
        float pcYDir = (float) (doorPos.getZ() + 0.5f - mob.posZ);
        // A negative dot product means the mob has crossed the door's centre. For example, start
        // direction (1, 0) and current (-0.2, 0) give -0.2.
        float dot = dirX * pcXDir + dirY * pcYDir;
        if (dot < 0.0f) {
            doorPassed = true;
        }
    }

    private RedstoneWire2 getDoorAt(GridVector door) {
        Block block = mob.world.getBlockState(door).getBlock();
        // Blocks of any other kind or material give null, which canUse treats as no door.
        return block instanceof RedstoneWire2 && block.getMaterial() == Material.WOOD
                ? (RedstoneWire2) block
                : null;
    }
}
