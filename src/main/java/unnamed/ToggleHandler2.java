/*
 * A named on/off state with abstract start and stop hooks that receive a CompoundTag. enabled
 * starts false, and enable() goes through setEnabled, so an override of setEnabled also changes
 * enable().
 */
package unnamed;

public abstract class ToggleHandler2
{
    public final String name;
    private boolean enabled;

    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * Sets the state to enabled.
     */
    public void enable()
    {
        this.setEnabled(true);
    }

    public ToggleHandler2(String name)
    {
        this.name = name;
    }

    public abstract void onStart(CompoundTag properties);

    public abstract void onStop(CompoundTag properties);

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
