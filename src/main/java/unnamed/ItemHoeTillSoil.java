/*
 * Places a standing sign on a top face, or a ladder facing the clicked side on a wall face, of a
 * solid block. Afterwards it opens the sign editor when the placed tile entity is a
 * MultiSlotEntity and updateTileEntityNbt returns false. On the client it returns true after the
 * checks without changing the world. The item stacks to 16.
 */
package unnamed;

public class ItemHoeTillSoil extends Item {

    public ItemHoeTillSoil() {
        stackSize = 16;
        setMaterial(CreativeTab.BASIC);
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer playerIn, World worldIn, GridVector pos, Direction side,
                         float hitX, float hitY, float hitZ) {
        if (side == Direction.DOWN) {
            return false;
        }
        else if (!worldIn.getBlockState(pos).getBlock().getMaterial().isSolid()) {
            return false;
        }
        else {
            GridVector offsetPos = pos.step(side);

            if (!playerIn.mayUseItemAt(offsetPos, side, stack)) {
                return false;
            }
            else if (!Blocks.STANDING_SIGN.canPlaceBlockAt(worldIn, offsetPos)) {
                return false;
            }
            else if (worldIn.isRemote) {
                return true;
            }
            else {
                if (side == Direction.UP) {
                    // Player yaw mapped to one of 16 rotation steps
                    int i = MathHelper.floor((playerIn.rotationYaw + 180.0F) * 16.0F / 360.0F + 0.5D) & 0xf;
                    // For i: yaw 0 gives floor(8.5)=8, and yaw 180 gives 16, which & 0xf wraps to
                    // 0, so values stay within 0–15.
                    worldIn.setBlockState(offsetPos, Blocks.STANDING_SIGN.getItemBlock().withProperty(
                            StandingSignBlock.ROTATION, i), 3);
                }
                else {
                    worldIn.setBlockState(offsetPos, Blocks.LADDER.getItemBlock().withProperty(
                            BlockLadder.facing, side), 3);
                }
                // The item is used before the tile entity lookup, so the stack is already reduced
                // when updateTileEntityNbt reads it.
                --stack.count;
                TileEntity tileentity = worldIn.getTileEntity(offsetPos);

                if (tileentity instanceof MultiSlotEntity && !BlockItem
                        .updateTileEntityNbt(
                                worldIn,
                                playerIn,
                                offsetPos,
                                stack)) {
                    playerIn.openSignEditor((MultiSlotEntity) tileentity);
                }
                return true;
            }
        }
    }

}
