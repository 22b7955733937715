/*
 * Finds the nearest living entity of a given class and hands it to the mob through setSummoner.
 * canUse runs only on a random chance and searches a box sized by the follow distance. Candidates
 * must pass TargetSelector2, which holds this goal for distance and attack checks. Candidates also
 * must not be creative players, and the survivors are sorted with a DistanceComparator to take the
 * closest.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;

public class NearestTargetGoal3<T extends LivingEntity> extends TargetGoal2 {
    protected final Class<T> targetClass;
    private final int fuck;
    protected final DistanceComparator distanceSorter;
    protected Predicate<? super T> targetSelector;
    protected LivingEntity target;
    public NearestTargetGoal3(final TargetingMob mob, final Class<T> targetClass, final boolean checkSight) {
        this(mob, targetClass, checkSight, false);
    }
    public NearestTargetGoal3(final TargetingMob mob, final Class<T> targetClass, final boolean checkSight, final boolean onlyNearby) {
        // The shorter constructors use a chance of 10 and no extra predicate.
        this(mob, targetClass, 10, checkSight, onlyNearby, null);
    }
    public NearestTargetGoal3(final TargetingMob mob, final Class<T> targetClass, final int chance, final boolean checkSight, final boolean onlyNearby, final Predicate<? super T> predicate) {
        super(mob, checkSight, onlyNearby);
        this.targetClass = targetClass;
        this.fuck = chance;
        this.distanceSorter = new DistanceComparator(mob);
        this.setFlags(1);
        this.targetSelector = new TargetSelector2(this, predicate);
    }
    @Override
    public boolean canUse() {
        // With a chance of 10, the search runs on about one call in ten; 0 or less skips the
        // random check.
        if (this.fuck > 0 && this.mob.getRandom().nextInt(this.fuck) != 0) {
            return false;
        }
        final double followDistance = this.getFollowDistance();
        // The box grows by the follow distance horizontally but only 4 blocks up and down.
        final List candidates = this.mob.world.getEntitiesWithinAABB(this.targetClass, this.mob.getBoundingBox().grow(followDistance, 4.0, followDistance), Predicates.and(this.targetSelector, Predicates2.NOT_CREATIVE_PLAYER));
        Collections.sort(candidates, this.distanceSorter);
        if (candidates.isEmpty()) {
            return false;
        }
        // After the nearest-first sort, index 0 is the closest match.
        this.target = (LivingEntity)candidates.get(0);
        return true;
    }
    @Override
    public void start() {
        this.mob.setSummoner(this.target);
        super.start();
    }
}
