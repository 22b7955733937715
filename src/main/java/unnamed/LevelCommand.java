package unnamed;

public class LevelCommand extends CommandBase {
	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getUsage(CommandSender sender) {
		return ClientStringTable.strings[0x1355 & 0x4815];
	}

	/**
	 * Gets the name of the command
	 */
	@Override
	public String getCommandName() {
		return ClientStringTable.strings[0x1054 & 0x817];
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(CommandSender sender, String[] args) throws CommandUsageException, CommandIncorrectArgsException {
		if (args.length != 1) {
			throw new CommandIncorrectArgsException(ClientStringTable.strings[0x111d & ~0x774a]);
		} else {
			// Exactly one argument, a non-negative integer, is required.
			int i = parseIntMin(args[0], 0);
			// The value is passed straight to the holder's setLevel; no upper bound is applied
			// here.
			Clock.getInstance().setSpawnRadius(i);
			logMessage(sender, this, ClientStringTable.strings[0x1a16 & 0x4436], new Object[] { Integer.valueOf(i) });
		}
	}

	/**
	 * Return the required permission level for this command.
	 */
	@Override
	public int getPermissionLevel() {
		return 3;
	}
}
