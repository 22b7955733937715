/*
 * Lists the commands the sender may run, seven per page in sorted order, or shows the usage of a
 * named command. execute turns the first argument into a page number and falls back to a
 * command-name lookup when that fails. It then prints a header, one clickable usage line per
 * command, and a hint on the first page for players. tabComplete offers every registered key,
 * aliases included.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HelpCommand extends CommandBase
{
    @Override
    public int getPermissionLevel()
    {
        return 0;
    }

    @Override
    public String getCommandName()
    {
        return BlockStrings.strings[0x47D5 & 0x20C4];
    }

    protected List<Command> getSortedCommands(CommandSender commandSender_1)
    {
        // The list from getCommandsFor is sorted in place, so Command must be comparable.
        List<Command> list_1 = Clock.getInstance().getNetworkManager().getCommandsFor(commandSender_1);
        Collections.sort(list_1);
        return list_1;
    }

    @Override
    public String getUsage(CommandSender commandSender_1)
    {
        return BlockStrings.strings[~0x5CC1 & 0x1A17];
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender_1, String[] strings_1, GridVector gridVector_1)
    {
        if(strings_1.length == 1)
        {
            return completeArgs(strings_1, (String[])this.getCommandMap().keySet().toArray(new String[0]));
        }
        else
        {
            return null;
        }
    }

    @Override
    public void execute(CommandSender commandSender_1, String[] strings_1) throws CommandUsageException, CommandIncorrectArgsException, UnknownCommandException
    {
        List<Command> list_1 = this.getSortedCommands(commandSender_1);
        int int_1 = 7;
        // Zero-based index of the last page. Example: 20 commands give (20 - 1) / 7 = 2, so pages
        // 1 to 3; an empty list gives 0, since integer division rounds toward zero.
        int int_2 = (list_1.size() - 1) / int_1;

        int int_3;

        try
        {
            // No argument shows the first page; otherwise the value must lie in 1..int_2 + 1 and
            // is made zero-based. Parsing is skipped when there are no arguments, so the catch
            // only ever reads an existing strings_1[0].
            int_3 = strings_1.length == 0 ? 0 : parseIntInRange(strings_1[0], 1, int_2 + 1) - 1;
        }
        catch (CommandUsageException invalidNumber)
        {
            Command iCommand_2 = (Command)this.getCommandMap().get(strings_1[0]);

            // An argument naming a command turns into that command's usage message; one that
            // parses to a number other than -1 rethrows the range error; anything else is reported
            // as an unknown command.
            if(iCommand_2 != null)
            {
                throw new CommandIncorrectArgsException(iCommand_2.getUsage(commandSender_1));
            }
            else if(MathHelper.parseIntOrDefault(strings_1[0], -1) != -1)
            {
                throw invalidNumber;
            }
            else
            {
                throw new UnknownCommandException();
            }
        }

        // End index of this page. Example: with 20 commands, page index 1 covers indices 7 to 13,
        // and page index 2 covers 14 to 19.
        int int_4 = Math.min((int_3 + 1) * int_1, list_1.size());
        ChatComponent chatMessageComponent_2 = new ChatComponent(BlockStrings.strings[0x6A17 & ~0x7968], new Object[]{int_3 + 1, int_2 + 1});
        chatMessageComponent_2.getStyle().setColor(Formats.DARK_GREEN);
        commandSender_1.sendMessage(chatMessageComponent_2);

        for(int int_5 = int_3 * int_1; int_5 < int_4; ++int_5)
        {
            Command iCommand_3 = (Command)list_1.get(int_5);
            ChatComponent chatMessageComponent_3 = new ChatComponent(iCommand_3.getUsage(commandSender_1));
            // Clicking a line fills the chat input with the command name placed between two fixed
            // strings.
            chatMessageComponent_3.getStyle().setClickEvent(new RegistryKey(ClickAction.SUGGEST_COMMAND, StringTable2.strings[0x30E & 0x1C96] + iCommand_3.getCommandName() + StringTable2.strings[0x2749 & ~0x7FA6]));
            commandSender_1.sendMessage(chatMessageComponent_3);
        }

        // The extra hint appears only on the first page and only for player senders.
        if(int_3 == 0 && commandSender_1 instanceof EntityPlayer)
        {
            ChatComponent chatMessageComponent_4 = new ChatComponent(BlockStrings.strings[0x123C & ~0x79E7]);
            chatMessageComponent_4.getStyle().setColor(Formats.GREEN);
            commandSender_1.sendMessage(chatMessageComponent_4);
        }

    }

    protected Map<String, Command> getCommandMap()
    {
        return Clock.getInstance().getNetworkManager().getCommands();
    }

    @Override
    public List<String> getAliases()
    {
        return Arrays.asList(StringTable2.strings[0x32C0 & 0x42F4]);
    }
}
