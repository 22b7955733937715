/*
 * Base for AI goals. canUse decides whether a goal starts, canContinueToUse defaults to the same
 * test, start, tick and stop are empty hooks, and flags hold an integer set by subclasses.
 */
package unnamed;

public abstract class Goal {

    private int flags;

    public void setFlags(int value) {
        this.flags = value;
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return this.canUse();
    }

    public boolean isInterruptable() {
        return true;
    }

    public int getFlags() {
        return this.flags;
    }

}
