package unnamed;

/**
 * How a player plays: the id is what saves and packets carry, NOT_SET (-1) means none chosen yet.
 */
public enum GameMode {
    NOT_SET(-1, "'GameMode.0'"),
    SURVIVAL(0, "'GameMode.1'"),
    CREATIVE(1, "'GameMode.2'"),
    ADVENTURE(2, "'GameMode.3'"),
    SPECTATOR(3, "'GameMode.4'");

    private final int id;
    private final String name;

    private GameMode(int id, String name) {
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
     * Sets the player's abilities for this mode: creative and spectator fly, creative builds
     * instantly and takes no damage, adventure and spectator may not edit the world.
     */
    public void applyTo(PlayerAbilities abilities) {
        if (this == CREATIVE) {
            abilities.allowFlying = true;
            abilities.creativeMode = true;
            abilities.invulnerable = true;
        } else if (this == SPECTATOR) {
            abilities.allowFlying = true;
            abilities.creativeMode = false;
            abilities.invulnerable = true;
            abilities.flying = true;
        } else {
            abilities.allowFlying = false;
            abilities.creativeMode = false;
            abilities.invulnerable = false;
            abilities.flying = false;
        }

        abilities.allowEdit = !this.isAdventure();
    }

    /**
     * Adventure and spectator: no breaking or placing blocks freely.
     */
    public boolean isAdventure() {
        return this == ADVENTURE || this == SPECTATOR;
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    public boolean allowsBreaking() {
        return this == SURVIVAL || this == ADVENTURE;
    }

    /**
     * The mode with the given id; SURVIVAL for unknown ids.
     */
    public static GameMode byId(int id) {
        for (GameMode mode : values()) {
            if (mode.id == id) {
                return mode;
            }
        }

        return SURVIVAL;
    }

    /**
     * The mode with the given name; SURVIVAL for unknown names.
     */
    public static GameMode fromName(String name) {
        for (GameMode mode : values()) {
            if (mode.name.equals(name)) {
                return mode;
            }
        }

        return SURVIVAL;
    }
}
