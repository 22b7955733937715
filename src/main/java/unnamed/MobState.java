package unnamed;

/**
 * How a hopping mob moves: the speed of its hops, the height it steps up, how many ticks one hop
 * lasts and the pause it takes after one.
 */
public enum MobState
{
    /** Just landed; no hop. */
    LANDING(0.0D, 0.0F, 20, 1),
    IDLE(0.6D, 0.25F, 16, 10),
    GRAZING(1.0D, 0.4F, 12, 12),
    /** Chosen when the move speed is above 0.8. */
    RUNNING(1.6D, 0.4F, 4, 8),
    TARGETING(2.0D, 0.6F, 8, 8);

    private final double speed;
    private final float stepHeight;
    private final int duration;
    private final int cooldown;

    private MobState(double speed, float stepHeight, int duration, int cooldown)
    {
        this.speed = speed;
        this.stepHeight = stepHeight;
        this.duration = duration;
        this.cooldown = cooldown;
    }

    public double getSpeed()
    {
        return this.speed;
    }

    public float getStepHeight()
    {
        return this.stepHeight;
    }

    public int getDuration()
    {
        return this.duration;
    }

    public int getCooldown()
    {
        return this.cooldown;
    }
}
