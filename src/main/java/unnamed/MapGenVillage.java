/*
 * Picks village chunk positions once per instance from the world seed, laying them on rings around
 * the origin at angles that step around the circle. Each position is snapped toward a nearby
 * allowed biome when one is found. A chunk may hold a village only if it matches one of these
 * positions. The same positions serve as fallback targets when searching for the nearest village.
 * Building a start retries until the root piece is usable.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

public class MapGenVillage extends StructureFeature
{
    /** A list of all the biomes villages can spawn in. */
    private final List<BiomeId> biomeList;
    /** Whether the positions have already been computed. */
    private boolean terrainType;
    /**
     * Its length is the total number of positions, 3 by default. Slots stay null until the first
     * canSpawnStructureAt call fills them.
     */
    private ChunkCoordIntPair[] villagePositions;
    /** Base distance of the position rings, in chunks. */
    private double minDistance;
    /** Number of positions placed on each ring. */
    private int maxVillages;

    public MapGenVillage()
    {
        this.villagePositions = new ChunkCoordIntPair[3];
        this.minDistance = 32.0D;
        this.maxVillages = 3;
        // Allowed biomes are those that are non-null with minHeight above 0.
        this.biomeList = Lists.newArrayList();

        for (BiomeId biome : BiomeId.getBiomeList())
        {
            if (biome != null && biome.minHeight > 0.0F)
            {
                this.biomeList.add(biome);
            }
        }
    }

    public MapGenVillage(Map<String, String> map)
    {
        this();
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext())
        {
            Entry entry = (Entry)iterator.next();

            if (((String)entry.getKey()).equals(NameTable.strings[4174 & 270]))
            {
                this.minDistance = MathHelper.parseDoubleOrDefault((String)entry.getValue(), this.minDistance, 1.0D);
            }
            else if (((String)entry.getKey()).equals(ColorPalette.strings[~15984 & 10217]))
            {
                // Replaces the array with a new one of the parsed length, discarding earlier
                // slots; 1 is passed as the lower bound.
                this.villagePositions = new ChunkCoordIntPair[MathHelper.parseIntOrDefault((String)entry.getValue(), this.villagePositions.length, 1)];
            }
            else if (((String)entry.getKey()).equals(ColorPalette.strings[28175 & ~32212]))
            {
                this.maxVillages = MathHelper.parseIntOrDefault((String)entry.getValue(), this.maxVillages, 1);
            }
        }
    }

    @Override
    protected boolean canSpawnStructureAt(int chunkX, int chunkZ)
    {
        // Computed lazily once, so the world must be set before the first call; later calls reuse
        // the stored positions.
        if (!this.terrainType)
        {
            Random random = new Random();
            random.setSeed(this.world.getSeed());
            // Starting angle in [0, 2π).
            double d0 = random.nextDouble() * Math.PI * 2.0D;
            int k = 1;

            for (int l = 0; l < this.villagePositions.length; ++l)
            {
                // Ring radius in chunks is (1.25k + r) * minDistance * k. For k = 1, minDistance
                // 32 and r = 0.5 this gives 56.
                double d1 = (1.25D * (double)k + random.nextDouble()) * this.minDistance * (double)k;
                int i1 = (int)Math.round(Math.cos(d0) * d1);
                int j1 = (int)Math.round(Math.sin(d0) * d1);
                // Searches within 112 blocks of the point's chunk centre. When an allowed biome is
                // found, the position moves to the chunk holding it; otherwise the ring point is
                // kept.
                GridVector blockpos = this.world.getBiomeProvider().findBiomePosition((i1 << 4) + 8, (j1 << 4) + 8, 112, this.biomeList, random);

                if (blockpos != null)
                {
                    i1 = blockpos.getX() >> 4;
                    j1 = blockpos.getZ() >> 4;
                }

                this.villagePositions[l] = new ChunkCoordIntPair(i1, j1);
                // The angle step is 2πk / maxVillages: 120° for k = 1 and maxVillages 3.
                d0 += (Math.PI * 2D) * (double)k / (double)this.maxVillages;

                // When the index equals maxVillages, moves out by 2 to 6 rings and adds 1 or 2 to
                // the per-ring count; the change persists in the field.
                if (l == this.maxVillages)
                {
                    k += 2 + random.nextInt(5);
                    this.maxVillages += 1 + random.nextInt(2);
                }
            }

            this.terrainType = true;
        }

        ChunkCoordIntPair[] acoordinates = this.villagePositions;
        int k1 = acoordinates.length;

        // A chunk qualifies only when it equals one of the computed positions exactly.
        for (int l1 = 0; l1 < k1; ++l1)
        {
            ChunkCoordIntPair coordinates = acoordinates[l1];

            if (chunkX == coordinates.chunkX && chunkZ == coordinates.chunkZ)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getStructureName()
    {
        return NameTable.strings[~31170 & 2877];
    }

    /**
     * Gives block positions at height 64 for filled slots. The result is empty if the positions
     * are not yet computed.
     */
    @Override
    protected List<GridVector> getCandidatePositions()
    {
        ArrayList arraylist = Lists.newArrayList();
        ChunkCoordIntPair[] acoordinates = this.villagePositions;
        int i = acoordinates.length;

        for (int j = 0; j < i; ++j)
        {
            ChunkCoordIntPair coordinates = acoordinates[j];

            if (coordinates != null)
            {
                arraylist.add(coordinates.getBlockAt(64));
            }
        }

        return arraylist;
    }

    @Override
    protected StructureComponent createStructureStart(int chunkX, int chunkZ)
    {
        VillageStart start = new VillageStart(this.world, this.random, chunkX, chunkZ);

        // Rebuilds with the shared random until the start has a first child whose source is set;
        // each retry consumes more random values.
        while (start.getChildren().isEmpty() || ((PieceWithChildren)start.getChildren().get(0)).source == null)
        {
            start = new VillageStart(this.world, this.random, chunkX, chunkZ);
        }

        return start;
    }
}
