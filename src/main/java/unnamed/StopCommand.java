/*
 * Stops the running instance through stopRunning. The log message is sent only when worldServers
 * is non-null, while stopping happens in every case.
 */
package unnamed;

public class StopCommand extends CommandBase
{
	@Override
	public void execute(CommandSender sender, String[] args)
	{
		if (Clock.getInstance().worldServers != null)
		{
			logMessage(sender, this, StringTable3.strings[0x69c5 & ~0x6e3b]);
		}

		Clock.getInstance().stopRunning();
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable3.strings[0x1c7 & 0x43e3];
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getCommandName()
	{
		return StringTable3.strings[0x59cb & ~0x7c0d];
	}
}
