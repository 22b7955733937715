package unnamed;

/**
 * The double form of the wood slab: a full block made of two slabs.
 */
public class DoubleWoodSlabBlock extends BlockFlowerBase {
    @Override
    public boolean isDouble() {
        return true;
    }
}
