package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The settings of a customised world: terrain noise, structures, lakes and dungeons, the fixed
 * biome and the ore veins. Held as a JSON object in the world's generator options (read and
 * written by StateJsonAdapter); an empty string means the default world. The generator works on
 * an immutable copy made by build().
 */
public class ConfigState {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(ConfigState.class, new StateJsonAdapter()).create();

    public float coordinateScale;
    public float heightScale;
    public float lowerLimitScale;
    public float upperLimitScale;
    public float depthNoiseScaleX;
    public float depthNoiseScaleZ;
    public float depthNoiseScaleExponent;
    public float mainNoiseScaleX;
    public float mainNoiseScaleY;
    public float mainNoiseScaleZ;
    public float baseSize;
    public float stretchY;
    public float biomeDepthWeight;
    public float biomeDepthOffset;
    public float biomeScaleWeight;
    public float biomeScaleOffset;
    public int seaLevel;
    public boolean useCaves;
    public boolean useDungeons;
    public int dungeonChance;
    public boolean useStrongholds;
    public boolean useVillages;
    public boolean useMineShafts;
    public boolean useTemples;
    public boolean useMonuments;
    public boolean useRavines;
    public boolean useWaterLakes;
    public int waterLakeChance;
    public boolean useLavaLakes;
    public int lavaLakeChance;
    public boolean useLavaOceans;
    public int fixedBiome;
    public int biomeSize;
    public int riverSize;
    public int dirtSize;
    public int dirtCount;
    public int dirtMinHeight;
    public int dirtMaxHeight;
    public int gravelSize;
    public int gravelCount;
    public int gravelMinHeight;
    public int gravelMaxHeight;
    public int graniteSize;
    public int graniteCount;
    public int graniteMinHeight;
    public int graniteMaxHeight;
    public int dioriteSize;
    public int dioriteCount;
    public int dioriteMinHeight;
    public int dioriteMaxHeight;
    public int andesiteSize;
    public int andesiteCount;
    public int andesiteMinHeight;
    public int andesiteMaxHeight;
    public int coalSize;
    public int coalCount;
    public int coalMinHeight;
    public int coalMaxHeight;
    public int ironSize;
    public int ironCount;
    public int ironMinHeight;
    public int ironMaxHeight;
    public int goldSize;
    public int goldCount;
    public int goldMinHeight;
    public int goldMaxHeight;
    public int redstoneSize;
    public int redstoneCount;
    public int redstoneMinHeight;
    public int redstoneMaxHeight;
    public int diamondSize;
    public int diamondCount;
    public int diamondMinHeight;
    public int diamondMaxHeight;
    public int lapisSize;
    public int lapisCount;
    public int lapisCenterHeight;
    public int lapisSpread;

    public ConfigState() {
        this.setDefaults();
    }

