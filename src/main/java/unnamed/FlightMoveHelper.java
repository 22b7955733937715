/*
 * Steers a flying ShooterMob toward the wanted position by adding to its motion every few ticks.
 * Before each push it sweeps the bounding box along the straight line to the target. A collision
 * clears active and ends the move.
 */
package unnamed;

/**
 * A move helper for airborne moves.
 */
class FlightMoveHelper extends MoveControl {

    /**
     * Ticks until the next push. The post-decrement test fires when the old value is 0 or less and
     * then adds 2 to 6; for example, 0 becomes -1 and then 1 to 5.
     */
    private int stepCounter;
    private final ShooterMob owner;

    @Override
    public void tick() {
        if (active) {
            double dx = wantedX - owner.posX;
            double dy = wantedY - owner.posY;
            double dz = wantedZ - owner.posZ;
            double distSq = dx * dx + dy * dy + dz * dz;

            if (stepCounter-- <= 0) {
                stepCounter += owner.getRandom().nextInt(5) + 2;
                double dist = MathHelper.sqrt(distSq);

                if (isPathClear(wantedX, wantedY, wantedZ, dist)) {
                    // Adds 0.1 along the unit vector toward the target.
                    owner.motionX += dx / dist * 0.1D;
                    owner.motionY += dy / dist * 0.1D;
                    owner.motionZ += dz / dist * 0.1D;
                } else {
                    active = false;
                }
            }
        }
    }

    private boolean isPathClear(double x, double y, double z, double dist) {
        double stepX = (x - owner.posX) / dist;
        double stepY = (y - owner.posY) / dist;
        double stepZ = (z - owner.posZ) / dist;
        BoundingBox box = owner.getBoundingBox();

        // Takes one box step per whole block before the target. A distance of 5.3 checks offsets 1
        // to 5; a distance of 1 or less checks nothing and passes.
        for (int step = 1; step < dist; ++step) {
            box = box.offset(stepX, stepY, stepZ);

            if (!owner.world.getCollidingBoundingBoxes(owner, box).isEmpty()) {
                return false;
            }
        }

        return true;
    }

    public FlightMoveHelper(ShooterMob owner) {
        super(owner);
        this.owner = owner;
    }

}
