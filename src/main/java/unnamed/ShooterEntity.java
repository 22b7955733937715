package unnamed;

/**
 * Adds no members to Animal.
 */
public interface ShooterEntity extends Animal {
		
	}
