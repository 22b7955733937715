/*
 * Adds a named profile to the banned-players list with the sender's name and an optional reason,
 * disconnects that player if online, and logs the name. The profile comes from the player data
 * storage, so a name without a stored profile fails before anything changes. The command requires
 * level 3 and is offered only while that list reports itself enabled.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistAddCommand extends CommandBase
{
    @Override
    public String getCommandName()
    {
        return StringTable2.strings[0x131 & 0x50B3];
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender_1, String[] strings_1, GridVector gridVector_1)
    {
        // Player names are offered at every argument position, including the reason words.
        return strings_1.length >= 1?completeArgs(strings_1, Clock.getInstance().getPlayerNames()):null;
    }

    @Override
    public int getPermissionLevel()
    {
        return 3;
    }

    @Override
    public void execute(CommandSender commandSender_1, String[] strings_1) throws CommandFailure
    {
        // Only a non-empty first argument is required.
        if (strings_1.length >= 1 && strings_1[0].length() > 0)
        {
            Clock inst = Clock.getInstance();
            GameProfile gameProfile_1 = inst.getPlayerDataStorage().getProfileByName(strings_1[0]);

            if (gameProfile_1 == null)
            {
                throw new CommandFailure(StringTable2.strings[0xB3 & 0x23B], new Object[]{ strings_1[0] });
            }
            else
            {
                String string_1 = null;

                if (strings_1.length >= 2)
                {
                    // The arguments from index 1 on form the reason; with a single argument it
                    // stays null.
                    string_1 = buildComponent(commandSender_1, strings_1, 1).getUnformattedComponentText();
                }

                UserCacheEntry userCacheEntry_1 = new UserCacheEntry(gameProfile_1, null, commandSender_1.getName(), null, string_1);
                inst.getPlayerList().getBannedPlayers().add(userCacheEntry_1);
                // The online player is found by the typed name, separately from the profile
                // lookup.
                Player serverPlayer_1 = inst.getPlayerList().getPlayerByName(strings_1[0]);

                if (serverPlayer_1 != null)
                {
                    serverPlayer_1.connection.disconnect(StringTable2.strings[0x52F4 & 0x434]);
                }

                logMessage(commandSender_1, this, StringTable2.strings[~0x7FCA & 0x4035], new Object[]{ strings_1[0] });
            }
        }
        else
        {
            throw new CommandIncorrectArgsException(StringTable2.strings[~0x3F4D & 0x632]);
        }
    }

    @Override
    public boolean canExecute(CommandSender commandSender_1)
    {
        // The base check applies only while the banned-players list is enabled.
        return Clock.getInstance().getPlayerList().getBannedPlayers().isEnabled() && super.canExecute(commandSender_1);
    }

    @Override
    public String getUsage(CommandSender commandSender_1)
    {
        return StringTable2.strings[0x6936 & 0x2B2];
    }
}
