/*
 * Builds one line of player information: the current count, a separator, the maximum, another
 * separator, then the names from getPlayerNames(false).
 */
package unnamed;

import java.util.concurrent.Callable;

class SummaryCallable implements Callable {

    final Clock owner;

    @Override
    public Object call() {
        return getSummary();
    }

    public String getSummary() {
        return (new StringBuilder()).append(owner.playerList.getCurrentPlayerCount()).append(StringTable5.strings[~0x7c19 & 0x23ce]).append(owner.playerList.getMaxPlayers()).append(StringTable.strings[0x9fc & ~0x6e3b]).append(owner.playerList.getPlayerNames(false)).toString();
    }

    SummaryCallable(Clock clock) {
        owner = clock;
    }
}
