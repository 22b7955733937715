/*
 * Defines a block that damps the horizontal motion of entities it handles and whose collision box
 * stops one eighth short of the block top.
 */
package unnamed;

public class CobwebBlock extends Block {
	
	public CobwebBlock() {
		super(Material.SAND, MapColor.BROWN);
		this.setCreativeTab(CreativeTab.NONE);
	}
	
	@Override
	public void onBlockPlayed(World loc, GridVector pos, BlockState2 state, Entity entity) {
		entity.motionX *= 0.4D;
		entity.motionZ *= 0.4D;
	}
	
	@Override
	public BoundingBox getCollisionBox(World loc, GridVector pos, BlockState2 state) {
		// The top is at y + 0.875, so an entity standing on it sinks 0.125 into the cell.
		return new BoundingBox((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), (double)(pos.getX() + 1), (double)((float)(pos.getY() + 1) - 0.125F), (double)(pos.getZ() + 1));
	}
	
}
