/*
 * Block that records incoming redstone power in POWERED_PROPERTY and hands its behaviour to the
 * helper of a SourceBlockEntity. When power rises, it sets POWERED and schedules an update one
 * tick later. dropBlockWithChance asks the helper to updatePermissionLevel and refreshes
 * comparators, and getWeakPower reports the helper's permission level. Placement always starts
 * unpowered, and getQuantityDropped makes it drop nothing.
 */
package unnamed;

import java.util.Random;

public class BlockLever extends BlockBase
{
	public static final BooleanProperty POWERED_PROPERTY = BooleanProperty.create(StringTable2.strings[0x3b3 & 0x26fe]);

	public BlockLever()
	{
		super(Material.METAL, MapColor.ORANGE);
		this.setItemBlock(this.stateContainer.getDefaultState().withProperty(POWERED_PROPERTY, Boolean.FALSE));
	}

	@Override
	public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random)
	{
		TileEntity tile = world.getTileEntity(pos);
		if(tile instanceof SourceBlockEntity)
		{
			SourceBlockEntity source = (SourceBlockEntity) tile;
			source.getHelper().updatePermissionLevel(world);
			world.updateComparatorOutputLevel(pos, this);
		}
	}

	@Override
	public int getCheckedValue(BlockState2 state)
	{
		int pow = 0;
		if(state.getValue(POWERED_PROPERTY).booleanValue())
		{
			// Only bit 0 of the metadata is used; it is set when powered.
			pow |= 1;
		}
		return pow;
	}

	@Override
	public TileEntity createContainer(World world, int meta)
	{
		return new SourceBlockEntity();
	}

	@Override
	protected StateDefinition createBlockState()
	{
		return new StateDefinition(this, POWERED_PROPERTY);
	}

	@Override
	public BlockState2 getStateFromMeta(int meta)
	{
		// Reads bit 0 only; for example, meta 3 is powered and meta 2 is not.
		return this.getItemBlock().withProperty(POWERED_PROPERTY, Boolean.valueOf((meta & 1) > 0));
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity entity, ItemStack stack)
	{
		TileEntity tileEntity = world.getTileEntity(pos);
		if(tileEntity instanceof SourceBlockEntity)
		{
			SourceBlockEntity source = (SourceBlockEntity) tileEntity;
			GuiOpenEvent helper = source.getHelper();
			if(stack.hasGlint())
			{
				helper.setDisplayName(stack.getHoverName());
			}
			// Only the server reads the game rule that enables the helper's feedback.
			if(!world.isRemote)
			{
				helper.setFeedbackEnabled(world.getGameRules().getBoolean(StringTable2.strings[0x43b5 & 0x1ab3]));
			}
		}
	}

	@Override
	public BlockState2 onBlockPlaced(World world, GridVector pos, Direction direction, float hitX, float hitY, float hitZ, int meta, LivingEntity entity)
	{
		return this.getItemBlock().withProperty(POWERED_PROPERTY, Boolean.FALSE);
	}

	@Override
	public int getWeakPower(World world, GridVector pos)
	{
		TileEntity tileEntity = world.getTileEntity(pos);
		// Gives 0 when the tile entity is missing or of another type.
		return tileEntity instanceof SourceBlockEntity ? ((SourceBlockEntity) tileEntity).getHelper().getPermissionLevel() : 0;
	}

	@Override
	public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock)
	{
		if(!world.isRemote)
		{
			boolean powered = world.isBlockPowered(pos);
			boolean wasPowered = state.getValue(POWERED_PROPERTY).booleanValue();
			// Rising and falling edges both write with flag 4, but only the rising edge schedules
			// an update, getTickRate (1 tick) later. An unchanged power level writes nothing.
			if(powered && !wasPowered)
			{
				world.setBlockState(pos, state.withProperty(POWERED_PROPERTY, Boolean.TRUE), 4);
				world.scheduleBlockUpdate(pos, this, this.getTickRate(world));
			}
			else if(!powered && wasPowered)
			{
				world.setBlockState(pos, state.withProperty(POWERED_PROPERTY, Boolean.FALSE), 4);
			}
		}
	}

	@Override
	public int getQuantityDropped(Random random)
	{
		return 0;
	}

	@Override
	public int getFireSpreadChance()
	{
		return 3;
	}

	@Override
	public int getTickRate(World world)
	{
		return 1;
	}

	@Override
	public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction direction, float hitX, float hitY, float hitZ)
	{
		TileEntity tileEntity = world.getTileEntity(pos);
		// Handled only when a SourceBlockEntity exists and its helper's trySyncTo accepts the
		// player.
		return tileEntity instanceof SourceBlockEntity && ((SourceBlockEntity) tileEntity).getHelper().trySyncTo(player);
	}
}
