package unnamed;

/**
 * The fuel slot of a furnace: takes fuel, and an empty bucket (left over from burning lava), one at
 * a time.
 */
public class FuelSlot extends Slot {
    public FuelSlot(ItemInventory inventory, int index, int xPosition, int yPosition) {
        super(inventory, index, xPosition, yPosition);
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return FurnaceBlockEntity.isFuel(stack) || isBucket(stack);
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        return isBucket(stack) ? 1 : super.getItemStackLimit(stack);
    }

    public static boolean isBucket(ItemStack stack) {
        return stack != null && stack.getItem() != null && stack.getItem() == Items.BUCKET;
    }
}
