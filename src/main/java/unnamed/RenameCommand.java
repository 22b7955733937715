package unnamed;

import java.util.List;

public class RenameCommand extends CommandBase {
	/**
	 * Gets the name of the command
	 */
	@Override
	public String getCommandName() {
		return ClientStringTable.strings[0x552a & ~0x74d0];
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailedException, CommandIncorrectArgsException {
		// The name must be longer than one character; otherwise a usage error is raised.
		if (args.length > 0 && args[0].length() > 1) {
			Player entityplayer = Clock.getInstance().getPlayerList().getPlayerByName(args[0]);
			// The default message is used unless a second argument supplies one; the rest of the
			// arguments are joined into the message.
			String s = ClientStringTable.strings[0xd2d & 0x3ee];
			boolean flag = false;

			if (entityplayer != null) {
				if (args.length >= 2) {
					s = buildComponent(sender, args, 1).getUnformattedComponentText();
					flag = true;
				}

				entityplayer.connection.disconnect(s);

				if (flag) {
					logMessage(sender, this, ClientStringTable.strings[0x216d & 0x1af], new Object[] { entityplayer.getName(), s });
				} else {
					logMessage(sender, this, ClientStringTable.strings[~0x7ed1 & 0x45ae], new Object[] { entityplayer.getName() });
				}
			} else {
				// A name with no matching online player fails without a message argument.
				throw new CommandFailedException();
			}
		} else {
			throw new CommandIncorrectArgsException(ClientStringTable.strings[~0x7ed4 & 0x16f]);
		}
	}

	/**
	 * Return the required permission level for this command.
	 */
	@Override
	public int getPermissionLevel() {
		// Needs level 3, one level higher than most commands here.
		return 3;
	}

	/**
	 * Returns the tab completion options for the given arguments.
	 */
	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos) {
		// Player names are suggested at every argument position, not just the first.
		return args.length >= 1 ? completeArgs(args, Clock.getInstance().getPlayerNames()) : null;
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getUsage(CommandSender sender) {
		return ClientStringTable.strings[0x13f & ~0x2e94];
	}
}
