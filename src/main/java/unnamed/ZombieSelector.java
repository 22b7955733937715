/*
 * Guava predicate that accepts any ZombieMob, alive or not; apply forwards to matches.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ZombieSelector implements Predicate<Entity> {
	public boolean matches(final Entity entity) {
		return entity instanceof ZombieMob;
	}

	@Override
	public boolean apply(final Entity entity) {
		return matches(entity);
	}
}
