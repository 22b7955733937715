/*
 * Abstract view of a team, covering its name, members, display options and how player names are
 * formatted; isSameTeam compares by identity and returns false for null.
 */
package unnamed;

import java.util.Collection;

public abstract class Team {
    public boolean isSameTeam(Team other) {
        return other == null ? false : this == other;
    }

    public abstract NameVisibility getDeathMessageVisibility();

    public abstract NameVisibility getNameTagVisibility();

    public abstract Collection<String> getMembers();

    public abstract String getName();

    public abstract String formatPlayerName(String playerName);

    public abstract boolean canSeeFriendlyInvisibles();

    public abstract boolean isFriendlyFire();
}
