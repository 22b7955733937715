/*
 * Base per-dimension world settings: it holds the world, the light table, the biome provider and
 * the sky flags, and supplies defaults that NetherProvider, OverworldProvider and EndProvider
 * override. setWorld stores the world, generator type and generator name, builds the biome
 * provider and fills the brightness table in that order, so it must run before any method that
 * reads those. getProviderForDimension maps -1, 0 and 1 to the three subclasses and any other id
 * to null.
 */
package unnamed;

public abstract class LoadRequest
{
    /** world object being used */
    protected World world;

    /**
     * Set true by NetherProvider.initLightManager; the other providers shown leave it false.
     */
    protected boolean hellWorld;

    /** Array for sunrise/sunset colors (RGBA) */
    private final float[] sunriseColors = new float[4];

    private String generatorName;
    private GeneratorType worldType;

    /** Light to brightness conversion table */
    protected final float[] lightBrightnessTable = new float[16];

    /** The id of the dimension (ex: -1 for Nether, 0 for Overworld, 1 for End) */
    protected int dimensionId;

    protected BiomeProvider lightManager;

    protected boolean customSky;

    /** Moon phases factors array. */
    public static final float[] moonPhaseFactors = new float[] {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    public TickTimer createFogRenderer()
    {
        return new TickTimer();
    }

    public abstract String getSaveFolderName();

    public abstract String getDimensionName();

    protected void initLightManager()
    {
        // Flat worlds parse the nickname as layer data to choose the biome, falling back to the
        // default biome. Debug worlds get a fixed biome, and every other type gets a full
        // BiomeProvider.
        GeneratorType generatorType = world.getWorldInfo().getGameType();

        if (generatorType == GeneratorType.FLAT)
        {
            LayeredBlockData layersData = LayeredBlockData.parse(world.getWorldInfo().getNickname());
            this.lightManager = new SingleBiomeProvider(BiomeId.getBiomeOrDefault(layersData.getDataVersion(), BiomeId.defaultBiome), 0.5F);
        }
        else if (generatorType == GeneratorType.DEBUG)
        {
            this.lightManager = new SingleBiomeProvider(BiomeId.flowerBiome, 0.0F);
        }
        else
        {
            this.lightManager = new BiomeProvider(this.world);
        }
    }

    public boolean shouldMapChunk(int chunkX, int chunkZ)
    {
        return false;
    }

    public double getMovementFactor()
    {
        // Flat worlds give 1.0, and every other generator type gives 0.03125, which is 1/32.
        return worldType == GeneratorType.FLAT ? 1.0D : 0.03125D;
    }

    /**
     * Creates the chunk generator for this world
     */
    public ChunkProvider createChunkGenerator()
    {
        // Flat worlds get a FeatureChunkGenerator, debug worlds a MazeChunkGenerator, and all
        // other types a NoiseChunkGenerator2. The flat and default cases also pass the online flag
        // and generatorName.
        return worldType == GeneratorType.FLAT ? new FeatureChunkGenerator(world, this.world.getSeed(), this.world.getWorldInfo().isOnline(), this.generatorName) : (worldType == GeneratorType.DEBUG ? new MazeChunkGenerator(this.world) : new NoiseChunkGenerator2(this.world, this.world.getSeed(), this.world.getWorldInfo().isOnline(), this.generatorName));
    }

    public int getAverageGroundLevel()
    {
        return this.worldType == GeneratorType.FLAT ? 4 : this.world.getSeaLevel() + 1;
    }

    public int getDimensionId()
    {
        return dimensionId;
    }

    public boolean isHellWorld()
    {
        return hellWorld;
    }

    public boolean canCoordinateBeSpawn(int x, int z)
    {
        return this.world.getTopBlock(new GridVector(x, 0, z)) == Blocks.GRASS;
    }

    public float calculateCelestialAngle(long worldTime, float partialTicks)
    {
        // Shifts by a quarter day and wraps into [0, 1], then moves a third of the way towards the
        // cosine-eased value. worldTime 6000 gives 0; worldTime 0 gives progress 0.75 and about 0.785.
        int dayTicks = (int)(worldTime % 24000L);
        float progress = ((float)dayTicks + partialTicks) / 24000.0F - 0.25F;

        if (progress < 0.0F)
            ++progress;

        if (progress > 1.0F)
            --progress;

        float angle = 1.0F - (float)((Math.cos((double)progress * Math.PI) + 1.0D) / 2.0D);

        return progress + (angle - progress) / 3.0F;
    }

    public int getMoonPhase(long worldTime)
    {
        // Adding 8 before the second modulo keeps the phase in 0..7 for negative times. For
        // example, 48000 gives 2, and -24000 gives -1 + 8 = 7.
        return (int)(worldTime / 24000L % 8L + 8L) % 8;
    }

    public BiomeProvider getLightManager()
    {
        return lightManager;
    }

    public boolean isSurfaceWorld()
    {
        return true;
    }

    public float[] getLightBrightnessTable()
    {
        return lightBrightnessTable;
    }

    /**
     * Colours are returned only when sin(angle * 2pi) lies within 0.4 of zero. The same
     * sunriseColors array is refilled and returned on every such call, so a caller that keeps the
     * values must copy them.
     */
    public float[] calcSunriseColors(float celestialAngle, float partialTicks)
    {
        float horizonSize = 0.4F;
        float dawnAngle = MathHelper.sin(celestialAngle * (float)Math.PI * 2.0F) - 0.0F;
        float noonAngle = -0.0F;

        if (dawnAngle >= noonAngle - horizonSize && dawnAngle <= noonAngle + horizonSize)
        {
            // Maps sin from [-0.4, 0.4] to [0, 1]. At angle 0 this gives 0.5, so alpha is (1 -
            // 0.99)^2 = 0.0001 and RGB is 0.85, 0.375, 0.2.
            float horizonCenter = (dawnAngle - noonAngle) / horizonSize * 0.5F + 0.5F;
            float alpha = 1.0F - (1.0F - MathHelper.cos(horizonCenter * (float)Math.PI)) * 0.99F;
            alpha = alpha * alpha;
            this.sunriseColors[0] = horizonCenter * 0.3F + 0.7F;
            this.sunriseColors[1] = horizonCenter * horizonCenter * 0.7F + 0.2F;
            this.sunriseColors[2] = horizonCenter * horizonCenter * 0.0F + 0.2F;
            this.sunriseColors[3] = alpha;
            return this.sunriseColors;
        }
        else
        {
            return null;
        }
    }

    public final void setWorld(World world)
    {
        // worldType and generatorName are cached here, before initLightManager runs and the table
        // is built. createChunkGenerator, getMovementFactor and getAverageGroundLevel read them
        // later.
        this.world = world;
        this.worldType = world.getWorldInfo().getGameType();
        this.generatorName = world.getWorldInfo().getNickname();
        this.initLightManager();
        this.generateLightBrightnessTable();
    }

    public float getCloudHeight()
    {
        return 128.0F;
    }

    public boolean canRespawnHere()
    {
        return true;
    }

    public Vec3 getFogColor(float celestialAngle, float partialTicks)
    {
        // The sine of the full-turn angle is doubled, offset by 0.5 and clamped to [0, 1]. Angle 0
        // gives 0.5, so red becomes 0.7529412 * 0.53.
        float brightness = MathHelper.clamp(MathHelper.sin(celestialAngle * (float)Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        float red = 0.7529412F;
        float green = 0.84705883F;
        float blue = 1.0F;
        red *= brightness * 0.94F + 0.06F;
        green *= brightness * 0.94F + 0.06F;
        blue *= brightness * 0.91F + 0.09F;
        return new Vec3(red, green, blue);
    }

    public boolean isSkyEnabled()
    {
        return true;
    }

    public GridVector getSpawnPoint()
    {
        return null;
    }

    public boolean hasCustomSky()
    {
        return customSky;
    }

    public static LoadRequest getProviderForDimension(int id)
    {
        return id == -1 ? new NetherProvider() : (id == 0 ? new OverworldProvider() : (id == 1 ? new EndProvider() : null));
    }

    protected void generateLightBrightnessTable()
    {
        float ambient = 0.0F;

        // Fills 16 entries on a curve from 0 at level 0 to 1 at level 15. Level 10 has darkness
        // 1/3 and gives (2/3) / 2 = 1/3.
        for (int i = 0; i <= 15; ++i)
        {
            float darkness = 1.0F - (float)i / 15.0F;
            this.lightBrightnessTable[i] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * (1.0F - ambient) + ambient;
        }
    }
}
