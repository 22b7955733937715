/*
 * Grants or removes a stat for a player, together with its prerequisites. The first argument picks
 * the action from two keywords, the second names a stat or a keyword meaning all achievements, and
 * an optional third names the player, defaulting to the sender. Granting a ServerInfo stat also
 * grants its missing parents root first. Removing one also removes the held stats whose parent
 * chain reaches it. Through checkArgs, the dispatcher expands a selector only in the third
 * argument.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.List;

public class PermissionCommand extends CommandBase
{
    @Override
    public int getPermissionLevel()
    {
        return 2;
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender_1, String[] strings_1, GridVector gridVector_1)
    {
        // Completion depends on position: the two action keywords first, then every registered
        // stat id, then online player names; further positions get null.
        if(strings_1.length == 1)
        {
            return completeArgs(strings_1, new String[]{
                    StringTable5.strings[0x128E & ~0x5993],
                    ContainerKeys.strings[~0x6D1C & 0x3C3]
            });
        }
        else if(strings_1.length != 2)
        {
            return strings_1.length == 3 ? completeArgs(strings_1, Clock.getInstance().getPlayerNames()) : null;
        }
        else
        {
            List<String> likely = Lists.newArrayList();

            for(ItemStackHolder stat : StatRegistry.allStats)
            {
                likely.add(stat.statId);
            }

            return completeFromCollection(strings_1, likely);
        }
    }

    @Override
    public boolean checkArgs(String[] strings_1, int int_1)
    {
        // Only argument index 2, the player, is offered to the dispatcher as a selector position.
        return int_1 == 2;
    }

    @Override
    public String getCommandName()
    {
        return ClientStringTable.strings[0x1F5 & 0x6177];
    }

    @Override
    public String getUsage(CommandSender commandSender_1)
    {
        return ClientStringTable.strings[0x4176 & 0xB77];
    }

    @Override
    public void execute(CommandSender commandSender_1, String[] strings_1) throws CommandFailure
    {
        if(strings_1.length < 2)
        {
            throw new CommandIncorrectArgsException(ClientStringTable.strings[0x5F7 & 0x2976]);
        }

        ItemStackHolder stat = StatRegistry.getByName(strings_1[1]);

        // An unknown stat name is rejected unless it equals the keyword for all achievements,
        // which is the only way stat stays null past this point.
        if(stat == null && !strings_1[1].equals(StringTable2.strings[~0x64B2 & 0x41CC]))
        {
            throw new CommandFailure(ClientStringTable.strings[0x377 & 0x1FF], strings_1[1]);
        }

        // The player lookup happens before the action is checked, so a bad player name fails even
        // when the action matches neither keyword.
        Player player1 = strings_1.length >= 3 ? getPlayer(commandSender_1, strings_1[2]) : asPlayer(commandSender_1);
        boolean add = strings_1[0].equalsIgnoreCase(StringTable5.strings[~0x6C73 & 0xA1F]);
        boolean taking = strings_1[0].equalsIgnoreCase(ContainerKeys.strings[0x32C3 & 0x3C3]);

        // An action word matching neither keyword changes nothing and logs nothing.
        if(add || taking)
        {
            if(stat == null)
            {
                if(add)
                {
                    // With the all keyword, granting adds each achievement in list order, while
                    // removing walks the list backwards.
                    for(ServerInfo achievement1 : Achievements.achievementList)
                    {
                        player1.addStat(achievement1);
                    }

                    logMessage(commandSender_1, this, ClientStringTable.strings[0x6978 & 0x5F9], new Object[]
                    {
                            player1.getName()
                    });
                }
                else if(taking)
                {
                    for(ServerInfo achievement1 : Lists.reverse(Achievements.achievementList))
                    {
                        player1.onItemUseStat(achievement1);
                    }

                    logMessage(commandSender_1, this, ClientStringTable.strings[0x217F & ~0x7E06], new Object[]
                    {
                            player1.getName()
                    });
                }
            }
            else
            {
                if(stat instanceof ServerInfo)
                {
                    ServerInfo achievement = (ServerInfo) stat;

                    if(add)
                    {
                        // Granting an achievement the player already holds fails instead of
                        // repeating the grant.
                        if(player1.getStatsData().hasStat(achievement))
                        {
                            throw new CommandFailure(ClientStringTable.strings[0x157B & ~0x5E05], new Object[]
                            {
                                    player1.getName(),
                                    stat.createDisplayTag()
                            });
                        }

                        List<ServerInfo> achievements = Lists.newArrayList();

                        // Climbs from the target toward the root, collecting parents the player
                        // lacks, and stops at the first parent already held. Example: for the
                        // chain A, B, C with A held and target C, only B is collected.
                        while(achievement.parent != null && !player1.getStatsData().hasStat(achievement.parent))
                        {
                            achievements.add(achievement.parent);
                            achievement = achievement.parent;
                        }

                        // Reversed so that parents closer to the root are granted first; the
                        // target itself is added afterwards, below.
                        for(ServerInfo achievement2 : Lists.reverse(achievements))
                        {
                            player1.addStat(achievement2);
                        }
                    }
                    else if(taking)
                    {
                        if(!player1.getStatsData().hasStat(achievement))
                        {
                            throw new CommandFailure(ClientStringTable.strings[0x217B & 0x197B], new Object[]
                            {
                                    player1.getName(),
                                    stat.createDisplayTag()
                            });
                        }

                        // Starts from every held achievement except the target, in achievementList
                        // order.
                        List<ServerInfo> list = Lists.newArrayList(Iterators.filter(Achievements.achievementList.iterator(), new InheritedNodeFilter(this, player1, achievement)));
                        List<ServerInfo> revoke = Lists.newArrayList(list);

                        for(ServerInfo achievement2 : list)
                        {
                            boolean found = false;

                            // Marks an achievement whose chain of parents passes through the
                            // target.
                            for(ServerInfo achievement3 = achievement2; achievement3 != null; achievement3 = achievement3.parent)
                            {
                                if(achievement3 == stat)
                                {
                                    found = true;
                                }
                            }

                            // Achievements whose chain does not reach the target are dropped,
                            // leaving only held descendants to be revoked before the target
                            // itself.
                            if(!found)
                            {
                                for(ServerInfo achievementx1 = achievement2; achievementx1 != null; achievementx1 = achievementx1.parent)
                                {
                                    revoke.remove(achievement2);
                                }
                            }
                        }

                        for(ServerInfo achievement2 : revoke)
                        {
                            player1.onItemUseStat(achievement2);
                        }
                    }
                }

                // Reached for any non-null stat, including stats that are not ServerInfo, which
                // skip the parent handling.
                if(add)
                {
                    player1.addStat(stat);
                    logMessage(commandSender_1, this, ClientStringTable.strings[0x61FE & ~0x7683], new Object[]
                    {
                            player1.getName(),
                            stat.createDisplayTag()
                    });
                }
                else if(taking)
                {
                    player1.onItemUseStat(stat);
                    logMessage(commandSender_1, this, ClientStringTable.strings[0x657D & ~0x6E82], new Object[]
                    {
                            stat.createDisplayTag(),
                            player1.getName()
                    });
                }
            }
        }
    }
}
