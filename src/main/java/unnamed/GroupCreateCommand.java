/*
 * Adds an entry to the server's banned-IP list, either for an address given directly or for the
 * address of a named online player. It then disconnects each player returned for that address and
 * logs the outcome. execute validates the arguments and picks the address; createGroup builds the
 * entry with the sender's name and an optional reason taken from the remaining arguments. The
 * command is available only while that list is enabled, and it requires level 3.
 */
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

public class GroupCreateCommand extends CommandBase
{
    /**
     * Text matching this pattern is used as the address itself instead of being looked up as a
     * player name.
     */
    public static final Pattern namePattern = Pattern.compile(StringTable.strings[0x49AF & 0x1AA]);

    @Override
    public List<String> tabComplete(CommandSender commandSender_1, String[] strings_1, GridVector gridVector_1)
    {
        return strings_1.length == 1 ? completeArgs(strings_1, Clock.getInstance().getPlayerNames()) : null;
    }

    @Override
    public String getCommandName()
    {
        return StringTable.strings[~0x5E5B & 0x1A6];
    }

    @Override
    public String getUsage(CommandSender commandSender_1)
    {
        return StringTable.strings[~0x7E52 & 0x61A7];
    }

    @Override
    public boolean canExecute(CommandSender commandSender_1)
    {
        // The base permission check counts only while the banned-IP list reports itself enabled.
        return Clock.getInstance().getPlayerList().getBannedIps().isEnabled() && super.canExecute(commandSender_1);
    }

    /**
     * string_2 is the optional reason, null when none was given.
     */
    protected void createGroup(CommandSender commandSender_1, String string_1, String string_2)
    {
        IpBanEntry ipBanEntry_1 = new IpBanEntry(string_1, null, commandSender_1.getName(), null, string_2);
        Clock.getInstance().getPlayerList().getBannedIps().add(ipBanEntry_1);
        // The matching players are fetched after the entry is added, and their count fixes the
        // size of the name array.
        List<Player> serverPlayers_1 = Clock.getInstance().getPlayerList().getPlayersMatching(string_1);
        String[] strings_1 = new String[serverPlayers_1.size()];
        int int_1 = 0;

        for(Player player2 : serverPlayers_1)
        {
            player2.connection.disconnect(StringTable.strings[0x1BE7 & 0x1A7]);
            strings_1[int_1++] = player2.getName();
        }

        // One of two log messages is chosen: the address alone when nobody was disconnected,
        // otherwise the address plus the joined names of those disconnected.
        if(serverPlayers_1.isEmpty())
        {
            logMessage(commandSender_1, this, StringTable.strings[~0x3257 & 0x1AB], new Object[]
            {
                string_1
            });
        }
        else
        {
            logMessage(commandSender_1, this, StringTable.strings[0x41FB & ~0x6656], new Object[]
            {
                string_1,
                joinObjects(strings_1)
            });
        }
    }

    @Override
    public void execute(CommandSender commandSender_1, String[] strings_1) throws CommandFailedException, CommandIncorrectArgsException
    {
        // The first argument must be longer than one character; otherwise the usage error is
        // thrown.
        if(strings_1.length >= 1 && strings_1[0].length() > 1)
        {
            // Everything from the second argument on becomes the reason text.
            TextComponent baseComponent_1 = strings_1.length >= 2 ? buildComponent(commandSender_1, strings_1, 1) : null;

            if(namePattern.matcher(strings_1[0]).matches())
            {
                createGroup(commandSender_1, strings_1[0], baseComponent_1 == null ? null : baseComponent_1.getUnformattedComponentText());
            }
            else
            {
                // A non-matching argument is treated as an online player's name; an offline or
                // unknown name fails before anything is added.
                Player serverPlayer_2 = Clock.getInstance().getPlayerList().getPlayerByName(strings_1[0]);
                if(serverPlayer_2 == null)
                {
                    throw new CommandFailedException(StringTable.strings[0x3AE & 0x1B6]);
                }

                createGroup(commandSender_1, serverPlayer_2.getRemoteAddress(), baseComponent_1 == null ? null : baseComponent_1.getUnformattedComponentText());
            }
        }
        else
        {
            throw new CommandIncorrectArgsException(StringTable.strings[~0x5A5A & 0x4BA5]);
        }
    }

    @Override
    public int getPermissionLevel()
    {
        return 3;
    }
}
