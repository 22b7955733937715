/*
 * Marks this WoodSlabBlock subclass as the single, non-double form.
 */
package unnamed;

public class BlockNoCollisionA extends WoodSlabBlock {
    @Override
    public boolean isDouble() {
        return false;
    }
}