    /**
     * The default world's values. The noise scales are the literals of the End generator (684.412,
     * depth noise 200 with exponent 0.5, main noise 80 and 160, limits over 512); sea level 63 as
     * World starts with; lakes and dungeons as the flat generator draws them (a water lake 1 in 4,
     * a lava lake 1 in 8 then 1 in 10 above sea level, i.e. 80, eight dungeon attempts); biome and
     * river size 4 as BiomeLayer zooms the default type; dirt, gravel and the ores as Decorator
     * places them (granite, diorite and andesite, which it does not place, take dirt's vein size
     * and count below 80). Biome depth and scale weights 1 with offsets 0 keep each biome's own
     * height. The base level 8.5 (y 68, just above the sea) and the vertical stretch 12 have no
     * literal in the project; they are the standard terrain shape.
     */
    public void setDefaults() {
        this.coordinateScale = 684.412F;
        this.heightScale = 684.412F;
        this.lowerLimitScale = 512.0F;
        this.upperLimitScale = 512.0F;
        this.depthNoiseScaleX = 200.0F;
        this.depthNoiseScaleZ = 200.0F;
        this.depthNoiseScaleExponent = 0.5F;
        this.mainNoiseScaleX = 80.0F;
        this.mainNoiseScaleY = 160.0F;
        this.mainNoiseScaleZ = 80.0F;
        this.baseSize = 8.5F;
        this.stretchY = 12.0F;
        this.biomeDepthWeight = 1.0F;
        this.biomeDepthOffset = 0.0F;
        this.biomeScaleWeight = 1.0F;
        this.biomeScaleOffset = 0.0F;
        this.seaLevel = 63;
        this.useCaves = true;
        this.useDungeons = true;
        this.dungeonChance = 8;
        this.useStrongholds = true;
        this.useVillages = true;
        this.useMineShafts = true;
        this.useTemples = true;
        this.useMonuments = true;
        this.useRavines = true;
        this.useWaterLakes = true;
        this.waterLakeChance = 4;
        this.useLavaLakes = true;
        this.lavaLakeChance = 80;
        this.useLavaOceans = false;
        this.fixedBiome = -1;
        this.biomeSize = 4;
        this.riverSize = 4;
        this.dirtSize = 33;
        this.dirtCount = 10;
        this.dirtMinHeight = 0;
        this.dirtMaxHeight = 256;
        this.gravelSize = 33;
        this.gravelCount = 8;
        this.gravelMinHeight = 0;
        this.gravelMaxHeight = 256;
        this.graniteSize = 33;
        this.graniteCount = 10;
        this.graniteMinHeight = 0;
        this.graniteMaxHeight = 80;
        this.dioriteSize = 33;
        this.dioriteCount = 10;
        this.dioriteMinHeight = 0;
        this.dioriteMaxHeight = 80;
        this.andesiteSize = 33;
        this.andesiteCount = 10;
        this.andesiteMinHeight = 0;
        this.andesiteMaxHeight = 80;
        this.coalSize = 17;
        this.coalCount = 20;
        this.coalMinHeight = 0;
        this.coalMaxHeight = 128;
        this.ironSize = 9;
        this.ironCount = 20;
        this.ironMinHeight = 0;
        this.ironMaxHeight = 64;
        this.goldSize = 9;
        this.goldCount = 2;
        this.goldMinHeight = 0;
        this.goldMaxHeight = 32;
        this.redstoneSize = 8;
        this.redstoneCount = 8;
        this.redstoneMinHeight = 0;
        this.redstoneMaxHeight = 16;
        this.diamondSize = 8;
        this.diamondCount = 1;
        this.diamondMinHeight = 0;
        this.diamondMaxHeight = 16;
        this.lapisSize = 7;
        this.lapisCount = 1;
        this.lapisCenterHeight = 16;
        this.lapisSpread = 16;
    }

    /**
     * Reads the settings from the generator options; an empty string gives the defaults.
     */
    public static ConfigState fromJson(String json) {
        return json.isEmpty() ? new ConfigState() : GSON.fromJson(json, ConfigState.class);
    }

