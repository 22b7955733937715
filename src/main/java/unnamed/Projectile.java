/*
 * Declares one method that takes a position plus yaw and pitch.
 */
package unnamed;

public interface Projectile {
	void spawnEffect(double x, double y, double z, float yaw, float pitch);

}
