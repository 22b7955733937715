/*
 * Spawn-egg data for one entity id: two colours plus two holders obtained from StatRegistry.
 */
package unnamed;

public class SpawnEggInfo
{
    public final int entityId;
    public final int primaryColor;
    public final int secondaryColor;
    public final ItemStackHolder secondaryIcon;
    public final ItemStackHolder primaryIcon;

    public SpawnEggInfo(int entityId, int primary, int secondary)
    {
        this.entityId = entityId;
        this.primaryColor = primary;
        this.secondaryColor = secondary;
        // The id and colours are assigned first because this is passed out before construction
        // finishes; the icon fields are still null at that point.
        this.secondaryIcon = StatRegistry.fromEntry(this);
        this.primaryIcon = StatRegistry.fromResource(this);
    }
}
