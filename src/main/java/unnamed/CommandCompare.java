/*
 * Checks, cell by cell, whether a box of blocks matches a same-sized box elsewhere. execute parses
 * two corners and a destination corner in the same way a copy does, and applies the size, height
 * and loaded-area checks. It then walks the source box, comparing block states and, where present,
 * tile entity data with three keys removed. The first mismatch aborts with a failure; otherwise
 * the number of compared cells becomes the success count.
 */
package unnamed;

import java.util.List;

public class CommandCompare extends CommandBase
{
	/**
	 * Gets the name of the command.
	 */
	@Override
	public String getCommandName()
	{
		return ContainerKeys.strings[~0x7c11 & 0x432e];
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(final CommandSender sender, final String[] args) throws CommandFailure
	{
		if (args.length < 9)
		{
			throw new CommandIncorrectArgsException(ContainerKeys.strings[0xf2f & 0x536f]);
		}

		sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, 0);
		final GridVector a = parsePosition(sender, args, 0, false);
		final GridVector b = parsePosition(sender, args, 3, false);
		final GridVector c = parsePosition(sender, args, 6, false);
		final BoundingBox2 sourceRegion = new BoundingBox2(a, b);
		final BoundingBox2 destRegion = new BoundingBox2(c, c.add(sourceRegion.getLengths()));
		final int volume = sourceRegion.getXSize() * sourceRegion.getYSize() * sourceRegion.getZSize();

		// The test is strictly greater than, so 128 by 64 by 64 (524288 cells) is allowed and one
		// more layer is not.
		if (volume > 524288)
		{
			throw new CommandFailure(ContainerKeys.strings[~0x5c8b & 0x43b0], volume, 524288);
		}
		else if ((sourceRegion.minY >= 0) && (sourceRegion.maxY < 256) && (destRegion.minY >= 0) && (destRegion.maxY < 256))
		{
			final World world = sender.getInventory();

			if ((world.isAreaLoaded(sourceRegion)) && (world.isAreaLoaded(destRegion)))
			{
				// Only a tenth argument equal to one particular word enables skipping air; any
				// other value compares every cell.
				boolean skipAir = args.length > 9 && args[9].equals(StringTable.strings[0x4141 & 0x1d41]);
				int count = 0;
				// Offset from the source's minimum corner to the destination's, added to each
				// source coordinate to find its partner cell.
				final GridVector diff = new GridVector(destRegion.minX - sourceRegion.minX, destRegion.minY - sourceRegion.minY, destRegion.minZ - sourceRegion.minZ);
				// Both position objects are refilled with set for every cell instead of allocating
				// new positions.
				final BlockPosSet setA = new BlockPosSet();
				final BlockPosSet setB = new BlockPosSet();

				for (int z = sourceRegion.minZ; z <= sourceRegion.maxZ; z++)
				{
					for (int y = sourceRegion.minY; y <= sourceRegion.maxY; y++)
					{
						for (int x = sourceRegion.minX; x <= sourceRegion.maxX; x++)
						{
							setA.set(x, y, z);
							setB.set(x + diff.getX(), y + diff.getY(), z + diff.getZ());
							boolean flag = false;
							final BlockState2 iblockstate = world.getBlockState(setA);

							if ((skipAir) && (iblockstate.getBlock() == Blocks.AIR))
							{
								continue;
							}

							// States are compared with == rather than equals.
							if (iblockstate == world.getBlockState(setB))
							{
								final TileEntity tileentity = world.getTileEntity(setA);
								final TileEntity tileentity1 = world.getTileEntity(setB);

								// When both cells have tile entities, each is serialized and three
								// keys are dropped from both tags before the comparison, so only
								// the remaining data must match.
								if ((tileentity != null) && (tileentity1 != null))
								{
									final CompoundTag nbttagcompound = new CompoundTag();
									tileentity.writeData(nbttagcompound);
									nbttagcompound.remove(StringTable2.strings[~0x5e50 & 0xecb]);
									nbttagcompound.remove(StringTable2.strings[0xcdd & 0x8d]);
									nbttagcompound.remove(StringTable2.strings[~0x2f70 & 0x18f]);
									final CompoundTag nbttagcompound1 = new CompoundTag();
									tileentity1.writeData(nbttagcompound1);
									nbttagcompound1.remove(StringTable2.strings[0xcdf & 0x528b]);
									nbttagcompound1.remove(StringTable2.strings[~0x7252 & 0x328f]);
									nbttagcompound1.remove(StringTable2.strings[0x488f & ~0x5b10]);

									if (!nbttagcompound.equals(nbttagcompound1))
									{
										flag = true;
									}
								}
								else if (tileentity != null)
								{
									// A tile entity present only at the source counts as a
									// mismatch; one present only at the destination does not.
									flag = true;
								}
							}
							else
							{
								flag = true;
							}

							// The cell is counted before the mismatch test. A mismatch throws,
							// though, so a count is reported only when every cell matched, and
							// skipped air cells are never counted.
							++count;

							if (flag)
							{
								throw new CommandFailure(ContainerKeys.strings[0x133b & 0x735]);
							}
						}
					}
				}

				// Stored as the success count only after the whole box has been walked without a
				// mismatch.
				sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, count);
				logMessage(sender, this, ContainerKeys.strings[0x4f32 & ~0x6c89], new Object[]{Integer.valueOf(count)});
			}
			else
			{
				throw new CommandFailure(ContainerKeys.strings[0x4b73 & 0x233b]);
			}
		}
		else
		{
			throw new CommandFailure(ContainerKeys.strings[0x333 & 0x3b3]);
		}
	}

	/**
	 * Gets the usage string of the command
	 */
	@Override
	public String getUsage(final CommandSender sender)
	{
		return ContainerKeys.strings[0x632f & 0x3ef];
	}

	/**
	 * Returns the level of permission required by the sender to execute this command.
	 */
	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	/**
	 * Returns completion options for the given arguments.
	 */
	@Override
	public List<String> tabComplete(final CommandSender sender, final String[] args, final GridVector pos)
	{
		return args.length > 0 && args.length <= 3 ? completePosition(args, 0, pos) : args.length > 3 && args.length <= 6 ? completePosition(args, 3, pos) : args.length > 6 && args.length <= 9 ? completePosition(args, 6, pos) : args.length == 10 ? completeArgs(args, StringTable.strings[0x13c9 & 0x2143], StringTable.strings[0x611c & 0x93e]) : null;
	}
}
