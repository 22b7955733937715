/*
 * Keeps a mob near its summoner by walking to a random spot around the summoner's position. canUse
 * requires the summoner to be within range and caches a destination, start sends it to the
 * controller, and the goal runs until the path ends, the summoner dies or leaves the range.
 */
package unnamed;

public class FollowTargetTask extends Goal {
    private final TargetingMob mob;
    private LivingEntity target;
    private double pathX;
    private double pathY;
    private double pathZ;
    private final double speed;
    private final float range;
    public FollowTargetTask(final TargetingMob mob, final double speed, final float range) {
        this.mob = mob;
        this.speed = speed;
        this.range = range;
        this.setFlags(1);
    }
    @Override
    public boolean canUse() {
        this.target = this.mob.getSummoner();
        if (this.target == null) {
            return false;
        }
        // Range is compared squared: with range 10 the limit is 100, so a squared distance of 120
        // is rejected.
        if (this.target.getDistanceSqToEntity(this.mob) > this.range * this.range) {
            return false;
        }
        // Arguments 16 and 7 are passed with the summoner's coordinates as the centre of the
        // search.
        final Vec3 destination = RandomPositionGenerator.findPosAround(this.mob, 16, 7, new Vec3(this.target.posX, this.target.posY, this.target.posZ));
        if (destination == null) {
            return false;
        }
        this.pathX = destination.xCoord;
        this.pathY = destination.yCoord;
        this.pathZ = destination.zCoord;
        return true;
    }
    @Override
    public boolean canContinueToUse() {
        // Uses a strict less-than, so a summoner exactly at range ends the goal though canUse
        // would accept it.
        return !this.mob.getController().isDone() && this.target.isAlive() && this.target.getDistanceSqToEntity(this.mob) < this.range * this.range;
    }
    @Override
    public void stop() {
        // Cleared here and reassigned by the next canUse from getSummoner.
        this.target = null;
    }
    @Override
    public void start() {
        this.mob.getController().moveTo(this.pathX, this.pathY, this.pathZ, this.speed);
    }
}
