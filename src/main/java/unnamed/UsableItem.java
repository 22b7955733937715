/*
 * A base item whose isFood is true and whose useItem returns no packet unless a subclass overrides
 * it.
 */
package unnamed;

public class UsableItem extends Item {

    public Packet useItem(ItemStack stack, World world, EntityPlayer player) {
        return null;
    }

    @Override
    public boolean isFood() {
        return true;
    }
}
