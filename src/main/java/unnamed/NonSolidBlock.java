/*
 * Base for air-like blocks made of air material. Such a block is not a full cube or opaque, is
 * always replaceable, and has no collision box. Its fire spread chance is -1, and its
 * dropWithChance does nothing, so breaking it that way yields no items.
 */
package unnamed;

public class NonSolidBlock extends Block {
    protected NonSolidBlock() {
        super(Material.AIR);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean canBeReplaced(World world, GridVector pos) {
        return true;
    }

    @Override
    public boolean isOpaque(BlockState2 state, boolean canPlaceOnLeaves) {
        return false;
    }

    @Override
    public BoundingBox getCollisionBox(World worldIn, GridVector pos, BlockState2 state) {
        return null;
    }

    @Override
    public int getFireSpreadChance() {
        return -1;
    }

    @Override
    public void dropWithChance(World worldIn, GridVector pos, BlockState2 state, float chance, int fortune) {
    }

}
