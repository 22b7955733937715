/*
 * A thin carpet block coloured by a dye property, one sixteenth of a block tall, that needs a
 * non-air block below it. Every neighbor change runs checkAndDrop, which drops the carpet and
 * clears its position when the block below is air; placement applies the same support test. The
 * dye's metadata serves as both the stored value and the light value, and the dye's map colour is
 * returned as the plant type.
 */
package unnamed;

import java.util.List;

public class CarpetBlock extends Block {
	public static final EnumTypedProperty<DyeColor> color = EnumTypedProperty.create(StringTable2.strings[0x1bd & 0x29e5], DyeColor.class);

	private boolean hasSupport(World world, GridVector pos) {
		return !world.isAirBlock(pos.down());
	}

	protected StateDefinition createBlockState() {
		return new StateDefinition(this, color);
	}

	public int getCheckedValue(BlockState2 state) {
		return ((DyeColor)state.getValue(color)).getMetadata();
	}

	protected CarpetBlock() {
		super(Material.CARPET);
		setItemBlock(this.stateContainer.getDefaultState().withProperty(color, DyeColor.WHITE));
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
		setRandomTick(true);
		setCreativeTab(CreativeTab.BASIC);
		this.setBoundsForLayer(0);
	}

	private boolean checkAndDrop(World world, GridVector pos, BlockState2 state) {
		if(!this.hasSupport(world, pos)) {
			// The drop is made from the passed state before the position is set to air.
			this.dropBlock(world, pos, state, 0);
			world.setBlockToAir(pos);
			return false;
		} else {
			return true;
		}
	}

	public int getLightValue(BlockState2 state) {
		return ((DyeColor)state.getValue(color)).getMetadata();
	}

	public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
		this.checkAndDrop(world, pos, state);
	}

	protected void setBoundsForLayer(int layer) {
		// The height works out to 1*(1+0)/16 = 0.0625, the same sixteenth set in the constructor.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float)(1 * (1 + 0)) / 16.0F, 1.0F);
	}

	public boolean isFullCube() {
		return false;
	}

	public boolean isEntityBlock() {
		return false;
	}

	public void onNeighborChange(IBlockAccess blockAccess, GridVector pos) {
		this.setBoundsForLayer(0);
	}

	public void onBlockDestroyed() {
		this.setBoundsForLayer(0);
	}

	public BlockState2 getStateFromMeta(int meta) {
		return this.getItemBlock().withProperty(color, DyeColor.byDyeDamage(meta));
	}

	public boolean canPlaceBlockAt(World world, GridVector pos) {
		return super.canPlaceBlockAt(world, pos) && this.hasSupport(world, pos);
	}

	public MapColor getPlantType(BlockState2 state) {
		return ((DyeColor)state.getValue(color)).getMapColor();
	}

	public void getDrops(Item item, CreativeTab tab, List<ItemStack> list) {
		int meta = 0;

		// One stack is appended for each metadata from 0 through 15, so the list grows by 16
		// entries.
		while(meta < 16) {
			list.add(new ItemStack(item, 1, meta));
			++meta;
		}
	}

	public boolean shouldSideBeRenderedBy(IBlockAccess blockAccess, GridVector pos, Direction side) {
		// The top face is always drawn. Other sides follow the parent's rule.
		return side == Direction.UP || super.shouldSideBeRenderedBy(blockAccess, pos, side);
	}
}
