package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

/**
 * Placement of the deep-ocean structure: one candidate chunk per spacing by spacing cell of
 * chunks, kept at least separation chunks from the cell's far edges, used only in deep ocean with
 * ocean all around. The project has no piece that builds the structure itself, so a start placed
 * here holds no pieces.
 */
public class ScatterFeature extends StructureFeature {
    private static final List<BiomeId> CENTER_BIOMES = Lists.newArrayList(BiomeId.emptyDeep);
    private static final List<BiomeId> AROUND_BIOMES = Lists.newArrayList(BiomeId.emptyBiome, BiomeId.emptyDeep, BiomeId.riverNoSpawn, BiomeId.frozenEmpty, BiomeId.frozenRiver);
    private int spacing;
    private int separation;
    /**
     * Guardians, which spawn as monsters inside the structure's bounds.
     */
    private final List<SpawnEntry2> monsterSpawns = Lists.newArrayList(new SpawnEntry2(ScatterMarker.class, 1, 2, 4));

    public ScatterFeature() {
        this.spacing = 32;
        this.separation = 5;
    }

    public ScatterFeature(Map<String, String> options) {
        this();
        Iterator<Entry<String, String>> iterator = options.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            if (entry.getKey().equals(KEYS[0])) {
                this.spacing = MathHelper.parseIntOrDefault(entry.getValue(), this.spacing, 1);
            } else if (entry.getKey().equals(KEYS[1])) {
                this.separation = MathHelper.parseIntOrDefault(entry.getValue(), this.separation, 1);
            }
        }
    }

    @Override
    public String getStructureName() {
        return KEYS[2];
    }

    public List<SpawnEntry2> getMonsterSpawns() {
        return this.monsterSpawns;
    }

    @Override
    protected boolean canSpawnStructureAt(int chunkX, int chunkZ) {
        int x = chunkX;
        int z = chunkZ;
        if (chunkX < 0) {
            chunkX -= this.spacing - 1;
        }
        if (chunkZ < 0) {
            chunkZ -= this.spacing - 1;
        }
        int cellX = chunkX / this.spacing;
        int cellZ = chunkZ / this.spacing;
        Random random = this.world.getSeededRandom(cellX, cellZ, 14357621);
        int range = Math.max(this.spacing - this.separation, 1);
        int candidateX = cellX * this.spacing + (random.nextInt(range) + random.nextInt(range)) / 2;
        int candidateZ = cellZ * this.spacing + (random.nextInt(range) + random.nextInt(range)) / 2;
        if (x != candidateX || z != candidateZ) {
            return false;
        }
        BiomeProvider biomes = this.world.getBiomeProvider();
        return biomes.areBiomesViable(x * 16 + 8, z * 16 + 8, 16, CENTER_BIOMES) && biomes.areBiomesViable(x * 16 + 8, z * 16 + 8, 29, AROUND_BIOMES);
    }

    @Override
    protected StructureComponent createStructureStart(int chunkX, int chunkZ) {
        return new ScatterStart();
    }

    /**
     * Option keys and the saved-data name. Their text is hidden like the rest of the program's
     * strings, so each slot holds a distinct placeholder.
     */
    private static final String[] KEYS = new String[3];

    static {
        for (int i = 0; i < KEYS.length; ++i) {
            KEYS[i] = "'ScatterFeature." + i + "'";
        }
    }
}
