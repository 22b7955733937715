package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collection;

/**
 * A change to a scoreboard team. Action 0 creates the team, 1 removes it, 2 updates its
 * properties, 3 adds players and 4 removes players. Actions 0 and 2 carry the properties, 0, 3
 * and 4 carry player names.
 */
public class ListEntry implements Packet<PacketHandler2>
{
    private String name = "";
    private String displayName = "";
    private String prefix = "";
    private String suffix = "";
    private String nameTagVisibility;
    /** Index of the team colour, -1 for none. */
    private int color;
    private Collection<String> players;
    private int action;
    private int friendlyFlags;

    public ListEntry()
    {
        this.nameTagVisibility = NameVisibility.ALWAYS.internalName;
        this.color = -1;
        this.players = Lists.newArrayList();
    }

    public ListEntry(Team2 team, int action)
    {
        this();
        this.name = team.getName();
        this.action = action;

        if (action == 0 || action == 2)
        {
            this.displayName = team.getDisplayName();
            this.prefix = team.getPrefix();
            this.suffix = team.getSuffix();
            this.friendlyFlags = team.packOptions();
            this.nameTagVisibility = team.getNameTagVisibility().internalName;
            this.color = team.getColor().getColorIndex();
        }

        if (action == 0)
        {
            this.players.addAll(team.getMembers());
        }
    }

    /**
     * Action 3 or 4, for the given players.
     */
    public ListEntry(Team2 team, Collection<String> players, int action)
    {
        this();
        this.name = team.getName();
        this.action = action;
        this.players.addAll(players);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.name = buf.readString(16);
        this.action = buf.readByte();

        if (this.action == 0 || this.action == 2)
        {
            this.displayName = buf.readString(32);
            this.prefix = buf.readString(16);
            this.suffix = buf.readString(16);
            this.friendlyFlags = buf.readByte();
            this.nameTagVisibility = buf.readString(32);
            this.color = buf.readByte();
        }

        if (this.action == 0 || this.action == 3 || this.action == 4)
        {
            int count = buf.readVarInt();

            for (int i = 0; i < count; ++i)
            {
                this.players.add(buf.readString(40));
            }
        }
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeString(this.name);
        buf.writeByte(this.action);

        if (this.action == 0 || this.action == 2)
        {
            buf.writeString(this.displayName);
            buf.writeString(this.prefix);
            buf.writeString(this.suffix);
            buf.writeByte(this.friendlyFlags);
            buf.writeString(this.nameTagVisibility);
            buf.writeByte(this.color);
        }

        if (this.action == 0 || this.action == 3 || this.action == 4)
        {
            buf.writeVarInt(this.players.size());

            for (String player : this.players)
            {
                buf.writeString(player);
            }
        }
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }

    public String getName()
    {
        return this.name;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public String getPrefix()
    {
        return this.prefix;
    }

    public String getSuffix()
    {
        return this.suffix;
    }

    public Collection<String> getPlayers()
    {
        return this.players;
    }

    public int getAction()
    {
        return this.action;
    }

    public int getFriendlyFlags()
    {
        return this.friendlyFlags;
    }

    /**
     * The internal name of the name tag visibility.
     */
    public String getNameTagVisibility()
    {
        return this.nameTagVisibility;
    }

    /**
     * The name of the team colour, as Formats.getValueByName takes it; null for none.
     */
    public String getColor()
    {
        Formats format = Formats.fromColorIndex(this.color);
        return format == null ? null : format.getFriendlyName();
    }
}
