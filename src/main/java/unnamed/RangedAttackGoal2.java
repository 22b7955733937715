/*
 * Moves a mob toward the living entity returned by getSummoner and passes that entity to the
 * RangedAttackMob callback on a cooldown scaled by distance. canUse picks the target. tick steers,
 * faces the target and counts down. stop resets the state for the next start.
 */
package unnamed;

public class RangedAttackGoal2 extends Goal
{
    private final RangedAttackMob callback;
    private final double range;
    private final float attackRangeSq;
    private final int minInterval;
    private final int maxInterval;
    private final float maxRange;
    /**
     * -1 means no cooldown is scheduled, and tick then computes one.
     */
    private int cooldownTicks = -1;
    private LivingEntity target;
    private final OwnableMob mob;
    private int seeTime;
    
    /**
     * Uses the same value for both bounds, which makes the cooldown fixed.
     */
    public RangedAttackGoal2(RangedAttackMob callback, double range, int interval, float maxRange)
    {
        this(callback, range, interval, interval, maxRange);
    }

    public RangedAttackGoal2(RangedAttackMob callback, double range, int minInterval, int maxInterval, float maxRange)
    {
        if (!(callback instanceof LivingEntity))
        {
            throw new IllegalArgumentException(StringTable.strings[0x12ed & 0x466f]);
        }
        else
        {
            this.callback = callback;
            this.mob = (OwnableMob)callback;
            this.range = range;
            this.minInterval = minInterval;
            this.maxInterval = maxInterval;
            this.maxRange = maxRange;
            // Stored squared so it can be compared with squared distances without a square root.
            this.attackRangeSq = maxRange * maxRange;
            this.setFlags(3);
        }
    }

    /**
     * Returns whether this goal should keep running.
     */
    @Override
    public boolean canContinueToUse()
    {
        // Keeps running while a target exists or the mob's controller still has work.
        return this.canUse() || !this.mob.getController().isDone();
    }

    /**
     * Returns whether this goal should start.
     */
    @Override
    public boolean canUse()
    {
        LivingEntity entitylivingbase = this.mob.getSummoner();

        if (entitylivingbase == null)
        {
            return false;
        }
        else
        {
            this.target = entitylivingbase;
            return true;
        }
    }

    /**
     * Resets the task
     */
    @Override
    public void stop()
    {
        this.target = null;
        this.seeTime = 0;
        this.cooldownTicks = -1;
    }

    /**
     * Updates the task
     */
    @Override
    public void tick()
    {
        double d0 = this.mob.getDistanceSq(this.target.posX, this.target.getBoundingBox().minY, this.target.posZ);
        boolean flag = this.mob.getMovementHelper().canSee(this.target);

        if (flag)
        {
            ++this.seeTime;
        }
        else
        {
            this.seeTime = 0;
        }

        // The mob stops only after 20 consecutive ticks of seeing the target within range; losing
        // sight resets the count.
        if (d0 <= (double)this.attackRangeSq && this.seeTime >= 20)
        {
            this.mob.getController().stop();
        }
        else
        {
            this.mob.getController().moveToEntity(this.target, this.range);
        }

        this.mob.getJumpHelper().setLookAt(this.target, 30.0F, 30.0F);
        --this.cooldownTicks;

        // At zero, the attack fires only if the target is in range and visible. Otherwise the
        // method returns with the counter at 0; the next tick takes it to -1 and computes a fresh
        // cooldown.
        if (this.cooldownTicks == 0)
        {
            if (d0 > (double)this.attackRangeSq || !flag)
            {
                return;
            }

            // The callback gets the distance ratio clamped to 0.1–1, but the next cooldown uses
            // the unclamped ratio. For example, distance 7.5 with maxRange 15 and intervals 20 and
            // 60 gives a ratio of 0.5 and floor(0.5*40+20) = 40 ticks.
            float f = MathHelper.sqrt(d0) / this.maxRange;
            float f1 = MathHelper.clamp(f, 0.1F, 1.0F);
            this.callback.onAttack(this.target, f1);
            this.cooldownTicks = MathHelper.floor(f * (float)(this.maxInterval - this.minInterval) + (float)this.minInterval);
        }
        else if (this.cooldownTicks < 0)
        {
            float f2 = MathHelper.sqrt(d0) / this.maxRange;
            this.cooldownTicks = MathHelper.floor(f2 * (float)(this.maxInterval - this.minInterval) + (float)this.minInterval);
        }
    }
}
