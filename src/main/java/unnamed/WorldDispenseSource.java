/*
 * A position that also exposes the World it belongs to.
 */
package unnamed;

public interface WorldDispenseSource extends IPosition
{
	World getWorld();
}
