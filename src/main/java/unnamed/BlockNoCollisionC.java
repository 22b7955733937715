/*
 * Marks this BlockFlowerBase subclass as the single, non-double form.
 */
package unnamed;

public class BlockNoCollisionC extends BlockFlowerBase {
    @Override
    public boolean isDouble() {
        return false;
    }
}
