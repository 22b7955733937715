/*
 * A login reply that carries a player name, a mode byte and, for modes 0 and 2 only, a token and a
 * key id. It can be built from a session, or empty and then filled by read. write and read must
 * check the same mode values so the optional fields stay in step on both sides. accept hands the
 * packet to a PacketHandler2 through handle.
 */
package unnamed;

public class AuthResponsePacket implements Packet
{
    private String name;
    private String token;
    private CryptKey key;
    private int mode;

    public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

	public String getName()
    {
        return this.name;
    }

	public AuthResponsePacket()
    {
    }

	@Override
	public void write(PacketBuffer output) {
		output.writeString(this.name);
		output.writeByte(this.mode);

		// Token and key id follow the mode byte only for modes 0 and 2; any other mode ends the
		// packet after the name and mode.
		if (this.mode == 0 || this.mode == 2)
		{
			output.writeString(this.token);
			output.writeString(this.key.getId());
		}
	}

	@Override
	public void read(PacketBuffer input) {
		// The limits match the writer: the name is read up to 16 characters, the token up to 32
		// and the key id up to 16.
		this.name = input.readString(16);
		this.mode = input.readByte();

		if (this.mode == 0 || this.mode == 2)
		{
			this.token = input.readString(32);
			// The key is resolved from the id string through CryptKey.byId.
			this.key = CryptKey.byId(input.readString(16));
		}
	}

	public int getMode()
	{
		return this.mode;
	}

	/**
	 * The token is filled from the session's getDisplayName and the key from getKind.
	 */
	public AuthResponsePacket(AuthSession session, int mode)
	{
		this.name = session.getName();
		this.token = session.getDisplayName();
		this.key = session.getKind();
		this.mode = mode;
	}

	/**
	 * The cast means accept only works when the handler is also a PacketHandler2; otherwise a
	 * ClassCastException is thrown.
	 */
	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public String getToken()
    {
        return this.token;
    }

	public CryptKey getKey()
    {
        return this.key;
    }
}
