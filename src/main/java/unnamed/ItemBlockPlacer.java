/*
 * Places the block given to the constructor against the clicked face. It first picks the target
 * cell: thin snow and replaceable blocks are placed into, and any other block is stepped past
 * along the clicked side. Then it checks player permission, an empty stack and the world's
 * placement rule for this block. When the state write succeeds, it applies the stack's tile data,
 * calls the block's hook, plays the block's place sound and uses one item.
 */
package unnamed;

public class ItemBlockPlacer extends Item {

    private final Block block;

    public ItemBlockPlacer(Block block) {
        this.block = block;
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer playerIn, World worldIn, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
        BlockState2 iblockstate = worldIn.getBlockState(pos);
        Block block1 = iblockstate.getBlock();

        // A snow layer with fewer than 1 layer is treated as a top-face click and keeps its
        // position.
        if (block1 == Blocks.snowLayer &&
                iblockstate.getValue(SnowLayerBlock.layers) < 1) {
            side = Direction.UP;
        }
        else if (!block1.canBeReplaced(worldIn, pos)) {
            // A block that cannot be replaced pushes placement into the neighbouring cell on the
            // clicked side. A replaceable block is written over in the same cell.
            pos = pos.step(side);
        }

        if (!playerIn.mayUseItemAt(pos, side, stack)) {
            return false;
        }
        else if (stack.count == 0) {
            return false;
        }
        else {
            if (worldIn.canPlaceBlock(block, pos, false, side, null, stack)) {
                if ((worldIn.setBlockState(pos, block.onBlockPlaced(worldIn, pos,
                        side, hitX, hitY, hitZ, 0, playerIn), 3))) {
                    // The state is read back after a successful write, so the tile data and hook
                    // calls run only when the cell really holds this block.
                    BlockState2 iblockstate1 = worldIn.getBlockState(pos);

                    if (iblockstate1.getBlock() == block) {
                        BlockItem.updateTileEntityNbt(worldIn, playerIn, pos, stack);
                        block.onBlockDestroyedBy(worldIn, pos, iblockstate1, playerIn, stack);
                    }
                    // The sound is centred in the cell, with volume (v+1)/2 and pitch ×0.8. For
                    // example, a volume of 1.0 and a pitch of 1.0 give 1.0 and 0.8.
                    worldIn.playSound(
                            pos.getX() + 0.5F,
                            pos.getY() + 0.5F,
                            pos.getZ() + 0.5F,
                            block.soundType.getPlaceSound(),
                            (block.soundType.getVolume() + 1.0F) / 2.0F,
                            block.soundType.getPitch() * 0.8F);
                    --stack.count;
                    return true;
                }
            }
            return false;
        }
    }

}
