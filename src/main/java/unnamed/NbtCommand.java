/*
 * Checks whether one entity's saved data matches a given tag, failing with the entity's name when
 * it does not. The target is resolved from the first argument, the remaining arguments are joined
 * and parsed as the tag, and the target's written NBT is compared against it. With no tag, finding
 * the target is enough to succeed.
 */
package unnamed;

import java.util.List;

public class NbtCommand extends CommandBase
{
	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getCommandName()
	{
		return ClientStringTable.strings[0x39dd & ~0x7ff2];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure
	{
		if (args.length < 1)
		{
			throw new CommandIncorrectArgsException(ClientStringTable.strings[~0x69e0 & 0x82e]);
		}
		else
		{
			Entity target = findTargetAny(sender, args[0]);
			CompoundTag tag = null;

			if (args.length >= 2)
			{
				try
				{
					// Joining every argument from index 1 lets the tag contain spaces.
					tag = NbtParser.parse(joinArgs(args, 1));
				}
				catch (NbtParseException exception)
				{
					throw new CommandFailure(ClientStringTable.strings[~0x5ff0 & 0x470f], exception.getMessage());
				}
			}

			if (tag != null)
			{
				CompoundTag existing = new CompoundTag();
				target.writeToNBT(existing);

				if (!ProfileNbt.nbtEquals(tag, existing, true))
				{
					throw new CommandFailure(ClientStringTable.strings[~0x352f & 0x113], target.getName());
				}
			}

			logMessage(sender, this, ClientStringTable.strings[0x839 & ~0x8ec], new Object[] {target.getName()});
		}
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		// Player names are offered only for the first argument.
		return args.length == 1 ? completeArgs(args, Clock.getInstance().getPlayerNames()) : null;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return ClientStringTable.strings[0x6f & ~0x69e1];
	}

	@Override
	public boolean checkArgs(String[] args, int i)
	{
		// Only argument index 0, the target, reports true.
		return i == 0;
	}
}
