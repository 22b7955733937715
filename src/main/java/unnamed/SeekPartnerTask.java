/*
 * Makes a raider with a negative step count occasionally seek another such raider, or wander if
 * none is near. canUse rolls a 1-in-400 chance and scans a 6-by-3-by-6 box for the closest
 * eligible raider. start marks the mob fleeing when a partner was found and allows 1000 ticks.
 * tick either follows the partner or picks fresh random spots whenever the previous path ends.
 */
package unnamed;

import java.util.List;

public class SeekPartnerTask extends Goal {
    private final Raider mob;
    private final double speed;
    private LivingEntity partner;
    private int ticksRemaining;
    public SeekPartnerTask(final Raider mob, final double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(1);
    }
    @Override
    public boolean canUse() {
        // Only raiders whose step count is below zero take part, both as seekers and as partners.
        if (this.mob.getStepCount() >= 0) {
            return false;
        }
        if (this.mob.getRandom().nextInt(400) != 0) {
            return false;
        }
        // The box grows by 6 horizontally and 3 vertically around the mob.
        final List<Raider> nearby = (List<Raider>)this.mob.world.getEntitiesWithinAABB(Raider.class, this.mob.getBoundingBox().grow(6.0, 3.0, 6.0));
        double closestDistance = Double.MAX_VALUE;
        for (final Raider other : nearby) {
            // Raiders that are fleeing are skipped, so two raiders already paired are not chosen
            // again.
            if (other != this.mob && !other.isFleeing() && other.getStepCount() < 0) {
                final double distance = other.getDistanceSqToEntity(this.mob);
                // Uses greater-than, so on equal distances the later raider in the list wins.
                if (distance > closestDistance) {
                    continue;
                }
                closestDistance = distance;
                this.partner = other;
            }
        }
        if (this.partner == null) {
            // Without a partner, the goal starts only if a random position exists; that position
            // is not kept, and tick searches again.
            final Vec3 destination = RandomPositionGenerator.findRandomPos(this.mob, 16, 3);
            return destination != null;
        }
        return true;
    }
    @Override
    public boolean canContinueToUse() {
        return this.ticksRemaining > 0;
    }
    @Override
    public void start() {
        if (this.partner != null) {
            this.mob.setFleeing(true);
        }
        // The goal runs for exactly 1000 ticks unless interrupted.
        this.ticksRemaining = 1000;
    }
    @Override
    public void stop() {
        this.mob.setFleeing(false);
        this.partner = null;
    }
    @Override
    public void tick() {
        --this.ticksRemaining;
        if (this.partner != null) {
            // The mob stops re-pathing once within 2 blocks (4 squared) of the partner.
            if (this.mob.getDistanceSqToEntity(this.partner) > 4.0) {
                this.mob.getController().moveToEntity(this.partner, this.speed);
            }
        }
        else if (this.mob.getController().isDone()) {
            final Vec3 destination = RandomPositionGenerator.findRandomPos(this.mob, 16, 3);
            if (destination == null) {
                // A failed search simply waits for the next tick to try again.
                return;
            }
            this.mob.getController().moveTo(destination.xCoord, destination.yCoord, destination.zCoord, this.speed);
        }
    }
}
