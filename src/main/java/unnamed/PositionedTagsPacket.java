/*
 * Carries a block position and exactly four text components. Both read and write always handle
 * four tags, so the array length is fixed at four.
 */
package unnamed;

public class PositionedTagsPacket implements Packet
{
    private World dimension;
    private GridVector position;
    private TextComponent[] tags;

	@Override
	public void accept(PacketHandler n) {
		handle((PacketHandler2)n);
	}

	public TextComponent[] getTags()
    {
        return this.tags;
    }

	/**
	 * Only the first four tags are kept in a new array, so the caller's array needs at least four
	 * entries or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public PositionedTagsPacket(World dimension, GridVector position, TextComponent[] tags)
    {
        this.dimension = dimension;
        this.position = position;
        this.tags = new TextComponent[] {tags[0], tags[1], tags[2], tags[3]};
    }

    public PositionedTagsPacket()
    {
    }

	public GridVector getPosition()
    {
        return this.position;
    }

	/**
	 * Always reads exactly four components after the position, whatever was in the packet before.
	 */
	@Override
	public void read(PacketBuffer input) {
		this.position = input.readBlockPos();
        this.tags = new TextComponent[4];

        for (int n = 0; n < 4; ++n)
        {
            this.tags[n] = input.readTextComponent();
        }
	}

	@Override
	public void write(PacketBuffer output) {
		output.writeBlockPos(this.position);

        for (int n = 0; n < 4; ++n)
        {
            output.writeTextComponent(this.tags[n]);
        }
	}

	public void handle(PacketHandler2 n)
    {
        n.visit(this);
    }
}
