package unnamed;

/**
 * Lets a player riding the mob steer it: while the rider holds the steering item (the mob's
 * canBeLeashed check) or a boost runs, the mob turns toward the rider's facing and walks forward,
 * speeding up gradually to maxSpeed. boost() starts a speed boost that the steering item pays for.
 */
public class RiderSteerGoal extends Goal {
    private final OwnableMob mob;
    private final float maxSpeed;
    private float currentSpeed;
    private boolean boosting;
    private int boostTime;
    private int maxBoostTime;

    public RiderSteerGoal(OwnableMob mob, float maxSpeed) {
        this.mob = mob;
        this.maxSpeed = maxSpeed;
        this.setFlags(7);
    }

    @Override
    public boolean canUse() {
        return this.mob.isAlive() && this.mob.riddenByEntity instanceof EntityPlayer && (this.boosting || this.mob.canBeLeashed());
    }

    @Override
    public void start() {
        this.currentSpeed = 0.0F;
    }

    @Override
    public void stop() {
        this.boosting = false;
        this.currentSpeed = 0.0F;
    }

    @Override
    public void tick() {
        EntityPlayer rider = (EntityPlayer) this.mob.riddenByEntity;
        // Turns toward the rider's facing by half the difference, at most 5 degrees a tick.
        float turn = MathHelper.wrapDegrees(rider.rotationYaw - this.mob.rotationYaw) * 0.5F;

        if (turn > 5.0F) {
            turn = 5.0F;
        }

        if (turn < -5.0F) {
            turn = -5.0F;
        }

        this.mob.rotationYaw = MathHelper.wrapDegrees(this.mob.rotationYaw + turn);
        this.mob.rotationYawHead = this.mob.rotationYaw;

        // Closes 1% of the gap to the top speed each tick.
        if (this.currentSpeed < this.maxSpeed) {
            this.currentSpeed += (this.maxSpeed - this.currentSpeed) * 0.01F;
        }

        if (this.currentSpeed > this.maxSpeed) {
            this.currentSpeed = this.maxSpeed;
        }

        float speed = this.currentSpeed;

        // A boost adds up to 115% more speed, most in the middle of its run.
        if (this.boosting) {
            if (this.boostTime++ > this.maxBoostTime) {
                this.boosting = false;
            }

            speed += speed * 1.15F * MathHelper.sin((float) this.boostTime / (float) this.maxBoostTime * (float) Math.PI);
        }

        this.mob.setAIMoveSpeed(speed);

        // Blocked by a step while on the ground: hop up.
        if (this.mob.onGround && this.mob.isCollidedHorizontally) {
            this.mob.getMobBehavior().jump();
        }
    }

    /**
     * A boost may start only while none runs.
     */
    public boolean canBoost() {
        return !this.boosting;
    }

    public void boost() {
        this.boosting = true;
        this.boostTime = 0;
        this.maxBoostTime = this.mob.getRandom().nextInt(841) + 140;
    }
}
