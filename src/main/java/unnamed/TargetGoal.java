/*
 * A flee goal. canUse finds the first entity of the given class within range horizontally and 3
 * blocks vertically that passes Predicates2.NOT_CREATIVE_PLAYER, the alive-and-visible check and
 * the caller's predicate. It then asks RandomPositionGenerator for a spot up to 16 blocks out and
 * 7 up or down, pointing away from that entity. The goal starts only if the spot is no closer to
 * the entity than the mob is now and a path ends there; tick then picks the navigation speed by
 * distance, and the goal runs until navigation is done.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.List;

public class TargetGoal <T extends Entity> extends Goal {

    private final Predicate<? super T> targetPredicate;
    private final float range;
    private final Class<T> targetClass;
    protected TargetingMob mob;
    private final PathNavigator navigation;
    private Path path;
    private final double closeSpeed;
    private final double farSpeed;
    protected T target;
    /**
     * Bound to this goal so it can check liveness and sight through the goal's mob.
     */
    private final Predicate<Entity> targetSelector = new TargetPredicate(this);

    @Override
    public void stop() {
        // Drops the reference to the entity once the goal ends.
        this.target = null;
    }

    public TargetGoal(TargetingMob mob, Class<T> targetClass, float range, double closeSpeed, double farSpeed) {
        this(mob, targetClass, Predicates.alwaysTrue(), range, closeSpeed, farSpeed);
    }

    public TargetGoal(TargetingMob mob, Class<T> targetClass, Predicate<? super T> targetPredicate, float range, double closeSpeed, double farSpeed) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.targetPredicate = targetPredicate;
        this.range = range;
        this.closeSpeed = closeSpeed;
        this.farSpeed = farSpeed;
        this.navigation = mob.getController();
        this.setFlags(1);
    }

    @Override
    public void tick() {
        // The squared distance is compared with 49, which is 7 blocks: closer than that uses
        // farSpeed, otherwise closeSpeed.
        if (this.mob.getDistanceSqToEntity(this.target) < 7.0D * 7.0D) {
            this.mob.getController().setSpeed(this.farSpeed);
        } else {
            this.mob.getController().setSpeed(this.closeSpeed);
        }
    }

    @Override
    public boolean canContinueToUse() {
        return !this.navigation.isDone();
    }

    @Override
    public boolean canUse() {
        // Guava's Predicates.and tests in order and stops at the first false, so sight is checked
        // only for entities that pass NOT_CREATIVE_PLAYER.
        List list = this.mob.world.getEntitiesWithinAABB(this.targetClass, this.mob.getBoundingBox().grow((double) this.range, 3.0D, (double) this.range), Predicates.and(Predicates2.NOT_CREATIVE_PLAYER, this.targetSelector, this.targetPredicate));
        if (list.isEmpty()) {
            return false;
        } else {
            // Only the first match is used, in whatever order the world returns them.
            this.target = (T) list.get(0);
            Vec3 newPos = RandomPositionGenerator.findPosAwayFrom(this.mob, 16, 7, new Vec3(this.target.posX, this.target.posY, this.target.posZ));
            if (newPos == null) {
                return false;
            } else if (this.target.getDistanceSq(newPos.xCoord, newPos.yCoord, newPos.zCoord) < this.target.getDistanceSqToEntity(this.mob)) {
                return false;
            } else {
                this.path = this.navigation.getPathToCoords(newPos.xCoord, newPos.yCoord, newPos.zCoord);
                // The path must also end at the chosen spot, not merely exist.
                return this.path != null && this.path.isAt(newPos);
            }
        }
    }

    @Override
    public void start() {
        this.navigation.setPath(this.path, this.closeSpeed);
    }

}
