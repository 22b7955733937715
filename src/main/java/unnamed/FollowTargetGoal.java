/*
 * Drives a Creeper's fuse state. The goal applies while the fuse state is positive, or while the
 * summoner is within 3 blocks (9 squared). Each tick sets the state to 1 while the remembered
 * entity is within 7 blocks (49 squared) and visible to the movement helper, and to -1 otherwise.
 * start stops navigation and captures the summoner once, and stop clears it.
 */
package unnamed;

public class FollowTargetGoal extends Goal {
    Creeper creature;
    LivingEntity followTarget;

    public FollowTargetGoal(Creeper creature) {
        this.creature = creature;
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        LivingEntity targetEntity = creature.getSummoner();
        // && binds tighter than ||, so a positive fuse state alone keeps the goal usable even with
        // no summoner.
        return creature.getFuseState() > 0
                || targetEntity != null
                        && creature.getDistanceSqToEntity(targetEntity) < 9.0;
    }

    @Override
    public void start() {
        creature.getController().stop();
        followTarget = creature.getSummoner();
    }

    @Override
    public void stop() {
        followTarget = null;
    }

    @Override
    public void tick() {
        // followTarget is captured only in start, so a goal started by a positive fuse with no
        // summoner keeps setting -1.
        if (followTarget == null) {
            creature.setFuseState(-1);
        } else if (creature.getDistanceSqToEntity(followTarget) > 49.0) {
            creature.setFuseState(-1);
        } else if (!creature.getMovementHelper().canSee(followTarget)) {
            creature.setFuseState(-1);
        } else {
            creature.setFuseState(1);
        }
    }
}
