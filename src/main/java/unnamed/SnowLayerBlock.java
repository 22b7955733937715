/*
 * Defines a stackable layer block holding 1 to 8 layers, with metadata storing layers minus one.
 * Bounds and collision height scale with the layer count. It removes itself, dropping its item,
 * when the block below cannot support it or when block light exceeds 11. Harvesting gives layers +
 * 1 snowballs. Bounds sit on the shared block object, and onNeighborChange resets them from the
 * state at a position.
 */
package unnamed;

import java.util.Random;

public class SnowLayerBlock extends Block {

	/**
	 * Layer count, in the range 1 to 8.
	 */
	public static final IntegerProperty layers = IntegerProperty.create(MessageStrings.strings[~0x1ca4 & 0xfdc], 1, 8);
	
	protected SnowLayerBlock() {
		super(Material.SNOW);
		this.setItemBlock(this.stateContainer.getDefaultState().withProperty(layers, Integer.valueOf(1)));
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
		this.setRandomTick(true);
		this.setCreativeTab(CreativeTab.BASIC);
		// Ends with setBoundsForLayers(0), a zero-height box, which replaces the 0.125 height set
		// above.
		this.onBlockDestroyed();
	}
	
	@Override
	public boolean canBeReplaced(World loc, GridVector pos) {
		// Only a single layer can be replaced.
		return loc.getBlockState(pos).getValue(layers).intValue() == 1;
	}
	
	@Override
	public boolean isReplaceableWith(IBlockAccess reader, GridVector pos) {
		// Fewer than five layers count as replaceable.
		return reader.getBlockState(pos).getValue(layers).intValue() < 5;
	}
	
	protected void setBoundsForLayers(int i) {
		// Height is i / 8, so 4 layers give 0.5.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float)i / 8F, 1.0F);
	}
	
	@Override
	public void onNeighborChange(IBlockAccess reader, GridVector pos) {
		int i = reader.getBlockState(pos).getValue(layers).intValue();
		this.setBoundsForLayers(i);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}
	
	@Override
	public boolean shouldSideBeRenderedBy(IBlockAccess reader, GridVector pos, Direction side) {
		return side == Direction.UP ? true : super.shouldSideBeRenderedBy(reader, pos, side);
	}
	
	@Override
	public boolean isEntityBlock() {
		return false;
	}
	
	@Override
	public int getQuantityDropped(Random random) {
		return 0;
	}
	
	@Override
	public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
		return Items.SNOWBALL;
	}
	
	@Override
	public void harvestBlock(World loc, EntityPlayer player, GridVector pos, BlockState2 state, TileEntity tileEntity) {
		// Gives layers + 1 snowballs, so 3 layers yield 4, then clears the cell and records the
		// block stat.
		spawnDefaultParticles(loc, pos, new ItemStack(Items.SNOWBALL, state.getValue(layers).intValue() + 1, 0));
		loc.setBlockToAir(pos);
		player.addStat(StatRegistry.blockStatsById[Block.getIdOf(this)]);
	}
	
	@Override
	public void onNeighborBlockChange(World loc, GridVector pos, BlockState2 state, Block neighborBlock) {
		this.checkForDrop(loc, pos, state);
	}
	
	private boolean checkForDrop(World loc, GridVector pos, BlockState2 state) {
		// When support is lost, the block drops its item and its cell becomes air.
		if(!this.canPlaceBlockAt(loc, pos)) {
			this.dropBlock(loc, pos, state, 0);
			loc.setBlockToAir(pos);
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public boolean canPlaceBlockAt(World loc, GridVector pos) {
		BlockState2 state = loc.getBlockState(pos.down());
		Block block = state.getBlock();
		// Supported by leaves, by this block with at least 7 layers, or by a block whose
		// isEntityBlock is true and whose material is blocking; ice and packed ice never support
		// it.
		return block != Blocks.ICE && block != Blocks.packed_ice && (block.getMaterial() == Material.LEAVES || block == this && state.getValue(layers).intValue() >= 7 || block.isEntityBlock() && block.material.isBlocking()); 
	}
	
	@Override
	public void dropBlockWithChance(World loc, GridVector pos, BlockState2 state, Random snickers) {
		if(loc.getLightFor(LightType.BLOCK, pos) > 11) {
			this.dropBlock(loc, pos, loc.getBlockState(pos), 0);
			loc.setBlockToAir(pos);
		}
	}
	
	@Override
	public BlockState2 getStateFromMeta(int meta) {
		// meta & 7 plus 1 maps 0..7 to 1..8, and getCheckedValue subtracts the 1 again.
		return this.getItemBlock().withProperty(layers, Integer.valueOf((meta & 7) + 1));
	}
	
	@Override
	public int getCheckedValue(BlockState2 state) {
		return state.getValue(layers).intValue() - 1;
	}
	
	@Override
	protected StateDefinition createBlockState() {
		return new StateDefinition(this, layers);
	}
	
	@Override
	public BoundingBox getCollisionBox(World loc, GridVector pos, BlockState2 state) {
		// The collision top uses layers − 1 eighths, so 1 layer has zero collision height and 8
		// layers reach 0.875; the other sides come from the bound fields.
		int i = state.getValue(layers).intValue() - 1;
		float f = 0.125F;
		return new BoundingBox((double)((float)pos.getX() + this.minX), (double)((float)pos.getY() + this.minY), (double)((float)pos.getZ() + this.minZ), (double)((float)pos.getX() + this.maxX), (double)((float)pos.getY() + (float)i * f), (double)((float)pos.getZ() + this.maxZ));
	}
	
	@Override
	public void onBlockDestroyed() {
		this.setBoundsForLayers(0);
	}

}
