/*
 * Top-face conversion tool with no creative tab. On fromBlock with air above, it writes toBlock's
 * default state into the cell above and uses one item. Other faces, other blocks or a filled cell
 * above return false.
 */
package unnamed;

public class ItemShovelFlatten extends Item {

    private final Block toBlock;
    private final Block fromBlock;

    public ItemShovelFlatten(Block toBlock, Block fromBlock) {
        this.toBlock = toBlock;
        this.fromBlock = fromBlock;
        setMaterial(CreativeTab.NONE);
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
