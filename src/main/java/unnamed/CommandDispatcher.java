/*
 * Maps command names and aliases to Command objects, completes typed text, and runs a command line
 * for a sender while counting the runs that succeed. register fills both the name map and the set
 * of distinct commands. getCommandsFor reads the set, while complete and getPermissionLevel look
 * commands up by keyword in the map. getPermissionLevel splits the text, finds at most one
 * selector argument through findPlayerArgIndex, and calls executeCommand either once per selected
 * entity or once in total, turning each thrown failure into a red chat message. The
 * affected-entity and success counts are stored on the sender through setSelectedSlot.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommandDispatcher implements CommandRegistry
{
    private static final Logger logger = LogManager.getLogger();

    /**
     * Holds primary names and aliases, so several keys can point to one command; a later primary
     * name with the same key replaces the earlier entry here.
     */
    private final Map<String, Command> commandsByName = Maps.newHashMap();
    /**
     * Holds each registered command object once, whatever its aliases; a command whose primary
     * name was later taken over in the map stays in this set and is still listed by
     * getCommandsFor.
     */
    private final Set<Command> registeredCommands = Sets.newHashSet();

    /**
     * Returns the first argument index that the command accepts as a selector position through
     * checkArgs and whose text SelectorUtil.isAllowed accepts, or -1 when cmd is null or no index
     * qualifies; only that one index is later expanded.
     */
    private int findPlayerArgIndex(Command command_1, String[] strings_1)
    {
        if(command_1 == null)
        {
            return -1;
        }
        else
        {
            for(int int_1 = 0; int_1 < strings_1.length; ++int_1)
            {
                if(command_1.checkArgs(strings_1, int_1) && SelectorUtil.isAllowed(strings_1[int_1]))
                {
                    return int_1;
                }
            }

            return -1;
        }
    }

    public CommandDispatcher()
    {
    }

    @Override
    public Map<String, Command> getCommands()
    {
        // The live map is returned, not a copy, so changes made by callers alter lookups here.
        return this.commandsByName;
    }

    /**
     * Registers a command under its primary name and aliases and returns the same object.
     */
    public Command register(Command command_1)
    {
        // The primary name is stored unconditionally, overwriting any alias or earlier command
        // under that key.
        this.commandsByName.put(command_1.getCommandName(), command_1);
        this.registeredCommands.add(command_1);
        Iterator aliasIterator = command_1.getAliases().iterator();

        while(aliasIterator.hasNext())
        {
            String string_1 = (String)aliasIterator.next();
            Command iCommand_2 = (Command)this.commandsByName.get(string_1);
            // An alias is written only when the key is free or is held by another alias; it never
            // replaces a command whose own primary name equals the key. Example: with X registered
            // under the name "a", a later Y listing alias "a" finds X, whose name is "a", and
            // leaves the entry alone.
            if(iCommand_2 == null || !iCommand_2.getCommandName().equals(string_1))
            {
                this.commandsByName.put(string_1, command_1);
            }
        }

        return command_1;
    }

    /**
     * Filters the distinct registered commands by canExecute for this sender into a fresh list, in
     * the set's unspecified order.
     */
    @Override
    public List<Command> getCommandsFor(CommandSender sender)
    {
        List<Command> list_1 = Lists.newArrayList();
        Iterator commandIterator = this.registeredCommands.iterator();

        while(commandIterator.hasNext())
        {
            Command iCommand_2 = (Command)commandIterator.next();
            if(iCommand_2.canExecute(sender))
            {
                list_1.add(iCommand_2);
            }
        }

        return list_1;
    }

    @Override
    public List<String> complete(CommandSender sender, String text, GridVector gridVector_1)
    {
        // The limit of -1 keeps trailing empty segments, so text ending in the separator yields an
        // extra empty segment and moves completion on to the arguments.
        String[] inputSegments = text.split(StringTable2.strings[0x49 & ~0x3E96], -1);
        String keyword = inputSegments[0];

        // When only the keyword is typed, every map key, aliases included, that passes
        // CommandBase.startsWithIgnoreCase against it and whose command the sender may run is
        // offered.
        if(inputSegments.length == 1)
        {
            List<String> matchList = Lists.newArrayList();

            for(Object key : this.commandsByName.entrySet())
            {
                if(CommandBase.startsWithIgnoreCase(keyword, (String)((Map.Entry)key).getKey()) && ((Command)((Map.Entry)key).getValue()).canExecute(sender))
                {
                    matchList.add((String)((Map.Entry)key).getKey());
                }
            }

            return matchList;
        }
        else if(inputSegments.length > 1)
        {
            // When arguments are present the keyword must match a key exactly; the command then
            // completes the arguments with the keyword removed.
            Command cmd = (Command)this.commandsByName.get(keyword);

            if(cmd != null && cmd.canExecute(sender))
            {
                return cmd.tabComplete(sender, dropFirstArg(inputSegments), gridVector_1);
            }
        }

        // Reached when the keyword is unknown or the sender may not run that command.
        return null;
    }

    /**
     * Runs one command invocation and returns true only when execute completes without throwing;
     * every failure is reported to the sender in red and yields false. string_1 is the full
     * command text and is used only in the log line.
     */
    protected boolean executeCommand(CommandSender commandSender_1, String[] strings_1, Command iCommand_1, String string_1)
    {
        // CommandIncorrectArgsException extends CommandFailure through CommandFailureException, so
        // its handler has to come first or the plain failure branch would catch it and skip the
        // outer wrapping.
        try
        {
            iCommand_1.execute(commandSender_1, strings_1);
            return true;
        }
        catch (CommandIncorrectArgsException incorrectArgsException)
        {
            ChatComponent chatMessageComponent_1 = new ChatComponent(ClientStringTable.strings[0x43BE & ~0x7661], new ChatComponent(incorrectArgsException.getMessage(), incorrectArgsException.getArgs()));
            chatMessageComponent_1.getStyle().setColor(Formats.RED);
            commandSender_1.sendMessage(chatMessageComponent_1);
        }
        catch (CommandFailure commandException)
        {
            ChatComponent chatMessageComponent_2 = new ChatComponent(commandException.getMessage(), commandException.getArgs());
            chatMessageComponent_2.getStyle().setColor(Formats.RED);
            commandSender_1.sendMessage(chatMessageComponent_2);
        }
        catch (Throwable throwable)
        {
            // Any other throwable is reduced to a fixed message for the sender plus a warning log
            // that carries the command text.
            ChatComponent chatMessageComponent_3 = new ChatComponent(ClientStringTable.strings[~0x3E40 & 0x3D9F]);
            chatMessageComponent_3.getStyle().setColor(Formats.RED);
            commandSender_1.sendMessage(chatMessageComponent_3);
            logger.warn(ClientStringTable.strings[0x1E4 & 0x1A0] + string_1 + StringTable2.strings[0xDF & 0x7977]);
        }

        return false;
    }

    /**
     * Copies all elements after the first; the input must have at least one element, and a
     * single-element array gives an empty result.
     */
    private static String[] dropFirstArg(String[] array_1)
    {
        String[] array_2 = new String[array_1.length - 1];
        System.arraycopy(array_1, 1, array_2, 0, array_1.length - 1);
        return array_2;
    }

    @Override
    public int getPermissionLevel(CommandSender sender, String text)
    {
        // Parses and runs the command text for the sender and returns the number of invocations
        // that finished without an exception.
        String commandName = text.trim();

        // Only one leading prefix is stripped, the whole of the prefix text matched.
        if(commandName.startsWith(StringTable2.strings[~0x1FE9 & 0x366]))
        {
            commandName = commandName.substring(StringTable2.strings[~0x1FE9 & 0x366].length());
        }

        // Without a limit, trailing empty segments are dropped; empty text still yields one empty
        // keyword and no arguments.
        String[] inputSegments = commandName.split(StringTable2.strings[0x264D & 0x8D9]);
        String keyword = inputSegments[0];
        String[] args = dropFirstArg(inputSegments);
        Command cmd = (Command)this.commandsByName.get(keyword);
        // Called before the null check on cmd, which findPlayerArgIndex handles by returning -1.
        int playerArgIndex = this.findPlayerArgIndex(cmd, args);
        int successCount = 0;

        if(cmd == null)
        {
            ChatComponent msg = new ChatComponent(StringTable3.strings[0xBC & ~0x3C42]);
            msg.getStyle().setColor(Formats.RED);
            sender.sendMessage(msg);
        }
        else if(cmd.canExecute(sender))
        {
            if(playerArgIndex > -1)
            {
                // The selector at that index is resolved into entities, and the command runs once
                // per entity with the argument replaced by that entity's unique id string.
                // Example: three matches where one run throws give a success count of 2; no
                // matches run nothing and give 0.
                List<Entity> list_1 = SelectorUtil.selectEntities(sender, args[playerArgIndex], Entity.class);
                String string_2 = args[playerArgIndex];
                sender.setSelectedSlot(CommandKey.AFFECTED_ENTITIES, list_1.size());
                for(Object entity_1 : list_1)
                {
                    args[playerArgIndex] = ((Entity)entity_1).getUniqueId().toString();

                    if(this.executeCommand(sender, args, cmd, commandName))
                    {
                        ++successCount;
                    }
                }

                // args is shared across the loop, so the original selector text is put back after
                // the last run.
                args[playerArgIndex] = string_2;
            }
            else
            {
                // Without a selector, the command counts as affecting one target.
                sender.setSelectedSlot(CommandKey.AFFECTED_ENTITIES, 1);

                if(this.executeCommand(sender, args, cmd, commandName))
                {
                    ++successCount;
                }
            }
        }
        else
        {
            ChatComponent msg = new ChatComponent(ClientStringTable.strings[~0x7662 & 0x71BF]);
            msg.getStyle().setColor(Formats.RED);
            sender.sendMessage(msg);
        }

        // Written on every path, so an unknown or refused command records a count of 0.
        sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, successCount);
        return successCount;
    }
}
