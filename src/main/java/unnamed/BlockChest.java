/*
 * Chest-like block whose facing is stored in CONNECTION_PROPERTY. The facing starts from the
 * placer's yaw, and updateConnections then reconciles it with an adjacent chest of the same block
 * and with solid neighbours. canPlaceBlockAt keeps chests to pairs, and getConnectionState joins a
 * pair into one ChestAccessor, which is used for opening, for the comparator signal and for stats.
 * Opening is refused when a solid full cube or a tamed Ocelot occupies the space above. The
 * per-instance mode chooses which stat is recorded and, when it is 1, lets the viewer count become
 * power.
 */
package unnamed;

import java.util.Iterator;

public class BlockChest extends BlockBase
{
	/**
	 * Holds only horizontal directions. getCheckedValue and getStateFromMeta also use it as the
	 * block's metadata.
	 */
	public static final EnumProperty CONNECTION_PROPERTY = EnumProperty.create(StringTable2.strings[0x55bf & ~0x7f45], HorizontalDirections.HORIZONTAL);
	/**
	 * Mode 0 records craftStatC and mode 1 records dropStatB when opened. Only mode 1 makes
	 * isOpaque true, so viewers produce power.
	 */
	public final int mode;

	protected BlockChest(int mode)
	{
		super(Material.WOOD);
		this.setItemBlock(this.stateContainer.getDefaultState().withProperty(CONNECTION_PROPERTY, Direction.NORTH));
		this.mode = mode;
		this.setCreativeTab(CreativeTab.BASIC);
		// Insets the box by 1/16 on each horizontal side and makes it 14/16 tall; onNeighborChange
		// stretches it toward a partner chest.
		this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
	}

	@Override
	public TileEntity createContainer(World world, int meta)
	{
		return new ChestEntity();
	}

	@Override
	protected StateDefinition createBlockState()
	{
		return new StateDefinition(this, CONNECTION_PROPERTY);
	}

