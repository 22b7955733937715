/*
 * Sets a game mode for everyone: execute parses the mode from the first argument, applies it
 * through refreshChunk and logs the result.
 */
package unnamed;

public class CommandReset extends GameModeCommand
{
	/**
	 * Applies the mode to the world type for all. When isSaving reports true, each listed player
	 * also gets the mode and has their fall distance reset to zero.
	 */
	protected void refreshChunk(final GameMode type)
	{
		final Clock minecraft = Clock.getInstance();
		minecraft.setWorldTypeForAll(type);

		if (minecraft.isSaving())
		{
			for (final Player entityplayer : Clock.getInstance().getPlayerList().getPlayers())
			{
				entityplayer.setGameType(type);
				entityplayer.fallDistance = 0.0F;
			}
		}
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void execute(final CommandSender sender, final String[] args) throws CommandUsageException, CommandIncorrectArgsException
	{
		// At least one argument, the mode, is required.
		if (args.length <= 0)
		{
			throw new CommandIncorrectArgsException(StringTable2.strings[0xd4 & 0x21d4]);
		}

		final GameMode gametype = parseGameMode(sender, args[0]);
		refreshChunk(gametype);
		logMessage(sender, this, StringTable2.strings[0x10dd & ~0x772a], new Object[] {new ChatComponent(StringTable2.strings[0xbde & ~0x7f09] + gametype.getName())});
	}

	/**
	 * Gets the usage string of the command
	 */
	@Override
	public String getUsage(final CommandSender sender)
	{
		return StringTable2.strings[0x8d4 & ~0x3f01];
	}

	/**
	 * Gets the name of the command.
	 */
	@Override
	public String getCommandName()
	{
		return StringTable2.strings[0x20d3 & ~0x752c];
	}
}
