package unnamed;

/**
 * How a world is created or joined: seed, game mode, whether structures generate, hardcore, the
 * generator type and its options, whether commands are allowed and whether a bonus chest is
 * placed.
 */
public final class WorldSettings {
    private final long seed;
    private final GameMode gameMode;
    private final boolean mapFeaturesEnabled;
    private final boolean hardcore;
    private final GeneratorType generatorType;
    private boolean commandsAllowed;
    private boolean bonusChestEnabled;
    private String generatorOptions;

    public WorldSettings(long seed, GameMode gameMode, boolean mapFeaturesEnabled, boolean hardcore, GeneratorType generatorType) {
        this.generatorOptions = "";
        this.seed = seed;
        this.gameMode = gameMode;
        this.mapFeaturesEnabled = mapFeaturesEnabled;
        this.hardcore = hardcore;
        this.generatorType = generatorType;
    }

    /** The settings a saved world was created with. */
    public WorldSettings(PlayerData worldInfo) {
        this(worldInfo.getUserId(), worldInfo.getPlatform(), worldInfo.isOnline(), worldInfo.isSneaking(), worldInfo.getGameType());
        this.commandsAllowed = worldInfo.isAdmin();
        this.generatorOptions = worldInfo.getNickname();
    }

    public WorldSettings enableCommands() {
        this.commandsAllowed = true;
        return this;
    }

    public WorldSettings enableBonusChest() {
        this.bonusChestEnabled = true;
        return this;
    }

    public boolean isBonusChestEnabled() {
        return this.bonusChestEnabled;
    }

    public WorldSettings setGeneratorOptions(String options) {
        this.generatorOptions = options;
        return this;
    }

    public long getSeed() {
        return this.seed;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public boolean isMapFeaturesEnabled() {
        return this.mapFeaturesEnabled;
    }

    public boolean isHardcore() {
        return this.hardcore;
    }

    public GeneratorType getGeneratorType() {
        return this.generatorType;
    }

    public boolean areCommandsAllowed() {
        return this.commandsAllowed;
    }

    public String getGeneratorOptions() {
        return this.generatorOptions;
    }
}
