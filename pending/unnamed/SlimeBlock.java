package unnamed;

public class SlimeBlock extends Block2 {

	public SlimeBlock() {
		super(Material.CLAY, false, SoundType.GRASS);
		this.setCreativeTab(CreativeTab.DECORATIONS);
		this.slipperiness = 0.8F;
	}
	
	@Override
	public void onEntityWalk(World loc, BlockPos pos, Entity2 entity) {
		// Slows walkers that are not sneaking and are moving almost level; the factor is about
		// 0.4.
		if(Math.abs(entity.motionY) < 0.1D && !entity.isSneaking()) {
			double d0 = 0.4D + Math.abs(entity.motionY) * 0.2D;
			entity.motionX *= d0;
			entity.motionZ *= d0;
		}

		super.onEntityWalk(loc, pos, entity);
	}
	
	@Override
	public void onLanded(World worldIn, Entity2 entityIn) {
		if(entityIn.isSneaking()) {
			super.onLanded(worldIn, entityIn);
		} else if(entityIn.motionY < 0.0D) {
			// Reflects downward speed, and sneaking skips the bounce.
			entityIn.motionY = -entityIn.motionY;
		}
	}
	
	@Override
	public void onEntityLanding(World worldIn, BlockPos pos, Entity2 entityIn, float fallDistance) {
		if (entityIn.isSneaking()) {
			super.onEntityLanding(worldIn, pos, entityIn, fallDistance);
		} else {
			// Passes a damage multiplier of 0, so falls do no damage unless the entity sneaks.
			entityIn.fall(fallDistance, 0.0F);
		}
	}
	
	@Override
	public PushReaction getMobilityFlag() {
		return PushReaction.STICKY;
	}
	
}
