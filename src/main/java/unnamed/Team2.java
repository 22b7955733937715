/*
 * Concrete team tied to the Scoreboard that created it. Every setter except setColor stores its
 * value and then calls scoreboard.onTeamChanged, so a server scoreboard broadcasts each change.
 * The display name starts as the team name, and the prefix and suffix wrap names in
 * formatPlayerName. packOptions and unpackOptions convert the two boolean flags to and from a bit
 * mask.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class Team2 extends Team {
    private final String name;
    /**
     * Live set returned by getMembers; Scoreboard adds and removes names on it directly.
     */
    private final Set<String> members = Sets.newHashSet();
    private String displayName;
    private String prefix = NameTable.strings[0x1531 & 0x212];
    private String suffix = NameTable.strings[0x52 & ~0x1fca];
    private boolean friendlyFire = true;
    private boolean seeFriendlyInvisibles = true;
    private NameVisibility nameTagVisibility = NameVisibility.ALWAYS;
    private NameVisibility deathMessageVisibility = NameVisibility.ALWAYS;
    private Formats color = Formats.RESET;
    private final Scoreboard scoreboard;

    @Override
    public NameVisibility getNameTagVisibility() {
        return this.nameTagVisibility;
    }

    @Override
    public NameVisibility getDeathMessageVisibility() {
        return this.deathMessageVisibility;
    }

    /**
     * Unlike the other setters, this one does not call onTeamChanged.
     */
    public void setColor(Formats color) {
        this.color = color;
    }

    @Override
    public Collection<String> getMembers() {
        return this.members;
    }

    public void setNameTagVisibility(NameVisibility visibility) {
        this.nameTagVisibility = visibility;
        this.scoreboard.onTeamChanged(this);
    }

    @Override
    public boolean canSeeFriendlyInvisibles() {
        return this.seeFriendlyInvisibles;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        this.scoreboard.onTeamChanged(this);
    }

    public String getPrefix() {
        return this.prefix;
    }

    @Override
    public String formatPlayerName(String playerName) {
        return this.getPrefix() + playerName + this.getSuffix();
    }

    public void setSeeFriendlyInvisibles(boolean seeFriendlyInvisibles) {
        this.seeFriendlyInvisibles = seeFriendlyInvisibles;
        this.scoreboard.onTeamChanged(this);
    }

    public Formats getColor() {
        return this.color;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * With a null team the name comes back unchanged.
     */
    public static String formatName(Team team, String playerName) {
        return team == null ? playerName : team.formatPlayerName(playerName);
    }

    public void setPrefix(String prefix) {
        // A null prefix is rejected before anything is stored or any hook fires.
        if (prefix == null) {
            throw new IllegalArgumentException(DefaultStrings.strings[0x236b & ~0x7490]);
        } else {
            this.prefix = prefix;
            this.scoreboard.onTeamChanged(this);
        }
    }

    public void setDeathMessageVisibility(NameVisibility visibility) {
        this.deathMessageVisibility = visibility;
        this.scoreboard.onTeamChanged(this);
    }

    public Team2(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    public void setFriendlyFire(boolean friendlyFire) {
        this.friendlyFire = friendlyFire;
        this.scoreboard.onTeamChanged(this);
    }

    @Override
    public boolean isFriendlyFire() {
        return this.friendlyFire;
    }

    public void setDisplayName(String displayName) {
        if (displayName == null) {
            throw new IllegalArgumentException(DefaultStrings.strings[0x1f6b & ~0x7c91]);
        } else {
            this.displayName = displayName;
            this.scoreboard.onTeamChanged(this);
        }
    }

    public String getDisplayName() {
        return this.displayName;
    }

    // Bit 1: friendly fire, bit 2: see friendly invisibles
    public int packOptions() {
        // Example: friendly fire on and see-invisibles off gives 1; both on give 3.
        int options = 0;
        if (this.isFriendlyFire()) {
            options |= 1;
        }

        if (this.canSeeFriendlyInvisibles()) {
            options |= 2;
        }

        return options;
    }

    /**
     * Each setter fires its own onTeamChanged, so one call produces two notifications. Example: 2
     * turns friendly fire off and see-invisibles on.
     */
    public void unpackOptions(int options) {
        this.setFriendlyFire((options & 1) > 0);
        this.setSeeFriendlyInvisibles((options & 2) > 0);
    }
}
