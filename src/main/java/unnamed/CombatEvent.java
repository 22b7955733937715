package unnamed;

import java.io.IOException;

/**
 * A combat event of the receiving player, built from its combat tracker. An end of combat carries
 * the combat's length and the main attacker; a death carries the player, the killer and the death
 * message.
 */
public class CombatEvent implements Packet<PacketHandler2>
{
    public TrackerEventType event;
    public int playerId;
    /** The main attacker, -1 for none. */
    public int entityId;
    public int duration;
    public String deathMessage;

    public CombatEvent()
    {
    }

    public CombatEvent(InteractionTracker tracker, TrackerEventType event)
    {
        this.event = event;
        LivingEntity attacker = tracker.findTargetOwner();

        switch (event)
        {
            case EXPERIENCE:
                this.duration = tracker.getDuration();
                this.entityId = attacker == null ? -1 : attacker.getEntityId();
                break;

            case DEATH:
                this.playerId = tracker.getOwner().getEntityId();
                this.entityId = attacker == null ? -1 : attacker.getEntityId();
                this.deathMessage = tracker.getDeathMessage().getUnformattedText();
                break;

            default:
                break;
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.event = buf.readEnum(TrackerEventType.class);

        if (this.event == TrackerEventType.EXPERIENCE)
        {
            this.duration = buf.readVarInt();
            this.entityId = buf.readInt();
        }
        else if (this.event == TrackerEventType.DEATH)
        {
            this.playerId = buf.readVarInt();
            this.entityId = buf.readInt();
            this.deathMessage = buf.readString(32767);
        }
    }

    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeEnum(this.event);

        if (this.event == TrackerEventType.EXPERIENCE)
        {
            buf.writeVarInt(this.duration);
            buf.writeInt(this.entityId);
        }
        else if (this.event == TrackerEventType.DEATH)
        {
            buf.writeVarInt(this.playerId);
            buf.writeInt(this.entityId);
            buf.writeString(this.deathMessage);
        }
    }

    @Override
    public void accept(PacketHandler2 handler)
    {
        handler.visit(this);
    }
}
