/*
 * Holds four ability flags and two speeds. It can be copied from a PlayerAbilities object or
 * filled by read. write folds the four flags into one bit-field byte and then sends the fly speed
 * and walk speed as floats. read unpacks the byte in the same bit order.
 */
package unnamed;

public class PlayerAbilitiesPacket implements Packet
{
    private boolean invulnerable;
    private boolean mayFly;
    private boolean flying;
    private boolean creativeMode;
    private float flySpeed;
    private float walkSpeed;

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public void setFlySpeed(float speed)
    {
        this.flySpeed = speed;
    }

    /**
     * Copies every flag and both speeds from the given abilities at construction time. Later
     * changes to abilities do not reach the packet.
     */
    public PlayerAbilitiesPacket(PlayerAbilities abilities)
    {
        this.setInvulnerable(abilities.invulnerable);
        this.setFlying(abilities.flying);
        this.setMayFly(abilities.allowFlying);
        this.setCreativeMode(abilities.creativeMode);
        this.setFlySpeed(abilities.getFlySpeed());
        this.setWalkSpeed(abilities.getWalkSpeed());
    }

	public void setInvulnerable(boolean enabled)
    {
        this.invulnerable = enabled;
    }

	public void setFlying(boolean enabled)
    {
        this.flying = enabled;
    }

	public boolean isCreativeMode()
    {
        return this.creativeMode;
    }

	public void setWalkSpeed(float flySpeed)
    {
        this.walkSpeed = flySpeed;
    }

	public float getWalkSpeed()
    {
        return this.walkSpeed;
    }

	public boolean isFlying()
    {
        return this.flying;
    }

	@Override
	public void write(PacketBuffer output) {
		// Bit 1 is invulnerable, 2 flying, 4 may fly, 8 creative; read decodes the same bits.
		byte id = 0;

        if (this.isInvulnerable())
        {
            id = (byte)(id | 1);
        }

        if (this.isFlying())
        {
            id = (byte)(id | 2);
        }

        if (this.isMayFly())
        {
            id = (byte)(id | 4);
        }

        if (this.isCreativeMode())
        {
            id = (byte)(id | 8);
        }

        output.writeByte(id);
        output.writeFloat(this.flySpeed);
        output.writeFloat(this.walkSpeed);
	}

	/**
	 * Each flag is true when its bit is set. Bits above 8 are ignored, so a byte of 0x13 gives
	 * invulnerable and flying only.
	 */
	@Override
	public void read(PacketBuffer input) {
		byte old = input.readByte();
        this.setInvulnerable((old & 1) > 0);
        this.setFlying((old & 2) > 0);
        this.setMayFly((old & 4) > 0);
        this.setCreativeMode((old & 8) > 0);
        this.setFlySpeed(input.readFloat());
        this.setWalkSpeed(input.readFloat());
	}

	public float getFlySpeed()
    {
        return this.flySpeed;
    }

	public void setCreativeMode(boolean enabled)
    {
        this.creativeMode = enabled;
    }

	public boolean isMayFly()
    {
        return this.mayFly;
    }

	public boolean isInvulnerable()
    {
        return this.invulnerable;
    }

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }

	public PlayerAbilitiesPacket()
    {
    }

	public void setMayFly(boolean mayFly)
    {
        this.mayFly = mayFly;
    }
}
