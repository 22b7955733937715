/*
 * Defines a random-ticking block whose drop is SNOWBALL in a quantity of 4. When block light at
 * its position exceeds 11, it drops its items and becomes air.
 */
package unnamed;

import java.util.Random;

public class SnowBlock extends Block {
	
	protected SnowBlock() {
		super(Material.SNOW_SOLID);
		this.setRandomTick(true);
		this.setCreativeTab(CreativeTab.NONE);
	}
	
	@Override
	public int getQuantityDropped(Random random) {
		return 4;
	}
	
	@Override
	public Item createNewTileEntity(BlockState2 whatTheBlock, Random whyTheBlock, int whereTheBlock) {
		return Items.SNOWBALL;
	}
	
	@Override
	public void dropBlockWithChance(World loc, GridVector pos, BlockState2 state, Random snickers) {
		if(loc.getLightFor(LightType.BLOCK, pos) > 11) {
			// Drops from the state re-read at pos rather than the passed state, then clears the
			// cell.
			this.dropBlock(loc, pos, loc.getBlockState(pos), 0);
			loc.setBlockToAir(pos);
		}
	}

}
