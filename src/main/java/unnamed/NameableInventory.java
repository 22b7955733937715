/*
 * Adds a readable and writable CustomName to an item inventory.
 */
package unnamed;

public interface NameableInventory extends ItemInventory, ClickEventComponent
{
	CustomName getCustomName();

	void setCustomName(CustomName customName);

	boolean hasCustomName();
}
