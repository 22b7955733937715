/*
 * Implements a chat command, at permission level 2, that manages the scoreboard of the dimension-0
 * world: objectives, per-holder scores in those objectives, and teams with their members and
 * options. execute first asks executeForEachHolder whether a marker token sits in a holder
 * position. If it does, the whole command runs once per known holder. Otherwise execute dispatches
 * on args[0] and args[1] to one handler after checking the argument count. Handlers look up
 * objectives through getScoreHolder and teams through getObjective, and report bad input by
 * throwing CommandFailure or its variants. checkArgs marks which positions hold holder names, and
 * tabComplete suggests values for each position.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

public class ScoreCommand extends CommandBase
{
    @SneakyThrows
    protected void checkEntries(CommandSender sender, String[] args, int index)
    {
        Scoreboard scoreboard = this.getScoreboard();
        Set<String> set = Sets.newHashSet();
        Set<String> set1 = Sets.newHashSet();

        // index == args.length means no holder names follow the subcommand. Only then does a
        // player sender act on itself. For example, args of length 2 with index 2 from a player
        // clears that player's own team.
        if (sender instanceof EntityPlayer && index == args.length)
        {
            String s3 = asPlayer(sender).getName();

            if (scoreboard.clearPlayerTeam(s3))
            {
                set.add(s3);
            }
            else
            {
                set1.add(s3);
            }
        }
        else
        {
            while (index < args.length)
            {
                String s = args[index++];

                // Arguments that start with the table prefix go to findTargets as entity
                // selectors. A selector may match several entities or none; matching none adds
                // nothing to either set.
                if (s.startsWith(StringTable.strings[0x4B76 & ~0x6889]))
                {
                    for (Entity entity : findTargets(sender, s))
                    {
                        // Each matched entity is turned back into a holder name by passing its
                        // UUID string through getEntityName. Entity names and plain names
                        // therefore go through the same resolution step.
                        String s1 = getEntityName(sender, entity.getUniqueId().toString());

                        if (scoreboard.clearPlayerTeam(s1))
                        {
                            set.add(s1);
                        }
                        else
                        {
                            set1.add(s1);
                        }
                    }
                }
                else
                {
                    String s2 = getEntityName(sender, s);

                    if (scoreboard.clearPlayerTeam(s2))
                    {
                        set.add(s2);
                    }
                    else
                    {
                        set1.add(s2);
                    }
                }
            }
        }

        // Successes are reported before failures are checked. With mixed input, SUCCESS_COUNT and
        // the success log still happen, and then the CommandFailure below reports the names that
        // failed.
        if (!set.isEmpty())
        {
            sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, set.size());
            logMessage(sender, this, ColorPalette.strings[0x63AF & ~0x7CD8], set.size(), joinObjects(set.toArray(new String[set.size()])));
        }

        if (!set1.isEmpty())
        {
            throw new CommandFailure(ColorPalette.strings[0x4769 & 0x2B2A], set1.size(), joinObjects(set1.toArray(new String[set1.size()])));
        }
    }

    /**
     * Lists teams. With a third argument it shows the member names of that one team on one
     * plain-text line. Without it, it shows one line per team with its name, display name and
     * member count. execute allows at most 3 arguments here.
     */
    protected void listObjectives(CommandSender sender, String[] args) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();

        if (args.length > 2)
        {
            Team2 team = this.getObjective(args[2]);

            if (team == null)
            {
                return;
            }

            Collection<String> collection = team.getMembers();
            // QUERY_RESULT is set before the empty check. An empty team therefore records 0 as the
            // query result and then throws.
            sender.setSelectedSlot(CommandKey.QUERY_RESULT, collection.size());

            if (collection.size() <= 0)
            {
                throw new CommandFailure(ColorPalette.strings[(~0x6c5d & 0x2f20)], team.getName());
            }

            ChatComponent textcomponenttranslation = new ChatComponent(ColorPalette.strings[0x4b2f & ~0x5c5e], collection.size(), team.getName());
            textcomponenttranslation.getStyle().setColor(Formats.DARK_GREEN);
            sender.sendMessage(textcomponenttranslation);
            sender.sendMessage(new TextComponentString(joinObjects(collection.toArray())));
        }
        else
        {
            // With no third argument, the team collection comes straight from scoreboard.getTeams.
            // The header's count and the QUERY_RESULT value both come from its size.
            Collection<Team2> collection1 = scoreboard.getTeams();
            sender.setSelectedSlot(CommandKey.QUERY_RESULT, collection1.size());

            if (collection1.size() <= 0)
            {
                throw new CommandFailure(ColorPalette.strings[0x372 & 0x5f2a]);
            }

            ChatComponent textcomponenttranslation1 = new ChatComponent(ColorPalette.strings[(~0x74DC & 0x7F3)], collection1.size());
            textcomponenttranslation1.getStyle().setColor(Formats.DARK_GREEN);
            sender.sendMessage(textcomponenttranslation1);

            for (Team2 team1 : collection1)
            {
                sender.sendMessage(new ChatComponent(ColorPalette.strings[0x4BBD & ~0x7cd9], team1.getName(), team1.getDisplayName(), team1.getMembers().size()));
            }
        }
    }

    /**
     * Checks whether a holder's score in an objective lies within an inclusive range. The range is
     * read from args[index+2] and an optional args[index+3]. The message reports the value with
     * both bounds. For example, a score of 7 with bounds 5 and 10 logs success, and a score of 3
     * throws CommandFailure carrying 3, 5 and 10.
     */
    protected void testScore(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        String s = getEntityName(sender, args[index++]);

        // Holder names longer than 40 characters are rejected before any objective lookup. The
        // limit is passed along for the message.
        if (s.length() > 40)
        {
            throw new TooLongException(ColorPalette.strings[0xBBF & 0x1777], s, Integer.valueOf(40));
        }
        else
        {
            // The objective is resolved without the read-only check, so testing also works on
            // objectives whose function isAverage.
            AuthSession scoreobjective = this.getScoreHolder(args[index++], false);

            // A missing score is a failure, not a zero. getOrCreateScore below therefore only ever
            // reads an entry that already exists.
            if (!scoreboard.hasScore(s, scoreobjective))
            {
                throw new CommandFailure(ColorPalette.strings[(~0x7C00 & 0x6B3F)], scoreobjective.getName(), s);
            }
            else
            {
                // When the lower-bound argument equals the table token, the bound becomes
                // Integer.MIN_VALUE, so there is no lower limit. Otherwise it is parsed with
                // parseInt.
                int i = args[index].equals(NameTable.strings[(0x17C & ~0xAB1)]) ? Integer.MIN_VALUE : parseInt(args[index]);
                // The pre-increment moves index to the optional upper-bound slot even when the
                // comparison fails. A missing argument or the table token gives Integer.MAX_VALUE.
                // Any other value goes through parseIntMin with the lower bound i as its limit, so
                // a 5-argument call with lower bound 5 checks 5 through MAX_VALUE.
                int j = ++index < args.length && !args[index].equals(NameTable.strings[0xD7C & 0x61CC]) ? parseIntMin(args[index], i) : Integer.MAX_VALUE;
                StatInstance score = scoreboard.getOrCreateScore(s, scoreobjective);

                if (score.getValue() >= i && score.getValue() <= j)
                {
                    logMessage(sender, this, ColorPalette.strings[(0x4F66 & ~0x6CB7)], score.getValue(), i, j);
                }
                else
                {
                    throw new CommandFailure(ColorPalette.strings[(~0x5892 & 0x1B41)], score.getValue(), i, j);
                }
            }
        }
    }

    /**
     * Collects the names of objectives whose function is Calculable.TRIGGER. tabComplete uses this
     * list for argument 4 of one score subcommand. disableObjective accepts the same objectives.
     */
    protected List<String> getPlayerNames()
    {
        Collection <AuthSession > collection = this.getScoreboard().getObjectives();
        List<String> list = Lists.newArrayList();

        for (AuthSession scoreobjective : collection)
        {
            if (scoreobjective.getFunction() == Calculable.TRIGGER)
            {
                list.add(scoreobjective.getName());
            }
        }

        return list;
    }

    /**
     * Looks a team up with scoreboard.getTeam and never returns null. An unknown name throws
     * CommandFailure carrying that name.
     */
    protected Team2 getObjective(String objectiveName) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        Team2 team = scoreboard.getTeam(objectiveName);

        if (team == null)
        {
            throw new CommandFailure(ColorPalette.strings[(0x231F & 0x4B2F)], objectiveName);
        }
        else
        {
            return team;
        }
    }

    /**
     * Removes a holder's scores. After the holder, index points at args[3]. execute allows 3 or 4
     * arguments, so the objective argument is optional.
     */
    protected void assignEntry(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        String s = getEntityName(sender, args[index++]);

        if (args.length > index)
        {
            // With an objective given, it is resolved without the read-only check, and only that
            // objective's score for the holder is removed.
            AuthSession scoreobjective = this.getScoreHolder(args[index++], false);
            scoreboard.removeScore(s, scoreobjective);
            logMessage(sender, this, ColorPalette.strings[(0x33B & 0x53FF)], new Object[] {scoreobjective.getName(), s});
        }
        else
        {
            // With no objective, removeScore receives a null objective. The log message names only
            // the holder.
            scoreboard.removeScore(s, (AuthSession)null);
            logMessage(sender, this, ColorPalette.strings[(0x533C & ~0x74C1)], new Object[] {s});
        }
    }

    /**
     * Assigns an objective to a display slot, or clears the slot when no objective is given.
     * Scoreboard.getSlotForName turns the slot name into an index, and a negative result means the
     * name is unknown.
     */
    protected void setDisplaySlot(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        String s = args[index++];
        int i = Scoreboard.getSlotForName(s);
        AuthSession scoreobjective = null;

        // The fixed length 4 matches execute's call with index 2: args[2] is the slot and args[3]
        // the objective. With 3 arguments, scoreobjective stays null and the slot is set to null.
        if (args.length == 4)
        {
            // The objective is resolved before the slot index is validated. An unknown objective
            // therefore fails first, even when the slot name is also bad.
            scoreobjective = this.getScoreHolder(args[index], false);
        }

        if (i < 0)
        {
            throw new CommandFailure(ColorPalette.strings[(~0x5CD0 & 0xB3F)], s);
        }
        else
        {
            scoreboard.setDisplaySlot(i, scoreobjective);

            if (scoreobjective != null)
            {
                logMessage(sender, this, ColorPalette.strings[(0x7B34 & ~0x7CC4)], new Object[] {Scoreboard.getSlotName(i), scoreobjective.getName()});
            }
            else
            {
                logMessage(sender, this, ColorPalette.strings[(0x7339 & ~0x7C88)], new Object[] {Scoreboard.getSlotName(i)});
            }
        }
    }

    /**
     * Creates a team named args[index], with an optional display name taken from the remaining
     * arguments. The duplicate check runs before the length checks. For example, an existing team
     * name fails as a duplicate even when it is longer than 16 characters.
     */
    protected void addObjective(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        String s = args[index++];
        Scoreboard scoreboard = this.getScoreboard();

        if (scoreboard.getTeam(s) != null)
        {
            throw new CommandFailure(ColorPalette.strings[(0x3B15 & ~0x78EA)], s);
        }
        else if (s.length() > 16)
        {
            throw new TooLongException(ColorPalette.strings[(~0x6C69 & 0x4F36)], s, Integer.valueOf(16));
        }
        else if (s.length() == 0)
        {
            throw new CommandIncorrectArgsException(ColorPalette.strings[(0x36B & 0x4F07)]);
        }
        else
        {
            if (args.length > index)
            {
                // The arguments from index onward go through buildComponent, and only the
                // unformatted text is kept. That text is then limited to 32 characters.
                String s1 = buildComponent(sender, args, index).getUnformattedComponentText();

                if (s1.length() > 32)
                {
                    throw new TooLongException(ColorPalette.strings[(0x3317 & 0x31F)], s1, Integer.valueOf(32));
                }

                // An empty display-name text is not applied, so the team keeps whatever display
                // name addTeam gave it.
                if (s1.length() > 0)
                {
                    scoreboard.addTeam(s).setDisplayName(s1);
                }
                else
                {
                    scoreboard.addTeam(s);
                }
            }
            else
            {
                scoreboard.addTeam(s);
            }

            logMessage(sender, this, ColorPalette.strings[0x35F & 0x7B8], new Object[] {s});
        }
    }

    /**
     * Removes every member of the team named in args[2] through removePlayerFromTeam, one name at
     * a time. It logs the number removed. getObjective throws on an unknown team before any change
     * is made.
     */
    @SneakyThrows
    protected void attachEntries(CommandSender sender, String[] args)
    {
        Scoreboard scoreboard = this.getScoreboard();
        Team2 team = this.getObjective(args[2]);

        if (team != null)
        {
            // Works on a copy of the member list, since removePlayerFromTeam may change team membership
            // while we iterate.
            Collection<String> collection = Lists.newArrayList(team.getMembers());
            // SUCCESS_COUNT is the member count, set before the empty check. A team with no
            // members therefore records 0 and then throws.
            sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, collection.size());

            if (collection.isEmpty())
            {
                throw new CommandFailure(ColorPalette.strings[(0x27EF & 0x339)], team.getName());
            }
            else
            {
                for (String s : collection)
                {
                    scoreboard.removePlayerFromTeam(s, team);
                }

                logMessage(sender, this, ColorPalette.strings[(0x272A & 0x13FA)], collection.size(), team.getName());
            }
        }
    }

    /**
     * Deletes an objective by name. getScoreHolder throws before removeObjective when the name is
     * unknown, and the log uses the name as typed.
     */
    protected void removeObjective(CommandSender sender, String objectiveName) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        AuthSession scoreobjective = this.getScoreHolder(objectiveName, false);
        scoreboard.removeObjective(scoreobjective);
        logMessage(sender, this, ColorPalette.strings[(0x3AF & ~0x7CD4)], new Object[] {objectiveName});
    }

    /**
     * Resolves an objective by name and throws CommandFailure when the scoreboard has none. With
     * checkReadOnly true it also rejects objectives whose function reports isAverage. updateScore
     * and the target objective in operateScores pass true; the other callers pass false.
     */
    protected AuthSession getScoreHolder(String objectiveName, boolean checkReadOnly) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        AuthSession scoreobjective = scoreboard.getObjective(objectiveName);

        if (scoreobjective == null)
        {
            throw new CommandFailure(ColorPalette.strings[(0x78D & ~0x2CD0)], objectiveName);
        }
        else if (checkReadOnly && scoreobjective.getFunction().isAverage())
        {
            throw new CommandFailure(ColorPalette.strings[(0x23AF & ~0x3CF1)], objectiveName);
        }
        else
        {
            return scoreobjective;
        }
    }

    /**
     * Lists scores. With a holder in args[2], it resolves the holder through getEntityName and
     * prints one line per objective: the value, the objective's display name and its name. With no
     * holder, it prints every holder name on one plain-text line.
     */
    protected void listScores(CommandSender sender, String[] args) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();

        if (args.length > 2)
        {
            String s = getEntityName(sender, args[2]);
            Map<AuthSession, StatInstance> map = scoreboard.getScores(s);
            // QUERY_RESULT takes the number of objectives the holder has a score in. It is set
            // before the empty check, so a holder with no scores records 0 and then throws.
            sender.setSelectedSlot(CommandKey.QUERY_RESULT, map.size());

            if (map.size() <= 0)
            {
                throw new CommandFailure(ColorPalette.strings[(0xBB2 & 0x33A)], s);
            }

            ChatComponent textcomponenttranslation = new ChatComponent(ColorPalette.strings[(0x6733 & ~0x7C00)], map.size(), s);
            textcomponenttranslation.getStyle().setColor(Formats.DARK_GREEN);
            sender.sendMessage(textcomponenttranslation);

            for (StatInstance score : map.values())
            {
                sender.sendMessage(new ChatComponent(ColorPalette.strings[(~0x5C4B & 0xB75)], score.getValue(), score.getDefinition().getDisplayName(), score.getDefinition().getName()));
            }
        }
        else
        {
            // With no holder argument, the list comes from scoreboard.getHolderNames. QUERY_RESULT
            // again takes the count before the empty check.
            Collection<String> collection = scoreboard.getHolderNames();
            sender.setSelectedSlot(CommandKey.QUERY_RESULT, collection.size());

            if (collection.size() <= 0)
            {
                throw new CommandFailure(ColorPalette.strings[(0x7B5 & 0x6B3D)]);
            }

            ChatComponent textcomponenttranslation1 = new ChatComponent(ColorPalette.strings[(~0x2881 & 0x336)], collection.size());
            textcomponenttranslation1.getStyle().setColor(Formats.DARK_GREEN);
            sender.sendMessage(textcomponenttranslation1);
            sender.sendMessage(new TextComponentString(joinObjects(collection.toArray())));
        }
    }

    /**
     * Changes one option of a team. The team is args[2], the option word is args[3] and the value
     * is the optional args[4]. execute allows 4 or 5 arguments. getObjective throws on an unknown
     * team before the option is examined.
     */
    protected void modifyObjective(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        Team2 team = this.getObjective(args[index++]);

        if (team != null)
        {
            // The option word is lowercased before the comparisons. The option logged at the end
            // is this lowercased form.
            String s = args[index++].toLowerCase();

            // The option must match one of five table words, ignoring case. Anything else is an
            // argument error before any change is made.
            if (!s.equalsIgnoreCase(NameTable.strings[(~0x6E0A & 0x1AF)]) && !s.equalsIgnoreCase(ColorPalette.strings[(~0x78C4 & 0x2399)]) && !s.equalsIgnoreCase(ColorPalette.strings[(0x439E & 0x3B3A)]) && !s.equalsIgnoreCase(ColorPalette.strings[(~0x7CA0 & 0x71B)]) && !s.equalsIgnoreCase(ColorPalette.strings[(0xB1C & 0x131D)]))
            {
                throw new CommandIncorrectArgsException(ColorPalette.strings[(0x3AA & 0x6F5B)]);
            }
            else
            {
                // With exactly 4 arguments the value is missing. Every path in this branch throws,
                // and the message lists the values accepted for the option given: color names, a
                // two-word list, or NameVisibility names.
                if (args.length == 4)
                {
                    if (s.equalsIgnoreCase(NameTable.strings[0x21BD & 0x5e7]))
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(~0x64E2 & 0x39D)], s, joinStrings(Formats.getColorNames(true, false)));
                    }

                    if (!s.equalsIgnoreCase(ColorPalette.strings[(0x1B79 & 0x319)]) && !s.equalsIgnoreCase(ColorPalette.strings[(~0x4C65 & 0xB1E)]))
                    {
                        if (!s.equalsIgnoreCase(ColorPalette.strings[(0xB1B & ~0x58E4)]) && !s.equalsIgnoreCase(ColorPalette.strings[(0x1B1C & 0x233E)]))
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(0x70A & 0x3AA)]);
                        }
                        else
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(0x35D & ~0x68E0)], s, joinObjects(NameVisibility.getNames()));
                        }
                    }
                    else
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(~0x34E2 & 0x233D)], s, joinStrings(Arrays.asList(new String[] {StringTable.strings[(~0x2F11 & 0x2BFA)], StringTable.strings[(0x60E7 & ~0x7511)]})));
                    }
                }
                else
                {
                    String s1 = args[index];

                    // For the color option, Formats.getValueByName resolves the value. Unknown
                    // names give null and are rejected, and so are entries that are styles rather
                    // than colors.
                    if (s.equalsIgnoreCase(NameTable.strings[(0x3BD & 0x35A5)]))
                    {
                        Formats textformatting = Formats.getValueByName(s1);

                        if (textformatting == null || textformatting.isStyle())
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(0x31D & 0x71D)], s, joinStrings(Formats.getColorNames(true, false)));
                        }

                        // The color, the prefix and the suffix are written together. Setting a
                        // color therefore also replaces any prefix and suffix set earlier.
                        team.setColor(textformatting);
                        team.setPrefix(textformatting.toString());
                        team.setSuffix(Formats.RESET.toString());
                    }
                    else if (s.equalsIgnoreCase(ColorPalette.strings[(~0x5460 & 0x4339)]))
                    {
                        // The value must be one of two table words. setFriendlyFire receives true
                        // only when the value equals the particular word tested inside the call.
                        if (s1.equalsIgnoreCase(StringTable.strings[(0x14EA & 0x41EA)]) || s1.equalsIgnoreCase(StringTable.strings[(0x1EFF & 0xE6)]))
                        {
                            team.setFriendlyFire(s1.equalsIgnoreCase(StringTable.strings[(0x52EA & ~0x7711)]));
                        }
                        else
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(~0x3C82 & 0x71D)], s, joinStrings(Arrays.asList(new String[] {StringTable.strings[(0x10EA & 0x45FB)], StringTable.strings[(~0x6F09 & 0x45E6)]})));
                        }
                    }
                    else if (s.equalsIgnoreCase(ColorPalette.strings[(0x31B & 0x71E)]))
                    {
                        // This option uses the same two-word check as the one above and applies
                        // the result through setSeeFriendlyInvisibles.
                        if (s1.equalsIgnoreCase(StringTable.strings[(0x3AEB & ~0x3E01)]) || s1.equalsIgnoreCase(StringTable.strings[(0x8E7 & ~0x7C19)]))
                        {
                            team.setSeeFriendlyInvisibles(s1.equalsIgnoreCase(StringTable.strings[(0xFA & ~0x3215)]));
                        }
                        else
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(~0x6CE2 & 0x39D)], s, joinStrings(Arrays.asList(new String[] {StringTable.strings[(0x40FE & ~0x5914)], StringTable.strings[(0xE7 & 0xAF6)]})));
                        }
                    }
                    else if (s.equalsIgnoreCase(ColorPalette.strings[(0x2BBB & 0x75B)]))
                    {
                        // NameVisibility.byName returns null for an unknown value. That is
                        // reported with the full list from NameVisibility.getNames.
                        NameVisibility visibility = NameVisibility.byName(s1);

                        if (visibility == null)
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(~0x60E0 & 0x3BD)], s, joinObjects(NameVisibility.getNames()));
                        }

                        team.setNameTagVisibility(visibility);
                    }
                    else if (s.equalsIgnoreCase(ColorPalette.strings[(0xF9C & ~0x1C81)]))
                    {
                        NameVisibility visibility1 = NameVisibility.byName(s1);

                        if (visibility1 == null)
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(0x71D & ~0x64A0)], s, joinObjects(NameVisibility.getNames()));
                        }

                        team.setDeathMessageVisibility(visibility1);
                    }

                    // The success log carries the lowercased option, the team's name and the value
                    // as typed.
                    logMessage(sender, this, ColorPalette.strings[(0x35E & 0x331F)], new Object[] {s, team.getName(), s1});
                }
            }
        }
    }

    /**
     * Return the command's name.
     */
    @Override
    public String getCommandName()
    {
        return NameTable.strings[0x41BC & ~0x7A42];
    }

    /**
     * Return the required permission level for this command.
     */
    @Override
    public int getPermissionLevel()
    {
        return 2;
    }

    /**
     * Return a usage string.
     */
    @Override
    public String getUsage(CommandSender sender)
    {
        return ColorPalette.strings[(0x16FF & ~0x7D12)];
    }

    /**
     * Sets, adds to or subtracts from a holder's score, depending on the subcommand word at
     * args[index-1]. s keeps that word, and i keeps the position of the holder argument so the raw
     * argument can be used again later. execute calls this with index 2 and at least 5 arguments.
     */
    protected void updateScore(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        String s = args[index - 1];
        int i = index;
        String s1 = getEntityName(sender, args[index++]);

        if (s1.length() > 40)
        {
            throw new TooLongException(ColorPalette.strings[(0x33B7 & 0x337)], s1, Integer.valueOf(40));
        }
        else
        {
            // The objective is resolved with checkReadOnly true, so objectives whose function
            // isAverage cannot be changed here.
            AuthSession scoreobjective = this.getScoreHolder(args[index++], true);
            // For the subcommand matching this table word, the amount goes through parseInt and
            // may be negative. The other subcommands use parseIntMin with 0 as the lower limit.
            int j = s.equalsIgnoreCase(NameTable.strings[(~0x6DB1 & 0x2F2D)]) ? parseInt(args[index++]) : parseIntMin(args[index++], 0);

            // Any arguments after the amount form an NBT condition. The update only goes ahead
            // when the holder's entity data matches it.
            if (args.length > index)
            {
                // The raw argument args[i] is resolved again as an entity, not the name s1. A
                // selector argument is therefore looked up twice: once for its name and once here.
                Entity entity = findTargetAny(sender, args[i]);

                try
                {
                    CompoundTag nbttagcompound1 = NbtParser.parse(joinArgs(args, index));
                    CompoundTag nbttagcompound = new CompoundTag();
                    // The entity is written into a new CompoundTag, so the comparison sees its
                    // current state. nbtEquals is called with true as its third argument.
                    entity.writeToNBT(nbttagcompound);

                    if (!ProfileNbt.nbtEquals(nbttagcompound1, nbttagcompound, true))
                    {
                        throw new CommandFailure(ColorPalette.strings[(~0x6C87 & 0x4B3C)], s1);
                    }
                }
                catch (NbtParseException nbtexception)
                {
                    // A parse error in the condition text becomes a CommandFailure carrying the
                    // parser's own message, so the user sees where parsing failed.
                    throw new CommandFailure(ColorPalette.strings[(0x3339 & ~0x7C44)], nbtexception.getMessage());
                }
            }

            Scoreboard scoreboard = this.getScoreboard();
            // getOrCreateScore is used here, unlike testScore, so a holder with no score in the
            // objective gets one created before the change.
            StatInstance score = scoreboard.getOrCreateScore(s1, scoreobjective);

            if (s.equalsIgnoreCase(NameTable.strings[(~0x7571 & 0x20C)]))
            {
                score.setScore(j);
            }
            else if (s.equalsIgnoreCase(NameTable.strings[(~0x79CD & 0x335C)]))
            {
                score.addValue(j);
            }
            else
            {
                // Any subcommand word other than the two tested above decrements. execute only
                // routes three words here.
                score.decrement(j);
            }

            logMessage(sender, this, ColorPalette.strings[(0x133E & 0xF7A)], new Object[] {scoreobjective.getName(), s1, score.getValue()});
        }
    }

    /**
     * Returns false when no argument in a holder position equals the marker token, and execute
     * then handles the command normally. Otherwise it runs execute once per holder, with that
     * holder's name in the token's position, and returns true. Only one such position is allowed.
     * A second match throws before anything runs.
     */
    @SneakyThrows
    private boolean executeForEachHolder(CommandSender sender, String[] args)
    {
        int i = -1;

        for (int j = 0; j < args.length; ++j)
        {
            // checkArgs limits the scan to positions that take holder names. A marker token in any
            // other argument is passed through unchanged.
            if (this.checkArgs(args, j) && NameTable.strings[(~0x7A33 & 0x436D)].equals(args[j]))
            {
                if (i >= 0)
                {
                    throw new CommandFailure(ColorPalette.strings[(~0x3C74 & 0xF6B)]);
                }

                i = j;
            }
        }

        if (i < 0)
        {
            return false;
        }
        else
        {
            // The holder names are copied before the loop. Recursive execute calls may add or
            // remove holders, and the copy keeps those changes from affecting the iteration.
            List<String> list = Lists.newArrayList(this.getScoreboard().getHolderNames());
            String s = args[i];
            List<String> list1 = Lists.newArrayList();

            for (String s1 : list)
            {
                // The caller's args array is changed in place for each holder. The original value
                // is put back after the loop, before the counts are reported.
                args[i] = s1;

                try
                {
                    // The substituted name no longer equals the marker token, so the recursive
                    // execute falls through to normal dispatch. Only CommandFailure is caught
                    // here; each failure is shown in red and the loop moves on to the next holder.
                    this.execute(sender, args);
                    list1.add(s1);
                }
                catch (CommandFailure commandexception)
                {
                    ChatComponent textcomponenttranslation = new ChatComponent(commandexception.getMessage(), commandexception.getArgs());
                    textcomponenttranslation.getStyle().setColor(Formats.RED);
                    sender.sendMessage(textcomponenttranslation);
                }
            }

            args[i] = s;
            // SUCCESS_COUNT counts holders whose run returned normally. For example, 5 holders
            // with 2 failures records 3. When every run fails, an argument error is thrown after
            // the red messages.
            sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, list1.size());

            if (list1.size() == 0)
            {
                throw new CommandIncorrectArgsException(ColorPalette.strings[(0x470F & 0x39C)]);
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Each call looks the scoreboard up again, from the dimension-0 world of the Clock instance.
     * No handler keeps a reference between commands.
     */
    protected Scoreboard getScoreboard()
    {
        return Clock.getInstance().getWorldByDimension(0).getScoreboard();
    }

    /**
     * Marks a holder's score in a TRIGGER objective as not visible, creating the score if needed.
     * The holder name comes from getNameOrLiteral instead of getEntityName. The objective is
     * args[3], and execute requires exactly 4 arguments.
     */
    protected void disableObjective(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        String s = getNameOrLiteral(sender, args[index++]);

        if (s.length() > 40)
        {
            throw new TooLongException(ColorPalette.strings[(0x13B7 & 0x777)], s, Integer.valueOf(40));
        }
        else
        {
            AuthSession scoreobjective = this.getScoreHolder(args[index], false);

            // Objectives with any function other than Calculable.TRIGGER are refused, with a
            // CommandFailure naming the objective.
            if (scoreobjective.getFunction() != Calculable.TRIGGER)
            {
                throw new CommandFailure(ColorPalette.strings[(0x37D & ~0x2442)], scoreobjective.getName());
            }
            else
            {
                StatInstance score = scoreboard.getOrCreateScore(s, scoreobjective);
                score.setVisible(false);
                logMessage(sender, this, ColorPalette.strings[(0x473E & 0x23BF)], new Object[] {scoreobjective.getName(), s});
            }
        }
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandFailure
    {
        // Wildcard expansion runs before the argument count is checked. With an empty args array,
        // its loop does not run, so checkArgs never reads a missing args[0].
        if (!this.executeForEachHolder(sender, args))
        {
            if (args.length < 1)
            {
                throw new CommandIncorrectArgsException(ColorPalette.strings[(0x2ED & 0x42FD)]);
            }

            // The first group dispatches to listEntries, addObjectiveWithType, removeObjective and
            // setDisplaySlot. In each, the last subcommand is matched by an explicit test that
            // throws the usage error when nothing matched.
            if (args[0].equalsIgnoreCase(ColorPalette.strings[(0x2EE & ~0x5401)]))
            {
                if (args.length == 1)
                {
                    throw new CommandIncorrectArgsException(ColorPalette.strings[(0x2EF & 0x42EF)]);
                }

                if (args[1].equalsIgnoreCase(StringTable.strings[(0x51D5 & 0xD5)]))
                {
                    this.listEntries(sender);
                }
                else if (args[1].equalsIgnoreCase(NameTable.strings[(~0x1D4E & 0x1B10)]))
                {
                    if (args.length < 4)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x7F9 & 0x42F4)]);
                    }

                    // At least 4 arguments are needed: an objective name and a criteria name.
                    // Anything after them becomes the display name.
                    this.addObjectiveWithType(sender, args, 2);
                }
                else if (args[1].equalsIgnoreCase(StringTable.strings[(~0x7221 & 0x10DA)]))
                {
                    if (args.length != 3)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0xAFD & 0x62F3)]);
                    }

                    this.removeObjective(sender, args[2]);
                }
                else
                {
                    if (!args[1].equalsIgnoreCase(ColorPalette.strings[(0x12F6 & 0x3F3)]))
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x2FF & 0x26EF)]);
                    }

                    if (args.length != 3 && args.length != 4)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x42F3 & 0x3FFF)]);
                    }

                    this.setDisplaySlot(sender, args, 2);
                }
            }
            else if (args[0].equalsIgnoreCase(NbtKeysW.strings[(0xA9A & 0x64D6)]))
            {
                if (args.length == 1)
                {
                    throw new CommandIncorrectArgsException(ColorPalette.strings[(0x33F4 & 0xAF5)]);
                }

                if (args[1].equalsIgnoreCase(StringTable.strings[(0x2DD & 0x11D5)]))
                {
                    if (args.length > 3)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x33F5 & 0x46FD)]);
                    }

                    this.listScores(sender, args);
                }
                else if (args[1].equalsIgnoreCase(NameTable.strings[(0x2A1C & 0x52D0)]))
                {
                    if (args.length < 5)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x3FF & 0x26F6)]);
                    }

                    this.updateScore(sender, args, 2);
                }
                else if (args[1].equalsIgnoreCase(StringTable.strings[(0x4CDB & 0xDA)]))
                {
                    if (args.length < 5)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x12FF & ~0x7C08)]);
                    }

                    this.updateScore(sender, args, 2);
                }
                else if (args[1].equalsIgnoreCase(NameTable.strings[(0x322E & 0x68D)]))
                {
                    if (args.length < 5)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x2FB & ~0x7503)]);
                    }

                    this.updateScore(sender, args, 2);
                }
                else if (args[1].equalsIgnoreCase(ColorPalette.strings[(0x3F9 & 0xEFB)]))
                {
                    if (args.length != 3 && args.length != 4)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(~0x7805 & 0x72FA)]);
                    }

                    this.assignEntry(sender, args, 2);
                }
                else if (args[1].equalsIgnoreCase(ColorPalette.strings[(~0x3504 & 0x23FB)]))
                {
                    if (args.length != 4)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x12FC & ~0x5C03)]);
                    }

                    this.disableObjective(sender, args, 2);
                }
                else if (args[1].equalsIgnoreCase(ColorPalette.strings[(0x13FF & ~0x1902)]))
                {
                    // testScore takes holder, objective and a lower bound, with an optional upper
                    // bound, so 5 or 6 arguments.
                    if (args.length != 5 && args.length != 6)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x2FE & 0x32FE)]);
                    }

                    this.testScore(sender, args, 2);
                }
                else
                {
                    if (!args[1].equalsIgnoreCase(ColorPalette.strings[(0x2FF & ~0x7400)]))
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x42F5 & ~0x790B)]);
                    }

                    // operateScores needs exactly 7 arguments: target holder, target objective,
                    // operator, source holder and source objective.
                    if (args.length != 7)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0xBD4 & 0x532B)]);
                    }

                    this.operateScores(sender, args, 2);
                }
            }
            else
            {
                // The third group is for teams. Any args[0] outside the three groups is a usage
                // error.
                if (!args[0].equalsIgnoreCase(NbtKeysT.strings[(~0x7E52 & 0x698D)]))
                {
                    throw new CommandIncorrectArgsException(ColorPalette.strings[(0x2FF & 0x7ED)]);
                }

                if (args.length == 1)
                {
                    throw new CommandIncorrectArgsException(ColorPalette.strings[(0x779 & 0x5301)]);
                }

                if (args[1].equalsIgnoreCase(StringTable.strings[0x28D5 & 0x13D5]))
                {
                    if (args.length > 3)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x2B2A & ~0x78BC)]);
                    }

                    this.listObjectives(sender, args);
                }
                else if (args[1].equalsIgnoreCase(NameTable.strings[(0x2B2 & 0x431C)]))
                {
                    if (args.length < 3)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(~0x7CE4 & 0x4BA3)]);
                    }

                    this.addObjective(sender, args, 2);
                }
                else if (args[1].equalsIgnoreCase(StringTable.strings[(0x34FA & ~0x7F25)]))
                {
                    if (args.length != 3)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x270D & 0xBC6)]);
                    }

                    this.clearObjective(sender, args);
                }
                else if (args[1].equalsIgnoreCase(NbtKeysW.strings[(0x3F9 & ~0x5412)]))
                {
                    if (args.length != 3)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x4365 & 0x795)]);
                    }

                    this.attachEntries(sender, args);
                }
                else if (args[1].equalsIgnoreCase(NbtKeysT.strings[(0x14B9 & ~0x7C4C)]))
                {
                    // checkTags may run with only the team name, 3 arguments, when the sender is a
                    // player. The player then adds itself.
                    if (args.length < 4)
                    {
                        if (args.length != 3 || !(sender instanceof EntityPlayer))
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(0x307 & 0x346)]);
                        }
                    }

                    this.checkTags(sender, args, 2);
                }
                else if (args[1].equalsIgnoreCase(ColorPalette.strings[(0xB07 & ~0x18D8)]))
                {
                    // checkEntries with no holder names is only allowed for a player sender, which
                    // then removes itself.
                    if (args.length < 3)
                    {
                        if (!(sender instanceof EntityPlayer))
                        {
                            throw new CommandIncorrectArgsException(ColorPalette.strings[(~0x3CF7 & 0x2788)]);
                        }
                    }

                    this.checkEntries(sender, args, 2);
                }
                else
                {
                    if (!args[1].equalsIgnoreCase(ColorPalette.strings[(0xB8D & 0x233B)]))
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0xF25 & ~0x7CF6)]);
                    }

                    // modifyObjective needs 4 arguments to get the hint message for an option, or
                    // 5 to apply a value.
                    if (args.length != 4 && args.length != 5)
                    {
                        throw new CommandIncorrectArgsException(ColorPalette.strings[(0x6B4A & 0x32A)]);
                    }

                    this.modifyObjective(sender, args, 2);
                }
            }
        }
    }

    /**
     * Creates an objective from a name at args[index] and a criteria at args[index+1], looked up
     * in Calculable.REGISTRY. The checks run in order: criteria, duplicate name, length of at most
     * 16, not empty. For example, an unknown criteria is reported even when the name is also too
     * long.
     */
    protected void addObjectiveWithType(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        String s = args[index++];
        String s1 = args[index++];
        Scoreboard scoreboard = this.getScoreboard();
        Calculable iscorecriteria = Calculable.REGISTRY.get(s1);

        if (iscorecriteria == null)
        {
            throw new CommandIncorrectArgsException(ColorPalette.strings[(0x5B32 & 0x315)], s1);
        }
        else if (scoreboard.getObjective(s) != null)
        {
            throw new CommandFailure(ColorPalette.strings[(0x311 & ~0x7C6C)], s);
        }
        else if (s.length() > 16)
        {
            throw new TooLongException(ColorPalette.strings[(0x6B12 & 0x353)], s, Integer.valueOf(16));
        }
        else if (s.length() == 0)
        {
            throw new CommandIncorrectArgsException(ColorPalette.strings[(0x22F8 & ~0x780F)]);
        }
        else
        {
            if (args.length > index)
            {
                // The display name is built from the arguments after the criteria. Only its
                // unformatted text is checked against the 32-character limit and applied when it
                // is not empty.
                String s2 = buildComponent(sender, args, index).getUnformattedComponentText();

                if (s2.length() > 32)
                {
                    throw new TooLongException(ColorPalette.strings[(~0x6CC4 & 0x3D3)], s2, Integer.valueOf(32));
                }

                if (s2.length() > 0)
                {
                    scoreboard.addObjective(s, iscorecriteria).setDisplayName(s2);
                }
                else
                {
                    scoreboard.addObjective(s, iscorecriteria);
                }
            }
            else
            {
                scoreboard.addObjective(s, iscorecriteria);
            }

            logMessage(sender, this, ColorPalette.strings[(~0x74EB & 0x1314)], new Object[] {s});
        }
    }

    /**
     * Adds holders to the team named at args[index] through scoreboard.addPlayerToTeam. It uses
     * the same success and failure sets as checkEntries. Messages carry the count, the team name
     * and the joined holder names.
     */
    @SneakyThrows
    protected void checkTags(CommandSender sender, String[] args, int index)
    {
        Scoreboard scoreboard = this.getScoreboard();
        String s = args[index++];
        Set<String> set = Sets.newHashSet();
        Set<String> set1 = Sets.newHashSet();

        // After the team name is read, index == args.length means no holders follow. A player
        // sender then joins the team itself.
        if (sender instanceof EntityPlayer && index == args.length)
        {
            String s3 = asPlayer(sender).getName();

            if (scoreboard.addPlayerToTeam(s3, s))
            {
                set.add(s3);
            }
            else
            {
                set1.add(s3);
            }
        }
        else
        {
            while (index < args.length)
            {
                String s1 = args[index++];

                if (s1.startsWith(StringTable.strings[(~0x7C89 & 0x777)]))
                {
                    for (Entity entity : findTargets(sender, s1))
                    {
                        String s2 = getEntityName(sender, entity.getUniqueId().toString());

                        if (scoreboard.addPlayerToTeam(s2, s))
                        {
                            set.add(s2);
                        }
                        else
                        {
                            set1.add(s2);
                        }
                    }
                }
                else
                {
                    String s4 = getEntityName(sender, s1);

                    if (scoreboard.addPlayerToTeam(s4, s))
                    {
                        set.add(s4);
                    }
                    else
                    {
                        set1.add(s4);
                    }
                }
            }
        }

        if (!set.isEmpty())
        {
            // Partial success is still logged and counted before the failure list is thrown below.
            sender.setSelectedSlot(CommandKey.SUCCESS_COUNT, set.size());
            logMessage(sender, this, ColorPalette.strings[(0x5325 & 0x2BAF)], set.size(), s, joinObjects(set.toArray(new String[set.size()])));
        }

        if (!set1.isEmpty())
        {
            throw new CommandFailure(ColorPalette.strings[(0x326 & 0x1326)], set1.size(), s, joinObjects(set1.toArray(new String[set1.size()])));
        }
    }

    /**
     * Combines the target holder's score with the source holder's score using the operator in
     * args[index+2]. The result is written back to the target. Only the target objective gets the
     * read-only check. Both objectives are resolved before the name lengths are checked, so an
     * unknown objective is reported before a name over 40 characters.
     */
    protected void operateScores(CommandSender sender, String[] args, int index) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        String s = getEntityName(sender, args[index++]);
        AuthSession scoreobjective = this.getScoreHolder(args[index++], true);
        String s1 = args[index++];
        String s2 = getEntityName(sender, args[index++]);
        AuthSession scoreobjective1 = this.getScoreHolder(args[index], false);

        if (s.length() > 40)
        {
            throw new TooLongException(ColorPalette.strings[(0x2337 & 0x3B7)], s, Integer.valueOf(40));
        }
        else if (s2.length() > 40)
        {
            throw new TooLongException(ColorPalette.strings[(0x6737 & ~0x7CC8)], s2, Integer.valueOf(40));
        }
        else
        {
            // The target score is created if it is missing, but the source must already exist.
            // Otherwise a CommandFailure names the source objective and holder.
            StatInstance score = scoreboard.getOrCreateScore(s, scoreobjective);

            if (!scoreboard.hasScore(s2, scoreobjective1))
            {
                throw new CommandFailure(ColorPalette.strings[(0x4362 & ~0x7CB9)], scoreobjective1.getName(), s2);
            }
            else
            {
                StatInstance score1 = scoreboard.getOrCreateScore(s2, scoreobjective1);

                // Operators are compared with equals, so case matters, unlike the case-insensitive
                // subcommand words. Java int arithmetic wraps on overflow; adding 1 to
                // Integer.MAX_VALUE gives Integer.MIN_VALUE.
                if (s1.equals(ColorPalette.strings[(0x7E3 & ~0x74BC)]))
                {
                    score.setScore(score.getValue() + score1.getValue());
                }
                else if (s1.equals(ColorPalette.strings[(0x3EE & 0x2345)]))
                {
                    score.setScore(score.getValue() - score1.getValue());
                }
                else if (s1.equals(ColorPalette.strings[(0x3747 & ~0x749A)]))
                {
                    score.setScore(score.getValue() * score1.getValue());
                }
                else if (s1.equals(ColorPalette.strings[(0x1366 & 0xB47)]))
                {
                    // Division and remainder are skipped when the source value is 0. The target
                    // stays unchanged, and success is still logged. Java truncates toward zero, so
                    // -7 / 2 gives -3 and -7 % 2 gives -1.
                    if (score1.getValue() != 0)
                    {
                        score.setScore(score.getValue() / score1.getValue());
                    }
                }
                else if (s1.equals(ColorPalette.strings[(~0x3CA8 & 0xBE7)]))
                {
                    if (score1.getValue() != 0)
                    {
                        score.setScore(score.getValue() % score1.getValue());
                    }
                }
                else if (s1.equals(NameTable.strings[(0x1C67 & 0x12f)]))
                {
                    score.setScore(score1.getValue());
                }
                else if (s1.equals(ColorPalette.strings[(~0xCB5 & 0xB59)]))
                {
                    score.setScore(Math.min(score.getValue(), score1.getValue()));
                }
                else if (s1.equals(ColorPalette.strings[(0x379 & 0x33C9)]))
                {
                    score.setScore(Math.max(score.getValue(), score1.getValue()));
                }
                else
                {
                    // Any operator outside the listed ones is a CommandFailure naming it. The swap
                    // branch keeps the old target value in i before overwriting, so both scores
                    // are exchanged.
                    if (!s1.equals(ColorPalette.strings[(0x651D & ~0x7634)]))
                    {
                        throw new CommandFailure(ColorPalette.strings[(0x34B & 0x63EA)], s1);
                    }

                    int i = score.getValue();
                    score.setScore(score1.getValue());
                    score1.setScore(i);
                }

                logMessage(sender, this, ColorPalette.strings[(0x334B & 0x36B)]);
            }
        }
    }

    /**
     * Names of all objectives. With checkReadOnly true, those whose function isAverage are left
     * out, matching what getScoreHolder would accept with the same flag.
     */
    protected List<String> listHolders(boolean checkReadOnly)
    {
        Collection<AuthSession> collection = this.getScoreboard().getObjectives();
        List<String> list = Lists.newArrayList();

        for (AuthSession scoreobjective : collection)
        {
            if (!checkReadOnly || !scoreobjective.getFunction().isAverage())
            {
                list.add(scoreobjective.getName());
            }
        }

        return list;
    }

    /**
     * Removes the team named in args[2] from the scoreboard. getObjective throws first for an
     * unknown name.
     */
    protected void clearObjective(CommandSender sender, String[] args) throws CommandFailure
    {
        Scoreboard scoreboard = this.getScoreboard();
        Team2 team = this.getObjective(args[2]);

        if (team != null)
        {
            scoreboard.removeTeam(team);
            logMessage(sender, this, ColorPalette.strings[(0x71F & 0x133F)], new Object[] {team.getName()});
        }
    }

    /**
     * Tells executeForEachHolder which argument positions hold holder names. For the score group
     * this is position 2, and also position 5 for one subcommand, which is where operateScores
     * reads its source holder. For the team group it is only position 2. It reads args[0] without
     * a length check, and that is safe only because its caller loops over existing positions.
     */
    @Override
    public boolean checkArgs(String[] args, int index)
    {
        if (args[0].equalsIgnoreCase(NbtKeysW.strings[(0x1DD6 & 0x22B2)]))
        {
            return args.length > 1 && args[1].equalsIgnoreCase(ColorPalette.strings[(0xEFF & 0x12FF)]) ? index == 2 || index == 5 : index == 2;
        }
        else
        {
            return args[0].equalsIgnoreCase(NbtKeysT.strings[(~0x6052 & 0x618D)]) && index == 2;
        }
    }

    /**
     * Suggestions depend on the argument position. Sources include subcommand words, criteria
     * registry keys, objective names, holder names, online player names, team names, color names,
     * NameVisibility names and two-word value lists. Positions with no suggestion fall through to
     * the final return.
     */
    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, GridVector pos)
    {
        if (args.length == 1)
        {
            // At the first position, the three group words that execute dispatches on are offered.
            return completeArgs(args, ColorPalette.strings[(0x2FF & 0x2EE)], NbtKeysW.strings[(~0x784D & 0x50D2)], NbtKeysT.strings[(0x18D & 0x699D)]);
        }
        else
        {
            if (args[0].equalsIgnoreCase(ColorPalette.strings[(0x2EE & 0x72EE)]))
            {
                if (args.length == 2)
                {
                    return completeArgs(args, new String[] {StringTable.strings[(~0x7F2A & 0x2D5)], NameTable.strings[(0x23C & 0x7D1)], StringTable.strings[(0x1ADA & ~0x5B25)], ColorPalette.strings[(0x2FA & 0x1AF2)]});
                }

                if (args[1].equalsIgnoreCase(NameTable.strings[(0x4A58 & 0x634)]))
                {
                    if (args.length == 4)
                    {
                        return completeFromCollection(args, Calculable.REGISTRY.keySet());
                    }
                }
                else if (args[1].equalsIgnoreCase(StringTable.strings[(0x10FA & ~0x7A25)]))
                {
                    if (args.length == 3)
                    {
                        return completeFromCollection(args, this.listHolders(false));
                    }
                }
                else if (args[1].equalsIgnoreCase(ColorPalette.strings[(~0x6D08 & 0x22F2)]))
                {
                    if (args.length == 3)
                    {
                        return completeFromCollection(args, Scoreboard.getCriteriaNames());
                    }

                    if (args.length == 4)
                    {
                        return completeFromCollection(args, this.listHolders(false));
                    }
                }
            }
            else if (args[0].equalsIgnoreCase(NbtKeysW.strings[(0x9F & 0x25D2)]))
            {
                if (args.length == 2)
                {
                    return completeArgs(args, NameTable.strings[(0x4BEC & 0x121C)], NameTable.strings[(0x321A & ~0x3DEF)], StringTable.strings[(0x40DE & 0x10FA)], ColorPalette.strings[(0x43F9 & 0x2F9)], StringTable.strings[(0x10F5 & 0x65D7)], ColorPalette.strings[(0x3FB & 0x52FB)], ColorPalette.strings[(~0x5D00 & 0x12FD)], ColorPalette.strings[(0x2FF & 0x3EFF)]);
                }

                // The four subcommand words tested here complete a player name at position 3, then
                // an objective at position 4. That objective list drops objectives whose function
                // isAverage.
                if (!args[1].equalsIgnoreCase(NameTable.strings[(0x260D & 0x535E)]) && !args[1].equalsIgnoreCase(NameTable.strings[(0xA70 & 0x1219)]) && !args[1].equalsIgnoreCase(StringTable.strings[(0xDA & 0xDF)]) && !args[1].equalsIgnoreCase(ColorPalette.strings[(0x3F9 & 0x6F9)]))
                {
                    if (args[1].equalsIgnoreCase(ColorPalette.strings[(0x66FB & 0x1AFB)]))
                    {
                        if (args.length == 3)
                        {
                            return completeArgs(args, Clock.getInstance().getPlayerNames());
                        }

                        if (args.length == 4)
                        {
                            return completeFromCollection(args, this.getPlayerNames());
                        }
                    }
                    else if (!args[1].equalsIgnoreCase(StringTable.strings[(0xD7 & ~0x642A)]) && !args[1].equalsIgnoreCase(ColorPalette.strings[(0x1EFF & ~0x7C02)]))
                    {
                        if (args[1].equalsIgnoreCase(ColorPalette.strings[(0x4FFF & ~0x4D00)]))
                        {
                            if (args.length == 3)
                            {
                                return completeFromCollection(args, this.getScoreboard().getHolderNames());
                            }

                            if (args.length == 4)
                            {
                                return completeFromCollection(args, this.listHolders(true));
                            }

                            // For operateScores the positions follow its argument order: holder,
                            // writable objective, operator, source player and any objective. The
                            // operator list has nine entries.
                            if (args.length == 5)
                            {
                                return completeArgs(args, ColorPalette.strings[(0x5BE3 & ~0x7CB8)], ColorPalette.strings[(0xB54 & 0x34F)], ColorPalette.strings[(~0x5CBA & 0x47FD)], ColorPalette.strings[(0x747 & ~0x2C39)], ColorPalette.strings[(0xB47 & 0x377)], NameTable.strings[(0xB7 & 0xB27)], ColorPalette.strings[(0x1B4A & ~0x1832)], ColorPalette.strings[(0xB4D & 0x36B)], ColorPalette.strings[(~0x7E06 & 0x3509)]);
                            }

                            if (args.length == 6)
                            {
                                return completeArgs(args, Clock.getInstance().getPlayerNames());
                            }

                            if (args.length == 7)
                            {
                                return completeFromCollection(args, this.listHolders(false));
                            }
                        }
                    }
                    else
                    {
                        if (args.length == 3)
                        {
                            return completeFromCollection(args, this.getScoreboard().getHolderNames());
                        }

                        if (args.length == 4 && args[1].equalsIgnoreCase(ColorPalette.strings[(0x3FD & 0x22FF)]))
                        {
                            return completeFromCollection(args, this.listHolders(false));
                        }
                    }
                }
                else
                {
                    if (args.length == 3)
                    {
                        return completeArgs(args, Clock.getInstance().getPlayerNames());
                    }

                    if (args.length == 4)
                    {
                        return completeFromCollection(args, this.listHolders(true));
                    }
                }
            }
            else if (args[0].equalsIgnoreCase(NbtKeysT.strings[(~0x3E62 & 0x98F)]))
            {
                if (args.length == 2)
                {
                    return completeArgs(args, NameTable.strings[(~0x782F & 0x211)], StringTable.strings[(0x31DF & 0xDA)], NbtKeysT.strings[(0x2BD & 0x20B1)], ColorPalette.strings[(0x234F & 0x317)], NbtKeysW.strings[(0x3EB & 0x13F9)], StringTable.strings[(~0x7F28 & 0xDD5)], ColorPalette.strings[(0x3A9 & 0x2B19)]);
                }

                if (args[1].equalsIgnoreCase(NbtKeysT.strings[(0x28FB & 0x2B5)]))
                {
                    if (args.length == 3)
                    {
                        return completeFromCollection(args, this.getScoreboard().getTeamNames());
                    }

                    return completeArgs(args, Clock.getInstance().getPlayerNames());
                }

                if (args[1].equalsIgnoreCase(ColorPalette.strings[(0x397 & ~0x38F8)]))
                {
                    return completeArgs(args, Clock.getInstance().getPlayerNames());
                }

                if (args[1].equalsIgnoreCase(NbtKeysW.strings[(~0x5C16 & 0x1BED)]) || args[1].equalsIgnoreCase(StringTable.strings[(0x9D5 & ~0x3F0A)]) || args[1].equalsIgnoreCase(StringTable.strings[(0xFB & ~0x6C25)]))
                {
                    if (args.length == 3)
                    {
                        return completeFromCollection(args, this.getScoreboard().getTeamNames());
                    }
                }
                else if (args[1].equalsIgnoreCase(ColorPalette.strings[(~0x3CC4 & 0x1349)]))
                {
                    if (args.length == 3)
                    {
                        return completeFromCollection(args, this.getScoreboard().getTeamNames());
                    }

                    if (args.length == 4)
                    {
                        return completeArgs(args, NameTable.strings[(0x11AF & ~0x545A)], ColorPalette.strings[(0xB1D & 0x4319)], ColorPalette.strings[(0x3F1A & ~0x3CA5)], ColorPalette.strings[(0x479B & 0x37B)], ColorPalette.strings[(0x31E & 0x433D)]);
                    }

                    // Values for a team option depend on the option word in args[3]: color names,
                    // NameVisibility names, or the same two-word list that modifyObjective
                    // accepts.
                    if (args.length == 5)
                    {
                        if (args[3].equalsIgnoreCase(NameTable.strings[(0x21A5 & ~0x745A)]))
                        {
                            return completeFromCollection(args, Formats.getColorNames(true, false));
                        }

                        if (args[3].equalsIgnoreCase(ColorPalette.strings[(0x479F & 0xB1B)]) || args[3].equalsIgnoreCase(ColorPalette.strings[(0x435C & 0x133E)]))
                        {
                            return completeArgs(args, NameVisibility.getNames());
                        }

                        if (args[3].equalsIgnoreCase(ColorPalette.strings[(0x435D & ~0x6C66)]) || args[3].equalsIgnoreCase(ColorPalette.strings[(0x539A & ~0x5CE4)]))
                        {
                            return completeArgs(args, new String[] {StringTable.strings[(0x1FA & 0x5CEF)], StringTable.strings[(0x10E6 & 0xF6)]});
                        }
                    }
                }
            }

            // No suggestion gives null rather than an empty list.
            return null;
        }
    }

    /**
     * Lists every objective with its name, display name and function name, under a dark green
     * header that gives the count. An empty scoreboard throws instead of printing a header with 0.
     */
    protected void listEntries(CommandSender sender) throws CommandFailure
    {
        Collection<AuthSession> collection = this.getScoreboard().getObjectives();

        if (collection.size() <= 0)
        {
            throw new CommandFailure(ColorPalette.strings[(0x32C & ~0x78D3)]);
        }
        else
        {
            ChatComponent textcomponenttranslation = new ChatComponent(ColorPalette.strings[(0x36D & 0x132D)], collection.size());
            textcomponenttranslation.getStyle().setColor(Formats.DARK_GREEN);
            sender.sendMessage(textcomponenttranslation);

            for (AuthSession scoreobjective : collection)
            {
                sender.sendMessage(new ChatComponent(ColorPalette.strings[(~0x3C51 & 0xB3F)], scoreobjective.getName(), scoreobjective.getDisplayName(), scoreobjective.getFunction().getName()));
            }
        }
    }
}
