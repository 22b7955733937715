package unnamed;

/**
 * Base of leaf-like blocks: never an opaque cube, and with plain graphics the faces between two
 * such blocks are not drawn.
 */
public class LeavesBaseBlock extends Block {
    protected boolean fancyGraphics;

    protected LeavesBaseBlock(Material material, boolean fancyGraphics) {
        super(material);
        this.fancyGraphics = fancyGraphics;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRenderedBy(IBlockAccess reader, GridVector pos, Direction side) {
        return !this.fancyGraphics && reader.getBlockState(pos).getBlock() == this ? false : super.shouldSideBeRenderedBy(reader, pos, side);
    }
}
