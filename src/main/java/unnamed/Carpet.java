/*
 * Defines a very thin full-width block that rests on still water and that rowboats pass over.
 * isSupported requires water at level 0 directly below, within heights 0 to 255, while
 * isSupportingBlock accepts any water material. Its collision box follows the block bounds but is
 * skipped for rowboats, and its colour methods return fixed values.
 */
package unnamed;

import java.util.List;

public class Carpet extends BlockFlatSupported {
    @Override
    protected boolean isSupportingBlock(Block block) {
        return block.getMaterial() == Material.WATER;
    }

    @Override
    public int getColor(BlockState2 state) {
        return 7455580;
    }

    @Override
    public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
        // Each axis is built from its own min and max bounds, giving a flat collision box as thin
        // as the block bounds.
        return new BoundingBox(pos.getX() + minX, pos.getY() + minY, pos.getZ() + minZ, pos.getX() + maxX, pos.getY() + maxY, pos.getZ() + maxZ);
    }

    protected Carpet() {
        // f is the half-width, so 0.5 minus and plus f spans the whole block; the height of
        // 0.015625 is one sixty-fourth of a block.
        float f = 0.5F;
        setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.015625F, 0.5F + f);
        setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public void addCollisionBoxesToList(World world, GridVector pos, BlockState2 state, BoundingBox box, List<BoundingBox> list, Entity entity) {
        // Only RowBoat entities get no box; a null entity still receives the normal box.
        if (entity == null || !(entity instanceof RowBoat)) {
            super.addCollisionBoxesToList(world, pos, state, box, list, entity);
        }
    }

    @Override
    public int getRenderColor(IBlockAccess world, GridVector pos, int meta) {
        return 2129968;
    }

    @Override
    public int getBlockColor() {
        return 7455580;
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return 0;
    }

    @Override
    public boolean isSupported(World world, GridVector pos, BlockState2 state) {
        // Heights outside 0 to 255 return false without reading the world.
        if (pos.getY() >= 0 && pos.getY() < 256) {
            BlockState2 iblockstate = world.getBlockState(pos.down());
            Block block = iblockstate.getBlock();
            // Only a level of 0 counts, so water below with level 3 gives no support.
            return block.getMaterial() == Material.WATER && iblockstate.getValue(FluidBlock.LEVEL) == 0;
        } else {
            return false;
        }
    }
}
