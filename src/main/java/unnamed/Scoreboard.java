/*
 * Keeps the scoreboard state in memory: objectives keyed by name and grouped by criterion, scores
 * per holder, teams with their members, and the nineteen display slots. Each mutator keeps these
 * maps in step with each other and then calls one of the empty on... hooks, which subclasses
 * override to react. For example, removeObjective clears the objective from the slots, from its
 * criterion list and from every holder's scores before its hook runs. Team membership is stored
 * twice, in playerTeams and in each Team2's member set, so both must change together. Static
 * helpers convert between display slot names and slot indexes.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    /**
     * Objectives by name. addObjective rejects a name already present, so each name maps to
     * exactly one objective.
     */
    private final Map<String, AuthSession> objectives = Maps.newHashMap();
    /**
     * Objectives grouped by criterion. addObjective creates a list the first time a criterion is
     * used, and removeObjective only removes the entry, so an empty list can stay behind.
     */
    private final Map<Calculable, List<AuthSession>> objectivesByCriteria = Maps.newHashMap();
    /**
     * Holder name to that holder's score for each objective. getOrCreateScore adds inner maps, and
     * removeScore drops a holder once its inner map is empty.
     */
    private final Map<String, Map<AuthSession, StatInstance>> scores;
    /**
     * Nineteen slots: three fixed plus one per team color, as mapped by getSlotForName
     */
    private final AuthSession[] displaySlots;
    private final Map<String, Team2> teams;
    /**
     * Reverse index from member name to team, updated alongside each team's member set by
     * addPlayerToTeam and removePlayerFromTeam.
     */
    private final Map<String, Team2> playerTeams;
    /**
     * Cache for getDisplaySlotNames, filled on first use and shared by every instance.
     */
    private static String[] displaySlotNames = null;

    /**
     * There is no range check, so an index outside 0 to 18 throws ArrayIndexOutOfBoundsException.
     * No hook fires here; ServerScoreboard overrides this method to broadcast the change.
     */
    public void setDisplaySlot(int slot, AuthSession objective) {
        this.displaySlots[slot] = objective;
    }

    public AuthSession getObjectiveInSlot(int slot) {
        return this.displaySlots[slot];
    }

    /**
     * Does nothing unless the player's current team is this exact instance. When it matches, the
     * name is removed from both the reverse index and the team's member set.
     */
    public void removePlayerFromTeam(String playerName, Team2 team) {
        if (this.getPlayerTeam(playerName) != team) {
        } else {
            this.playerTeams.remove(playerName);
            team.getMembers().remove(playerName);
        }
    }

    /**
     * Names over 40 characters throw, and an unknown team name returns false. Any existing
     * membership is cleared first through clearPlayerTeam, so a player is in one team at a time
     * and the old removal, with its hook in subclasses, happens before the add. This holds even
     * when re-adding a player to the same team.
     */
    public boolean addPlayerToTeam(String playerName, String teamName) {
        if (playerName.length() > 40) {
            throw new IllegalArgumentException(DefaultStrings.strings[0x32b & 0xb7c] + playerName + DefaultStrings.strings[0x13b5 & 0x2b2d]);
        } else if (!this.teams.containsKey(teamName)) {
            return false;
        } else {
            Team2 team = this.getTeam(teamName);
            if (this.getPlayerTeam(playerName) != null) {
                this.clearPlayerTeam(playerName);
            }

            this.playerTeams.put(playerName, team);
            team.getMembers().add(playerName);
            return true;
        }
    }

    /**
     * Returns whether the player had a team to leave.
     */
    public boolean clearPlayerTeam(String playerName) {
        Team2 team = this.getPlayerTeam(playerName);
        if (team != null) {
            this.removePlayerFromTeam(playerName, team);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cleans up every structure before calling onObjectiveRemoved, so an override sees the
     * objective already gone.
     */
    public void removeObjective(AuthSession objective) {
        this.objectives.remove(objective.getName());

        // Checks all 19 slots because one objective can be shown in several of them.
        for(int slot = 0; slot < 19; ++slot) {
            if (this.getObjectiveInSlot(slot) == objective) {
                this.setDisplaySlot(slot, null);
            }
        }

        List criteriaObjectives = this.objectivesByCriteria.get(objective.getFunction());
        if (criteriaObjectives != null) {
            criteriaObjectives.remove(objective);
        }

        for (Map<AuthSession, StatInstance> playerScores : this.scores.values()) {
            playerScores.remove(objective);
        }

        this.onObjectiveRemoved(objective);
    }

    /**
     * A null objective drops all of the holder's scores at once. With an objective, removing the
     * holder's last score drops the whole holder and fires onPlayerScoresCleared instead of
     * onScoreRemoved. Example: with scores for A and B, removing A fires onScoreRemoved, then
     * removing B empties the map and fires onPlayerScoresCleared.
     */
    public void removeScore(String playerName, AuthSession objective) {
        if (objective == null) {
            if (this.scores.remove(playerName) != null) {
                this.onPlayerScoresCleared(playerName);
            }
        } else {
            Map<AuthSession, StatInstance> playerScores = this.scores.get(playerName);
            if (playerScores != null) {
                StatInstance removed = playerScores.remove(objective);
                if (playerScores.size() < 1) {
                    if (this.scores.remove(playerName) != null) {
                        this.onPlayerScoresCleared(playerName);
                    }
                } else if (removed != null) {
                    this.onScoreRemoved(playerName, objective);
                }
            }
        }
    }

    /**
     * Returns the live key view, which changes as holders are added or dropped.
     */
    public Collection<String> getHolderNames() {
        return this.scores.keySet();
    }

    public Team2 getTeam(String teamName) {
        return this.teams.get(teamName);
    }

    public Scoreboard() {
        this.scores = Maps.newHashMap();
        this.displaySlots = new AuthSession[19];
        this.teams = Maps.newHashMap();
        this.playerTeams = Maps.newHashMap();
    }

    /**
     * The holder's inner map and the score are created on first request and stored, so repeated
     * calls return the same instance. Names over 40 characters throw before anything is stored. No
     * hook fires on creation.
     */
    public StatInstance getOrCreateScore(String playerName, AuthSession objective) {
        if (playerName.length() > 40) {
            throw new IllegalArgumentException(DefaultStrings.strings[0x53b8 & 0x72c] + playerName + DefaultStrings.strings[0x63ef & ~0x74ca]);
        } else {
            Map<AuthSession, StatInstance> playerScores = this.scores.get(playerName);
            if (playerScores == null) {
                playerScores = Maps.newHashMap();
                this.scores.put(playerName, playerScores);
            }

            StatInstance score = playerScores.get(objective);
            if (score == null) {
                score = new StatInstance(this, objective, playerName);
                playerScores.put(objective, score);
            }

            return score;
        }
    }

    /**
     * Returns a new list, empty for an unknown criterion, so a caller that edits it leaves the
     * index untouched.
     */
    public Collection<AuthSession> getObjectivesByCriteria(Calculable criteria) {
        Collection<AuthSession> found = this.objectivesByCriteria.get(criteria);
        return found == null ? Lists.newArrayList() : Lists.newArrayList(found);
    }

    /**
     * Throws IllegalArgumentException when the name is over 16 characters or already used. The
     * objective is indexed by criterion and by name before onObjectiveAdded runs.
     */
    public AuthSession addObjective(String name, Calculable criteria) {
        if (name.length() > 16) {
            throw new IllegalArgumentException(DefaultStrings.strings[0x3a4 & 0x3734] + name + DefaultStrings.strings[0xfe5 & ~0x7cc2]);
        } else if (this.getObjective(name) != null) {
            throw new IllegalArgumentException(DefaultStrings.strings[0x2327 & 0x33e] + name + DefaultStrings.strings[0x3337 & ~0x7850]);
        } else {
            AuthSession objective = new AuthSession(this, name, criteria);
            List<AuthSession> criteriaObjectives = this.objectivesByCriteria.get(criteria);
            if (criteriaObjectives == null) {
                criteriaObjectives = Lists.newArrayList();
                this.objectivesByCriteria.put(criteria, criteriaObjectives);
            }

            criteriaObjectives.add(objective);
            this.objectives.put(name, objective);
            this.onObjectiveAdded(objective);
            return objective;
        }
    }

    public AuthSession getObjective(String name) {
        return this.objectives.get(name);
    }

    /**
     * Live view of the objective map.
     */
    public Collection<AuthSession> getObjectives() {
        return this.objectives.values();
    }

    /**
     * These hooks are empty here. Each runs after its matching change has been applied to the
     * maps; Team2 setters call onTeamChanged.
     */
    public void onObjectiveAdded(AuthSession objective) {
    }

    public void onObjectiveChanged(AuthSession objective) {
    }

    public void onObjectiveRemoved(AuthSession objective) {
    }

    public void onScoreUpdated(StatInstance score) {
    }

    public void onScoreRemoved(String playerName, AuthSession objective) {
    }

    public void onPlayerScoresCleared(String playerName) {
    }

    /**
     * A holder with no scores gets a fresh empty map that is not stored, so writes to it are lost.
     * A known holder gets its live inner map.
     */
    public Map<AuthSession, StatInstance> getScores(String playerName) {
        Map<AuthSession, StatInstance> playerScores = this.scores.get(playerName);
        if (playerScores == null) {
            playerScores = Maps.newHashMap();
        }

        return playerScores;
    }

    /**
     * Null is ignored. Every member's reverse-index entry is removed before onTeamRemoved runs.
     */
    public void removeTeam(Team2 team) {
        if (team == null) {
        } else {
            this.teams.remove(team.getName());

            for (String member : team.getMembers()) {
                this.playerTeams.remove(member);
            }

            this.onTeamRemoved(team);
        }
    }

    public Collection<Team2> getTeams() {
        return this.teams.values();
    }

    public void onTeamRemoved(Team2 team) {
    }

    /**
     * Applies the same limits as addObjective: at most 16 characters and a name not already used.
     */
    public Team2 addTeam(String name) {
        if (name.length() > 16) {
            throw new IllegalArgumentException(DefaultStrings.strings[0x339 & 0x1369] + name + DefaultStrings.strings[0x2727 & ~0x7c4a]);
        } else if (this.getTeam(name) != null) {
            throw new IllegalArgumentException(DefaultStrings.strings[0x132a & 0x2ffb] + name + DefaultStrings.strings[0x3b7 & 0x336f]);
        } else {
            Team2 team = new Team2(this, name);
            this.teams.put(name, team);
            this.onTeamAdded(team);
            return team;
        }
    }

    public void onTeamAdded(Team2 team) {
    }

    public void onTeamChanged(Team2 team) {
    }

    // Slots 0-2 are fixed; slots 3-18 are per team color
    public static int getSlotForName(String slotName) {
        // The three fixed names are compared ignoring case, while the color prefix is checked with
        // case-sensitive startsWith. Unknown names return -1. Example: a color whose index is 5
        // maps to slot 8.
        if (slotName.equalsIgnoreCase(StringTable.strings[0x26dd & 0x8f5])) {
            return 0;
        } else if (slotName.equalsIgnoreCase(DefaultStrings.strings[0x77b & 0x2b2f])) {
            return 1;
        } else if (slotName.equalsIgnoreCase(DefaultStrings.strings[0x3ac & 0x7f3c])) {
            return 2;
        } else {
            if (slotName.startsWith(DefaultStrings.strings[0x32d & ~0x7452])) {
                // Removes the prefix by its length, leaving the color name for
                // Formats.getValueByName.
                String colorName = slotName.substring(DefaultStrings.strings[0x633d & ~0x7850].length());
                Formats color = Formats.getValueByName(colorName);
                // A format with a negative color index gets no slot.
                if (color != null && color.getColorIndex() >= 0) {
                    return color.getColorIndex() + 3;
                }
            }

            return -1;
        }
    }

    /**
     * Inverse of getSlotForName: slot 3 + i gives the prefix plus the friendly name of color index
     * i. Returns null outside 0 to 18, when no format has that index, or when the format is RESET.
     */
    public static String getSlotName(int slot) {
        switch(slot) {
        case 0:
            return StringTable.strings[0xf5 & 0x20df];
        case 1:
            return DefaultStrings.strings[0xf2b & 0x43ff];
        case 2:
            return DefaultStrings.strings[0xbed & ~0x38d3];
        default:
            if (slot < 3 || slot > 18) {
                return null;
            } else {
                Formats color = Formats.fromColorIndex(slot - 3);
                return color != null && color != Formats.RESET ? DefaultStrings.strings[0x433d & ~0x4c92] + color.getFriendlyName() : null;
            }
        }
    }

    public static String[] getDisplaySlotNames() {
        // After the first call, every later call returns this same array, so changing an entry
        // changes it for all callers. Entries can be null.
        if (displaySlotNames == null) {
            displaySlotNames = new String[19];

            for(int slot = 0; slot < 19; ++slot) {
                displaySlotNames[slot] = getSlotName(slot);
            }
        }

        return displaySlotNames;
    }

    public void removeEntityScores(Entity entity) {
        // Acts only on non-player entities that are no longer alive. Their scores and team
        // membership are keyed by the UUID string and are cleared here.
        if (entity != null && !(entity instanceof EntityPlayer) && !entity.isAlive()) {
            String entityId = entity.getUniqueId().toString();
            this.removeScore(entityId, null);
            this.clearPlayerTeam(entityId);
        }
    }

    /**
     * Collects at most one score per holder for the objective, sorted with
     * StatInstance.VALUE_ORDER.
     */
    public Collection<StatInstance> getObjectiveScores(AuthSession objective) {
        List<StatInstance> result = Lists.newArrayList();

        for (Map<AuthSession, StatInstance> playerScores : this.scores.values()) {
            StatInstance score = playerScores.get(objective);
            if (score != null) {
                result.add(score);
            }
        }

        Collections.sort(result, StatInstance.VALUE_ORDER);
        return result;
    }

    /**
     * Flattens every holder's scores into one new list, in no particular order.
     */
    public Collection<StatInstance> getAllScores() {
        Collection<Map<AuthSession, StatInstance>> allPlayerScores = this.scores.values();
        List<StatInstance> result = Lists.newArrayList();

        for (Map<AuthSession, StatInstance> playerScores : allPlayerScores) {
            result.addAll(playerScores.values());
        }

        return result;
    }

    public Team2 getPlayerTeam(String playerName) {
        return this.playerTeams.get(playerName);
    }

    public Collection<String> getTeamNames() {
        return this.teams.keySet();
    }

    public boolean hasScore(String playerName, AuthSession objective) {
        Map<AuthSession, StatInstance> playerScores = this.scores.get(playerName);
        if (playerScores == null) {
            return false;
        } else {
            StatInstance score = playerScores.get(objective);
            return score != null;
        }
    }

    /**
     * The names objectives can be made with: every criterion registered by name.
     */
    public static Collection<String> getCriteriaNames() {
        return Calculable.REGISTRY.keySet();
    }
}
