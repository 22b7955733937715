/*
 * Marks this StoneSlabBlock subclass as the single, non-double form.
 */
package unnamed;

public class BlockNoCollisionB extends StoneSlabBlock {
    @Override
    public boolean isDouble() {
        return false;
    }
}
