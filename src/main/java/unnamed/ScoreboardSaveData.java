/*
 * Converts a Scoreboard to and from a CompoundTag. onStart reads objectives first, then scores,
 * display slots and teams, because scores and slots look objectives up by name. onStop writes the
 * same structures in matching shapes. If data arrives before a scoreboard is attached, it is kept
 * in pendingData and replayed by setScoreboard; onStop only logs a warning while no scoreboard is
 * set. Loaded names are cut to the lengths Scoreboard accepts: 16 for objectives and teams, 40 for
 * holders.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ScoreboardSaveData extends ToggleHandler2 {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Null until setScoreboard. While it is null, reads are deferred and writes are skipped.
     */
    private Scoreboard scoreboard;
    /**
     * Tag received by onStart while no scoreboard was attached, replayed by setScoreboard.
     */
    private CompoundTag pendingData;

    public ScoreboardSaveData(String name) {
        super(name);
    }

    public ScoreboardSaveData() {
        this(NameTable.strings[~0x6e43 & 0x5bf]);
    }

    /**
     * Attaching replays any pending tag, so the data can be loaded either before or after the
     * scoreboard is attached.
     */
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
        if (this.pendingData != null) {
            this.onStart(this.pendingData);
        }

    }

    // Data read before a scoreboard is attached is kept until setScoreboard
    @Override
    public void onStart(CompoundTag data) {
        if (this.scoreboard == null) {
            this.pendingData = data;
        } else {
            // The numbers are NBT tag type ids: 10 is compound, 9 is list, 8 is string and 99 is
            // any numeric type. Objectives must load before scores and slots, which resolve
            // objectives by name.
            this.readObjectives(data.getList(NameTable.strings[0x43bd & 0x29bd], 10));
            this.readScores(data.getList(NameTable.strings[~0x5e41 & 0x7ff], 10));
            // Display slots and teams are optional; a missing key leaves them untouched.
            if (data.hasType(NameTable.strings[0x7bf & 0x1ff], 10)) {
                this.readDisplaySlots(data.getCompound(NameTable.strings[0x41bf & ~0x4400]));
            }

            if (data.hasType(NameTable.strings[~0x7a2b & 0x61c0], 9)) {
                this.readTeams(data.getList(NameTable.strings[~0x7e29 & 0x73e8], 10));
            }

        }
    }

    /**
     * Each entry creates a team and then applies its fields through Team2 setters, each of which
     * fires onTeamChanged. Color, the two flags and the two visibilities are applied only when
     * present with the expected type; otherwise Team2's defaults stay. Visibility names that
     * NameVisibility.byName does not recognize are skipped.
     */
    protected void readTeams(ListTag tag) {
        for(int i = 0; i < tag.size(); ++i) {
            CompoundTag compoundTag = tag.getCompound(i);
            String teamName = compoundTag.getString(NameTable.strings[0x9c7 & ~0x7e2e]);
            if (teamName.length() > 16) {
                teamName = teamName.substring(0, 16);
            }

            Team2 team = this.scoreboard.addTeam(teamName);
            String displayName = compoundTag.getString(NameTable.strings[0x1ca & ~0x6a08]);
            // The display name is cut to 32 characters.
            if (displayName.length() > 32) {
                displayName = displayName.substring(0, 32);
            }

            team.setDisplayName(displayName);

            if (compoundTag.hasType(NameTable.strings[~0x7e3c & 0xdcf], 8)) {
                team.setColor(Formats.getValueByName(compoundTag.getString(NameTable.strings[~0x7e30 & 0x1c3])));
            }

            team.setPrefix(compoundTag.getString(NameTable.strings[~0x563b & 0x13c6]));
            team.setSuffix(compoundTag.getString(NameTable.strings[0x1c5 & 0x5c7]));

            if (compoundTag.hasType(NameTable.strings[0x17c6 & ~0x7639], 99)) {
                team.setFriendlyFire(compoundTag.getBoolean(NameTable.strings[0x9fe & ~0x7839]));
            }

            if (compoundTag.hasType(NameTable.strings[~0x7e38 & 0xbef], 99)) {
                team.setSeeFriendlyInvisibles(compoundTag.getBoolean(NameTable.strings[0x1c7 & ~0x6a08]));
            }

            if (compoundTag.hasType(NameTable.strings[0x1e8 & 0x1d8], 8)) {
                NameVisibility nameVisibility = NameVisibility.byName(compoundTag.getString(NameTable.strings[0x11ec & 0x1c9]));
                if (nameVisibility != null) {
                    team.setNameTagVisibility(nameVisibility);
                }
            }

            if (compoundTag.hasType(NameTable.strings[0x15d9 & ~0x1636], 8)) {
                NameVisibility deathVisibility = NameVisibility.byName(compoundTag.getString(NameTable.strings[~0x3c34 & 0x1f9]));
                if (deathVisibility != null) {
                    team.setDeathMessageVisibility(deathVisibility);
                }
            }

            // Members come last, through addPlayerToTeam, so each one goes through the normal team
            // switch.
            this.addPlayersToTeam(team, compoundTag.getList(NameTable.strings[~0x5611 & 0x51ca], 8));
        }

    }

    /**
     * Adds each name by team name; the boolean each add returns is ignored.
     */
    protected void addPlayersToTeam(Team2 teamFrom, ListTag playerNames) {
        for(int i = 0; i < playerNames.size(); ++i) {
            this.scoreboard.addPlayerToTeam(playerNames.getString(i), teamFrom.getName());
        }

    }

    /**
     * Keys are a fixed prefix followed by the slot index 0 to 18. A key that names an unknown
     * objective sets that slot to null.
     */
    protected void readDisplaySlots(CompoundTag displaySlotsData) {
        for(int i = 0; i < 19; ++i) {
            if (displaySlotsData.hasType(NameTable.strings[~0x7434 & 0x21cb] + i, 8)) {
                String objectiveName = displaySlotsData.getString(NameTable.strings[0x43cb & 0x1eb] + i);
                AuthSession objective = this.scoreboard.getObjective(objectiveName);
                this.scoreboard.setDisplaySlot(i, objective);
            }
        }

    }

    /**
     * An entry whose criterion name is not in Calculable.REGISTRY is skipped entirely.
     */
    protected void readObjectives(ListTag objectivesFrom) {
        for(int i = 0; i < objectivesFrom.size(); ++i) {
            CompoundTag compoundTag = objectivesFrom.getCompound(i);
            Calculable calculable = Calculable.REGISTRY.get(compoundTag.getString(NameTable.strings[0x27cc & 0x41cc]));
            if (calculable != null) {
                String objectiveName = compoundTag.getString(NameTable.strings[0x11f1 & ~0x183e]);
                if (objectiveName.length() > 16) {
                    objectiveName = objectiveName.substring(0, 16);
                }

                AuthSession objective = this.scoreboard.addObjective(objectiveName, calculable);
                objective.setDisplayName(compoundTag.getString(NameTable.strings[~0x5a31 & 0x51f2]));
                // CryptKey.byId restores the kind from the id that writeObjectives stores with
                // getKind().getId().
                objective.setKind(CryptKey.byId(compoundTag.getString(NameTable.strings[~0x7a32 & 0x1ed])));
            }
        }

    }

    /**
     * Each entry looks up its objective by name and gets or creates the holder's score, after
     * cutting the holder name to 40 characters.
     */
    protected void readScores(ListTag scoresFrom) {
        for(int i = 0; i < scoresFrom.size(); ++i) {
            CompoundTag compoundTag = scoresFrom.getCompound(i);
            AuthSession objective = this.scoreboard.getObjective(compoundTag.getString(NameTable.strings[0x53de & 0x5ce]));
            String playerName = compoundTag.getString(NameTable.strings[0x25c9 & ~0x6c3e]);
            if (playerName.length() > 40) {
                playerName = playerName.substring(0, 40);
            }

            StatInstance score = this.scoreboard.getOrCreateScore(playerName, objective);
            score.setScore(compoundTag.getInt(NameTable.strings[~0x7c30 & 0x1ddf]));
            // Tested with containsKey regardless of type; when the key is absent, the score keeps
            // the visibility it was created with.
            if (compoundTag.containsKey(NameTable.strings[0x5f1 & 0x61d6])) {
                score.setVisible(compoundTag.getBoolean(NameTable.strings[0x4dd8 & 0x1d4]));
            }
        }

    }

    @Override
    public void onStop(CompoundTag data) {
        // Nothing is written while no scoreboard is attached.
        if (this.scoreboard == null) {
            LOGGER.warn(NameTable.strings[0x31f9 & ~0x342c]);
        } else {
            data.put(NameTable.strings[0x35fd & 0x1bd], this.writeObjectives());
            data.put(NameTable.strings[0x21be & ~0x7801], this.writeScores());
            data.put(NameTable.strings[~0x783f & 0x1e3], this.writeTeams());
            this.writeDisplaySlots(data);
        }
    }

    /**
     * Color is written only when its index is 0 or more, as its friendly name, which readTeams
     * passes back to Formats.getValueByName. Visibilities are stored by internalName, and members
     * as a list of strings.
     */
    protected ListTag writeTeams() {
        ListTag teamList = new ListTag();

        for (Team2 team : this.scoreboard.getTeams()) {
            CompoundTag teamTag = new CompoundTag();
            teamTag.putString(NameTable.strings[0x1e9 & ~0x3a2e], team.getName());
            teamTag.putString(NameTable.strings[0x65c6 & ~0x7e1c], team.getDisplayName());
            if (team.getColor().getColorIndex() >= 0) {
                teamTag.putString(NameTable.strings[0x1d7 & 0x21cb], team.getColor().getFriendlyName());
            }

            teamTag.putString(NameTable.strings[0x65e5 & 0xbc4], team.getPrefix());
            teamTag.putString(NameTable.strings[0x4bc5 & 0x11e7], team.getSuffix());
            teamTag.putBoolean(NameTable.strings[~0x6c38 & 0xdc6], team.isFriendlyFire());
            teamTag.putBoolean(NameTable.strings[0x9c7 & ~0x2e30], team.canSeeFriendlyInvisibles());
            teamTag.putString(NameTable.strings[~0x2e36 & 0x3d8], team.getNameTagVisibility().internalName);
            teamTag.putString(NameTable.strings[~0x6e22 & 0x1cb], team.getDeathMessageVisibility().internalName);
            ListTag memberList = new ListTag();

            for (String member : team.getMembers()) {
                memberList.add(new NbtString(member));
            }

            teamTag.put(NameTable.strings[0x25da & ~0x3615], memberList);
            teamList.add(teamTag);
        }

        return teamList;
    }

    /**
     * Only filled slots get a key, and the compound is added only when at least one slot is set,
     * so onStart reads a missing key as no slots to restore.
     */
    protected void writeDisplaySlots(CompoundTag data) {
        CompoundTag slotsTag = new CompoundTag();
        boolean anySlotSet = false;

        for(int slot = 0; slot < 19; ++slot) {
            AuthSession objective = this.scoreboard.getObjectiveInSlot(slot);
            if (objective != null) {
                slotsTag.putString(NameTable.strings[~0x6e34 & 0x9cb] + slot, objective.getName());
                anySlotSet = true;
            }
        }

        if (anySlotSet) {
            data.put(NameTable.strings[~0x3e40 & 0x2dbf], slotsTag);
        }

    }

    /**
     * Scores whose getDefinition() is null are skipped. Each entry holds the holder name, the
     * objective name, the value and the visibility flag.
     */
    protected ListTag writeScores() {
        ListTag scoreList = new ListTag();

        for (StatInstance score : this.scoreboard.getAllScores()) {
            if (score.getDefinition() != null) {
                CompoundTag scoreTag = new CompoundTag();
                scoreTag.putString(NameTable.strings[0x1d1 & 0x4bc1], score.getName());
                scoreTag.putString(NameTable.strings[~0x6c30 & 0x1ce], score.getDefinition().getName());
                scoreTag.putInt(NameTable.strings[0x5cf & ~0x7630], score.getValue());
                scoreTag.putBoolean(NameTable.strings[0x11d1 & ~0x7e29], score.isVisible());
                scoreList.add(scoreTag);
            }
        }

        return scoreList;
    }

    /**
     * Objectives with no criterion are skipped, so they are not saved.
     */
    protected ListTag writeObjectives() {
        ListTag objectiveList = new ListTag();

        for (AuthSession objective : this.scoreboard.getObjectives()) {
            if (objective.getFunction() != null) {
                CompoundTag objectiveTag = new CompoundTag();
                objectiveTag.putString(NameTable.strings[0x49c1 & ~0x7a2e], objective.getName());
                objectiveTag.putString(NameTable.strings[0x11ce & 0x2bfc], objective.getFunction().getName());
                objectiveTag.putString(NameTable.strings[0x2de3 & ~0x3e3d], objective.getDisplayName());
                objectiveTag.putString(NameTable.strings[~0x7600 & 0x61cd], objective.getKind().getId());
                objectiveList.add(objectiveTag);
            }
        }

        return objectiveList;
    }
}
