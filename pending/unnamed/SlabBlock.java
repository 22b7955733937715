package unnamed;

import java.util.List;
import java.util.Random;

public abstract class SlabBlock extends Block {

	public static final PropertyEnum<SlabType> half = PropertyEnum.create(ErrorStrings.strings[0x5088 & 0x500], SlabType.class);
	public abstract boolean isDouble();
	
	@Override
	protected boolean isNormalRender() {
		return false;
	}
	
	@Override
	public boolean shouldSideBeRenderedBy(BlockReader reader, BlockPos pos, Direction side) {
		if(this.isDouble()) {
			return super.shouldSideBeRenderedBy(reader, pos, side);
		} else if(side == Direction.UP || side == Direction.DOWN || super.shouldSideBeRenderedBy(reader, pos, side)) {
			BlockPos pos2 = pos.step(side.getOpposite());
			BlockState state = reader.getBlockState(pos);
			BlockState state2 = reader.getBlockState(pos2);
			// True when the slab at pos is a compatible slab in the top half.
			boolean side1 = isSlabCompatible(state.getBlock()) && state.getValue(half) == SlabType.TOP;
			boolean side2 = isSlabCompatible(state2.getBlock()) && state2.getValue(half) == SlabType.TOP;
			// A top-half neighbour shows DOWN faces, and otherwise UP faces always render, with
			// the mixed halves decided by side1.
			return side2 ? (side == Direction.DOWN ? true : (side == Direction.UP && super.shouldSideBeRenderedBy(reader, pos, side) ? true : !isSlabCompatible(state.getBlock()) || !side1)) : (side == Direction.UP ? true : (side == Direction.DOWN && super.shouldSideBeRenderedBy(reader, pos, side) ? true : !isSlabCompatible(state.getBlock()) || side1));
		} else {
			return false;
		}
	}
	
	public SlabBlock(Material material) {
		super(material);
		if(this.isDouble()) {
			solidRender = true;
		} else {
			// A single slab starts as the bottom half.
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		}
		// Full light opacity applies even to half slabs.
		this.setLightOpacity(255);
	}
	
	public abstract String getVariantName(int meta);
	public abstract Object getItemVariant(ItemStack stack);
	public abstract Property2<?> getDoubleSlab();
	
	@Override
	public BlockState onBlockPlaced(World loc, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, Entity placer) {
		BlockState state = super.onBlockPlaced(loc, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(half, SlabType.BOTTOM);
		// Clicking the underside of a block, or the upper half of a side face, places a top slab;
		// double slabs ignore this.
		return this.isDouble() ? state : (side != Direction.DOWN && (side == Direction.UP || hitY <= 0.5D) ? state : state.withProperty(half, SlabType.TOP));
	}
	
	@Override
	public void onBlockDestroyed() {
		if(this.isDouble()) {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		} else {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		}
	}
	
	@Override
	public boolean isFullCube() {
		return this.isDouble();
	}
	
	@Override
	public boolean isOpaqueCube() {
		return this.isDouble();
	}
	
	@Override
	public int getDirectPower(World world, BlockPos pos) {
		// Keeps the low three bits, so the half bit in 8 is dropped from the value.
		return super.getDirectPower(world, pos) & 7;
	}
	
	@Override
	public int getQuantityDropped(Random random) {
		// A double slab yields two items.
		return this.isDouble() ? 2 : 1;
	}

	@Override
	public void addCollisionBoxesToList(World loc, BlockPos pos, BlockState state, AxisAlignedBB boundingBox, List<AxisAlignedBB> list, Entity2 collidingEntity) {
		setBlockBoundsBasedOnState(loc, pos);
		super.addCollisionBoxesToList(loc, pos, state, boundingBox, list, collidingEntity);
	}
	
	@Override
	public void setBlockBoundsBasedOnState(BlockReader reader, BlockPos pos) {
		if(this.isDouble()) {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		} else {
			BlockState state = reader.getBlockState(pos);
			// Bounds are set only when the block here is this slab, so any other block keeps the
			// last bounds.
			if(state.getBlock() == this) {
				if(state.getValue(half) == SlabType.TOP) {
					this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
				} else {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
				}
			}
		}
	}
	
	protected static boolean isSlabCompatible(Block block) {
		return block == Blocks.stoneSlab || block == Blocks.woodenSlab || block == Blocks.stone_slab2;
	}
	
}