	/**
	 * True if any tamed FeedableAnimal is in the one-block space directly above pos. The query
	 * filters by class, so the cast on each entry cannot fail.
	 */
	private boolean isPlayerAbove(World world, GridVector pos)
	{
		// The box covers exactly the one cell above pos, from y+1 to y+2.
		for(Iterator iterator = world.getEntitiesWithinAABB(Ocelot.class, new BoundingBox(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1, pos.getY() + 2, pos.getZ() + 1)).iterator(); iterator.hasNext();)
		{
			Entity entity = (Entity) iterator.next();
			Ocelot player = (Ocelot) entity;
			if(player.isTamed())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void onBlockAdded(World world, GridVector pos, BlockState2 state)
	{
		// Drops the items and notifies comparators before calling super, because
		// BlockBase.onBlockAdded then removes the tile entity at pos.
		TileEntity entity = world.getTileEntity(pos);
		if(entity instanceof ItemInventory)
		{
			ConnectionHelper.dropInventoryItems(world, pos, (ItemInventory) entity);
			world.updateComparatorOutputLevel(pos, this);
		}
		super.onBlockAdded(world, pos, state);
	}

	@Override
	public BlockState2 getStateFromMeta(int meta)
	{
		// An up or down index cannot be a chest facing, so it falls back to NORTH.
		Direction direction = Direction.byIndex(meta);
		if(direction.getAxis() == Axis.Y)
		{
			direction = Direction.NORTH;
		}
		return this.getItemBlock().withProperty(CONNECTION_PROPERTY, direction);
	}

	/**
	 * Returns state unchanged as soon as a horizontal neighbour is the same block. If exactly one
	 * solid neighbour is seen, the chest faces away from it. A second solid neighbour clears that
	 * choice and ends the scan, so the remaining sides are not checked for a partner.
	 */
	public BlockState2 findConnectionDirection(World world, GridVector pos, BlockState2 state)
	{
		Direction direction = null;
		for(Direction facing : (Iterable<Direction>) HorizontalDirections.HORIZONTAL)
		{
			BlockState2 sideState = world.getBlockState(pos.step(facing));
			if(sideState.getBlock() == this)
			{
				return state;
			}
			if(sideState.getBlock().isSolidBlock())
			{
				if(direction != null)
				{
					direction = null;
					break;
				}
				direction = facing;
			}
		}
		if(direction != null)
		{
			return state.withProperty(CONNECTION_PROPERTY, direction.getOpposite());
		}
		// The fallback works on the current facing: flip it if the block in front is solid, rotate
		// it if that side is still solid, then flip again if it is still solid. For example, NORTH
		// with solid blocks north and south becomes SOUTH, then SOUTH.rotateY(). The result is
		// returned even if that side is also solid.
		Direction current = state.getValue(CONNECTION_PROPERTY);
		if(world.getBlockState(pos.step(current)).getBlock().isSolidBlock())
		{
			current = current.getOpposite();
		}
		if(world.getBlockState(pos.step(current)).getBlock().isSolidBlock())
		{
			current = current.rotateY();
		}
		if(world.getBlockState(pos.step(current)).getBlock().isSolidBlock())
		{
			current = current.getOpposite();
		}
		return state.withProperty(CONNECTION_PROPERTY, current);
	}

	@Override
	public void onBlockDestroyedBy(World world, GridVector pos, BlockState2 state, LivingEntity entity, ItemStack itemStack)
	{
		// Turns yaw into a quarter-turn index, wrapped with & 3. For example, yaw 350 gives
		// floor(3.89 + 0.5) = 4, which becomes 0, and yaw 90 gives 1. The chest then faces the
		// opposite way.
		Direction front = Direction.byHorizontalIndex(MathHelper.floor(entity.rotationYaw * 4.0F / 360.0F + 0.5) & 3).getOpposite();
		state = state.withProperty(CONNECTION_PROPERTY, front);
		GridVector southPos = pos.south();
		GridVector northPos = pos.north();
		GridVector westPos = pos.west();
		GridVector eastPos = pos.east();
		boolean south = this == world.getBlockState(southPos).getBlock();
		boolean north = this == world.getBlockState(northPos).getBlock();
		boolean west = this == world.getBlockState(westPos).getBlock();
		boolean east = this == world.getBlockState(eastPos).getBlock();
		// With no same-block neighbour, only this position is written.
		if(!(south || north || west || east))
		{
			world.setBlockState(pos, state, 3);
		}
		else if(front.getAxis() == Axis.X && (south || north))
		{
			if(south)
			{
				world.setBlockState(southPos, state, 3);
			}
			else
			{
				world.setBlockState(northPos, state, 3);
			}
			world.setBlockState(pos, state, 3);
		}
		else if(front.getAxis() == Axis.Z && (west || east))
		{
			if(west)
			{
				world.setBlockState(westPos, state, 3);
			}
			else
			{
				world.setBlockState(eastPos, state, 3);
			}
			world.setBlockState(pos, state, 3);
		}
		// Copies the hover name of a glinting stack onto the chest's tile entity.
		if(itemStack.hasGlint())
		{
			TileEntity tile = world.getTileEntity(pos);
			if(tile instanceof ChestEntity)
			{
				((ChestEntity) tile).setCustomName(itemStack.getHoverName());
			}
		}
	}

	@Override
	public int getWeakPower(World world, GridVector pos)
	{
		// Reads the signal from the joined inventory, so the contents of both halves of a pair
		// count.
		return AbstractContainer.calculateInventorySignal(this.getConnectionState(world, pos));
	}

	@Override
	public void onBlockPlacedBy(World world, GridVector pos, BlockState2 state)
	{
		// Reorients this chest first and then each same-block horizontal neighbour, so both halves
		// of a pair match the new layout.
		this.updateConnections(world, pos, state);
		for(Direction facing : (Iterable<Direction>) HorizontalDirections.HORIZONTAL)
		{
			GridVector sidePos = pos.step(facing);
			BlockState2 sideState = world.getBlockState(sidePos);
			if(sideState.getBlock() == this)
			{
				this.updateConnections(world, sidePos, sideState);
			}
		}
	}

	public BlockState2 updateConnections(World world, GridVector pos, BlockState2 state)
	{
		// Clients get the given state back; only the server works out and writes a facing.
		if(world.isRemote)
		{
			return state;
		}
		BlockState2 statez = world.getBlockState(pos.south());
		BlockState2 statez0 = world.getBlockState(pos.north());
		BlockState2 statez1 = world.getBlockState(pos.west());
		BlockState2 statez2 = world.getBlockState(pos.east());
		Direction rotation = state.getValue(CONNECTION_PROPERTY);
		Block block3 = statez.getBlock();
		Block block0 = statez0.getBlock();
		Block block1 = statez1.getBlock();
		Block block2 = statez2.getBlock();
		// When there is no partner to the south or north, a partner to the west or east (west
		// preferred) makes the pair face SOUTH or NORTH. With no partner at all, the existing
		// facing is kept.
		if(block3 != this && block0 != this)
		{
			boolean topSurrounded = block3.isSolidBlock();
			boolean bottomSurrounded = block0.isSolidBlock();
			if(block1 == this || block2 == this)
			{
				GridVector sidePos2 = block1 == this ? pos.west() : pos.east();
				BlockState2 statex3 = world.getBlockState(sidePos2.south());
				BlockState2 statex0 = world.getBlockState(sidePos2.north());
				// Starts from the partner: NORTH stays NORTH and anything else becomes SOUTH.
				// Then, if one side of either half is solid while the other side of both halves is
				// clear, the pair faces the solid side. For example, a solid block south of the
				// partner with nothing north of either half gives SOUTH.
				Direction chestDirection = Direction.SOUTH;
				Direction rotationTarget;
				if(block1 == this)
				{
					rotationTarget = statez1.getValue(CONNECTION_PROPERTY);
				}
				else
				{
					rotationTarget = statez2.getValue(CONNECTION_PROPERTY);
				}
				if(rotationTarget == Direction.NORTH)
				{
					chestDirection = Direction.NORTH;
				}
				Block block4 = statex3.getBlock();
				Block block5 = statex0.getBlock();
				if((topSurrounded || block4.isSolidBlock()) && !bottomSurrounded && !block5.isSolidBlock())
				{
					chestDirection = Direction.SOUTH;
				}
				if((bottomSurrounded || block5.isSolidBlock()) && !topSurrounded && !block4.isSolidBlock())
				{
					chestDirection = Direction.NORTH;
				}
				rotation = chestDirection;
			}
		}
		else
		{
			// A partner to the south (preferred) or north applies the same scheme on the X axis.
			// The default is EAST unless the partner faces WEST, and solid blocks west or east of
			// either half then override it.
			GridVector sidePos1 = block3 == this ? pos.south() : pos.north();
			BlockState2 statex1 = world.getBlockState(sidePos1.west());
			BlockState2 statex2 = world.getBlockState(sidePos1.east());
			Direction sideDirection = Direction.EAST;
			Direction direction;
			if(block3 == this)
			{
				direction = statez.getValue(CONNECTION_PROPERTY);
			}
			else
			{
				direction = statez0.getValue(CONNECTION_PROPERTY);
			}
			if(direction == Direction.WEST)
			{
				sideDirection = Direction.WEST;
			}
			Block leftBlock = statex1.getBlock();
			Block rightBlock = statex2.getBlock();
			if((block1.isSolidBlock() || leftBlock.isSolidBlock()) && !block2.isSolidBlock() && !rightBlock.isSolidBlock())
			{
				sideDirection = Direction.EAST;
			}
			if((block2.isSolidBlock() || rightBlock.isSolidBlock()) && !block1.isSolidBlock() && !leftBlock.isSolidBlock())
			{
				sideDirection = Direction.WEST;
			}
			rotation = sideDirection;
		}
		BlockState2 newState = state.withProperty(CONNECTION_PROPERTY, rotation);
		// Writes with flag 3 even when the facing has not changed.
		world.setBlockState(pos, newState, 3);
		return newState;
	}

	@Override
	public BlockState2 onBlockPlaced(World world, GridVector pos, Direction direction, float hitX, float hitY, float hitZ, int meta, LivingEntity entity)
	{
		// Only copies the placer's horizontal facing; updateConnections, called from
		// onBlockPlacedBy, may change it.
		return this.getItemBlock().withProperty(CONNECTION_PROPERTY, entity.getHorizontalFacing());
	}

	@Override
	public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction direction, float hitX, float hitY, float hitZ)
	{
		// Clients report the click as handled without opening anything.
		if(world.isRemote)
		{
			return true;
		}
		// Null when the tile entity is missing or access is blocked; the click is then still
		// consumed, but nothing opens and no stat is added.
		NameableInventory inventory = this.getConnectionState(world, pos);
		if(inventory != null)
		{
			player.onSpawnedCallback((ItemInventory) inventory);
			if(this.mode == 0)
			{
				player.addStat(StatRegistry.craftStatC);
			}
			else if(this.mode == 1)
			{
				player.addStat(StatRegistry.dropStatB);
			}
		}
		return true;
	}

	// Combines this chest with an adjacent one into a double inventory
	public NameableInventory getConnectionState(World world, GridVector pos)
	{
		TileEntity tileEntity = world.getTileEntity(pos);
		if(!(tileEntity instanceof ChestEntity))
		{
			return null;
		}
		NameableInventory inventory = (ChestEntity) tileEntity;
		if(this.isBlocked(world, pos))
		{
			return null;
		}
		// Each same-block neighbour whose tile entity is a ChestEntity is wrapped together with
		// the running inventory. The west or north half always comes first, so both halves produce
		// the same slot order. A blocked neighbour refuses access to the whole pair.
		for(Direction direction : (Iterable<Direction>) HorizontalDirections.HORIZONTAL)
		{
			GridVector sidePos = pos.step(direction);
			BlockState2 sideState = world.getBlockState(sidePos);
			if(sideState.getBlock() == this)
			{
				if(this.isBlocked(world, sidePos))
				{
					return null;
				}
				TileEntity sideEntity = world.getTileEntity(sidePos);
				if(sideEntity instanceof ChestEntity)
				{
					if(direction != Direction.WEST && direction != Direction.NORTH)
					{
						inventory = new ChestAccessor(ColorPalette.strings[0x1941 & ~0x1aba], inventory, (ChestEntity) sideEntity);
					}
					else
					{
						inventory = new ChestAccessor(ColorPalette.strings[0x3147 & 0x4b41], (ChestEntity) sideEntity, inventory);
					}
				}
			}
		}
		return inventory;
	}

	private boolean isBlocked(World world, GridVector pos)
	{
		return this.isSupportedBelow(world, pos) || this.isPlayerAbove(world, pos);
	}

	@Override
	public boolean isEntityBlock()
	{
		return false;
	}

	private boolean isSupportedBelow(World world, GridVector pos)
	{
		// Looks at the block directly above pos; a solid full cube there blocks opening.
		GridVector posUp = pos.up();
		BlockState2 state = world.getBlockState(posUp);
		return state.getBlock().isSolidFullCube();
	}

	@Override
	public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock)
	{
		super.onNeighborBlockChange(world, pos, state, neighborBlock);
		TileEntity entity = world.getTileEntity(pos);
		if(entity instanceof ChestEntity)
		{
			// Invalidates the tile entity's cache after a neighbour changes.
			entity.invalidateCache();
		}
	}

