/*
 * Marker interface that adds no members to Animal.
 */
package unnamed;

public interface ShooterEntity extends Animal {
		
	}
