/*
 * Carries updates for a TickTimer. The kind is written first and decides which fields follow;
 * read, write and applyTo each switch on it with the same cases. The TickTimer constructor
 * snapshots every value, so any kind can be sent from it. applyTo pushes back into a timer only
 * the fields that the kind carries. FULL moves everything and is the only kind that also sets the
 * absolute maximum size.
 */
package unnamed;

public class ValueTrack
implements Packet {
    /**
     * offsetY holds the timer's centre z, as the constructor fills it.
     */
    private double offsetX;
    private double offsetY;
    /**
     * The constructor fills secondaryValue with the current size and primaryValue with the target
     * size.
     */
    private double secondaryValue;
    private double primaryValue;
    /**
     * The time remaining, sent as a varlong.
     */
    private long time;
    private int count;
    private int intValueA;
    private int intValueB;
    private ValueKind kind;

    @Override
    public void read(PacketBuffer buf) {
        this.kind = buf.readEnum(ValueKind.class);
        switch (this.kind) {
            case SIZE: {
                this.primaryValue = buf.readDouble();
                break;
            }
            case LERP_SIZE: {
                this.secondaryValue = buf.readDouble();
                this.primaryValue = buf.readDouble();
                // The order is current size, target size, then time, and write keeps the same
                // order.
                this.time = buf.readVarLong();
                break;
            }
            case CENTER: {
                this.offsetX = buf.readDouble();
                this.offsetY = buf.readDouble();
                break;
            }
            case WARNING_DISTANCE: {
                this.intValueA = buf.readVarInt();
                break;
            }
            case WARNING_TIME: {
                this.intValueB = buf.readVarInt();
                break;
            }
            case FULL: {
                this.offsetX = buf.readDouble();
                this.offsetY = buf.readDouble();
                this.secondaryValue = buf.readDouble();
                this.primaryValue = buf.readDouble();
                this.time = buf.readVarLong();
                // count carries the absolute maximum size.
                this.count = buf.readVarInt();
                this.intValueA = buf.readVarInt();
                this.intValueB = buf.readVarInt();
                break;
            }
        }
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeEnum(this.kind);
        switch (this.kind) {
            case SIZE: {
                buf.writeDouble(this.primaryValue);
                break;
            }
            case LERP_SIZE: {
                buf.writeDouble(this.secondaryValue);
                buf.writeDouble(this.primaryValue);
                buf.writeVarLong(this.time);
                break;
            }
            case CENTER: {
                buf.writeDouble(this.offsetX);
                buf.writeDouble(this.offsetY);
                break;
            }
            case WARNING_DISTANCE: {
                buf.writeVarInt(this.intValueA);
                break;
            }
            case WARNING_TIME: {
                buf.writeVarInt(this.intValueB);
                break;
            }
            case FULL: {
                buf.writeDouble(this.offsetX);
                buf.writeDouble(this.offsetY);
                buf.writeDouble(this.secondaryValue);
                buf.writeDouble(this.primaryValue);
                buf.writeVarLong(this.time);
                buf.writeVarInt(this.count);
                buf.writeVarInt(this.intValueA);
                buf.writeVarInt(this.intValueB);
            }
        }
    }

    public ValueTrack() {
    }

    /**
     * Every field is filled regardless of kind, so the same snapshot can be written under any
     * kind.
     */
    public ValueTrack(TickTimer timer, ValueKind kind) {
        this.kind = kind;
        this.offsetX = timer.getCenterX();
        this.offsetY = timer.getCenterZ();
        this.secondaryValue = timer.getCurrentSize();
        this.primaryValue = timer.getTargetSize();
        this.time = timer.getTimeRemaining();
        this.count = timer.getAbsoluteMaxSize();
        this.intValueA = timer.getWarningDistance();
        this.intValueB = timer.getWarningTime();
    }

    /**
     * For CENTER, offsetX and offsetY become the centre's x and z.
     */
    public void applyTo(TickTimer timer) {
        switch (this.kind) {
            case CENTER: {
                timer.setCenter(this.offsetX, this.offsetY);
                break;
            }
            case FULL: {
                timer.setCenter(this.offsetX, this.offsetY);
                // Only interpolate when there is time left; otherwise jump straight to the target.
                if (this.time > 0L) {
                    timer.lerpSize(this.secondaryValue, this.primaryValue, this.time);
                } else {
                    timer.setSize(this.primaryValue);
                }
                // No other kind carries the absolute maximum size.
                timer.setAbsoluteMaxSize(this.count);
                timer.setWarningDistance(this.intValueA);
                timer.setWarningTime(this.intValueB);
                break;
            }
            case SIZE: {
                timer.setSize(this.primaryValue);
                break;
            }
            case LERP_SIZE: {
                // Unlike FULL, this case interpolates even when time is 0 or negative.
                timer.lerpSize(this.secondaryValue, this.primaryValue, this.time);
                break;
            }
            case WARNING_DISTANCE: {
                timer.setWarningDistance(this.intValueA);
                break;
            }
            case WARNING_TIME: {
                // As the last case it needs no break.
                timer.setWarningTime(this.intValueB);
            }
        }
    }

    @Override
    public void accept(PacketHandler visitor) {
        this.accept((PacketHandler2)visitor);
    }

    public void accept(PacketHandler2 handler) {
        handler.visit(this);
    }
}
