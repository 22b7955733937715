/*
 * Adds a world reference and three spawn coordinates to ItemInventory.
 */
package unnamed;

public interface Positioned extends ItemInventory
{
	double getSpawnX();

	double getSpawnZ();

	double getSpawnY();

	World getWorldRef();
}
