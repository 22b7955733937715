/*
 * Accepts only living entities whose mob type is not undead; apply passes its argument to
 * isValidTarget.
 */
package unnamed;

import com.google.common.base.Predicate;

final class WitherTargetPredicate implements Predicate<Entity> {
    @Override
    public boolean apply(Entity raw) {
        return this.isValidTarget((Entity) raw);
    }

    public boolean isValidTarget(Entity entity) {
        return entity instanceof LivingEntity && ((LivingEntity)entity).getMobType() != MobType.UNDEAD;
    }
}
