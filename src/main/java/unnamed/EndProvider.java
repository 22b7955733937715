/*
 * End-dimension settings that replace LoadRequest defaults with fixed values: dimension id 1, no
 * sky, no respawn, a celestial angle of zero, no sunrise colours and a fixed spawn point. Its
 * chunk generator is a NoiseChunkGenerator seeded from the world. initLightManager sets a
 * single-biome provider instead of running the base generator-type switch.
 */
package unnamed;

public class EndProvider extends LoadRequest
{
    @Override
    public boolean shouldMapChunk(int chunkX, int chunkZ)
    {
        return true;
    }

    @Override
    public Vec3 getFogColor(float celestialAngle, float partialTicks)
    {
        // Packed RGB value; the shifts below split it into three bytes, each scaled to 0..1.
        int color = 10518688;
        float brightness = MathHelper.clamp(MathHelper.sin(celestialAngle * (float)Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        // Brightness is multiplied by zero, so each factor is 0.15 for any celestial angle and the
        // fog is the base colour at 15%.
        red *= brightness * 0.0F + 0.15F;
        green *= brightness * 0.0F + 0.15F;
        blue *= brightness * 0.0F + 0.15F;
        return new Vec3(red, green, blue);
    }

    @Override
    public boolean isSkyEnabled()
    {
        return false;
    }

    @Override
    public GridVector getSpawnPoint()
    {
        return new GridVector(100, 50, 0);
    }

    @Override
    public int getAverageGroundLevel()
    {
        return 50;
    }

    @Override
    public boolean canCoordinateBeSpawn(int x, int z)
    {
        // Any top block with opaque material makes a valid spawn column, unlike the grass-only
        // check in LoadRequest.
        return this.world.getTopBlock(new GridVector(x, 0, z)).getMaterial().isOpaque();
    }

    @Override
    public float getCloudHeight()
    {
        return 8.0F;
    }

    @Override
    public float calculateCelestialAngle(long worldTime, float partialTicks)
    {
        return 0.0F;
    }

    @Override
    public float[] calcSunriseColors(float celestialAngle, float partialTicks)
    {
        return null;
    }

    @Override
    public String getSaveFolderName()
    {
        return StringTable4.strings[0x231c&0x70c];
    }

    @Override
    public String getDimensionName()
    {
        return StringTable4.strings[0xf0b&~0xcf4];
    }

    @Override
    public ChunkProvider createChunkGenerator()
    {
        return new NoiseChunkGenerator(world, world.getSeed());
    }

    @Override
    public boolean canRespawnHere()
    {
        return false;
    }

    @Override
    public void initLightManager()
    {
        this.lightManager = new SingleBiomeProvider(BiomeId.noTree, 0.0F);
        this.dimensionId = 1;
        this.customSky = true;
    }

    @Override
    public boolean isSurfaceWorld()
    {
        return false;
    }
}
