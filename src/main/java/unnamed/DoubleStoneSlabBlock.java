package unnamed;

/**
 * The double form of the stone slab: a full block made of two slabs.
 */
public class DoubleStoneSlabBlock extends WoodSlabBlock {
    @Override
    public boolean isDouble() {
        return true;
    }
}
