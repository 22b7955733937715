/*
 * A melee chase goal whose target is whatever getSummoner returns on the mob. canUse requires a
 * living target of the optional class and a path to it, and start hands that path to the
 * navigator. tick keeps looking at the target, re-paths on a randomized timer, and attacks once
 * the target is in reach, at most once every 20 ticks. Flags are set to 3.
 */
package unnamed;

public class NearestAttackableGoal extends Goal {

    Class<? extends Entity> targetClass;
    protected TargetingMob mob;
    private double lastTargetX;
    World level;
    private int recalcTimer;
    boolean ignoreSight;
    Path path;
    private double lastTargetY;
    double speed;
    private double lastTargetZ;
    int attackCooldown;

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getSummoner();
        if (target == null) {
            return false;
        } else if (!target.isAlive()) {
            return false;
        } else {
            // With ignoreSight the goal lasts while the target's position is within the mob's
            // attack range; otherwise it lasts while navigation is not done.
            return !this.ignoreSight ? !this.mob.getController().isDone() : this.mob.isWithinAttackRange(new GridVector(target));
        }
    }

    protected double getAttackReachSqr(LivingEntity attackTarget) {
        // Computed as (2w) squared plus the target's width. For example, mob width 0.6 and target
        // width 0.6 give 1.44 plus 0.6, which is 2.04.
        return (double) (this.mob.width * 2.0F * this.mob.width * 2.0F + attackTarget.width);
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getSummoner();
        if (target == null) {
            return false;
        } else if (!target.isAlive()) {
            return false;
        } else if (this.targetClass != null && !this.targetClass.isAssignableFrom(target.getClass())) {
            return false;
        } else {
            // The path is kept for start, so canUse must run before start.
            this.path = this.mob.getController().createPath(target);
            return this.path != null;
        }
    }

    @Override
    public void start() {
        this.mob.getController().setPath(this.path, this.speed);
        this.recalcTimer = 0;
    }

    @Override
    public void stop() {
        this.mob.getController().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getSummoner();
        this.mob.getJumpHelper().setLookAt(target, 30.0F, 30.0F);
        // Distance is measured to the target's feet (box minY), the same point later stored as the
        // last target position.
        double distanceSq = this.mob.getDistanceSq(target.posX, target.getBoundingBox().minY, target.posZ);
        double reachSqr = this.getAttackReachSqr(target);
        --this.recalcTimer;
        // Re-paths only when the timer has run out and the target is seen or sight is ignored. It
        // also needs one of these: no position stored yet (all zero), the target having moved at
        // least one block from the stored position, or a 5 percent random chance.
        if ((this.ignoreSight || this.mob.getMovementHelper().canSee(target)) && this.recalcTimer <= 0 && (this.lastTargetX == 0.0D && this.lastTargetY == 0.0D && this.lastTargetZ == 0.0D || target.getDistanceSq(this.lastTargetX, this.lastTargetY, this.lastTargetZ) >= 1.0D || this.mob.getRandom().nextFloat() < 0.05F)) {
            this.lastTargetX = target.posX;
            this.lastTargetY = target.getBoundingBox().minY;
            this.lastTargetZ = target.posZ;
            // The base delay is 4 to 10 ticks. For example, a squared distance of 300 adds 5,
            // giving 9 to 15, and beyond 1024 (32 blocks) it adds 10.
            this.recalcTimer = 4 + this.mob.getRandom().nextInt(7);
            // recalculate the path less often when the target is far away or unreachable
            if (distanceSq > 1024.0D) {
                this.recalcTimer += 10;
            } else if (distanceSq > 256.0D) {
                this.recalcTimer += 5;
            }

            if (!this.mob.getController().moveToEntity(target, this.speed)) {
                // A failed moveToEntity delays the next try by 15 more ticks.
                this.recalcTimer += 15;
            }
        }

        // The cooldown never drops below zero, and each attack blocks the next one for 20 ticks.
        this.attackCooldown = Math.max(this.attackCooldown - 1, 0);
        if (distanceSq <= reachSqr && this.attackCooldown <= 0) {
            this.attackCooldown = 20;
            // The mob swings only when holding an item, but the attack runs either way.
            if (this.mob.getHeldItem() != null) {
                this.mob.swingItem();
            }

            this.mob.attackEntityAsMob(target);
        }

    }

    public NearestAttackableGoal(TargetingMob mob, Class<? extends Entity> targetClass, double speed, boolean ignoreSight) {
        this(mob, speed, ignoreSight);
        // Set after the delegated constructor; the other constructor leaves it null, and canUse
        // then accepts any target class.
        this.targetClass = targetClass;
    }

    public NearestAttackableGoal(TargetingMob mob, double speed, boolean ignoreSight) {
        this.mob = mob;
        this.level = mob.world;
        this.speed = speed;
        this.ignoreSight = ignoreSight;
        this.setFlags(3);
    }
}
