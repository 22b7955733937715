/*
 * Moves a targeting mob to a random nearby position while it has a revenge target or a target.
 * canUse picks and stores the destination, start sends it to the mob's controller, and the goal
 * ends when the controller reports its path done.
 */
package unnamed;

public class FollowGoal extends Goal {
    private final TargetingMob mob;
    protected double speed;
    private double pathX;
    private double pathY;
    private double pathZ;
    public FollowGoal(final TargetingMob mob, final double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(1);
    }
    @Override
    public boolean canUse() {
        if (this.mob.getRevengeTarget() == null && !this.mob.hasTarget()) {
            return false;
        }
        // A null result means no usable position was found, and the goal does not start.
        final Vec3 destination = RandomPositionGenerator.findRandomPos(this.mob, 5, 4);
        if (destination == null) {
            return false;
        }
        this.pathX = destination.xCoord;
        this.pathY = destination.yCoord;
        this.pathZ = destination.zCoord;
        return true;
    }
    @Override
    public void start() {
        // The speed passed to the constructor is reused for every trip.
        this.mob.getController().moveTo(this.pathX, this.pathY, this.pathZ, this.speed);
    }
    @Override
    public boolean canContinueToUse() {
        return !this.mob.getController().isDone();
    }
}
