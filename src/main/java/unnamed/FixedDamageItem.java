/*
 * A block item that reports a capacity of 7 for any meta value.
 */
package unnamed;

public class FixedDamageItem extends BlockItem {

    public FixedDamageItem(Block block) {
        super(block);
    }

    @Override
    public int getCapacity(int meta) {
        return 7;
    }
}
