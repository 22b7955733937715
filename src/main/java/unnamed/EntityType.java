package unnamed;

/**
 * Kinds of minecart. The id is what spawn packets and old saves carry; the name is the kind's
 * registered entity name.
 */
public enum EntityType {
    RIDEABLE(0, "'EntityType.0'"),
    CHEST(1, "'EntityType.1'"),
    FURNACE(2, "'EntityType.2'"),
    TNT(3, "'EntityType.3'"),
    SPAWNER(4, "'EntityType.4'"),
    HOPPER(5, "'EntityType.5'"),
    COMMAND_BLOCK(6, "'EntityType.6'");

    private static final EntityType[] BY_ID = new EntityType[values().length];
    private final int id;
    private final String name;

    private EntityType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The kind with the given id; RIDEABLE for ids out of range.
     */
    public static EntityType byId(int id) {
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : RIDEABLE;
    }

    static {
        for (EntityType type : values()) {
            BY_ID[type.getId()] = type;
        }
    }
}
