package unnamed;

public class InfoCommand extends CommandBase {
	/**
	 * Return the required permission level for this command.
	 */
	@Override
	public int getPermissionLevel() {
		return 2;
	}

	/**
	 * Gets the name of the command
	 */
	@Override
	public String getCommandName() {
		return NameTable.strings[0x52b7 & 0x22b3];
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(CommandSender sender, String[] args) {
		// Players get their own world; any other sender gets world 0.
		World world = sender instanceof EntityPlayer ? ((EntityPlayer) sender).world : Clock.getInstance().getWorldByDimension(0);
		sender.sendMessage(new ChatComponent(NameTable.strings[~0x7d08 & 0x42bd], world.getSeed()));
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getUsage(CommandSender sender) {
		return NameTable.strings[0x46f4 & 0x32b4];
	}

	/**
	 * Check if the given CommandSender has permission to execute this command
	 */
	@Override
	public boolean canExecute(CommandSender sender) {
		// In single-player this is allowed for any sender, whatever the permission level.
		return Clock.getInstance().isIntegrated() || super.canExecute(sender);
	}
}
