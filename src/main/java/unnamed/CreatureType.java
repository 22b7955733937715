package unnamed;

/**
 * The spawn categories of mobs. Each counts the loaded entities of its class against a cap (per
 * 289 chunks around players); the peaceful ones are held back when animals are off, and
 * CREATURE spawns only on the rarer animal passes.
 */
public enum CreatureType {
    MONSTER(Enemy.class, 70, false, false),
    CREATURE(AbstractTimedMob.class, 10, true, true),
    AMBIENT(AbstractPassiveMob.class, 15, true, false),
    WATER_CREATURE(AbstractTickingEntity.class, 5, true, false);

    private final Class<?> countKey;
    private final int capacity;
    private final boolean peaceful;
    private final boolean animal;

    CreatureType(Class<?> countKey, int capacity, boolean peaceful, boolean animal) {
        this.countKey = countKey;
        this.capacity = capacity;
        this.peaceful = peaceful;
        this.animal = animal;
    }

    /**
     * The class whose loaded entities count against the cap.
     */
    public Class<?> getCountKey() {
        return this.countKey;
    }

    public int getCapacity() {
        return this.capacity;
    }

    /**
     * True for the peaceful categories (everything but MONSTER).
     */
    public boolean isAnimal() {
        return this.peaceful;
    }

    /**
     * True for CREATURE only, which spawns on the rarer animal passes.
     */
    public boolean isWaterCreature() {
        return this.animal;
    }
}
