/*
 * A Guava predicate used by TargetGoal. It accepts an entity only if the entity is alive and the
 * goal's mob can see it through its movement helper's sight check.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetPredicate implements Predicate<Entity> {

    final TargetGoal goal;

    TargetPredicate(TargetGoal goal) {
        this.goal = goal;
    }

    public boolean isValidTarget(Entity entity) {
        return entity.isAlive() && this.goal.mob.getMovementHelper().canSee(entity);
    }

    @Override
    public boolean apply(Entity entity) {
        return this.isValidTarget(entity);
    }
}
