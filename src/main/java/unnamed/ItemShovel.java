/*
 * Places a snow layer in the clicked cell when it is replaceable, or else in the neighbour on the
 * clicked side. It requires player permission, the world's placement check and
 * snowLayer.canPlaceBlockAt before writing the snow layer's default state and using one item.
 */
package unnamed;

public class ItemShovel extends Item {

    public ItemShovel() {
        setMaterial(CreativeTab.FISHING);
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer playerIn, World worldIn, GridVector pos, Direction side,
                         float hitX, float hitY, float hitZ) {
        GridVector offsetPos = worldIn.getBlockState(pos).getBlock()
                .canBeReplaced(worldIn, pos) ? pos : pos.step(side);

        if (!playerIn.mayUseItemAt(offsetPos, side, stack)) {
            return false;
        }
        else if (!worldIn.canPlaceBlock(worldIn.getBlockState(offsetPos).getBlock(), offsetPos, false,
                side, null, stack)) {
            return false;
        }
        else {
            if (Blocks.snowLayer.canPlaceBlockAt(worldIn, offsetPos)) {
                // The count is reduced before the write.
                --stack.count;
                worldIn.setBlockState(offsetPos, Blocks.snowLayer.getItemBlock());
                return true;
            }
            return false;
        }
    }

}
