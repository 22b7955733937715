/*
 * Sets the world spawn point to the sender's player position or to three parsed coordinates. It
 * then sends an OwnerRef carrying that position to all players and logs the coordinates.
 */
package unnamed;

import java.util.List;

public class SetSpawnCommand extends CommandBase
{
	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getCommandName()
	{
		return StringTable5.strings[~0x3c80 & 0x16fc];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandUsageException, CommandFailedException, CommandIncorrectArgsException
	{
		GridVector pos;

		if (args.length == 0)
		{
			pos = asPlayer(sender).getPosition();
		}
		else
		{
			// Any argument count other than zero or three is rejected, as is a sender whose
			// getInventory returns null. The zero-argument path does not make that null check.
			if (args.length != 3 || sender.getInventory() == null)
			{
				throw new CommandIncorrectArgsException(StringTable5.strings[0x227d & 0x527f]);
			}

			// The last flag is true here, while SetBlockCommand passes false.
			pos = parsePosition(sender, args, 0, true);
		}

		sender.getInventory().setSpawnPoint(pos);
		Clock.getInstance().getPlayerList().sendToAll(new OwnerRef(pos));
		logMessage(sender, this, StringTable5.strings[0xefe & ~0x7d81], new Object[] {Integer.valueOf(pos.getX()), Integer.valueOf(pos.getY()), Integer.valueOf(pos.getZ())});
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		return args.length > 0 && args.length <= 3 ? completePosition(args, 0, pos) : null;
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable5.strings[0x1a7d & 0x437d];
	}
}
