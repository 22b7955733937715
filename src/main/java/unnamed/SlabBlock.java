/*
 * Base for half-height and full-height slab blocks: subclasses choose which one by isDouble. A
 * single slab stores in the half property whether it occupies the bottom or top of its cell.
 * Bounds live on the block object, so they are reset from that property before collision checks.
 * Face rendering is culled against neighbouring compatible slabs. A double block reports true from
 * isFullCube and isEntityBlock and drops two items.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class SlabBlock extends Block {

	public static final EnumTypedProperty<SlabType> half = EnumTypedProperty.create(StringTable.strings[0x5088 & 0x500], SlabType.class);
	public abstract boolean isDouble();
	
	@Override
	protected boolean canSilkHarvest() {
		return false;
	}
	
	@Override
	public boolean shouldSideBeRenderedBy(IBlockAccess reader, GridVector pos, Direction side) {
		if(this.isDouble()) {
			return super.shouldSideBeRenderedBy(reader, pos, side);
		} else if(side == Direction.UP || side == Direction.DOWN || super.shouldSideBeRenderedBy(reader, pos, side)) {
			// pos2 is one step from pos against side, and both states are read to compare their
			// halves.
			GridVector pos2 = pos.step(side.getOpposite());
			BlockState2 state = reader.getBlockState(pos);
			BlockState2 state2 = reader.getBlockState(pos2);
			boolean side1 = isSlabCompatible(state.getBlock()) && state.getValue(half) == SlabType.TOP;
			boolean side2 = isSlabCompatible(state2.getBlock()) && state2.getValue(half) == SlabType.TOP;
			// Whether pos2 holds a top slab picks the branch: if so, a DOWN face always renders;
			// otherwise an UP face always does. Example: pos2 is a top slab, side is NORTH, and
			// pos also holds a top compatible slab, which gives !true || !true = false, so the
			// face is culled.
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
			// A single slab starts with bottom-half bounds, 0.5 high.
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		}
		this.setLightOpacity(255);
	}
	
	public abstract String getVariantName(int meta);
	public abstract Object getItemVariant(ItemStack stack);
	public abstract Property2<?> getDoubleSlab();
	
	@Override
	public BlockState2 onBlockPlaced(World loc, GridVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
		BlockState2 state = super.onBlockPlaced(loc, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(half, SlabType.BOTTOM);
		// The top half is chosen for a down-facing clicked face, or for a side face clicked in its
		// upper half. For example, NORTH with hitY 0.7 fails hitY <= 0.5 and gives TOP, while hitY
		// 0.3 keeps BOTTOM.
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
	public boolean isEntityBlock() {
		return this.isDouble();
	}
	
	@Override
	public boolean isFullCube() {
		return this.isDouble();
	}
	
	@Override
	public int getDirectPower(World world, GridVector pos) {
		// Masks to the low three bits, so 11 becomes 3.
		return super.getDirectPower(world, pos) & 7;
	}
	
	@Override
	public int getQuantityDropped(Random random) {
		return this.isDouble() ? 2 : 1;
	}

	@Override
	public void addCollisionBoxesToList(World loc, GridVector pos, BlockState2 state, BoundingBox boundingBox, List<BoundingBox> list, Entity collidingEntity) {
		// Bounds are shared by every position of this block, so they are recomputed from this
		// position's state before the parent builds boxes from them.
		onNeighborChange(loc, pos);
		super.addCollisionBoxesToList(loc, pos, state, boundingBox, list, collidingEntity);
	}
	
	@Override
	public void onNeighborChange(IBlockAccess reader, GridVector pos) {
		if(this.isDouble()) {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		} else {
			BlockState2 state = reader.getBlockState(pos);
			// If pos holds some other block, the bounds are left as they were.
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
		// Identity checks against the three slab blocks.
		return block == Blocks.stoneSlab || block == Blocks.woodenSlab || block == Blocks.stone_slab2;
	}
	
}
