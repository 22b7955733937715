/*
 * Dispatches on the first argument to turn the whitelist on or off, list it, add or remove a
 * player by name, or reload it. Adds look the profile up in the stored player data, while removals
 * look it up in the whitelist itself, so only a listed name can be removed.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistCommand extends CommandBase
{
	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTable.strings[0xd9 & ~0x2b0f];
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
	{
		if (args.length == 1)
		{
			// The first argument completes from six fixed strings, one of which comes from
			// StringTable2 rather than StringTable.
			return completeArgs(args, StringTable.strings[0x4d1 & ~0x5f26], StringTable.strings[0x24d7 & ~0x6f2c], StringTable.strings[0x58d5 & ~0x7e08], StringTable2.strings[0x2b1 & ~0x78ef], StringTable.strings[0x32da & 0x4cdf], StringTable.strings[0xefe & ~0x7f21]);
		}
		else if (args.length == 2)
		{
			// For the second argument, one subcommand completes from online player names and
			// another from names known to the player data storage. Other subcommands get nothing.
			if (args[0].equals(StringTable.strings[0x9db & ~0x1b25]))
			{
				return completeArgs(args, Clock.getInstance().getPlayerList().getPlayerNameList());
			}

			if (args[0].equals(StringTable2.strings[~0x3c6b & 0x3a1a]))
			{
				return completeArgs(args, Clock.getInstance().getPlayerDataStorage().getNames());
			}
		}

		return null;
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandFailure
	{
		if (args.length < 1)
		{
			throw new CommandIncorrectArgsException(StringTable.strings[0x44f0 & 0x31d1]);
		}
		else
		{
			Clock clock = Clock.getInstance();

			// A first argument that matches no branch ends the command with no message and no
			// error.
			if (args[0].equals(StringTable.strings[0x60f1 & 0x2dd]))
			{
				clock.getPlayerList().setWhitelistEnabled(true);
				logMessage(sender, this, StringTable.strings[0x14f2 & 0xd6]);
			}
			else if (args[0].equals(StringTable.strings[0x2d3 & ~0x7224]))
			{
				clock.getPlayerList().setWhitelistEnabled(false);
				logMessage(sender, this, StringTable.strings[~0x3b2a & 0x30d4]);
			}
			else if (args[0].equals(StringTable.strings[0x18d5 & ~0x7b20]))
			{
				// The header carries the online player count and the whitelist size; the names
				// follow as one joined line.
				sender.sendMessage(new ChatComponent(StringTable.strings[0x62d6 & 0x10fe], clock.getPlayerList().getPlayerNameList().length, clock.getPlayerList().getWhitelistNames().length));
				String[] names = clock.getPlayerList().getWhitelistNames();
				sender.sendMessage(new TextComponentString(joinObjects(names)));
			}
			else if (args[0].equals(StringTable2.strings[0x1230 & 0x31c]))
			{
				if (args.length < 2)
				{
					throw new CommandIncorrectArgsException(StringTable.strings[~0x7f28 & 0x4ff]);
				}

				// The profile comes from stored player data, so a name not found there fails with
				// that name in the message.
				GameProfile profile = clock.getPlayerDataStorage().getProfileByName(args[1]);

				if (profile == null)
				{
					throw new CommandFailure(StringTable.strings[~0x3b27 & 0xdb], new Object[] {args[1]});
				}

				clock.getPlayerList().addToWhitelist(profile);
				logMessage(sender, this, StringTable.strings[0x3adb & 0x1f9], new Object[] {args[1]});
			}
			else if (args[0].equals(StringTable.strings[0x8fa & 0x41da]))
			{
				if (args.length < 2)
				{
					throw new CommandIncorrectArgsException(StringTable.strings[0x60db & 0x1cdf]);
				}

				// The lookup uses the whitelist itself, so a name not on it fails.
				GameProfile profile = clock.getPlayerList().getWhitelist().getProfileByName(args[1]);

				if (profile == null)
				{
					throw new CommandFailure(StringTable.strings[0x28dc & 0xdc], new Object[] {args[1]});
				}

				clock.getPlayerList().removeFromWhitelist(profile);
				logMessage(sender, this, StringTable.strings[0x1edd & 0xdf], new Object[] {args[1]});
			}
			else if (args[0].equals(StringTable.strings[0x48de & ~0x7d20]))
			{
				clock.getPlayerList().reloadWhitelist();
				logMessage(sender, this, StringTable.strings[0x31df & 0xdf]);
			}
		}
	}

	@Override
	public String getCommandName()
	{
		return StringTable.strings[0x70cf & ~0x7e10];
	}

	@Override
	public int getPermissionLevel()
	{
		// Level 3 is required, one higher than the level 2 returned by the other commands shown.
		return 3;
	}
}
