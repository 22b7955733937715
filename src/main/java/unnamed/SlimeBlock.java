/*
 * Defines a slippery block that bounces falling entities unless they sneak. It damps horizontal
 * motion for entities moving slowly in Y and reports sticky push behaviour.
 */
package unnamed;

public class SlimeBlock extends ConnectingBlock {

	public SlimeBlock() {
		super(Material.CLAY, false, MapColor.GRASS);
		this.setCreativeTab(CreativeTab.BASIC);
		this.slipperiness = 0.8F;
	}
	
	@Override
	public void onEntityCollidedWithBlock(World loc, GridVector pos, Entity entity) {
		if(Math.abs(entity.motionY) < 0.1D && !entity.isSneaking()) {
			// The factor is 0.4 plus a fifth of |motionY|; with motionY 0.05 it comes to 0.41.
			double d0 = 0.4D + Math.abs(entity.motionY) * 0.2D;
			entity.motionX *= d0;
			entity.motionZ *= d0;
		}

		super.onEntityCollidedWithBlock(loc, pos, entity);
	}
	
	@Override
	public void onFallen(World worldIn, Entity entityIn) {
		if(entityIn.isSneaking()) {
			super.onFallen(worldIn, entityIn);
		} else if(entityIn.motionY < 0.0D) {
			// Negating the downward speed makes the entity rebound at the same speed.
			entityIn.motionY = -entityIn.motionY;
		}
	}
	
	@Override
	public void onFallenUpon(World worldIn, GridVector pos, Entity entityIn, float fallDistance) {
		if (entityIn.isSneaking()) {
			super.onFallenUpon(worldIn, pos, entityIn, fallDistance);
		} else {
			// Non-sneaking entities skip the parent handling and call fall with 0 as the second
			// argument.
			entityIn.fall(fallDistance, 0.0F);
		}
	}
	
	@Override
	public PushReaction getMobilityFlag() {
		return PushReaction.STICKY;
	}
	
}
