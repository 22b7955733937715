package unnamed;

import java.io.IOException;

/**
 * Sets a player's score on an objective, or removes it; an empty objective name removes the
 * player's scores on every objective.
 */
public class NamedRecord implements Packet<PacketHandler2>
{
    private String playerName = "";
    private String objectiveName = "";
    private int value;
    private ScoreAction action;

    public NamedRecord()
    {
    }

    public NamedRecord(StatInstance score)
    {
        this.playerName = score.getName();
        this.objectiveName = score.getDefinition().getName();
        this.value = score.getValue();
        this.action = ScoreAction.CHANGE;
    }

    /**
     * Removes the player's scores on every objective.
     */
    public NamedRecord(String playerName)
    {
        this.playerName = playerName;
        this.objectiveName = "";
        this.value = 0;
        this.action = ScoreAction.REMOVE;
    }

    public NamedRecord(String playerName, AuthSession objective)
    {
        this.playerName = playerName;
        this.objectiveName = objective.getName();
        this.value = 0;
        this.action = ScoreAction.REMOVE;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.playerName = buf.readString(40);
        this.action = buf.readEnum(ScoreAction.class);
        this.objectiveName = buf.readString(16);

        if (this.action != ScoreAction.REMOVE)
        {
            this.value = buf.readVarInt();
        }
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeString(this.playerName);
        buf.writeEnum(this.action);
        buf.writeString(this.objectiveName);

        if (this.action != ScoreAction.REMOVE)
        {
            buf.writeVarInt(this.value);
        }
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }

    public String getPlayerName()
    {
        return this.playerName;
    }

    /**
     * The objective's name.
     */
    public String getName()
    {
        return this.objectiveName;
    }

    public int getValue()
    {
        return this.value;
    }

    public ScoreAction getAction()
    {
        return this.action;
    }
}
