/*
 * Chases the summoner and strikes it in melee once it is within reach. Each tick sets the look
 * target, chooses a move speed from the squared distance, and counts down a 20-tick cooldown
 * between hits. The goal continues while the target lives, stays within 15 blocks, and a path is
 * still active or a summoner is still set.
 */
package unnamed;

public class MeleeAttackTask extends Goal {
    OwnableMob owner;
    World world;
    LivingEntity target;
    int attackCooldown;
    public MeleeAttackTask(final OwnableMob owner) {
        this.owner = owner;
        this.world = owner.world;
        // Flag value 3, unlike 1 used by the other goals here.
        this.setFlags(3);
    }
    @Override
    public boolean canUse() {
        LivingEntity summoner = this.owner.getSummoner();
        if (summoner == null) {
            return false;
        }
        this.target = summoner;
        return true;
    }
    @Override
    public void tick() {
        this.owner.getJumpHelper().setLookAt(this.target, 30.0f, 30.0f);
        // Reach is (2 × width) squared; a width of 0.6 gives 1.44.
        final double reach = (double) (this.owner.width * 2.0f * this.owner.width * 2.0f);
        final double distanceSq = this.owner.getDistanceSq(this.target.posX, this.target.getBoundingBox().minY, this.target.posZ);
        double moveSpeed = 0.8;
        // With a reach of 1.44, squared distance 9 uses 1.33 and 100 uses 0.6. Inside reach the
        // else branch also gives 0.6, and 225 or more keeps 0.8.
        if (distanceSq > reach && distanceSq < 16.0) {
            moveSpeed = 1.33;
        }
        else if (distanceSq < 225.0) {
            moveSpeed = 0.6;
        }
        this.owner.getController().moveToEntity(this.target, moveSpeed);
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        // The cooldown is ticked down before this check, so hits land at most once every 20 ticks.
        if (distanceSq <= reach && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            this.owner.attackEntityAsMob(this.target);
        }
    }
    @Override
    public void stop() {
        this.target = null;
        this.owner.getController().stop();
    }
    @Override
    public boolean canContinueToUse() {
        // When the path ends, calling canUse refreshes target from the current summoner rather
        // than ending the goal.
        return this.target.isAlive() && !(this.owner.getDistanceSqToEntity(this.target) > 225.0) && (!this.owner.getController().isDone() || this.canUse());
    }
}
