/*
 * Command that takes one of three mode words and an optional duration, and writes slot count,
 * slot, level and the ready and hidden flags into the info object of the first world server. Each
 * mode writes a different combination of those values and then logs its own table message. An
 * unknown mode or a wrong argument count throws CommandIncorrectArgsException.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class DelayedActionCommand extends CommandBase
{
	@Override
	public String getCommandName()
	{
		return StringTable5.strings[0x1cf & 0x516f];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public void execute(CommandSender sender, String[] args)
			throws CommandUsageException, CommandIncorrectArgsException
	{
		// Exactly one or two arguments are accepted; anything else fails before the world info is
		// touched.
		if (args.length < 1 || args.length > 2)
			throw new CommandIncorrectArgsException(StringTable5.strings[0x5d0 & 0x352]);

		// The default is a random 300 to 899, multiplied by 20, giving 6000 to 17980.
		int delay = (300 + new Random().nextInt(600)) * 20;
		// An explicit second argument from 1 to 1000000 replaces the random value and is also
		// multiplied by 20, so 30 becomes 600.
		if (args.length >= 2)
			delay = 20 * this.parseIntInRange(args[1], 1, 1000000);

		// Only worldServers[0] is changed.
		PlayerData playerData = Clock.getInstance().worldServers[0].getWorldInfo();

		// Mode words are compared ignoring case.
		if (StringTable4.strings[0x13f6 & ~0x5d0c].equalsIgnoreCase(args[0]))
		{
			// The first mode stores the duration in the slot count and zeroes slot and level.
			playerData.setSlotCount(delay);
			playerData.setSlot(0);
			playerData.setLevel(0);
			playerData.setReady(false);
			playerData.setHidden(false);
			logMessage(sender, this, StringTable5.strings[0x53d3 & ~0x7e8e]);
		}
		else if (StringTable5.strings[0x2952 & ~0x7e05].equalsIgnoreCase(args[0]))
		{
			// The second and third modes differ only in the hidden flag.
			playerData.setSlotCount(0);
			playerData.setSlot(delay);
			playerData.setLevel(delay);
			playerData.setReady(true);
			playerData.setHidden(false);
			logMessage(sender, this, StringTable5.strings[0x235f & 0x153]);
		}
		else if (StringTable3.strings[0xba5 & 0x7bd].equalsIgnoreCase(args[0]))
		{
			playerData.setSlotCount(0);
			playerData.setSlot(delay);
			playerData.setLevel(delay);
			playerData.setReady(true);
			playerData.setHidden(true);
			logMessage(sender, this, StringTable5.strings[0x354 & 0x175]);
		}
		else
			throw new CommandIncorrectArgsException(StringTable5.strings[0x6352 & ~0x7eab]);
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector vector)
	{
		// Suggestions are offered only for the first argument.
		return (args.length == 1) ? completeArgs(args, StringTable4.strings[0x7f2 & 0x2fa], StringTable5.strings[~0x3ea9 & 0x9d2], StringTable3.strings[0xba5 & 0x27b5]) : null;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable5.strings[0x350 & ~0x7a29];
	}
}
