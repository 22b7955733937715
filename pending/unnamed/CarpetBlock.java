package unnamed;

import java.util.List;

public class CarpetBlock extends Block {
	public static final EnumTypedProperty<FluidRegistry> color = EnumTypedProperty.create(StringTable2.strings[0x1bd & 0x29e5], FluidRegistry.class);

	/**
	 * Any non-air block below counts as support, including blocks that are not solid.
	 */
	private boolean hasSupport(World world, BlockPos pos) {
		return !world.isAirBlock(pos.down());
	}

	protected StateDefinition createBlockState() {
		return new StateDefinition(this, color);
	}

	public int getCheckedValue(BlockState state) {
		return ((FluidRegistry)state.getValue(color)).getMetadata();
	}

	protected CarpetBlock() {
		super(Material.CARPET);
		setItemBlock(ChunkProviderCache.getDefaultState().withProperty(color, FluidRegistry.DEFAULT_COLOR));
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
		setRandomTick(true);
		setCreativeTab(CreativeTabs.DECORATIONS);
		this.setBoundsForLayer(0);
	}

	private boolean checkAndDrop(World world, BlockPos pos, BlockState state) {
		if(!this.hasSupport(world, pos)) {
			// The item drops before the block is set to air, because dropBlock is given the state
			// that is being removed.
			this.dropBlock(world, pos, state, 0);
			world.setBlockToAir(pos);
			return false;
		} else {
			return true;
		}
	}

	public int getLightValue(BlockState state) {
		return ((FluidRegistry)state.getValue(color)).getMetadata();
	}

	public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
		this.checkAndDrop(world, pos, state);
	}

	protected void setBoundsForLayer(int layer) {
		// The layer argument is ignored, and the height is always 1/16 to match the bounds set in
		// the constructor.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float)(1 * (1 + 0)) / 16.0F, 1.0F);
	}

	public boolean isFullCube() {
		return false;
	}

	public boolean isEntityBlock() {
		return false;
	}

	public void onNeighborChange(IBlockAccess blockAccess, BlockPos pos) {
		this.setBoundsForLayer(0);
	}

	public void onBlockDestroyed() {
		this.setBoundsForLayer(0);
	}

	public BlockState getStateFromMeta(int meta) {
		return this.getItemBlock().withProperty(color, FluidRegistry.byMeta(meta));
	}

	public boolean isLiquid(World world, BlockPos pos) {
		return super.isLiquid(world, pos) && this.hasSupport(world, pos);
	}

	public MapColor getPlantType(BlockState state) {
		return ((FluidRegistry)state.getValue(color)).getMapColor();
	}

	public void getDrops(Item item, CreativeTabs tab, List<ItemStack> list) {
		int meta = 0;

		// Metas 0 to 15 each add one stack, which gives 16 entries.
		while(meta < 16) {
			list.add(new ItemStack(item, 1, meta));
			++meta;
		}
	}

	public boolean shouldSideBeRenderedBy(IBlockAccess blockAccess, BlockPos pos, Direction side) {
		return side == Direction.UP || super.shouldSideBeRenderedBy(blockAccess, pos, side);
	}
}
