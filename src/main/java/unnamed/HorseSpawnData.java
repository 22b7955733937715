package unnamed;

/**
 * Spawn data shared by a group of horses spawned together: their type and colour variant.
 */
public class HorseSpawnData implements LivingData {
    public final int type;
    public final int variant;

    public HorseSpawnData(int type, int variant) {
        this.type = type;
        this.variant = variant;
    }
}
