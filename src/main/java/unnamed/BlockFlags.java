/*
 * Decides which chunks get a scattered structure. It splits the chunk grid into square regions
 * `spacing` chunks wide and picks one seeded candidate chunk per region. A candidate is accepted
 * only if the area at its centre is viable for one of three biomes. The map constructor can
 * override the start size and the spacing. Accepted chunks get a ScatteredFeatureStart built with
 * the configured size.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

public class BlockFlags extends StructureFeature
{
    /**
     * Biomes passed to areBiomesViable when a candidate chunk is tested.
     */
    public static final List<BiomeId> spawnBiomes = Arrays.asList(BiomeId.flowerBiome, BiomeId.DESERT, BiomeId.SAVANNA);
    /**
     * Forwarded to ScatteredFeatureStart; stays 0 unless the map constructor sets it.
     */
    private int size;
    /** the maximum distance between scattered feature spawn chunks */
    private int spacing;
    /** the minimum distance in chunks between scattered feature chunks */
    private final int margin;

    public BlockFlags()
    {
        this.spacing = 32;
        this.margin = 8;
    }

    public BlockFlags(Map<String, String> map)
    {
        this();
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext())
        {
            Entry entry = (Entry)iterator.next();

            if (((String)entry.getKey()).equals(NameTable.strings[12301 & ~31154]))
            {
                this.size = MathHelper.parseIntOrDefault((String)entry.getValue(), this.size, 0);
            }
            else if (((String)entry.getKey()).equals(NameTable.strings[16974 & 4271]))
            {
                // canSpawnStructureAt calls random.nextInt(spacing - margin), so spacing must
                // exceed margin; margin + 1 is the bound given here.
                this.spacing = MathHelper.parseIntOrDefault((String)entry.getValue(), this.spacing, this.margin + 1);
            }
        }
    }

    @Override
    public String getStructureName()
    {
        return NameTable.strings[16399 & 13615];
    }

    @Override
    protected boolean canSpawnStructureAt(int chunkX, int chunkZ)
    {
        int i = chunkX;
        int j = chunkZ;

        // Shifts negative coordinates so the division floors instead of truncating toward zero.
        // With spacing 32, chunk -1 becomes -32 and -32 / 32 gives region -1; unshifted, -1 / 32
        // gives 0 and region 0 would cover chunks -31 to 31.
        if (chunkX < 0)
        {
            chunkX -= this.spacing - 1;
        }

        if (chunkZ < 0)
        {
            chunkZ -= this.spacing - 1;
        }

        int k = chunkX / this.spacing;
        int l = chunkZ / this.spacing;
        // Seeding from the region indices and a fixed salt makes each region always yield the same
        // candidate.
        Random random = this.world.getSeededRandom(k, l, 10387312);
        int i1 = k * this.spacing;
        int j1 = l * this.spacing;
        // The offset lies in 0 to 23 for spacing 32 and margin 8, so candidates in neighbouring
        // regions are at least 9 chunks apart.
        i1 += random.nextInt(this.spacing - this.margin);
        j1 += random.nextInt(this.spacing - this.margin);

        // Compares the unshifted coordinates saved in i and j.
        if (i == i1 && j == j1)
        {
            // Tests the block at the middle of the chunk (chunk * 16 + 8) with radius 0.
            boolean flag = this.world.getBiomeProvider().areBiomesViable(i * 16 + 8, j * 16 + 8, 0, spawnBiomes);

            if (flag)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected StructureComponent createStructureStart(int chunkX, int chunkZ)
    {
        return new ScatteredFeatureStart(this.world, this.random, chunkX, chunkZ, this.size);
    }
}
