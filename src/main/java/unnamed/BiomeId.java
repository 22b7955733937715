/*
 * Defines the base biome type and a static registry of biome instances, held in a 256-slot array
 * indexed by id. The only constructor writes each new instance into that array. The static
 * initializer then builds every biome through chained setters and adds variants at id + 128. It
 * then walks the array to fill the name map and the spawnable set, and fails on any duplicate
 * name. Each instance keeps its surface and filler blocks, height pair, climate floats, spawn
 * lists and decorator. generateTerrain uses those blocks to rewrite one chunk column from the top
 * down.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class BiomeId {
    public static final BiomeId frozenOcean;
    public static final BiomeId SWAMPLAND;
    public static final BiomeId DESERT;
    public static final BiomeId jungleNine;
    public static final BiomeId jungleTwo;
    public static final BiomeId riverNoSpawn;
    protected static final Height heightHigh;
    public static final BiomeId snowMushroomEdge;
    public static final BiomeId FOREST;
    public static final BiomeId swampLikeTwo;
    public static final BiomeId MUSHROOM_ISLAND;
    public static final BiomeId JUNGLE;
    public static final BiomeId JUNGLE_HILLS;
    public static final BiomeId JUNGLE_EDGE;
    public static final BiomeId BIRCH_FOREST;
    public static final BiomeId EXTREME_HILLS_PLUS;
    protected static final OctaveNoise2 temperatureNoise;
    public static final BiomeId frozenEmpty;
    protected static final BiomeFeature randomGenerator;
    public static final BiomeId emptyDeep;
    public static final BiomeId forestFour;
    public static final BiomeId icePlains;
    protected static final Height heightPlateau;
    public static final BiomeId emptyBiome;
    public static final BiomeId SAVANNA;
    public static final BiomeId EXTREME_HILLS;
    public static final BiomeId EXTREME_HILLS_EDGE;
    public static final BiomeId forestTwo;
    protected static final Height heightHillsTwo;
    public static final BiomeId ROOFED_FOREST;
    public static final BiomeId MEGA_TAIGA;
    public static final Set<BiomeId> spawnableBiomes;
    public static final BiomeId TAIGA;
    protected static final Height heightLowMid;
    protected static final Height heightDeepest;
    public static final BiomeId flowerBiome;
    protected static final Height heightDeepOcean;
    public static final Map<String, BiomeId> biomesByName;
    protected static final Height heightFlat;
    public static final BiomeId ICE_PLAINS;
    public static final BiomeId frozenRiver;
    public static final BiomeId COLD_TAIGA;
    public static final BiomeId jungleSeven;
    public static final BiomeId monsterBiome;
    protected static final Height heightMountain;
    protected static final Height heightShallow;
    public static final BiomeId DESERT_HILLS;
    public static final BiomeId noTree;
    public static final BiomeId forestSeven;
    public static final BiomeId MESA;
    public static final BiomeId MESA_PLATEAU_F;
    public static final BiomeId MESA_PLATEAU;
    protected static final OctaveNoise2 biomeNoise;
    public static final BiomeId swampLike;
    /**
     * Slot index equals biome id: 0 to 39 for the base biomes, 128 and up for variants; slots
     * never assigned stay null.
     */
    private static final BiomeId[] biomeList;
    protected static final Height defaultHeight;
    protected static final Height heightLowPlaceholder;
    protected static final Height heightMid;
    public static final BiomeId defaultBiome;
    protected static final Height heightRiver;
    /**
     * Initialized in textual order before the static block runs, so getBiomeOrDefault can log even
     * while biomes are being built.
     */
    private static final Logger logger = LogManager.getLogger();

    /**
     * Chained setter; names must be unique across biomeList, or the static initializer's scan
     * throws.
     */
    protected BiomeId setName(String name) {
        this.name = name;
        return this;
    }

    // Replaces the stone of one chunk column with this biome's surface and filler blocks.
    public final void generateTerrain(World worldIn, Random rand, ChunkBlockStore chunkPrimerIn, int x, int z, double noiseVal) {
        int seaLevel = worldIn.getSeaLevel();
        BlockState2 top = this.topBlock;
        BlockState2 filler = this.fillerBlock;
        // -1 means no solid run has started yet; a positive value counts filler blocks still to
        // write below the surface block.
        int remainingDepth = -1;
        // The cast truncates toward zero, e.g. noiseVal 3.0 gives 1 + 3 + up to 0.25, so 4;
        // noiseVal -9.0 gives about 0.1, so 0, which selects the bare-stone case below.
        int surfaceDepth = (int) (noiseVal / 3.0 + 3.0 + rand.nextDouble() * 0.25);
        // Masking keeps the low four bits, so negative world coordinates map into 0 to 15 as well,
        // e.g. -1 becomes 15.
        int localX = x & 15;
        int localZ = z & 15;
        BlockPosSet mutablePos = new BlockPosSet();

        // Walks top-down so the first stone under air is met before the blocks beneath it, which
        // is what lets remainingDepth count downward through a run.
        for (int y = 255; y >= 0; --y) {
            // A fresh draw from 0 to 4 at every height, so y 0 is always bedrock and y 4 is
            // bedrock only when the draw is 4 (1 in 5); rand is consumed on every iteration, so
            // the call count is fixed per column.
            if (y <= rand.nextInt(5)) {
                chunkPrimerIn.setBlock(localZ, y, localX, Blocks.BEDROCK.getItemBlock());
            } else {
                // Block access passes (localZ, y, localX) in that order, both here and in every
                // setBlock call in this method.
                BlockState2 current = chunkPrimerIn.getBlock(localZ, y, localX);

                if (current.getBlock().getMaterial() == Material.AIR) {
                    // Air ends the current run, so the next stone below starts a fresh surface, as
                    // under an overhang or cave ceiling.
                    remainingDepth = -1;
                } else if (current.getBlock() == Blocks.STONE) {
                    if (remainingDepth == -1) {
                        // A zero or negative depth means no top block and a stone filler, so the
                        // run blends into the stone.
                        if (surfaceDepth <= 0) {
                            top = null;
                            filler = Blocks.STONE.getItemBlock();
                        } else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                            top = this.topBlock;
                            filler = this.fillerBlock;
                        }

                        // A surface below sea level with no solid top gets ice where the local
                        // temperature is under 0.15, and water otherwise.
                        if (y < seaLevel && (top == null || top.getBlock().getMaterial() == Material.AIR)) {
                            if (this.getTemperature(mutablePos.set(x, y, z)) < 0.15F) {
                                top = Blocks.ICE.getItemBlock();
                            } else {
                                top = Blocks.WATER.getItemBlock();
                            }
                        }

                        remainingDepth = surfaceDepth;

                        // At or above seaLevel - 1 the top block is written, and the depth counter
                        // then lays filler beneath it.
                        if (y >= seaLevel - 1) {
                            chunkPrimerIn.setBlock(localZ, y, localX, top);
                        } else if (y < seaLevel - 7 - surfaceDepth) {
                            top = null;
                            filler = Blocks.STONE.getItemBlock();
                            chunkPrimerIn.setBlock(localZ, y, localX, Blocks.GRAVEL.getItemBlock());
                        } else {
                            chunkPrimerIn.setBlock(localZ, y, localX, filler);
                        }
                    } else if (remainingDepth > 0) {
                        --remainingDepth;
                        chunkPrimerIn.setBlock(localZ, y, localX, filler);

                        // When a sand filler run ends, it continues as sandstone for
                        // rand.nextInt(4) + max(0, y - 63) more blocks, e.g. 7 to 10 at y 70.
                        // Because filler is then no longer sand, this happens at most once per
                        // run.
                        if (remainingDepth == 0 && filler.getBlock() == Blocks.SAND) {
                            remainingDepth = rand.nextInt(4) + Math.max(0, y - 63);
                            filler = filler.getValue(VariantBlock3.VARIANT) == SandType.RED_SAND ? Blocks.RED_SANDSTONE.getItemBlock() : Blocks.sandstone.getItemBlock();
                        }
                    }
                }
            }
        }
    }

    /**
     * Copied from a Height by setHeightValue, together with heightVariation below; the constructor
     * starts both at defaultHeight (0.1, 0.2).
     */
    public float minHeight;
    public float heightVariation;
    protected BasicTreeFeature flowerDecorator;
    public int fogColor;
    public Decorator decorator;
    protected List<SpawnEntry2> waterSpawns;
    /**
     * Second argument of setHeight; read by the rain, humidity and colour methods and scaled into
     * getHumidityInt.
     */
    public float humidity;
    /**
     * First argument of setHeight; used as the temperature by getTemperature and getTempCategory.
     */
    public float baseHeight;
    /**
     * Also the slot this instance occupies in biomeList.
     */
    public final int id;
    protected TreeGenerator worldGenTrees;
    protected List<SpawnEntry2> ambientSpawns;
    public int color;
    public int foliageColor;
    public int waterFogColor;
    public BlockState2 topBlock = Blocks.GRASS.getItemBlock();
    public BlockState2 fillerBlock;
    protected List<SpawnEntry2> creatureSpawns;
    public String name;
    protected TreeFeature normalDecorator;
    protected List<SpawnEntry2> monsterSpawns;
    public float getSpawnChance() {
        return 0.1F;
    }
    /**
     * Derives the variant id by adding 128, e.g. FOREST (4) gives 132, which keeps variants below
     * 256 for base ids up to 127.
     */
    protected BiomeId createMutation() {
        return this.createMutationWithId(this.id + 128);
    }
    public final float getHumidityValue() {
        return this.humidity;
    }
    /**
     * At or below y 64 this is just baseHeight. Above it, noise is sampled at x/8, z/8 and scaled
     * by 4, and the sum of the noise and the height above 64 lowers the value by 0.05 per 30. For
     * example, baseHeight 0.8 at y 94 with zero noise gives 0.75.
     */
    public final float getTemperature(GridVector blockPos) {
        if (blockPos.getY() > 64) {
            float f = (float) (temperatureNoise.getValue((double) blockPos.getX() * 1.0 / 8.0, (double) blockPos.getZ() * 1.0 / 8.0) * 4.0);
            return this.baseHeight - (f + (float) blockPos.getY() - 64.0F) * 0.05F / 30.0F;
        } else {
            return this.baseHeight;
        }
    }
    /**
     * Divides by 3 and clamps to [-1, 1], then shifts hue and saturation linearly, e.g. 0.8 gives
     * about 0.267, hue about 0.609 and saturation about 0.527.
     */
    public int getTemperatureColor(float temperature) {
        temperature = MathHelper.clamp(temperature / 3.0F, -1.0F, 1.0F);
        return MathHelper.hsvToRgb(0.62222224F - temperature * 0.05F, 0.5F + temperature * 0.1F, 1.0F);
    }
    /**
     * Returns the biome's own lists, so changes a caller makes alter later spawning; unlisted
     * types get the immutable empty list.
     */
    public List<SpawnEntry2> getSpawnList(CreatureType creatureType) {
        switch (creatureType) {
            case MONSTER:
                return this.monsterSpawns;

            case CREATURE:
                return this.creatureSpawns;

            case WATER_CREATURE:
                return this.waterSpawns;

            case AMBIENT:
                return this.ambientSpawns;

            default:
                return Collections.emptyList();
        }
    }
    /**
     * Thresholds are 0.2 and 1.0 on baseHeight, e.g. ICE_PLAINS at 0.0 is COLD, FOREST at the
     * default 0.5 is MEDIUM and DESERT at 2.0 is WARM.
     */
    public BiomeCategory getTempCategory() {
        return this.baseHeight < 0.2D ? BiomeCategory.COLD : (this.baseHeight < 1.0D ? BiomeCategory.MEDIUM : BiomeCategory.WARM);
    }
    protected boolean hasRain;
    /**
     * Needs hasRain still true (not cleared by disableRain) and noRain still false (not set by
     * disableSnow); e.g. frozenEmpty, built with disableSnow, returns false here and true from
     * isSnowCovered.
     */
    public boolean canSpawnRain() {
        return !this.isNoRain() && this.hasRain;
    }
    /**
     * Strictly above 0.85, so SWAMPLAND and JUNGLE at 0.9 qualify and a value of exactly 0.85 does
     * not.
     */
    public boolean isHighHumidity() {
        return this.humidity > 0.85F;
    }
    /**
     * Clamps both inputs to [0, 1] before the lookup, because getTemperature can fall outside that
     * range (COLD_TAIGA is -0.5, DESERT is 2.0).
     */
    public int getGrassColorAt(GridVector blockPos) {
        return FoliageColorizer.getFoliageColor(MathHelper.clamp(this.getTemperature(blockPos), 0.0F, 1.0F), MathHelper.clamp(this.getHumidityValue(), 0.0F, 1.0F));
    }
    /**
     * Same clamping as the method above, but looked up in GrassColorizer.
     */
    public int getFoliageColorAt(GridVector blockPos) {
        return GrassColorizer.getGrassColor(MathHelper.clamp(this.getTemperature(blockPos), 0.0F, 1.0F), MathHelper.clamp(this.getHumidityValue(), 0.0F, 1.0F));
    }
    /**
     * Returns the registry array itself, not a copy, so writes into it change lookups by id.
     */
    public static BiomeId[] getBiomeList() {
        return biomeList;
    }
    static {
        // The Height constants, biomeList and the two collections are assigned before the first
        // biome is constructed, because the constructor reads defaultHeight and writes biomeList.
        defaultHeight = new Height(0.1F, 0.2F);
        heightShallow = new Height(-0.5F, 0.0F);
        heightDeepOcean = new Height(-1.0F, 0.1F);
        heightDeepest = new Height(-1.8F, 0.1F);
        heightRiver = new Height(0.125F, 0.05F);
        heightLowPlaceholder = new Height(0.2F, 0.2F);
        heightMid = new Height(0.45F, 0.3F);
        heightMountain = new Height(1.5F, 0.025F);
        heightHigh = new Height(1.0F, 0.5F);
        heightFlat = new Height(0.0F, 0.025F);
        heightPlateau = new Height(0.1F, 0.8F);
        heightHillsTwo = new Height(0.2F, 0.3F);
        heightLowMid = new Height(-0.2F, 0.1F);
        biomeList = new BiomeId[256];
        spawnableBiomes = Sets.<BiomeId>newHashSet();
        biomesByName = Maps.<String, BiomeId>newHashMap();
        // Id 0 is also the value getBiomeOrDefault returns for out-of-range ids.
        emptyBiome = new EmptyBiome(0).setFoliageColor(112).setName(MessageStrings.strings[~0x7c01 & 0x13fe]).setHeightValue(heightDeepOcean);
        flowerBiome = new FlowerBiome(1).setFoliageColor(9286496).setName(MessageStrings.strings[0x23ff & 0x3ff]);
        // setHeight(2.0, 0.0) makes this biome WARM with zero humidity, and disableRain stops
        // canSpawnRain.
        DESERT = new MushroomLikeBiome(2).setFoliageColor(16421912).setName(BiomeStrings.strings[0x70b2 & ~0x77fe]).disableRain().setHeight(2.0F, 0.0F).setHeightValue(heightRiver);
        EXTREME_HILLS = new SwampBiome(3, false).setFoliageColor(6316128).setName(BiomeStrings.strings[~0x7fbe & 0x6005]).setHeightValue(heightHigh).setHeight(0.2F, 0.3F);
        FOREST = new ForestBiome(4, 0).setFoliageColor(353825).setName(BiomeStrings.strings[6 & 0x13c2]);
        TAIGA = new JungleBiome(5, 0).setFoliageColor(747097).setName(BiomeStrings.strings[0x23 & ~0x26bc]).setSkyColor(5159473).setHeight(0.25F, 0.8F).setHeightValue(heightLowPlaceholder);
        SWAMPLAND = new SwampBiome2(6).setFoliageColor(522674).setName(BiomeStrings.strings[~0x7d8b & 0x140c]).setSkyColor(9154376).setHeightValue(heightLowMid).setHeight(0.8F, 0.9F);
        riverNoSpawn = new NoSpawnBiome(7).setFoliageColor(255).setName(BiomeStrings.strings[~0x3b5a & 0x315]).setHeightValue(heightShallow);
        monsterBiome = new MonsterBiome(8).setFoliageColor(16711680).setName(BiomeStrings.strings[0x2006 & 0x1857]).disableRain().setHeight(2.0F, 0.0F);
        noTree = new NoTreeBiome(9).setFoliageColor(8421631).setName(SharedStrings.strings[0x530b & ~0x7c60]).disableRain();
        frozenEmpty = new EmptyBiome(10).setFoliageColor(9474208).setName(BiomeStrings.strings[0x507 & ~0x7dc8]).disableSnow().setHeightValue(heightDeepOcean).setHeight(0.0F, 0.5F);
        frozenRiver = new NoSpawnBiome(11).setFoliageColor(10526975).setName(BiomeStrings.strings[0x10cb & 0x2038]).disableSnow().setHeightValue(heightShallow).setHeight(0.0F, 0.5F);
        ICE_PLAINS = new MushroomBiome(12, false).setFoliageColor(16777215).setName(BiomeStrings.strings[0x4409 & 0x127b]).disableSnow().setHeight(0.0F, 0.5F).setHeightValue(heightRiver);
        snowMushroomEdge = new MushroomBiome(13, false).setFoliageColor(10526880).setName(BiomeStrings.strings[0x91a & 0xa]).disableSnow().setHeightValue(heightMid).setHeight(0.0F, 0.5F);
        MUSHROOM_ISLAND = new OceanBiome(14).setFoliageColor(16711935).setName(BiomeStrings.strings[~0x6ff4 & 0x404b]).setHeight(0.9F, 1.0F).setHeightValue(heightHillsTwo);
        frozenOcean = new OceanBiome(15).setFoliageColor(10486015).setName(BiomeStrings.strings[0x412e & 0x68c]).setHeight(0.9F, 1.0F).setHeightValue(heightFlat);
        swampLike = new SwampLikeBiome(16).setFoliageColor(16440917).setName(BiomeStrings.strings[0x41fd & ~0x71f0]).setHeight(0.8F, 0.4F).setHeightValue(heightFlat);
        DESERT_HILLS = new MushroomLikeBiome(17).setFoliageColor(13786898).setName(BiomeStrings.strings[0x2e & 0x61ce]).disableRain().setHeight(2.0F, 0.0F).setHeightValue(heightMid);
        forestTwo = new ForestBiome(18, 0).setFoliageColor(2250012).setName(BiomeStrings.strings[0x460f & ~0x47f0]).setHeightValue(heightMid);
        jungleTwo = new JungleBiome(19, 0).setFoliageColor(1456435).setName(BiomeStrings.strings[0x22b0 & 0x4012]).setSkyColor(5159473).setHeight(0.25F, 0.8F).setHeightValue(heightMid);
        // scaled() turns heightHigh (1.0, 0.5) into (0.8, 0.3).
        EXTREME_HILLS_EDGE = new SwampBiome(20, true).setFoliageColor(7501978).setName(BiomeStrings.strings[0x20d1 & 0x4213]).setHeightValue(heightHigh.scaled()).setHeight(0.2F, 0.3F);
        JUNGLE = new TaigaBiome(21, false).setFoliageColor(5470985).setName(BiomeStrings.strings[0x4916 & 0x22fb]).setSkyColor(5470985).setHeight(0.95F, 0.9F);
        JUNGLE_HILLS = new TaigaBiome(22, false).setFoliageColor(2900485).setName(BiomeStrings.strings[~0x3eec & 0xc57]).setSkyColor(5470985).setHeight(0.95F, 0.9F).setHeightValue(heightMid);
        JUNGLE_EDGE = new TaigaBiome(23, true).setFoliageColor(6458135).setName(BiomeStrings.strings[0x4115 & 0x894]).setSkyColor(5470985).setHeight(0.95F, 0.8F);
        emptyDeep = new EmptyBiome(24).setFoliageColor(48).setName(BiomeStrings.strings[~0x67a2 & 0x6017]).setHeightValue(heightDeepest);
        icePlains = new IcePlainsBiome(25).setFoliageColor(10658436).setName(BiomeStrings.strings[0x2196 & ~0x75e1]).setHeight(0.2F, 0.3F).setHeightValue(heightPlateau);
        swampLikeTwo = new SwampLikeBiome(26).setFoliageColor(16445632).setName(BiomeStrings.strings[~0x5f00 & 0xb17]).setHeight(0.05F, 0.3F).setHeightValue(heightFlat).disableSnow();
        BIRCH_FOREST = new ForestBiome(27, 2).setName(BiomeStrings.strings[0x418 & ~0x6e25]).setFoliageColor(3175492);
        forestFour = new ForestBiome(28, 2).setName(BiomeStrings.strings[0x31b & 0x1819]).setFoliageColor(2055986).setHeightValue(heightMid);
        ROOFED_FOREST = new ForestBiome(29, 3).setFoliageColor(4215066).setName(BiomeStrings.strings[~0x5ac0 & 0x9a]);
        // A baseHeight of -0.5 puts this in COLD and below the 0.15 ice threshold used for
        // underwater surfaces; setFogColor runs after setFoliageColor, so it overrides the fog
        // colour copied there.
        COLD_TAIGA = new JungleBiome(30, 0).setFoliageColor(3233098).setName(BiomeStrings.strings[0x231f & 0x8db]).setSkyColor(5159473).disableSnow().setHeight(-0.5F, 0.4F).setHeightValue(heightLowPlaceholder).setFogColor(16777215);
        jungleSeven = new JungleBiome(31, 0).setFoliageColor(2375478).setName(BiomeStrings.strings[0x41c & 0x85f]).setSkyColor(5159473).disableSnow().setHeight(-0.5F, 0.4F).setHeightValue(heightMid).setFogColor(16777215);
        MEGA_TAIGA = new JungleBiome(32, 1).setFoliageColor(5858897).setName(BiomeStrings.strings[0xa5d & 0x201f]).setSkyColor(5159473).setHeight(0.3F, 0.8F).setHeightValue(heightLowPlaceholder);
        jungleNine = new JungleBiome(33, 1).setFoliageColor(4542270).setName(BiomeStrings.strings[~0x7fc1 & 0x295e]).setSkyColor(5159473).setHeight(0.3F, 0.8F).setHeightValue(heightMid);
        EXTREME_HILLS_PLUS = new SwampBiome(34, true).setFoliageColor(5271632).setName(BiomeStrings.strings[0x231f & 0x1c5f]).setHeightValue(heightHigh).setHeight(0.2F, 0.3F);
        SAVANNA = new ForestBiome2(35).setFoliageColor(12431967).setName(BiomeStrings.strings[0x4434 & ~0x5dd6]).setHeight(1.2F, 0.0F).disableRain().setHeightValue(heightRiver);
        forestSeven = new ForestBiome2(36).setFoliageColor(10984804).setName(BiomeStrings.strings[0x2225 & ~0x7fde]).setHeight(1.0F, 0.0F).disableRain().setHeightValue(heightMountain);
        MESA = new BadlandsBiome(37, false, false).setFoliageColor(14238997).setName(BiomeStrings.strings[~0x5fcd & 0xa26]);
        MESA_PLATEAU_F = new BadlandsBiome(38, false, true).setFoliageColor(11573093).setName(BiomeStrings.strings[~0x3fcc & 0x2c2f]).setHeightValue(heightMountain);
        MESA_PLATEAU = new BadlandsBiome(39, false, false).setFoliageColor(13274213).setName(BiomeStrings.strings[0xe2f & 0x10a4]).setHeightValue(heightMountain);
        // An alias for the same instance, not a separate biome.
        defaultBiome = emptyBiome;
        // Mutated variants are registered at id + 128
        flowerBiome.createMutation();
        DESERT.createMutation();
        FOREST.createMutation();
        TAIGA.createMutation();
        SWAMPLAND.createMutation();
        ICE_PLAINS.createMutation();
        JUNGLE.createMutation();
        JUNGLE_EDGE.createMutation();
        COLD_TAIGA.createMutation();
        SAVANNA.createMutation();
        forestSeven.createMutation();
        MESA.createMutation();
        MESA_PLATEAU_F.createMutation();
        MESA_PLATEAU.createMutation();
        BIRCH_FOREST.createMutation();
        forestFour.createMutation();
        ROOFED_FOREST.createMutation();
        MEGA_TAIGA.createMutation();
        EXTREME_HILLS.createMutation();
        EXTREME_HILLS_PLUS.createMutation();
        // Wraps MEGA_TAIGA, but it takes the slot jungleNine.id + 128, that is 161, under its own
        // name.
        MEGA_TAIGA.createMutationWithId(jungleNine.id + 128).setName(BiomeStrings.strings[0x2d & 0x967]);

        // Scans all 256 slots and skips empty ones. An Error thrown from a static initializer
        // propagates unwrapped and leaves the class unusable, so a name clash stops all biome use.
        for (BiomeId biome : biomeList) {
            if (biome != null) {
                if (biomesByName.containsKey(biome.name)) {
                    throw new Error(BiomeStrings.strings[0x436 & 0x78e7] + biome.name + BiomeStrings.strings[~0x76d8 & 0x16ff] + ((BiomeId) biomesByName.get(biome.name)).id + MessageStrings.strings[~0x4e1c & 0x5e3] + biome.id);
                }

                biomesByName.put(biome.name, biome);

                // Ids from 128 up are variants and are never spawnable.
                if (biome.id < 128) {
                    spawnableBiomes.add(biome);
                }
            }
        }

        // Takes out ids 8, 9, 10 and 20 after the scan has added every base biome.
        spawnableBiomes.remove(monsterBiome);
        spawnableBiomes.remove(noTree);
        spawnableBiomes.remove(frozenEmpty);
        spawnableBiomes.remove(EXTREME_HILLS_EDGE);
        // Fixed seeds make temperature noise the same in every world. These fields are set only
        // after all biomes exist, so getTemperature above y 64 must not be reached from a biome
        // constructor.
        temperatureNoise = new OctaveNoise2(new Random(1234L), 1);
        biomeNoise = new OctaveNoise2(new Random(2345L), 1);
        randomGenerator = new BiomeFeature();
    }

    /**
     * The runtime subclass, which isEqualTo compares.
     */
    public Class<? extends BiomeId> getBiomeClass() {
        return (Class<? extends BiomeId>) this.getClass();
    }
    /**
     * This is the only constructor, so every subclass runs it first: registration and the default
     * spawn lists happen before the subclass body, which may then clear or replace them.
     */
    protected BiomeId(int id) {
        this.fillerBlock = Blocks.DIRT.getItemBlock();
        this.color = 5169201;
        this.minHeight = defaultHeight.baseHeight;
        this.heightVariation = defaultHeight.heightVariation;
        this.baseHeight = 0.5F;
        this.humidity = 0.5F;
        this.waterFogColor = 16777215;
        this.monsterSpawns = Lists.<SpawnEntry2>newArrayList();
        this.creatureSpawns = Lists.<SpawnEntry2>newArrayList();
        this.waterSpawns = Lists.<SpawnEntry2>newArrayList();
        this.ambientSpawns = Lists.<SpawnEntry2>newArrayList();
        this.hasRain = true;
        this.normalDecorator = new SmallTreeFeature(false);
        this.flowerDecorator = new BasicTreeFeature(false);
        this.worldGenTrees = new TreeGenerator();
        this.id = id;
        // An id outside 0 to 255 throws ArrayIndexOutOfBoundsException here; a repeated id
        // silently replaces the earlier instance.
        biomeList[id] = this;
        // createDecorator is overridable and is called while the subclass constructor has not yet
        // run, so an override must not depend on subclass fields.
        this.decorator = this.createDecorator();
        this.creatureSpawns.add(new SpawnEntry2(Sheep.class, 12, 4, 4));
        this.creatureSpawns.add(new SpawnEntry2(StatefulMob.class, 10, 3, 3));
        this.creatureSpawns.add(new SpawnEntry2(FowlEntity.class, 10, 4, 4));
        this.creatureSpawns.add(new SpawnEntry2(Chicken.class, 10, 4, 4));
        this.creatureSpawns.add(new SpawnEntry2(Cow.class, 8, 4, 4));
        this.monsterSpawns.add(new SpawnEntry2(Spider.class, 100, 4, 4));
        this.monsterSpawns.add(new SpawnEntry2(ZombieMob.class, 100, 4, 4));
        this.monsterSpawns.add(new SpawnEntry2(SpiderWebTrap.class, 100, 4, 4));
        this.monsterSpawns.add(new SpawnEntry2(Creeper.class, 100, 4, 4));
        this.monsterSpawns.add(new SpawnEntry2(Slime.class, 100, 4, 4));
        this.monsterSpawns.add(new SpawnEntry2(TeleportingMonster.class, 10, 1, 4));
        this.monsterSpawns.add(new SpawnEntry2(Witch.class, 5, 1, 1));
        this.waterSpawns.add(new SpawnEntry2(SquidEntity.class, 10, 4, 4));
        this.ambientSpawns.add(new SpawnEntry2(HangingFlyer.class, 10, 8, 8));
    }
    protected BiomeId createMutationWithId(int id) {
        return new WrappedBiome(id, this);
    }
    public TreeFeature getRandomTreeDecorator(Random rand) {
        // One call in ten picks flowerDecorator; otherwise normalDecorator.
        return rand.nextInt(10) == 0 ? this.flowerDecorator : this.normalDecorator;
    }
    public boolean isSnowCovered() {
        return this.isNoRain();
    }
    protected BiomeId setSkyColor(int skyColor) {
        this.color = skyColor;
        return this;
    }
    protected BiomeId setFoliageColor(int foliageColor) {
        return this.setColorInternal(foliageColor, false);
    }
    /**
     * With skyColor true, the mask 0xFEFEFE clears each channel's low bit so the shift halves
     * every channel without bleeding into the next, e.g. 0x808080 becomes 0x404040;
     * setFoliageColor passes false, so fog simply equals the foliage colour.
     */
    protected BiomeId setColorInternal(int foliageColor, boolean skyColor) {
        this.foliageColor = foliageColor;

        if (skyColor) {
            this.fogColor = (foliageColor & 16711422) >> 1;
        } else {
            this.fogColor = foliageColor;
        }

        return this;
    }
    protected BiomeId setFogColor(int fogColor) {
        this.fogColor = fogColor;
        return this;
    }
    protected BiomeId setHeight(float baseHeight, float humidity) {
        // Rejects only the open interval (0.1, 0.2); 0.1 and 0.2 are accepted. The throw happens
        // before either field is written, so the biome is left unchanged.
        if (baseHeight > 0.1F && baseHeight < 0.2F) {
            throw new IllegalArgumentException(MessageStrings.strings[0x3ff & 0xbfb]);
        } else {
            this.baseHeight = baseHeight;
            this.humidity = humidity;
            return this;
        }
    }
    protected final BiomeId setHeightValue(Height heights) {
        this.minHeight = heights.baseHeight;
        this.heightVariation = heights.heightVariation;
        return this;
    }
    protected boolean noRain;
    protected BiomeId disableRain() {
        this.hasRain = false;
        return this;
    }
    protected BiomeId disableSnow() {
        this.noRain = true;
        return this;
    }
    public FeatureSettings getRandomSpawn(Random rand, GridVector blockPos) {
        // nextInt(3) gives 1 or 2 two times in three, so DANDELION is twice as likely as POPPY.
        return rand.nextInt(3) > 0 ? FeatureSettings.DANDELION : FeatureSettings.POPPY;
    }
    protected Decorator createDecorator() {
        return new Decorator();
    }
    public void decorate(World worldIn, Random rand, GridVector pos) {
        // The decorator receives this biome, so its settings combine with the biome's own data.
        this.decorator.decorate(worldIn, rand, this, pos);
    }
    /**
     * Out-of-range ids log a warning and return emptyBiome, ignoring fallback; an in-range empty
     * slot returns fallback. For example, id 50 returns fallback and id 300 returns emptyBiome.
     */
    public static BiomeId getBiomeOrDefault(int id, BiomeId fallback) {
        if (id < 0 || id >= biomeList.length) {
            logger.warn(MessageStrings.strings[0x37fe & 0x4bfd] + id + MessageStrings.strings[0x2fff & 0x13fd]);
            return emptyBiome;
        } else {
            BiomeId biome = biomeList[id];
            return biome == null ? fallback : biome;
        }
    }
    public static BiomeId getBiomeById(int id) {
        // With a null fallback, an empty slot yields null, but an out-of-range id still yields
        // emptyBiome.
        return getBiomeOrDefault(id, (BiomeId) null);
    }

    /**
     * Overridable hook; by default it runs the final generateTerrain unchanged.
     */
    public void buildSurface(World worldIn, Random rand, ChunkBlockStore chunkPrimerIn, int x, int z, double noise) {
        this.generateTerrain(worldIn, rand, chunkPrimerIn, x, z, noise);
    }
    public final int getHumidityInt() {
        // Truncates to a fixed-point integer, e.g. 0.5 gives 32768 and 0.9 gives 58982.
        return (int) (this.humidity * 65536.0F);
    }
    public boolean isEqualTo(BiomeId biome) {
        // Instances of the same runtime class match even with different ids, e.g. FOREST and
        // BIRCH_FOREST are both ForestBiome.
        return biome == this ? true : (biome == null ? false : this.getBiomeClass() == biome.getBiomeClass());
    }
    public Feature createFeature(Random rand) {
        return new GrassFeature(LeavesType.GRASS);
    }
    public boolean isNoRain() {
        return this.noRain;
    }
}
