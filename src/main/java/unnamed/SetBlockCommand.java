/*
 * Places a block state at a parsed position, with an optional metadata value from 0 to 15, a mode
 * argument and, for container blocks, a tag loaded into the new block entity. The success count is
 * zeroed first and set to 1 only after the state has been placed, so every early exit leaves it at
 * 0. Neighbours are notified once the state and any tag are in place.
 */
package unnamed;

import java.util.List;

public class SetBlockCommand extends CommandBase
{
	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getCommandName()
	{
		return StringTable.strings[0x25f & 0x435b];
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		// Arguments one to three complete as coordinates, the fourth from block registry keys and
		// the sixth from three fixed strings. The fifth argument, and the seventh onward, get
		// nothing.
		return args.length > 0 && args.length <= 3 ? completePosition(args, 0, pos) : (args.length == 4 ? completeFromCollection(args, Block.registry.getKeys()) : (args.length == 6 ? completeArgs(args, StringTable4.strings[0x5335 & 0x2325], StringTable.strings[~0x7d00 & 0x125f], StringTable.strings[~0x1d9e & 0x1a63]) : null));
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure
	{
		if (args.length < 4)
		{
			throw new CommandIncorrectArgsException(StringTable.strings[0x25c & 0x1f5e]);
		}
		else
		{
			sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, 0);
			GridVector pos = parsePosition(sender, args, 0, false);
			Block block = CommandBase.resolveType(sender, args[3]);
			int meta = 0;

			if (args.length >= 5)
			{
				// The metadata must parse as an integer from 0 to 15; without a fifth argument
				// meta stays 0.
				meta = parseIntInRange(args[4], 0, 15);
			}

			World world = sender.getInventory();

			if (!world.isBlockLoaded(pos))
			{
				throw new CommandFailure(StringTable.strings[0x425d & 0x3df]);
			}
			else
			{
				CompoundTag tag = new CompoundTag();
				int hasTag = 0;

				// A tag is read only when seven or more arguments are given and the block is a
				// container. For any other block the extra arguments are ignored and hasTag stays
				// 0.
				if (args.length >= 7)
				{
					if (block.isContainer())
					{
						String tagText = buildComponent(sender, args, 6).getUnformattedComponentText();

						try
						{
							tag = NbtParser.parse(tagText);
							hasTag = 1;
						}
						catch (NbtParseException exception)
						{
							throw new CommandFailure(StringTable.strings[0x365e & 0x435f], exception.getMessage());
						}
					}
				}

				if (args.length >= 6)
				{
					// One mode value breaks the existing block first through destroyBlock with
					// true; if the new block is air, the command logs and returns there, leaving
					// the success count at 0. Another mode value fails unless the spot is already
					// air. Any other value places the block directly.
					if (args[5].equals(StringTable.strings[0x335f & 0xa7f]))
					{
						world.destroyBlock(pos, true);

						if (block == Blocks.AIR)
						{
							logMessage(sender, this, StringTable.strings[0x2661 & 0x5a62]);
							return;
						}
					}
					else if (args[5].equals(StringTable.strings[0x673 & 0x1261]) && !world.isAirBlock(pos))
					{
						throw new CommandFailure(StringTable.strings[~0x3c94 & 0x666]);
					}
				}

				TileEntity te = world.getTileEntity(pos);

				if (te != null)
				{
					if (te instanceof ItemInventory)
					{
						((ItemInventory)te).clear();
					}

					// An existing block entity is emptied and, unless the new block is air itself,
					// replaced with air before the new state is set, so the new block does not
					// start with the old entity's contents.
					if (block != Blocks.AIR)
					{
						world.setBlockState(pos, Blocks.AIR.getItemBlock(), 4);
					}
				}

				BlockState2 state = block.getStateFromMeta(meta);

				// Flag 2 is passed here, while the air placement above used 4. A false result
				// becomes a failure before any neighbour notification.
				if (!world.setBlockState(pos, state, 2))
				{
					throw new CommandFailure(StringTable.strings[~0x5c81 & 0x1a62]);
				}
				else
				{
					if (hasTag != 0)
					{
						TileEntity te2 = world.getTileEntity(pos);

						if (te2 != null)
						{
							// The tag's coordinate entries are overwritten with the target
							// position before readData, so the block entity reads the position it
							// sits at rather than any position written in the tag.
							tag.putInt(StringTable2.strings[0x9b & ~0x7f30], pos.getX());
							tag.putInt(StringTable2.strings[0x299d & ~0x3d70], pos.getY());
							tag.putInt(StringTable2.strings[0x18f & ~0x7730], pos.getZ());
							te2.readData(tag);
						}
					}

					world.notifyNeighborsOfStateChange(pos, state.getBlock());
					sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, 1);
					logMessage(sender, this, StringTable.strings[~0x1d8f & 0x1b63]);
				}
			}
		}
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable.strings[~0x7da1 & 0x125d];
	}
}
