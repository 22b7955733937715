/*
 * Food item that also converts blocks. A top-face click on fromBlock with air above writes
 * toBlock's default state into that cell above and uses one item. Permission is checked for the
 * cell above, and every other case returns false with the stack unchanged.
 */
package unnamed;

public class ItemHoeTill extends FoodItem {

    private final Block toBlock;
    private final Block fromBlock;

    public ItemHoeTill(int strength, float saturation, Block toBlock, Block fromBlock) {
        super(strength, saturation, false);
        this.toBlock = toBlock;
        this.fromBlock = fromBlock;
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer playerIn, World worldIn, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
        if (side != Direction.UP) {
            return false;
        }
        else if (!playerIn.mayUseItemAt(pos.step(side), side, stack)) {
            return false;
        }
        else if (worldIn.getBlockState(pos).getBlock() == fromBlock && worldIn.isAirBlock(pos.up())) {
            worldIn.setBlockState(pos.up(), toBlock.getItemBlock());
            --stack.count;
            return true;
        }

        return false;
    }

}
