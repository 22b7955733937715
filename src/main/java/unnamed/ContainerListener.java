/*
 * Receives container updates: whole inventories, single slots, full stack lists and numbered
 * window properties such as the anvil's levelCost.
 */
package unnamed;

import java.util.List;

public interface ContainerListener {
    void sendInventoryContents(AbstractContainer container, ItemInventory inventory);

    void sendWindowProperty(AbstractContainer container, int id, int value);

    void sendSlotContents(AbstractContainer container, int slot, ItemStack itemstack);

    void sendAllContents(AbstractContainer container, List<ItemStack> stacks);
}
