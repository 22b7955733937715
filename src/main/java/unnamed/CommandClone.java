/*
 * Copies a box of blocks to another place in the world, carrying tile entity data and pending
 * scheduled ticks across. execute parses two source corners and a destination corner, then checks
 * the size, overlap, height and loaded-area rules. It sorts each source block into one of three
 * lists by kind. Destination cells are first set to barriers in reverse list order and then filled
 * in forward order, so solid blocks are placed before tile blocks and the rest. Tile data is then
 * restored, neighbours are notified, and the number of placed blocks becomes the command's success
 * count.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

public class CommandClone extends CommandBase
{
	/**
	 * Returns the level of permission required by the sender to execute this command.
	 */
	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	/**
	 * Gets the name of the command.
	 */
	@Override
	public String getCommandName()
	{
		return StringTable.strings[0x133f & ~0x3e84];
	}

	/**
	 * Gets the usage string of the command
	 */
	@Override
	public String getUsage(final CommandSender sender)
	{
		return StringTable.strings[0x297c & 0x413d];
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(final CommandSender sender, final String[] args) throws CommandFailure
	{
		// Nine coordinates are required, three for each source corner and three for the
		// destination corner; with fewer, the command aborts before anything is read.
		if (args.length < 9)
		{
			throw new CommandIncorrectArgsException(StringTable.strings[0x197c & 0x5bd]);
		}

		// The success count is reset to zero first, so any failure thrown below leaves it at zero.
		sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, 0);
		final GridVector srcA = parsePosition(sender, args, 0, false);
		final GridVector srcB = parsePosition(sender, args, 3, false);
		final GridVector dest = parsePosition(sender, args, 6, false);
		final BoundingBox2 sourceRegion = new BoundingBox2(srcA, srcB);
		// The destination box starts at the given corner and spans the same lengths as the source,
		// so both boxes have identical sizes.
		final BoundingBox2 destRegion = new BoundingBox2(dest, dest.add(sourceRegion.getLengths()));
		final int volume = sourceRegion.getXSize() * sourceRegion.getYSize() * sourceRegion.getZSize();

		// The test is strictly greater than, so a 32 by 32 by 32 region (32768 blocks) is allowed
		// while 33 by 32 by 32 (33792) is rejected.
		if (volume > 32768)
		{
			throw new CommandFailure(StringTable.strings[~0x6ac2 & 0x2b7f], volume, 32768);
		}
		else
		{
			boolean masked = false;
			Block blockFilter = null;
			int dataFilter = -1;

			// Copying goes ahead when the eleventh argument is one of two accepted mode words or
			// when the boxes do not intersect; an overlapping copy without such a word falls
			// through to the failure at the end.
			if ((args.length >= 11) && ((args[10].equals(StringTable.strings[0x117f & 0x233e])) || (args[10].equals(StringTable.strings[0x25bf & 0x93f]))) || (!sourceRegion.intersectsWith(destRegion)))
			{
				// Only one of those two words turns on masked handling, which later clears each
				// copied source cell.
				if ((args.length >= 11) && (args[10].equals(StringTable.strings[0x673f & ~0x7e00])))
				{
					masked = true;
				}

				// Both boxes must lie wholly within heights 0 to 255 inclusive.
				if ((sourceRegion.minY >= 0) && (sourceRegion.maxY < 256) && (destRegion.minY >= 0) && (destRegion.maxY < 256))
				{
					final World world = sender.getInventory();

					if ((world.isAreaLoaded(sourceRegion)) && (world.isAreaLoaded(destRegion)))
					{
						boolean skipAir = false;

						// The tenth argument picks a filter. One word skips air cells. Another
						// requires a block name in the twelfth argument and optionally a data
						// value from 0 to 15 in the thirteenth.
						if (args.length >= 10)
						{
							if (args[9].equals(StringTable.strings[~0x5e9e & 0x549]))
							{
								skipAir = true;
							}
							else if (args[9].equals(StringTable.strings[0x334e & ~0x3e9d]))
							{
								if (args.length < 12)
								{
									throw new CommandIncorrectArgsException(StringTable.strings[0x33c & 0x213c]);
								}

								blockFilter = resolveType(sender, args[11]);

								if (args.length >= 13)
								{
									dataFilter = parseIntInRange(args[12], 0, 15);
								}
							}
						}

						final List<BlockEntry> opaque = Lists.newArrayList();
						final List<BlockEntry> tiles = Lists.newArrayList();
						final List<BlockEntry> transparent = Lists.newArrayList();
						final LinkedList<GridVector> positions = Lists.newLinkedList();
						// Offset from the source's minimum corner to the destination's; adding it
						// to a source position gives that block's target. For a source minimum of
						// (0,64,0) and a destination of (10,64,0), the offset is (10,0,0).
						final GridVector extent = new GridVector(destRegion.minX - sourceRegion.minX, destRegion.minY - sourceRegion.minY, destRegion.minZ - sourceRegion.minZ);

						// Cells are visited with x varying fastest, then y, then z.
						for (int depth = sourceRegion.minZ; depth <= sourceRegion.maxZ; depth++)
						{
							for (int column = sourceRegion.minY; column <= sourceRegion.maxY; column++)
							{
								for (int row = sourceRegion.minX; row <= sourceRegion.maxX; row++)
								{
									final GridVector current = new GridVector(row, column, depth);
									final GridVector translated = current.add(extent);
									final BlockState2 tile = world.getBlockState(current);

									if ((skipAir) && (tile.getBlock() == Blocks.AIR))
									{
										continue;
									}

									// By Java precedence this reads: no block filter, or the block
									// matches and either no data filter is set or the block's
									// value equals it.
									if ((blockFilter == null) || (tile.getBlock() == blockFilter) && ((dataFilter < 0) || (tile.getBlock().getCheckedValue(tile) == dataFilter)))
									{
										final TileEntity tileEntity = world.getTileEntity(current);

										// A block with a tile entity has its data saved into a
										// fresh tag, and its source position goes to the end of
										// the clearing queue.
										if (tileEntity != null)
										{
											final CompoundTag entry = new CompoundTag();
											tileEntity.writeData(entry);
											tiles.add(new BlockEntry(translated, tile, entry));
											positions.addLast(current);
										}
										else if ((tile.getBlock().isSolidBlock()) || (tile.getBlock().isEntityBlock()))
										{
											opaque.add(new BlockEntry(translated, tile, null));
											positions.addLast(current);
										}
										else
										{
											// Blocks that are neither solid nor entity blocks have
											// their positions put at the front of the queue, so
											// they are cleared before the solid and tile blocks.
											transparent.add(new BlockEntry(translated, tile, null));
											positions.addFirst(current);
										}
									}
								}
							}
						}

						if (masked)
						{
							// Masked handling makes two passes in queue order. The first empties
							// any inventory and turns each source cell into a barrier with flag 2.
							// The second sets each cell to air with flag 3.
							for (final GridVector position : positions)
							{
								final TileEntity block = world.getTileEntity(position);

								if (block instanceof ItemInventory)
								{
									((ItemInventory) block).clear();
								}

								world.setBlockState(position, Blocks.BARRIER.getItemBlock(), 2);
							}

							for (final GridVector position : positions)
							{
								world.setBlockState(position, Blocks.AIR.getItemBlock(), 3);
							}
						}

						// Placement order is solid blocks, then tile blocks, then the rest; the
						// reversed view is used both for barrier setup and for neighbour
						// notification.
						final List<BlockEntry> entries = Lists.newArrayList();
						entries.addAll(opaque);
						entries.addAll(tiles);
						entries.addAll(transparent);
						final List<BlockEntry> reverse = Lists.reverse(entries);

						// Each destination cell is emptied of inventory contents and set to a
						// barrier with flag 2, walking the list from its end, before any copied
						// state is written.
						for (final BlockEntry blockstatelistentry : reverse)
						{
							final TileEntity tile = world.getTileEntity(blockstatelistentry.pos);

							if (tile instanceof ItemInventory)
							{
								((ItemInventory) tile).clear();
							}

							world.setBlockState(blockstatelistentry.pos, Blocks.BARRIER.getItemBlock(), 2);
						}

						int count = 0;

						for (final BlockEntry blockstatelistentry1 : entries)
						{
							// Only placements for which setBlockState returns true are counted,
							// and this count decides success or failure below.
							if (world.setBlockState(blockstatelistentry1.pos, blockstatelistentry1.state, 2))
							{
								++count;
							}
						}

						for (final BlockEntry blockstatelistentry2 : tiles)
						{
							final TileEntity tile1 = world.getTileEntity(blockstatelistentry2.pos);

							// The destination coordinates are written into three position keys of
							// the saved tag before it is read back, so the restored tile entity
							// gets its new position instead of the one writeData recorded at the
							// source.
							if ((blockstatelistentry2.tag != null) && (tile1 != null))
							{
								blockstatelistentry2.tag.putInt(StringTable2.strings[0x19b & 0x48cf], blockstatelistentry2.pos.getX());
								blockstatelistentry2.tag.putInt(StringTable2.strings[0x728f & 0x4ed], blockstatelistentry2.pos.getY());
								blockstatelistentry2.tag.putInt(StringTable2.strings[0x16af & 0x409f], blockstatelistentry2.pos.getZ());
								tile1.readData(blockstatelistentry2.tag);
								tile1.onLoad();
							}

							// The tile block's state is set once more after its data has been
							// loaded.
							world.setBlockState(blockstatelistentry2.pos, blockstatelistentry2.state, 2);
						}

						// Neighbours are notified only after every block is in place, walking the
						// reversed list.
						for (final BlockEntry blockstatelistentry3 : reverse)
						{
							world.notifyNeighborsOfStateChange(blockstatelistentry3.pos, blockstatelistentry3.state.getBlock());
						}

						// Pending ticks inside the source box are scheduled again at the offset
						// position, with a delay equal to the tick's time minus the world's
						// created time.
						final List<ScheduledTick> list = world.getScheduledTicks(sourceRegion, false);

						if (list != null)
						{
							for (final ScheduledTick nextticklistentry : list)
							{
								if (sourceRegion.isVecInside(nextticklistentry.position))
								{
									final GridVector blockpos4 = nextticklistentry.position.add(extent);
									world.scheduleBlockUpdate(blockpos4, nextticklistentry.getBlock(), (int)(nextticklistentry.time - world.getWorldInfo().getCreatedTime()), nextticklistentry.priority);
								}
							}
						}

						// A copy that placed nothing fails, even when every earlier check passed.
						if (count <= 0)
						{
							throw new CommandFailure(StringTable.strings[0x1f3 & 0x4743]);
						}
						else
						{
							sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, count);
							logMessage(sender, this, StringTable.strings[0x2765 & 0x59cc], new Object[]{Integer.valueOf(count)});
						}
					}
					else
					{
						throw new CommandFailure(StringTable.strings[0x215d & 0x9e5]);
					}
				}
				else
				{
					throw new CommandFailure(StringTable.strings[0x1345 & ~0x1a98]);
				}
			}
			else
			{
				throw new CommandFailure(StringTable.strings[~0x4e9a & 0xdd8]);
			}
		}
	}

	/**
	 * Returns completion options for the given arguments.
	 */
	@Override
	public List<String> tabComplete(final CommandSender sender, final String[] args, final GridVector pos)
	{
		// Arguments 1 to 3, 4 to 6 and 7 to 9 complete as the coordinates of each corner.
		// Arguments 10 and 11 offer fixed word lists, and argument 12 offers block names only when
		// the tenth argument is the filter word. Any other count yields null.
		return args.length > 0 && args.length <= 3 ? completePosition(args, 0, pos) : args.length > 3 && args.length <= 6 ? completePosition(args, 3, pos) : args.length > 6 && args.length <= 9 ? completePosition(args, 6, pos) : args.length == 10 ? completeArgs(args, StringTable4.strings[0x327 & ~0x788a], StringTable.strings[0x19c1 & 0x414b], StringTable.strings[0x153 & 0x5bca]) : args.length == 11 ? completeArgs(args, StringTable2.strings[~0x6d0c & 0x4bcb], StringTable.strings[0x73e & 0x417e], StringTable.strings[~0x5ec0 & 0xf3f]) : args.length == 12 && (StringTable.strings[0x454a & ~0x5689].equals(args[9])) ? completeFromCollection(args, Block.registry.getKeys()) : null;
	}
}
