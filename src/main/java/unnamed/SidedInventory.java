/*
 * Inventory that limits insertion, extraction and the visible slots by the Direction being
 * accessed.
 */
package unnamed;

public interface SidedInventory extends ItemInventory {
    boolean canInsertItem(int index, ItemStack itemStackIn, Direction direction);

    int[] getSlotsForFace(Direction side);

    boolean canExtractItem(int index, ItemStack stack, Direction direction);
}
