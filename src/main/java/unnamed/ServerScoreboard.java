/*
 * Overrides Scoreboard's hooks to broadcast each change to every connected player through the
 * server's player list, and to mark the save data dirty. Objectives reach clients only while
 * displayed. trackedObjectives records which ones clients have been told about: setDisplaySlot
 * adds an objective when it is first shown and removes it once no slot shows it. Score and
 * objective changes are broadcast only for tracked objectives, while team changes and score
 * removals are always broadcast. markDirty does nothing until setSaveData is called.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ServerScoreboard extends Scoreboard {
    private final Clock server;
    /**
     * Objectives whose creation packets have been sent to the current players. sendObjectiveAdded
     * adds to this set and sendObjectiveRemoved removes from it.
     */
    private final Set<AuthSession> trackedObjectives = Sets.newHashSet();
    private ScoreboardSaveData saveData;

    public ServerScoreboard(Clock server) {
        this.server = server;
    }

    @Override
    public void onScoreUpdated(StatInstance score) {
        super.onScoreUpdated(score);
        // Untracked objectives send no packet but still mark the data dirty.
        if (this.trackedObjectives.contains(score.getDefinition())) {
            this.server.getPlayerList().sendToAll(new NamedRecord(score));
        }

        this.markDirty();
    }

    @Override
    public void onScoreRemoved(String playerName, AuthSession objective) {
        super.onScoreRemoved(playerName, objective);
        this.server.getPlayerList().sendToAll(new NamedRecord(playerName, objective));
        this.markDirty();
    }

    @Override
    public void setDisplaySlot(int i, AuthSession objective) {
        // The old occupant is read before the base call replaces it.
        AuthSession previous = this.getObjectiveInSlot(i);
        super.setDisplaySlot(i, objective);
        // When an objective is replaced, countObjectiveSlots runs after the base call, so the slot
        // being replaced no longer counts. Example: an objective shown in slots 0 and 1 and
        // replaced in slot 0 counts 1, so it stays tracked; one shown only in slot 0 counts 0 and
        // is removed from clients.
        if (previous != objective && previous != null) {
            if (this.countObjectiveSlots(previous) > 0) {
                this.server.getPlayerList().sendToAll(new LabeledSlot(i, objective));
            } else {
                this.sendObjectiveRemoved(previous);
            }
        }

        // A tracked objective only needs a slot packet. An untracked one gets the full add
        // sequence, which already includes slot packets for every slot showing it, this slot
        // included.
        if (objective != null) {
            if (this.trackedObjectives.contains(objective)) {
                this.server.getPlayerList().sendToAll(new LabeledSlot(i, objective));
            } else {
                this.sendObjectiveAdded(objective);
            }
        }

        this.markDirty();
    }

    /**
     * Sends every packet to each player's connection in turn, then marks the objective as tracked.
     */
    public void sendObjectiveAdded(AuthSession objective) {
        List<Packet> packets = this.createAddObjectivePackets(objective);

        for (Player player : this.server.getPlayerList().getPlayers()) {
            for (Packet packet : packets) {
                player.connection.sendPacket(packet);
            }
        }

        this.trackedObjectives.add(objective);
    }

    /**
     * The order is the mode 0 objective packet, one slot packet per slot showing the objective,
     * then each current score in VALUE_ORDER.
     */
    public List<Packet> createAddObjectivePackets(AuthSession objective) {
        List<Packet> packets = Lists.newArrayList();
        packets.add(new AuthResponsePacket(objective, 0));

        for(int slot = 0; slot < 19; ++slot) {
            if (this.getObjectiveInSlot(slot) == objective) {
                packets.add(new LabeledSlot(slot, objective));
            }
        }

        for (StatInstance score : this.getObjectiveScores(objective)) {
            packets.add(new NamedRecord(score));
        }

        return packets;
    }

    public void sendObjectiveRemoved(AuthSession objective) {
        List<Packet> packets = this.createObjectivePackets(objective);

        for (Player player : this.server.getPlayerList().getPlayers()) {
            for (Packet packet : packets) {
                player.connection.sendPacket(packet);
            }
        }

        this.trackedObjectives.remove(objective);
    }

    /**
     * Builds a mode 1 objective packet followed by slot packets, with no score packets.
     */
    public List<Packet> createObjectivePackets(AuthSession objective) {
        List<Packet> packets = Lists.newArrayList();
        packets.add(new AuthResponsePacket(objective, 1));

        for(int slot = 0; slot < 19; ++slot) {
            if (this.getObjectiveInSlot(slot) == objective) {
                packets.add(new LabeledSlot(slot, objective));
            }
        }

        return packets;
    }

    /**
     * Calls enable on the attached save data, if any.
     */
    protected void markDirty() {
        if (this.saveData != null) {
            this.saveData.enable();
        }

    }

    /**
     * Compares by identity, so only this exact instance is counted.
     */
    public int countObjectiveSlots(AuthSession objective) {
        int count = 0;

        for(int slot = 0; slot < 19; ++slot) {
            if (this.getObjectiveInSlot(slot) == objective) {
                ++count;
            }
        }

        return count;
    }

    public void setSaveData(ScoreboardSaveData saveData) {
        this.saveData = saveData;
    }

    @Override
    public void onObjectiveAdded(AuthSession objective) {
        super.onObjectiveAdded(objective);
        this.markDirty();
    }

    @Override
    public void onObjectiveChanged(AuthSession objective) {
        super.onObjectiveChanged(objective);
        if (this.trackedObjectives.contains(objective)) {
            // Mode 2 objective packet, sent only to clients that already know the objective.
            this.server.getPlayerList().sendToAll(new AuthResponsePacket(objective, 2));
        }

        this.markDirty();
    }

    @Override
    public void onObjectiveRemoved(AuthSession objective) {
        super.onObjectiveRemoved(objective);
        // A displayed objective is usually already untracked at this point, because
        // removeObjective clears its slots through the overridden setDisplaySlot, which sends the
        // removal once the last slot is emptied.
        if (this.trackedObjectives.contains(objective)) {
            this.sendObjectiveRemoved(objective);
        }

        this.markDirty();
    }

    @Override
    public void onTeamAdded(Team2 team) {
        super.onTeamAdded(team);
        // Team packets use mode 0 on add, 2 on change, 1 on removal, 3 for added members and 4 for
        // removed members.
        this.server.getPlayerList().sendToAll(new ListEntry(team, 0));
        this.markDirty();
    }

    @Override
    public void onTeamChanged(Team2 team) {
        super.onTeamChanged(team);
        this.server.getPlayerList().sendToAll(new ListEntry(team, 2));
        this.markDirty();
    }

    @Override
    public void onTeamRemoved(Team2 team) {
        super.onTeamRemoved(team);
        this.server.getPlayerList().sendToAll(new ListEntry(team, 1));
        this.markDirty();
    }

    @Override
    public void onPlayerScoresCleared(String playerName) {
        super.onPlayerScoresCleared(playerName);
        this.server.getPlayerList().sendToAll(new NamedRecord(playerName));
        this.markDirty();
    }

    @Override
    public void removePlayerFromTeam(String playerName, Team2 team) {
        super.removePlayerFromTeam(playerName, team);
        // The mode 4 packet carries just this one name.
        this.server.getPlayerList().sendToAll(new ListEntry(team, Arrays.asList(playerName), 4));
        this.markDirty();
    }

    @Override
    public boolean addPlayerToTeam(String playerName, String teamName) {
        // Packets are sent only when the base call accepts the add. That base call first clears
        // any existing membership through the overridden removePlayerFromTeam, so a mode 4 packet
        // for the old team goes out before this mode 3 one.
        if (super.addPlayerToTeam(playerName, teamName)) {
            Team2 team = this.getTeam(teamName);
            this.server.getPlayerList().sendToAll(new ListEntry(team, Arrays.asList(playerName), 3));
            this.markDirty();
            return true;
        } else {
            return false;
        }
    }
}
