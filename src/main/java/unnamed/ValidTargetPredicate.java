/*
 * Guava Predicate over entities that accepts exactly those whose canBeCollidedWith returns true,
 * with apply delegating to isValidTarget.
 */
package unnamed;

import com.google.common.base.Predicate;

class ValidTargetPredicate implements Predicate<Entity> {
    final GameRenderer owner;

    public boolean isValidTarget(Entity entity) {
        return entity.canBeCollidedWith();
    }

    @Override
    public boolean apply(Entity entity) {
        return this.isValidTarget(entity);
    }

    ValidTargetPredicate(GameRenderer owner) {
        this.owner = owner;
    }
}
