package unnamed;

/**
 * The double form of the second stone slab: a full block made of two slabs.
 */
public class DoubleStoneSlabNewBlock extends StoneSlabBlock {
    @Override
    public boolean isDouble() {
        return true;
    }
}
