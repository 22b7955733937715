/*
 * Tests whether the block at a parsed position matches a named block, optionally a metadata value
 * and, for container blocks, a tag checked against the block entity's data. The success count is
 * set to 0 first and to 1 only after every check passes, so each thrown failure leaves it at 0.
 * Checks run in order: block identity, then metadata, then tag. The first mismatch throws with the
 * position and the compared values.
 */
package unnamed;

import java.util.List;

public class TestForBlockCommand extends CommandBase
{
	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getCommandName()
	{
		return FallbackStrings.strings[0x41df & 0x3e7f];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		return args.length > 0 && args.length <= 3 ? completePosition(args, 0, pos) : (args.length == 4 ? completeFromCollection(args, Block.registry.getKeys()) : null);
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure
	{
		if (args.length < 4)
		{
			throw new CommandIncorrectArgsException(FallbackStrings.strings[0x4061 & 0x2ae4]);
		}
		else
		{
			sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, 0);
			GridVector pos = parsePosition(sender, args, 0, false);
			// The block is looked up by name, and an unknown name throws a usage error that
			// includes that name.
			Block block = Block.getBlockByName(args[3]);

			if (block == null)
			{
				throw new CommandUsageException(FallbackStrings.strings[0x46b & ~0x779e], new Object[] {args[3]});
			}
			else
			{
				int expectedMeta = -1;

				if (args.length >= 5)
				{
					// The range starts at -1, and -1 (also the default) means any metadata is
					// accepted.
					expectedMeta = parseIntInRange(args[4], -1, 15);
				}

				World world = sender.getInventory();

				if (!world.isBlockLoaded(pos))
				{
					throw new CommandFailure(FallbackStrings.strings[~0x6d88 & 0x462]);
				}
				else
				{
					CompoundTag tag = new CompoundTag();
					int hasTag = 0;

					// A tag is parsed from the sixth argument on only for container blocks; for
					// other blocks those arguments are ignored and no data check runs.
					if (args.length >= 6)
					{
						if (block.isContainer())
						{
							String tagText = buildComponent(sender, args, 5).getUnformattedComponentText();

							try
							{
								tag = NbtParser.parse(tagText);
								hasTag = 1;
							}
							catch (NbtParseException exception)
							{
								throw new CommandFailure(StringTable.strings[0x2f5e & 0x25e], exception.getMessage());
							}
						}
					}

					BlockState2 state = world.getBlockState(pos);
					Block currentBlock = state.getBlock();

					// Blocks are compared by reference, so only the same block object passes.
					if (currentBlock != block)
					{
						throw new CommandFailure(FallbackStrings.strings[0x2b6b & 0x63], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ()), currentBlock.getLocalizedName(), block.getLocalizedName()});
					}
					else
					{
						if (expectedMeta > -1)
						{
							// Metadata is read back with getCheckedValue on the state's own block.
							// It is compared only when a value from 0 to 15 was given.
							int actualMeta = state.getBlock().getCheckedValue(state);

							if (actualMeta != expectedMeta)
							{
								throw new CommandFailure(FallbackStrings.strings[0x74 & 0x64], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ()), Integer.valueOf(actualMeta), Integer.valueOf(expectedMeta)});
							}
						}

						if (hasTag != 0)
						{
							TileEntity te = world.getTileEntity(pos);

							// A tag check at a spot with no block entity fails rather than
							// passing.
							if (te == null)
							{
								throw new CommandFailure(FallbackStrings.strings[0x265 & ~0x7b82], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ())});
							}

							CompoundTag existing = new CompoundTag();
							te.writeData(existing);

							// The parsed tag is passed first and the block entity's written data
							// second, with true as the third argument.
							if (!ProfileNbt.nbtEquals(tag, existing, true))
							{
								throw new CommandFailure(FallbackStrings.strings[0x316e & 0x40f7], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ())});
							}
						}

						sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, 1);
						logMessage(sender, this, FallbackStrings.strings[0x447f & ~0x6f98], Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ()));
					}
				}
			}
		}
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return FallbackStrings.strings[0x1160 & ~0x5115];
	}
}
