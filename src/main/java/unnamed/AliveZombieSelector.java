/*
 * Guava predicate that accepts an entity only if it is a ZombieMob that is still alive; apply
 * forwards to matches.
 */
package unnamed;

import com.google.common.base.Predicate;

final class AliveZombieSelector implements Predicate<Entity> {
	public boolean matches(final Entity entity) {
		return entity instanceof ZombieMob && entity.isAlive();
	}

	@Override
	public boolean apply(final Entity entity) {
		return matches(entity);
	}
}
