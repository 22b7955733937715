/*
 * Powers the door found by DoorGoal for a short time. start sets the door powered and a 20-tick
 * timer, and tick counts the timer down. A persistent task continues while the timer and
 * superclass allow, then unpowers the door in stop. A non-persistent task never continues and
 * leaves the door powered.
 */
package unnamed;

public class TimedInteractTask extends DoorGoal {
    int timer;
    boolean persistent;
    public TimedInteractTask(final OwnableMob mob, final boolean persistent) {
        super(mob);
        this.mob = mob;
        this.persistent = persistent;
    }
    @Override
    public boolean canContinueToUse() {
        // With persistent false this is always false, so the task ends right after start.
        return this.persistent && this.timer > 0 && super.canContinueToUse();
    }
    @Override
    public void start() {
        this.timer = 20;
        this.door.setPowered(this.mob.world, this.doorPos, true);
    }
    @Override
    public void stop() {
        // Only persistent tasks switch the door back off.
        if (this.persistent) {
            this.door.setPowered(this.mob.world, this.doorPos, false);
        }
    }
    @Override
    public void tick() {
        --this.timer;
        super.tick();
    }
}