	@Override
	public int getCheckedValue(BlockState2 state)
	{
		// Stores the facing's index, which getStateFromMeta turns back with Direction.byIndex.
		return state.getValue(CONNECTION_PROPERTY).getIndex();
	}

	@Override
	public int getFireSpreadChance()
	{
		return 2;
	}

	@Override
	public void onNeighborChange(IBlockAccess world, GridVector pos)
	{
		// Checks neighbours in the order south, north, west, east. The first same-block match
		// stretches one edge of the box to the block boundary: south sets minZ to 0, north maxZ to
		// 1, west minX to 0, east maxX to 1.
		if(world.getBlockState(pos.south()).getBlock() == this)
		{
			this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
		}
		else if(world.getBlockState(pos.north()).getBlock() == this)
		{
			this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
		}
		else if(world.getBlockState(pos.west()).getBlock() == this)
		{
			this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
		}
		else if(world.getBlockState(pos.east()).getBlock() == this)
		{
			this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
		}
		else
		{
			this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
		}
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public int getLightValueAt(IBlockAccess world, GridVector pos, BlockState2 state, Direction side)
	{
		// Only the downward side gets the viewer-based value; every other side gets 0.
		return side == Direction.DOWN ? this.getFireSpreadSpeed(world, pos, state, side) : 0;
	}

	@Override
	public int getFireSpreadSpeed(IBlockAccess world, GridVector pos, BlockState2 state, Direction side)
	{
		// Any mode other than 1 gives 0 without looking at the tile entity.
		if(!this.isOpaque())
		{
			return 0;
		}
		int viewers = 0;
		TileEntity tileEntity = world.getTileEntity(pos);
		if(tileEntity instanceof ChestEntity)
		{
			ChestEntity inventory = (ChestEntity) tileEntity;
			viewers = inventory.viewerCount;
		}
		// Clamps the viewer count to 0..15; for example, 20 viewers give 15. A tile entity that is
		// not a ChestEntity counts as 0 viewers.
		return MathHelper.clamp(viewers, 0, 15);
	}

	@Override
	public boolean isOpaque()
	{
		return this.mode == 1;
	}

	private boolean hasAdjacentWire(World world, GridVector pos)
	{
		// True only when pos itself holds this block and has a same-block horizontal neighbour,
		// meaning it is already half of a pair.
		if(world.getBlockState(pos).getBlock() != this)
		{
			return false;
		}
		for(Direction direction : (Iterable<Direction>) HorizontalDirections.HORIZONTAL)
		{
			GridVector sidePos = pos.step(direction);
			BlockState2 sideState = world.getBlockState(sidePos);
			if(sideState.getBlock() == this)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public boolean canPlaceBlockAt(World world, GridVector pos)
	{
		// Counts the same-block neighbours of the target. Placement fails if any of them is
		// already paired, or if more than one would touch. For example, chests both west and east
		// give a count of 2 and are refused.
		int sidechestCount = 0;
		GridVector westPos = pos.west();
		GridVector eastPos = pos.east();
		GridVector southPos = pos.south();
		GridVector norhtPos = pos.north();
		if(world.getBlockState(westPos).getBlock() == this)
		{
			if(this.hasAdjacentWire(world, westPos))
			{
				return false;
			}
			++sidechestCount;
		}
		if(world.getBlockState(eastPos).getBlock() == this)
		{
			if(this.hasAdjacentWire(world, eastPos))
			{
				return false;
			}
			++sidechestCount;
		}
		if(world.getBlockState(southPos).getBlock() == this)
		{
			if(this.hasAdjacentWire(world, southPos))
			{
				return false;
			}
			++sidechestCount;
		}
		if(world.getBlockState(norhtPos).getBlock() == this)
		{
			if(this.hasAdjacentWire(world, norhtPos))
			{
				return false;
			}
			++sidechestCount;
		}
		return sidechestCount <= 1;
	}
}
