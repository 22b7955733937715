/*
 * Item that, when used on a top face, places its block as a LOWER and UPPER pair facing the
 * player's yaw. onHit picks the target position, checks permission and placement, then calls
 * placeBed and uses up one item. placeBed chooses a RIGHT or LEFT HingeSide from the neighboring
 * blocks and notifies the neighbors of both halves.
 */
package unnamed;

public class BedItem extends Item {
    private final Block blockType;

    public BedItem(Block blockType) {
        this.blockType = blockType;
        this.setMaterial(CreativeTab.FOOD);
    }

    public static void placeBed(World world, GridVector pos, Direction facing, Block bed) {
        // blockpos is the rotateY side of facing, and blockpos1 is the rotateYCCW side.
        GridVector blockpos = pos.step(facing.rotateY());
        GridVector blockpos1 = pos.step(facing.rotateYCCW());
        // number of solid blocks beside each side of the two-block column
        int i = (world.getBlockState(blockpos1).getBlock().isSolidFullCube() ? 1 : 0) + (world.getBlockState(blockpos1.up()).getBlock().isSolidFullCube() ? 1 : 0);
        int j = (world.getBlockState(blockpos).getBlock().isSolidFullCube() ? 1 : 0) + (world.getBlockState(blockpos.up()).getBlock().isSolidFullCube() ? 1 : 0);
        // Checks whether either side already holds the same block at either height.
        boolean flag4 = world.getBlockState(blockpos1).getBlock() == bed || world.getBlockState(blockpos1.up()).getBlock() == bed;
        boolean flag5 = world.getBlockState(blockpos).getBlock() == bed || world.getBlockState(blockpos.up()).getBlock() == bed;
        // RIGHT when only the CCW side holds the same block, or when the rotateY side has more
        // solid blocks; for example solid counts j = 2 and i = 1 give RIGHT.
        boolean flag6 = flag4 && !flag5 || j > i;

        GridVector blockpos2 = pos.up();
        BlockState2 iblockstate = bed.getItemBlock().withProperty(RedstoneWire2.facing, facing).withProperty(RedstoneWire2.side, flag6 ? HingeSide.RIGHT : HingeSide.LEFT);
        // Both halves share facing and side and differ only in type; flag 2 is passed to each
        // setBlockState call.
        world.setBlockState(pos, iblockstate.withProperty(RedstoneWire2.type, BlockHalf.LOWER), 2);
        world.setBlockState(blockpos2, iblockstate.withProperty(RedstoneWire2.type, BlockHalf.UPPER), 2);
        world.notifyNeighborsOfStateChange(pos, bed);
        world.notifyNeighborsOfStateChange(blockpos2, bed);
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
        if (side != Direction.UP) {
            return false;
        } else {
            if (!world.getBlockState(pos).getBlock().canBeReplaced(world, pos)) {
                // The side is always UP here, so a clicked block that can't be replaced moves
                // placement one block above it.
                pos = pos.step(side);
            }

            if (!player.mayUseItemAt(pos, side, stack)) {
                return false;
            } else if (!this.blockType.canPlaceBlockAt(world, pos)) {
                return false;
            } else {
                Direction enumfacing = Direction.fromAngle(player.rotationYaw);
                placeBed(world, pos, enumfacing, this.blockType);
                // The item is used up only after a successful placement.
                --stack.count;
                return true;
            }
        }
    }
}
