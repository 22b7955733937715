/*
 * Guava predicate that accepts a non-null entity whose horizontal facing equals the stored
 * direction; RedstoneComparator uses it to pick a FlowerPot entity facing the same way it does.
 */
package unnamed;

import com.google.common.base.Predicate;

class FacingTileEntityPredicate
		implements Predicate<Entity> {
	final RedstoneComparator owner;

	final Direction facing;

	@Override
    public boolean apply(Entity object) {
		return this.matches(object);
	}

	public boolean matches(Entity entity) {
		return entity != null && entity.getHorizontalFacing() == this.facing;
	}

	FacingTileEntityPredicate(RedstoneComparator redstoneComparator, Direction direction) {
		this.owner = redstoneComparator;
		this.facing = direction;
	}
}
