/*
 * A low bush block with an age from 0 to 6 that players eat from. A click or an activation calls
 * advanceGrowth, which feeds the player, raises the age by one and removes the block once the last
 * bite is taken at age 6. The age also sets the shape: the west edge of the collision and
 * selection box moves east by 2/16 per step, and the weak power falls as the age rises. The block
 * needs a solid material directly below, which is checked on placement and again on every neighbor
 * change.
 */
package unnamed;

import java.util.Random;

public class BerryBushBlock extends Block {
	/**
	 * Ages run from 0 to 6. Age 6 is the last state that can be eaten before the block is removed.
	 */
	public static final IntegerProperty age = IntegerProperty.create(StringTable.strings[0x355 & 0x375], 0, 6);

	public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
		if(!this.hasSolidBelow(world, pos)) {
			world.setBlockToAir(pos);
		}
	}

	public Item createNewTileEntity(BlockState2 state, Random rand, int fortune) {
		return null;
	}

	public void onBlockDestroyed() {
		float inset = 0.0625F;
		setBlockBounds(inset, 0.0F, inset, 1.0F - inset, 0.5F, 1.0F - inset);
	}

	public int getQuantityDropped(Random rand) {
		return 0;
	}

	public EnumBlockRenderType getRenderType() {
		return EnumBlockRenderType.CUTOUT;
	}

	public BoundingBox getSelectedBoundingBox(World world, GridVector pos) {
		BlockState2 state = world.getBlockState(pos);
		return this.getCollisionBox(world, pos, state);
	}

	private boolean hasSolidBelow(World world, GridVector pos) {
		return world.getBlockState(pos.down()).getBlock().getMaterial().isSolid();
	}

	public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
		float inset = 0.0625F;
		// the west edge moves inward as the age grows
		float westEdge = (float)(1 + ((Integer)state.getValue(age)) * 2) / 16.0F;
		// At age 0 the box spans x from 1/16 to 15/16, and at age 6 it spans x from 13/16 to
		// 15/16. The box is always half a block tall and inset 1/16 on the z sides.
		return new BoundingBox(pos.getX() + westEdge, pos.getY(), pos.getZ() + inset, pos.getX() + 1 - inset, pos.getY() + 0.5F, pos.getZ() + 1 - inset);
	}

	public int getWeakPower(World world, GridVector pos) {
		int currentAge = ((Integer)world.getBlockState(pos).getValue(age)).intValue();
		// Age 0 gives 14 and age 6 gives 2, so the output drops by 2 per age step and never
		// reaches 0.
		return (7 - currentAge) * 2;
	}

	public void onNeighborChange(IBlockAccess blockAccess, GridVector pos) {
		BlockState2 state = blockAccess.getBlockState(pos);
		float inset = 0.0625F;
		// This uses the same west-edge formula as getCollisionBox, so the stored block bounds
		// match the box that method returns for the same age.
		float westEdge = (float)(1 + ((Integer)state.getValue(age)).intValue() * 2) / 16.0F;
		this.setBlockBounds(westEdge, 0.0F, inset, 1.0F - inset, 0.5F, 1.0F - inset);
	}

	public boolean hasTileEntity() {
		return true;
	}

	protected BerryBushBlock() {
		super(Material.FIRE_AIR_ALT);
		// New bushes, and every state built by getStateFromMeta, start from this default with age
		// 0.
		setItemBlock(this.stateContainer.getDefaultState().withProperty(age, Integer.valueOf(0)));
		setRandomTick(true);
	}

	public boolean canPlaceBlockAt(World world, GridVector pos) {
		return super.canPlaceBlockAt(world, pos) && this.hasSolidBelow(world, pos);
	}

	public boolean isEntityBlock() {
		return false;
	}

	public Item createTileEntity(World world, GridVector pos) {
		return Items.cake;
	}

	public int getCheckedValue(BlockState2 state) {
		return (Integer)state.getValue(age);
	}

	public void onBlockClicked(World world, GridVector pos, EntityPlayer player) {
		BlockState2 state = world.getBlockState(pos);
		this.advanceGrowth(world, pos, state, player);
	}

	public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
		this.advanceGrowth(world, pos, state, player);
		return true;
	}

	public BlockState2 getStateFromMeta(int meta) {
		return this.getItemBlock().withProperty(age, Integer.valueOf(meta));
	}

	private void advanceGrowth(World world, GridVector pos, BlockState2 state, EntityPlayer player) {
		// Nothing happens unless canEat(false) allows it: a player who cannot eat leaves the bush,
		// the food stats and the stat counter unchanged.
		if(player.canEat(false)) {
			player.addStat(StatRegistry.HARVEST_BUSH);
			player.getFoodStats().addStats(2, 0.1F);
			int currentAge = ((Integer)state.getValue(age)).intValue();

			// Ages 0 to 5 advance by one, and eating at age 6 removes the block, so a fresh bush
			// gives seven bites in all.
			if(currentAge < 6) {
				world.setBlockState(pos, state.withProperty(age, Integer.valueOf(currentAge + 1)), 3);
			} else {
				world.setBlockToAir(pos);
			}
		}
	}

	protected StateDefinition createBlockState() {
		return new StateDefinition(this, age);
	}

	public boolean isFullCube() {
		return false;
	}
}
