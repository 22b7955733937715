package unnamed;

import java.io.IOException;

/**
 * The world's difficulty and whether it is locked, sent when a player joins and when it changes.
 */
public class ServerDifficultyPacket implements Packet<PacketHandler2>
{
    private Difficulty difficulty;
    private boolean difficultyLocked;

    public ServerDifficultyPacket()
    {
    }

    public ServerDifficultyPacket(Difficulty difficulty, boolean difficultyLocked)
    {
        this.difficulty = difficulty;
        this.difficultyLocked = difficultyLocked;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.difficulty = Difficulty.byId(buf.readUnsignedByte());
        this.difficultyLocked = buf.readBoolean();
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeByte(this.difficulty.getId());
        buf.writeBoolean(this.difficultyLocked);
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }

    public Difficulty getDifficulty()
    {
        return this.difficulty;
    }

    public boolean isDifficultyLocked()
    {
        return this.difficultyLocked;
    }
}