    public BiomeOverride build() {
        return new BiomeOverride(this);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof ConfigState)) {
            return false;
        }

        ConfigState other = (ConfigState) object;
        return Float.compare(other.coordinateScale, this.coordinateScale) == 0 &&
                Float.compare(other.heightScale, this.heightScale) == 0 &&
                Float.compare(other.lowerLimitScale, this.lowerLimitScale) == 0 &&
                Float.compare(other.upperLimitScale, this.upperLimitScale) == 0 &&
                Float.compare(other.depthNoiseScaleX, this.depthNoiseScaleX) == 0 &&
                Float.compare(other.depthNoiseScaleZ, this.depthNoiseScaleZ) == 0 &&
                Float.compare(other.depthNoiseScaleExponent, this.depthNoiseScaleExponent) == 0 &&
                Float.compare(other.mainNoiseScaleX, this.mainNoiseScaleX) == 0 &&
                Float.compare(other.mainNoiseScaleY, this.mainNoiseScaleY) == 0 &&
                Float.compare(other.mainNoiseScaleZ, this.mainNoiseScaleZ) == 0 &&
                Float.compare(other.baseSize, this.baseSize) == 0 &&
                Float.compare(other.stretchY, this.stretchY) == 0 &&
                Float.compare(other.biomeDepthWeight, this.biomeDepthWeight) == 0 &&
                Float.compare(other.biomeDepthOffset, this.biomeDepthOffset) == 0 &&
                Float.compare(other.biomeScaleWeight, this.biomeScaleWeight) == 0 &&
                Float.compare(other.biomeScaleOffset, this.biomeScaleOffset) == 0 &&
                this.seaLevel == other.seaLevel && this.useCaves == other.useCaves &&
                this.useDungeons == other.useDungeons &&
                this.dungeonChance == other.dungeonChance &&
                this.useStrongholds == other.useStrongholds &&
                this.useVillages == other.useVillages &&
                this.useMineShafts == other.useMineShafts && this.useTemples == other.useTemples &&
                this.useMonuments == other.useMonuments && this.useRavines == other.useRavines &&
                this.useWaterLakes == other.useWaterLakes &&
                this.waterLakeChance == other.waterLakeChance &&
                this.useLavaLakes == other.useLavaLakes &&
                this.lavaLakeChance == other.lavaLakeChance &&
                this.useLavaOceans == other.useLavaOceans && this.fixedBiome == other.fixedBiome &&
                this.biomeSize == other.biomeSize && this.riverSize == other.riverSize &&
                this.dirtSize == other.dirtSize && this.dirtCount == other.dirtCount &&
                this.dirtMinHeight == other.dirtMinHeight &&
                this.dirtMaxHeight == other.dirtMaxHeight && this.gravelSize == other.gravelSize &&
                this.gravelCount == other.gravelCount &&
                this.gravelMinHeight == other.gravelMinHeight &&
                this.gravelMaxHeight == other.gravelMaxHeight &&
                this.graniteSize == other.graniteSize && this.graniteCount == other.graniteCount &&
                this.graniteMinHeight == other.graniteMinHeight &&
                this.graniteMaxHeight == other.graniteMaxHeight &&
                this.dioriteSize == other.dioriteSize && this.dioriteCount == other.dioriteCount &&
                this.dioriteMinHeight == other.dioriteMinHeight &&
                this.dioriteMaxHeight == other.dioriteMaxHeight &&
                this.andesiteSize == other.andesiteSize &&
                this.andesiteCount == other.andesiteCount &&
                this.andesiteMinHeight == other.andesiteMinHeight &&
                this.andesiteMaxHeight == other.andesiteMaxHeight &&
                this.coalSize == other.coalSize && this.coalCount == other.coalCount &&
                this.coalMinHeight == other.coalMinHeight &&
                this.coalMaxHeight == other.coalMaxHeight && this.ironSize == other.ironSize &&
                this.ironCount == other.ironCount && this.ironMinHeight == other.ironMinHeight &&
                this.ironMaxHeight == other.ironMaxHeight && this.goldSize == other.goldSize &&
                this.goldCount == other.goldCount && this.goldMinHeight == other.goldMinHeight &&
                this.goldMaxHeight == other.goldMaxHeight &&
                this.redstoneSize == other.redstoneSize &&
                this.redstoneCount == other.redstoneCount &&
                this.redstoneMinHeight == other.redstoneMinHeight &&
                this.redstoneMaxHeight == other.redstoneMaxHeight &&
                this.diamondSize == other.diamondSize && this.diamondCount == other.diamondCount &&
                this.diamondMinHeight == other.diamondMinHeight &&
                this.diamondMaxHeight == other.diamondMaxHeight &&
                this.lapisSize == other.lapisSize && this.lapisCount == other.lapisCount &&
                this.lapisCenterHeight == other.lapisCenterHeight &&
                this.lapisSpread == other.lapisSpread;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + Float.floatToIntBits(this.coordinateScale);
        result = 31 * result + Float.floatToIntBits(this.heightScale);
        result = 31 * result + Float.floatToIntBits(this.lowerLimitScale);
        result = 31 * result + Float.floatToIntBits(this.upperLimitScale);
        result = 31 * result + Float.floatToIntBits(this.depthNoiseScaleX);
        result = 31 * result + Float.floatToIntBits(this.depthNoiseScaleZ);
        result = 31 * result + Float.floatToIntBits(this.depthNoiseScaleExponent);
        result = 31 * result + Float.floatToIntBits(this.mainNoiseScaleX);
        result = 31 * result + Float.floatToIntBits(this.mainNoiseScaleY);
        result = 31 * result + Float.floatToIntBits(this.mainNoiseScaleZ);
        result = 31 * result + Float.floatToIntBits(this.baseSize);
        result = 31 * result + Float.floatToIntBits(this.stretchY);
        result = 31 * result + Float.floatToIntBits(this.biomeDepthWeight);
        result = 31 * result + Float.floatToIntBits(this.biomeDepthOffset);
        result = 31 * result + Float.floatToIntBits(this.biomeScaleWeight);
        result = 31 * result + Float.floatToIntBits(this.biomeScaleOffset);
        result = 31 * result + this.seaLevel;
        result = 31 * result + (this.useCaves ? 1 : 0);
        result = 31 * result + (this.useDungeons ? 1 : 0);
        result = 31 * result + this.dungeonChance;
        result = 31 * result + (this.useStrongholds ? 1 : 0);
        result = 31 * result + (this.useVillages ? 1 : 0);
        result = 31 * result + (this.useMineShafts ? 1 : 0);
        result = 31 * result + (this.useTemples ? 1 : 0);
        result = 31 * result + (this.useMonuments ? 1 : 0);
        result = 31 * result + (this.useRavines ? 1 : 0);
        result = 31 * result + (this.useWaterLakes ? 1 : 0);
        result = 31 * result + this.waterLakeChance;
        result = 31 * result + (this.useLavaLakes ? 1 : 0);
        result = 31 * result + this.lavaLakeChance;
        result = 31 * result + (this.useLavaOceans ? 1 : 0);
        result = 31 * result + this.fixedBiome;
        result = 31 * result + this.biomeSize;
        result = 31 * result + this.riverSize;
        result = 31 * result + this.dirtSize;
        result = 31 * result + this.dirtCount;
        result = 31 * result + this.dirtMinHeight;
        result = 31 * result + this.dirtMaxHeight;
        result = 31 * result + this.gravelSize;
        result = 31 * result + this.gravelCount;
        result = 31 * result + this.gravelMinHeight;
        result = 31 * result + this.gravelMaxHeight;
        result = 31 * result + this.graniteSize;
        result = 31 * result + this.graniteCount;
        result = 31 * result + this.graniteMinHeight;
        result = 31 * result + this.graniteMaxHeight;
        result = 31 * result + this.dioriteSize;
        result = 31 * result + this.dioriteCount;
        result = 31 * result + this.dioriteMinHeight;
        result = 31 * result + this.dioriteMaxHeight;
        result = 31 * result + this.andesiteSize;
        result = 31 * result + this.andesiteCount;
        result = 31 * result + this.andesiteMinHeight;
        result = 31 * result + this.andesiteMaxHeight;
        result = 31 * result + this.coalSize;
        result = 31 * result + this.coalCount;
        result = 31 * result + this.coalMinHeight;
        result = 31 * result + this.coalMaxHeight;
        result = 31 * result + this.ironSize;
        result = 31 * result + this.ironCount;
        result = 31 * result + this.ironMinHeight;
        result = 31 * result + this.ironMaxHeight;
        result = 31 * result + this.goldSize;
        result = 31 * result + this.goldCount;
        result = 31 * result + this.goldMinHeight;
        result = 31 * result + this.goldMaxHeight;
        result = 31 * result + this.redstoneSize;
        result = 31 * result + this.redstoneCount;
        result = 31 * result + this.redstoneMinHeight;
        result = 31 * result + this.redstoneMaxHeight;
        result = 31 * result + this.diamondSize;
        result = 31 * result + this.diamondCount;
        result = 31 * result + this.diamondMinHeight;
        result = 31 * result + this.diamondMaxHeight;
        result = 31 * result + this.lapisSize;
        result = 31 * result + this.lapisCount;
        result = 31 * result + this.lapisCenterHeight;
        result = 31 * result + this.lapisSpread;
        return result;
    }

    /**
     * The settings as the JSON object the generator options hold.
     */
    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
