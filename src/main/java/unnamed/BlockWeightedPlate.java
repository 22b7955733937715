/*
 * Block attached to an oak log on the side named by HALF, with HITS counting growth stages from 0
 * to 2. Random ticks and neighbour changes break it and drop it once the log is gone. Otherwise a
 * random tick raises HITS with a 1 in 5 chance, and fertilizing raises it by one. HITS sets the
 * size of the selection and collision boxes through onNeighborChange and decides whether one or
 * three red dyes drop. Metadata packs the facing into the low two bits and HITS into bits 2 and 3.
 */
package unnamed;

import java.util.Random;

public class BlockWeightedPlate extends AbstractBlockBase implements Fertilizable
{
	public static final IntegerProperty HITS = IntegerProperty.create(StringTable2.strings[0x49f9 & 0x12bd], 0, 2);

	public BlockWeightedPlate()
	{
		super(Material.PLANTS_PASSABLE);
		this.setItemBlock(this.stateContainer.getDefaultState().withProperty(HALF, Direction.NORTH).withProperty(HITS, Integer.valueOf(0)));
		this.setRandomTick(true);
	}

	@Override
	public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random random)
	{
		if(!this.isValidPlacement(world, pos, state))
		{
			this.breakAndDrop(world, pos, state);
		}
		else
		{
			// Succeeds one time in five, as nextInt(5) is 0..4; once HITS reaches 2 it stays
			// there.
			if(world.rand.nextInt(5) == 0)
			{
				int hits = state.getValue(HITS).intValue();
				if(hits < 2)
				{
					world.setBlockState(pos, state.withProperty(HITS, Integer.valueOf(hits + 1)), 2);
				}
			}
		}
	}

	@Override
	public BlockState2 onBlockPlaced(World world, GridVector pos, Direction direction, float hitX, float hitY, float hitZ, int meta, LivingEntity entity)
	{
		if(!direction.getAxis().isHorizontal())
		{
			// A click on a top or bottom face falls back to NORTH. HALF is the opposite of the
			// clicked face, so it points back at the block that was clicked.
			direction = Direction.NORTH;
		}
		return this.getItemBlock().withProperty(HALF, direction.getOpposite()).withProperty(HITS, Integer.valueOf(0));
	}

	@Override
	protected StateDefinition createBlockState()
	{
		return new StateDefinition(this, HALF, HITS);
	}

	@Override
	public BlockState2 getStateFromMeta(int meta)
	{
		// The whole meta goes to byHorizontalIndex, and HITS comes from bits 2 and 3; for example,
		// meta 11 gives (11 & 15) >> 2 = 2.
		return this.getItemBlock().withProperty(HALF, Direction.byHorizontalIndex(meta)).withProperty(HITS, Integer.valueOf((meta & 15) >> 2));
	}

	@Override
	public int getCheckedValue(BlockState2 state)
	{
		int meta = 0;
		// For example, HALF index 3 with HITS 2 packs to 3 | (2 << 2) = 11.
		meta |= state.getValue(HALF).getHorizontalIndex();
		meta |= state.getValue(HITS).intValue() << 2;
		return meta;
	}

	@Override
	public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity entity, ItemStack itemStack)
	{
		Direction direction = Direction.fromAngle(entity.rotationYaw);
		// Sets HALF from the entity's yaw and writes with flag 2.
		world.setBlockState(pos, state.withProperty(HALF, direction), 2);
	}

	@Override
	public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock)
	{
		if(!this.isValidPlacement(world, pos, state))
		{
			this.breakAndDrop(world, pos, state);
		}
	}

	@Override
	public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state)
	{
		// Recomputes the bounds from the current state before super reads them;
		// getSelectedBoundingBox does the same.
		this.onNeighborChange((IBlockAccess) world, pos);
		return super.getCollisionBox(world, pos, state);
	}

	@Override
	public PushReaction getMobilityFlag()
	{
		return PushReaction.DESTROY;
	}

	@Override
	public boolean isEntityBlock()
	{
		return false;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public int getDirectPower(World world, GridVector pos)
	{
		return DyeColor.RED.getDyeDamage();
	}

	@Override
	public void onNeighborChange(IBlockAccess world, GridVector pos)
	{
		BlockState2 state = world.getBlockState(pos);
		Direction direction = state.getValue(HALF);
		int hits = state.getValue(HITS).intValue();
		// Each stage adds 2/16 to width and height. HITS 0 gives width 4 and height 5, so y runs
		// from 7/16 to 12/16. HITS 2 gives width 8 and height 9, so a SOUTH facing spans x 4/16 to
		// 12/16, y 3/16 to 12/16 and z 7/16 to 15/16.
		int width = 4 + hits * 2;
		int height = 5 + hits * 2;
		float halfWidth = width / 2.0f;
		switch(direction)
		{
		case SOUTH:
			this.setBlockBounds((8.0f - halfWidth) / 16.0f, (12.0f - height) / 16.0f, (15.0f - width) / 16.0f, (8.0f + halfWidth) / 16.0f, 0.75f, 15.0f / 16.0f);
			break;
		case NORTH:
			this.setBlockBounds((8.0f - halfWidth) / 16.0f, (12.0f - height) / 16.0f, 1.0f / 16.0f, (8.0f + halfWidth) / 16.0f, 0.75f, (1.0f + width) / 16.0f);
			break;
		case WEST:
			this.setBlockBounds(1.0f / 16.0f, (12.0f - height) / 16.0f, (8.0f - halfWidth) / 16.0f, (1.0f + width) / 16.0f, 0.75f, (8.0f + halfWidth) / 16.0f);
			break;
		case EAST:
			this.setBlockBounds((15.0f - width) / 16.0f, (12.0f - height) / 16.0f, (8.0f - halfWidth) / 16.0f, 15.0f / 16.0f, 0.75f, (8.0f + halfWidth) / 16.0f);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean canFertilize(World world, GridVector pos, BlockState2 state, boolean isClient)
	{
		// Blocks fertilizing at stage 2. grow does not check the cap itself, so it depends on this
		// check returning true first.
		return state.getValue(HITS).intValue() < 2;
	}

	@Override
	public boolean canGrow(World world, Random random, GridVector pos, BlockState2 state)
	{
		return true;
	}

	@Override
	public void grow(World world, Random random, GridVector pos, BlockState2 state)
	{
		world.setBlockState(pos, state.withProperty(HITS, Integer.valueOf(state.getValue(HITS).intValue() + 1)), 2);
	}

	@Override
	public BoundingBox getSelectedBoundingBox(World world, GridVector pos)
	{
		this.onNeighborChange((IBlockAccess) world, pos);
		return super.getSelectedBoundingBox(world, pos);
	}

	@Override
	public Item createTileEntity(World world, GridVector pos)
	{
		return Items.DYE;
	}

	@Override
	public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune)
	{
		int count = 1;
		int hits = state.getValue(HITS).intValue();
		// Three dyes drop from stage 2 on and one below it; each goes through
		// spawnDefaultParticles as a single red dye stack.
		if(hits >= 2)
		{
			count = 3;
		}
		for(int i = 0; i < count; ++i)
		{
			this.spawnDefaultParticles(world, pos, new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeDamage()));
		}
	}

	public boolean isValidPlacement(World world, GridVector pos, BlockState2 state)
	{
		BlockState2 anchorState = world.getBlockState(pos.step(state.getValue(HALF)));
		// Valid only when the block on the HALF side is a LOG whose variant is OAK.
		return anchorState.getBlock() == Blocks.LOG && anchorState.getValue(BlockVariantSet.variant) == WoodTypes.OAK;
	}

	private void breakAndDrop(World world, GridVector pos, BlockState2 state)
	{
		// The state passed in was read before the position became air, so dropBlock still sees the
		// original HITS.
		world.setBlockState(pos, Blocks.AIR.getItemBlock(), 3);
		this.dropBlock(world, pos, state, 0);
	}
}
