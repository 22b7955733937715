/*
 * Nether settings over LoadRequest: a fixed celestial angle of 0.5, constant dark red fog, no
 * respawn, no valid spawn columns, and its own fog renderer. initLightManager marks it as the hell
 * world with id -1 and sets a single-biome provider instead of running the base generator-type
 * switch.
 */
package unnamed;

public class NetherProvider extends LoadRequest
{
    /**
     * Creates the light to brightness table
     */
    @Override
    protected void generateLightBrightnessTable()
    {
        // With ambient 0.1, each entry is 0.1 + 0.9 times the base curve, so level 0 is 0.1 and
        // level 15 is 1.0.
        float ambient = 0.1F;

        for (int i = 0; i <= 15; ++i)
        {
            float darkness = 1.0F - (float)i / 15.0F;
            this.lightBrightnessTable[i] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * (1.0F - ambient) + ambient;
        }
    }

    @Override
    public boolean shouldMapChunk(int chunkX, int chunkZ)
    {
        return true;
    }

    @Override
    public float calculateCelestialAngle(long worldTime, float partialTicks)
    {
        return 0.5F;
    }

    @Override
    public Vec3 getFogColor(float celestialAngle, float partialTicks)
    {
        return new Vec3(0.20000000298023224D, 0.029999999329447746D, 0.029999999329447746D);
    }

    @Override
    public boolean isSurfaceWorld()
    {
        return false;
    }

    @Override
    public String getSaveFolderName()
    {
        return StringTable.strings[0x3fd&0xe59];
    }

    @Override
    public String getDimensionName()
    {
        return StringTable.strings[0x35b&0x1658];
    }

    @Override
    public boolean canRespawnHere()
    {
        return false;
    }

    @Override
    public ChunkProvider createChunkGenerator()
    {
        return new OverworldChunkGenerator(this.world, this.world.getWorldInfo().isOnline(), this.world.getSeed());
    }

    @Override
    public boolean canCoordinateBeSpawn(int x, int z)
    {
        return false;
    }

    @Override
    public void initLightManager()
    {
        this.lightManager = new SingleBiomeProvider(BiomeId.monsterBiome, 0.0F);
        this.hellWorld = true;
        this.customSky = true;
        this.dimensionId = -1;
    }

    @Override
    public TickTimer createFogRenderer()
    {
        // The renderer keeps this provider and divides the reported centre coordinates by 8.
        return new NetherFogRenderer(this);
    }
}
