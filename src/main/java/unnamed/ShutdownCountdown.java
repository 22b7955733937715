package unnamed;

/**
 * A countdown AboutScreen shows, in ticks left (FixedRateScheduler.shutdownCountdown). Nothing in
 * the project starts one.
 */
public class ShutdownCountdown {
    public int ticksLeft;
}
