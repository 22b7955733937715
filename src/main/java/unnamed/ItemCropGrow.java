/*
 * Adds layers to its block, which keeps a count in SnowLayerBlock.layers. A click on an existing
 * layer block raises the count by one if no entity blocks the taller collision box; that block is
 * either the clicked one on its top face or the neighbour when the clicked block is solid. In
 * every other case it hands off to BlockItem placement at the chosen cell. Metadata passes through
 * unchanged and the item is hidden.
 */
package unnamed;

public class ItemCropGrow extends BlockItem {

    @Override
    public int getCapacity(int metadata) {
        return metadata;
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer playerIn, World worldIn, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
        if (stack.count == 0) {
            return false;
        }
        else if (!playerIn.mayUseItemAt(pos, side, stack)) {
            return false;
        }
        else {
            BlockState2 iblockstate = worldIn.getBlockState(pos);
            Block block = iblockstate.getBlock();
            GridVector blockpos = pos;

            // The clicked cell is kept when the click is on this block's top face or the block is
            // replaceable. Otherwise the neighbour on the clicked side is examined instead.
            if ((side != Direction.UP || block != this.block) && !block
                    .canBeReplaced(worldIn, pos)) {
                blockpos = pos.step(side);
                iblockstate = worldIn.getBlockState(blockpos);
                block = iblockstate.getBlock();
            }
            if (block == this.block) {
                int i = iblockstate
                        .getValue(SnowLayerBlock.layers);

                // Only counts up to 7 can grow, so the highest value written is 8. For example, 7
                // becomes 8, while 8 falls through to the parent.
                if (i <= 7) {
                    BlockState2 iblockstate1 = iblockstate
                            .withProperty(SnowLayerBlock.layers,
                                    i + 1);
                    BoundingBox axisalignedbb = this.block
                            .getCollisionBox(
                                    worldIn,
                                    blockpos,
                                    iblockstate1);

                    // A null box from getCollisionBox stops the growth here. So does an entity in
                    // the way or a failed write.
                    if (axisalignedbb != null && worldIn
                            .checkNoEntityCollision(
                                    axisalignedbb) && worldIn
                            .setBlockState(
                                    blockpos,
                                    iblockstate1,
                                    2)) {
                        worldIn.playSound(blockpos.getX() + 0.5F,
                                blockpos.getY() + 0.5F,
                                blockpos.getZ() + 0.5F,
                                this.block.soundType
                                        .getPlaceSound(),
                                (this.block.soundType
                                        .getVolume() + 1.0F) / 2.0F,
                                this.block.soundType
                                        .getPitch() * 0.8F);
                        --stack.count;
                        return true;
                    }
                }
            }

            // The fallback passes blockpos, which may already be the stepped neighbour, so the
            // parent places relative to that cell.
            return super.onHit(stack, playerIn, worldIn, blockpos, side, hitX, hitY, hitZ);
        }
    }

    public ItemCropGrow(Block block) {
        super(block);
        setVariantValue(0);
        setHidden(true);
    }

}
