/*
 * Exposes an entity reference and a name string to callers.
 */
package unnamed;

public interface Ownable {
	Entity getEntityRef();

	String getName();

}
