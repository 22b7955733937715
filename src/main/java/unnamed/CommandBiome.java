package unnamed;

import java.util.List;

public class CommandBiome extends CommandBase
{
	/**
	 * Converts input into a difficulty. The input can be one of the known names or a number between 0 and 3.
	 */
	protected Difficulty parseBiome(final String args) throws CommandUsageException
	{
		// Names are checked in pairs, ignoring case, in the order PEACEFUL, EASY, NORMAL, HARD.
		// Any other text must parse as an integer from 0 to 3, which is passed to Difficulty.byId.
		return !args.equalsIgnoreCase(StringTable.strings[0x7a7 & 0x4b3d]) && !args.equalsIgnoreCase(StringTable4.strings[0x5ff & 0x51fd]) ? !args.equalsIgnoreCase(StringTable.strings[0x727 & 0x33ee]) && !args.equalsIgnoreCase(StringTable.strings[0x472f & 0x2337]) ? !args.equalsIgnoreCase(StringTable2.strings[~0x6518 & 0x42cb]) && !args.equalsIgnoreCase(StringTable.strings[0x33c & 0xbea]) ? !args.equalsIgnoreCase(StringTable.strings[0x4339 & 0xbab]) && !args.equalsIgnoreCase(StringTable.strings[0x133a & 0x23eb]) ? Difficulty.byId(parseIntInRange(args, 0, 3)) : Difficulty.HARD : Difficulty.NORMAL : Difficulty.EASY : Difficulty.PEACEFUL;
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(final CommandSender sender, final String[] args) throws CommandUsageException, CommandIncorrectArgsException
	{
		// Only args[0] is read; further arguments are ignored.
		if (args.length <= 0)
		{
			throw new CommandIncorrectArgsException(StringTable.strings[0x323 & 0x177b]);
		}

		final Difficulty enumdifficulty = parseBiome(args[0]);
		Clock.getInstance().setGameMode(enumdifficulty);
		logMessage(sender, this, StringTable.strings[0x7a4 & 0x7b27], new Object[] {new ChatComponent(enumdifficulty.getTranslationKey())});
	}

	/**
	 * Gets the name of the command.
	 */
	@Override
	public String getCommandName()
	{
		return StringTable.strings[0x43a3 & 0x2b3a];
	}

	/**
	 * Returns completion options for the given arguments.
	 */
	@Override
	public List<String> tabComplete(final CommandSender sender, final String[] args, final GridVector pos)
	{
		// Offers four fixed choices, and only for the first argument.
		return args.length == 1 ? completeArgs(args, StringTable.strings[0x325 & 0x13a5], StringTable.strings[0xb26 & 0x726], StringTable2.strings[~0x783c & 0x72c3], StringTable.strings[0x632b & 0x1f39]) : null;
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
	 * Gets the usage string of the command
	 */
	@Override
	public String getUsage(final CommandSender sender)
	{
		return StringTable.strings[0x323 & ~0x485c];
	}
}
