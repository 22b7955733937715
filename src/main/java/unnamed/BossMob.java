/*
 * Declares the calls for reading a mob's display name, current health and maximum health.
 */
package unnamed;

public interface BossMob {

    public TextComponent getDisplayName();

    float getHealth();

    float getMaxHealth();
}
