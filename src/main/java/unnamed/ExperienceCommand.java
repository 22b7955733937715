/*
 * Command that takes an amount, optionally ending in one of two suffixes, and an optional player
 * name. With a suffix it adds or removes experience levels. Without one it adds food saturation
 * and rejects negative amounts. Before any change, it stores the player's previous value as the
 * sender's query result.
 */
package unnamed;

import java.util.List;

public class ExperienceCommand extends CommandBase
{
	@Override
	public String getCommandName()
	{
		return StringTable3.strings[0x3f4 & ~0x3c0b];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable3.strings[0xbfd & 0x53f5];
	}

	protected String[] getSuggestions()
	{
		return Clock.getInstance().getPlayerNames();
	}

	@Override
	public boolean checkArgs(String[] args, int length)
	{
		return length == 1;
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector vector)
	{
		// Player names are suggested only for the second argument.
		return (args.length == 2) ? this.completeArgs(args, this.getSuggestions()) : null;
	}

	@Override
	public void execute(CommandSender sender, String[] args)
			throws CommandFailure
	{
		if (args.length <= 0)
			throw new CommandIncorrectArgsException(StringTable3.strings[0x7f5 & 0x43fd]);
		String amountString = args[0];

		// mode is 1 when the amount ends with either suffix, and 0 otherwise.
		int mode = amountString.endsWith(StringTable.strings[0x537a & ~0x7080]) || amountString.endsWith(StringTable4.strings[0x3fb & ~0x7c05]) ? 1 : 0;
		// The suffix is stripped only when something is left after it, so a lone suffix reaches
		// parseInt unchanged.
		if (mode != 0 && amountString.length() > 1)
			amountString = amountString.substring(0, (amountString).length() - 1);

		int amount = this.parseInt(amountString);
		// A negative amount means removal, and the amount is made positive for the messages; -5
		// gives amount 5 with get set to true.
		boolean get = amount < 0;
		if (get)
			amount *= -1;

		// Without a second argument, asPlayer(sender) supplies the target.
		EntityPlayer player = (args.length > 1) ? this.getPlayer(sender, args[1]) : asPlayer(sender);
		if (mode != 0)
		{
			// The query result holds the level from before the change.
			sender.setSelectedSlot(CommandKey.QUERY_RESULT, player.experienceLevel);
			if (get)
			{
				// Removal passes the negated amount back to addExperienceLevel.
				player.addExperienceLevel(-amount);
				logMessage(sender, this, StringTable3.strings[0xff6 & 0x63fe], amount, player.getDisplayName());
			}
			else
			{
				player.addExperienceLevel(amount);
				logMessage(sender, this, StringTable3.strings[0xbff & ~0x3c08], amount, player.getDisplayName());
			}
		}
		else
		{
			sender.setSelectedSlot(CommandKey.QUERY_RESULT, player.saturationCounter);
			// Negative amounts fail in saturation mode, but only after the query result has
			// already been set.
			if (get)
				throw new CommandFailure(StringTable3.strings[0x3f8 & 0x53ff]);
			else
			{
				player.addFoodSaturation(amount);
				logMessage(sender, this, StringTable3.strings[0x23fd & 0xbf9], amount, player.getDisplayName());
			}
		}
	}
}
