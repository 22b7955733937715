/*
 * Updates the player list. A packet holds one action and a list of PlayerInfoEntry rows. Each
 * action sends a different subset of fields per row, keyed by UUID, so read and write branch on
 * the same action. Only ADD_PLAYER carries a name, properties, game mode, latency and display name
 * together. Packets for sending are built from Player objects, and received ones are filled by
 * read.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Iterator;
import java.util.List;

public class PlayerInfoPacket implements Packet
{
    /**
     * Both constructors and read append rows to this list, and it is never replaced, so reading
     * into a packet that already has rows adds to them.
     */
    private final List<PlayerInfoEntry> entries = Lists.<PlayerInfoEntry>newArrayList();
    private PlayerInfoAction action;

    public PlayerInfoPacket()
    {
    }

    @Override
    public void read(PacketBuffer input) {
        this.action = input.readEnum(PlayerInfoAction.class);
        int age = input.readVarInt();

        for (int i = 0; i < age; ++i)
        {
            // These defaults (null profile, 0 latency, null mode and name) remain for any field
            // the action does not send.
            GameProfile gp = null;
            int entry = 0;
            GameMode value = null;
            TextComponent key = null;
            int alpha;

            switch (this.action)
            {
                case ADD_PLAYER:
                    // The name is read up to 16 characters, and each property string below up to
                    // Short.MAX_VALUE.
                    gp = new GameProfile(input.readUuid(), input.readString(16));
                    alpha = input.readVarInt();
                    int beta;

                    for (beta = 0; beta < alpha; ++beta)
                    {
                        String gamma = input.readString(Short.MAX_VALUE);
                        String times = input.readString(Short.MAX_VALUE);

                        // A boolean flag says whether the property has a signature. If it does,
                        // the signature string follows the value.
                        if (input.readBoolean())
                        {
                            gp.getProperties().put(gamma, new Property(gamma, times, input.readString(Short.MAX_VALUE)));
                        }
                        else
                        {
                            gp.getProperties().put(gamma, new Property(gamma, times));
                        }
                    }

                    // Game mode is followed by latency, which is the same order that write uses.
                    value = GameMode.byId(input.readVarInt());
                    entry = input.readVarInt();

                    if (input.readBoolean())
                    {
                        key = input.readTextComponent();
                    }

                    break;

                // The update actions carry only the UUID, so the profile gets a null name.
                case UPDATE_GAME_MODE:
                    gp = new GameProfile(input.readUuid(), (String)null);
                    value = GameMode.byId(input.readVarInt());
                    break;

                case UPDATE_LATENCY:
                    gp = new GameProfile(input.readUuid(), (String)null);
                    entry = input.readVarInt();
                    break;

                case UPDATE_DISPLAY_NAME:
                    gp = new GameProfile(input.readUuid(), (String)null);

                    if (input.readBoolean())
                    {
                        key = input.readTextComponent();
                    }
                    break;

                // Removal needs only the UUID.
                case REMOVE_PLAYER:
                    gp = new GameProfile(input.readUuid(), (String)null);
            }

            this.entries.add(new PlayerInfoEntry(gp, entry, value, key));
        }
    }

    /**
     * Each row is written with the fields of the packet's action, in the same order read expects.
     * Fields the action does not send are ignored even if the row has them.
     */
    @Override
    public void write(PacketBuffer output) {
        output.writeEnum(this.action);
        output.writeVarInt(this.entries.size());

        for (PlayerInfoEntry entry : this.entries)
        {
            switch (this.action)
            {
                case ADD_PLAYER:
                    output.writeUuid(entry.getProfile().getId());
                    output.writeString(entry.getProfile().getName());
                    output.writeVarInt(entry.getProfile().getProperties().size());

                    // Each property is written as name, value and signature flag, and the
                    // signature string follows only when the flag is true.
                    for (Property beta : entry.getProfile().getProperties().values())
                    {
                        output.writeString(beta.getName());
                        output.writeString(beta.getValue());

                        if (beta.hasSignature())
                        {
                            output.writeBoolean(true);
                            output.writeString(beta.getSignature());
                        }
                        else
                        {
                            output.writeBoolean(false);
                        }
                    }

                    output.writeVarInt(entry.getGameMode().getId());
                    output.writeVarInt(entry.getLatency());

                    // The boolean prefix tells the reader whether a text component follows.
                    if (entry.getDisplayName() == null)
                    {
                        output.writeBoolean(false);
                    }
                    else
                    {
                        output.writeBoolean(true);
                        output.writeTextComponent(entry.getDisplayName());
                    }

                    break;

                case UPDATE_GAME_MODE:
                    output.writeUuid(entry.getProfile().getId());
                    output.writeVarInt(entry.getGameMode().getId());
                    break;

                case UPDATE_LATENCY:
                    output.writeUuid(entry.getProfile().getId());
                    output.writeVarInt(entry.getLatency());
                    break;

                case UPDATE_DISPLAY_NAME:
                    output.writeUuid(entry.getProfile().getId());

                    if (entry.getDisplayName() == null)
                    {
                        output.writeBoolean(false);
                    }
                    else
                    {
                        output.writeBoolean(true);
                        output.writeTextComponent(entry.getDisplayName());
                    }

                    break;

                case REMOVE_PLAYER:
                    output.writeUuid(entry.getProfile().getId());
            }
        }
    }

    /**
     * Each player gives one row, built from its profile, ping counter, game mode state and
     * getRespawnTarget() as the display name.
     */
    public PlayerInfoPacket(PlayerInfoAction actionIn, Iterable<Player> playersIn)
    {
        this.action = actionIn;
        Iterator<Player> iterator = playersIn.iterator();

        while (iterator.hasNext())
        {
            Player absorb = iterator.next();
            this.entries.add(new PlayerInfoEntry(absorb.getGameProfile(), absorb.pingCounter, absorb.gameModeState.getGameType(), absorb.getRespawnTarget()));
        }
    }

    /**
     * Builds the same rows as the Iterable constructor, in argument order.
     */
    public PlayerInfoPacket(PlayerInfoAction actionIn, Player ... playersIn)
    {
        this.action = actionIn;
        Player[] players = playersIn;
        int count = playersIn.length;

        for (int i = 0; i < count; ++i)
        {
            Player absorb = players[i];
            this.entries.add(new PlayerInfoEntry(absorb.getGameProfile(), absorb.pingCounter, absorb.gameModeState.getGameType(), absorb.getRespawnTarget()));
        }
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(w.q[0x4b5e & 0x372e], this.action).add(w.q[0x270f & 0x32f], this.entries).toString();
    }

    /**
     * Returns the live list, so callers can change the packet's rows through it.
     */
    public List<PlayerInfoEntry> getEntries()
    {
        return this.entries;
    }

	/**
	 * The handler must also be a PacketHandler2, or the cast throws ClassCastException.
	 */
	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

    public PlayerInfoAction getAction()
    {
        return this.action;
    }
}
