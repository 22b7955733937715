/*
 * Orders player list entries for the tab overlay, which sorts with it through a Guava Ordering.
 * Non-spectators come first, then entries sort by team name, using a string-table entry when there
 * is no team, and last by profile name.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

class PlayerComparator implements Comparator {
    @Override
    public int compare(final Object first, final Object second) {
        // The raw Comparator takes Object, so any argument that is not a PlayerInfo throws
        // ClassCastException here.
        return comparePlayers((PlayerInfo) first, (PlayerInfo) second);
    }

    public int comparePlayers(final PlayerInfo first, final PlayerInfo second) {
        Team2 firstTeam = first.getProfileByName();
        Team2 secondTeam = second.getProfileByName();
        return ComparisonChain.start()
                .compareTrueFirst(first.getGameMode() != GameMode.SPECTATOR, second.getGameMode() != GameMode.SPECTATOR)
                .compare(firstTeam != null ? firstTeam.getName() : StringTable2.strings[0x218 & 0x2c17],
                        secondTeam != null ? secondTeam.getName() : StringTable2.strings[0x811 & ~0x6fef])
                .compare(first.getProfile().getName(), second.getProfile().getName()).result();
    }
}
