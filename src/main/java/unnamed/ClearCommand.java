package unnamed;

import java.util.List;

public class ClearCommand extends CommandBase {
	/**
	 * Returns the tab completion options for the given arguments.
	 */
	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
		return args.length == 1 ? completeArgs(args, Clock.getInstance().getPlayerNames()) : (args.length > 1 && args.length <= 4 ? completePosition(args, 1, pos) : null);
	}

	/**
	 * Return whether the specified command parameter index is a username parameter.
	 */
	@Override
	public boolean checkArgs(String[] args, int index) {
		return index == 0;
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(CommandSender sender, String[] args) throws CommandUsageException, CommandFailedException, CommandIncorrectArgsException {
		// Either up to one argument is given or all of the coordinates are; two or three arguments
		// mean a partial position and are rejected.
		if (args.length > 1 && args.length < 4) {
			throw new CommandIncorrectArgsException(StringTable.strings[0x31d4 & 0xbdd]);
		} else {
			Player entityplayer = args.length > 0 ? getPlayer(sender, args[0]) : asPlayer(sender);
			// With no coordinates, the player's current position is used.
			GridVector blockpos = args.length > 3 ? parsePosition(sender, args, 1, true) : entityplayer.getPosition();

			// A player with no world is skipped quietly: nothing is set and nothing is logged.
			if (entityplayer.world == null) {
				return;
			}

			entityplayer.setBedPosition(blockpos, true);
			logMessage(sender, this, StringTable.strings[0x1d5 & ~0x6e22], new Object[] { entityplayer.getName(), Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ()) });
		}
	}

	/**
	 * Gets the name of the command
	 */
	@Override
	public String getCommandName() {
		return StringTable.strings[0x27df & ~0x6e0c];
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getUsage(CommandSender sender) {
		return StringTable.strings[0x3dc & ~0x7e0b];
	}

	/**
	 * Return the required permission level for this command.
	 */
	@Override
	public int getPermissionLevel() {
		return 2;
	}
}
