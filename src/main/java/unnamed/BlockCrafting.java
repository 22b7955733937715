/*
 * A wooden block that, when activated on the server, opens a crafting interface tied to its world
 * and position and records a use statistic. The client side only reports the activation as
 * handled.
 */
package unnamed;

public class BlockCrafting extends Block {

    @Override
    public boolean onBlockActivated(World worldIn, GridVector pos, BlockState2 state,
            EntityPlayer playerIn, Direction side, float hitX, float hitY, float hitZ){
        if (worldIn.isRemote) {
            return true;
        } else {
            playerIn.openGui(new CraftingInterface(worldIn, pos));
            playerIn.addStat(StatRegistry.CRAFTING_TABLE_USED);
            return true;
        }
    }

    protected BlockCrafting() {
        super(Material.WOOD);
        setCreativeTab(CreativeTab.NONE);
    }
    
}
