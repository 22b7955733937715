/*
 * Item whose canUseItem answers true for every stack.
 */
package unnamed;

public class ItemFoil extends Item {

    @Override
    public boolean canUseItem(ItemStack stack) {
        return true;
    }
}
