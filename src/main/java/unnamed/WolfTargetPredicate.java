/*
 * A Guava Predicate for EntityLiving's untamed targeting goal that accepts only Sheep or
 * StatefulMob entities.
 */
package unnamed;

import com.google.common.base.Predicate;

class WolfTargetPredicate implements Predicate<Entity> {
	
	final EntityLiving wolf;

	@Override
	public boolean apply(Entity t) {
		return isValidTarget(t);
	}

	WolfTargetPredicate(EntityLiving w) {
		wolf = w;
	}

	public boolean isValidTarget(Entity e) {
		return (e instanceof Sheep) || (e instanceof StatefulMob);
	}
	
}
