/*
 * Converts a ConfigState to and from a flat JSON object through Gson. deserialize and serialize
 * only forward to parseState and writeState. parseState starts from a new ConfigState and passes
 * each field's current value into the JsonHelper call as a fallback. All of its reads run inside
 * one try block, so an exception stops the reading and returns the partly filled state. fixedBiome
 * is the only value that is checked and adjusted. writeState writes every field unconditionally,
 * in the same order that parseState reads them.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Holds no fields, so one instance can serve both directions and any number of calls.
 */
public class StateJsonAdapter implements JsonDeserializer<ConfigState>, JsonSerializer<ConfigState>
{
    /**
     * Only forwards to parseState. Errors from the field reads never reach Gson, because
     * parseState catches them; an error from getAsJsonObject does reach Gson.
     */
    public ConfigState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        return this.parseState(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(ConfigState src, Type typeOfSrc, JsonSerializationContext context)
    {
        // Only forwards to writeState, which builds a new JsonObject on every call.
        return this.writeState(src, typeOfSrc, context);
    }

    /**
     * The third argument of every JsonHelper call is the field's value on the new instance, so the
     * ConfigState defaults are the values handed in for a key. getAsJsonObject sits outside the
     * try, so input that is not a JSON object fails there, and Gson throws IllegalStateException
     * to the caller.
     */
    public ConfigState parseState(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        JsonObject jsonObject = json.getAsJsonObject();
        ConfigState state = new ConfigState();

        // If any read throws, the fields before it keep their read values and the fields after it
        // keep their defaults. The state is still returned and no error is reported.
        try
        {
            // The terrain and noise scales from here to biomeScaleOffset are read as floats and
            // stored without range checks.
            state.coordinateScale = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x2215 & 0x18c3], state.coordinateScale);
            state.heightScale = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x1c22 & 0x9a], state.heightScale);
            state.lowerLimitScale = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x6183 & 3], state.lowerLimitScale);
            state.upperLimitScale = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[~0x6dd9 & 0x15d], state.upperLimitScale);
            state.depthNoiseScaleX = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x1845 & 0x3f], state.depthNoiseScaleX);
            state.depthNoiseScaleZ = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0xe & 0x2c86], state.depthNoiseScaleZ);
            state.depthNoiseScaleExponent = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x5437 & ~0x57f8], state.depthNoiseScaleExponent);
            state.mainNoiseScaleX = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x2818 & ~0x3fb3], state.mainNoiseScaleX);
            state.mainNoiseScaleY = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x509 & 0xa0f], state.mainNoiseScaleY);
            state.mainNoiseScaleZ = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[~0x7480 & 0x8a], state.mainNoiseScaleZ);
            state.baseSize = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x440f & 0x120b], state.baseSize);
            state.stretchY = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x80c & 0x268c], state.stretchY);
            state.biomeDepthWeight = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x617d & 0x20d], state.biomeDepthWeight);
            state.biomeDepthOffset = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[~0x7f31 & 0x2d3e], state.biomeDepthOffset);
            state.biomeScaleWeight = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[~0x3fd0 & 0x111f], state.biomeScaleWeight);
            state.biomeScaleOffset = JsonHelper.getFloat(jsonObject, NbtKeysW.strings[0x25b5 & ~0x35ed], state.biomeScaleOffset);
            // seaLevel is an int. The structure and feature flags that follow are booleans, and
            // each chance value is an int.
            state.seaLevel = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x3111 & ~0x774a], state.seaLevel);
            state.useCaves = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x151a & 0x253], state.useCaves);
            state.useDungeons = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x1b & 0xb7], state.useDungeons);
            // dungeonChance is read whatever useDungeons holds, so a chance survives while its
            // flag is false.
            state.dungeonChance = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x956 & 0x29c], state.dungeonChance);
            state.useStrongholds = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x4135 & ~0x5f6a], state.useStrongholds);
            state.useVillages = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x119e & ~0x15c9], state.useVillages);
            state.useMineShafts = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x1017 & 0x209f], state.useMineShafts);
            state.useTemples = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[~0x75e7 & 0x743b], state.useTemples);
            state.useMonuments = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x2559 & ~0x3d42], state.useMonuments);
            state.useRavines = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x7a1a & 0x1a], state.useRavines);
            state.useWaterLakes = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x9b & 0x681b], state.useWaterLakes);
            // The water and lava chances are likewise independent of their flags.
            state.waterLakeChance = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x601e & ~0x7f62], state.waterLakeChance);
            state.useLavaLakes = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[0x41d & 0x213d], state.useLavaLakes);
            state.lavaLakeChance = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x7f21 & 0x121e], state.lavaLakeChance);
            state.useLavaOceans = JsonHelper.getBoolean(jsonObject, NbtKeysW.strings[~0x7d00 & 0x91f], state.useLavaOceans);

            state.fixedBiome = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x7833 & 0xac], state.fixedBiome);
            // The range check runs on the raw id, before any shift. Raw 38 and raw -2 both become
            // -1. Raw 37 passes the check and, if it is at or above the monsterBiome id, is then
            // stored as 39.
            if(state.fixedBiome >= 38 || state.fixedBiome < -1)
            {
                state.fixedBiome = -1;                         // Invalid
            }
            else if(state.fixedBiome >= BiomeId.monsterBiome.id)
            {
                state.fixedBiome += 2;                         // Shift ids at or above the threshold
            }

            // The biome and river sizes are ints, taken as read.
            state.biomeSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x7e5c & 0x861], state.biomeSize);
            state.riverSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x3dcd & 0x212e], state.riverSize);
            // Dirt, like each of the following groups, has a size, a count, a minimum height and a
            // maximum height. Only fixedBiome is checked, so these values pass through as given,
            // and min is not compared with max.
            state.dirtSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x8a3 & ~0x5dd4], state.dirtSize);
            state.dirtCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x534 & ~0x2fda], state.dirtCount);
            state.dirtMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x3035 & 0x44ed], state.dirtMinHeight);
            state.dirtMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x7899 & 0x482e], state.dirtMaxHeight);
            // Gravel uses the same four-field layout as dirt.
            state.gravelSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0xaa7 & 0x27], state.gravelSize);
            state.gravelCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x278 & ~0x57d5], state.gravelCount);
            state.gravelMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x6ad0 & 0x40a9], state.gravelMinHeight);
            state.gravelMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x2a & 0x652e], state.gravelMaxHeight);
            // Granite, diorite and andesite follow the same four-field layout, one group after
            // another.
            state.graniteSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x3ed4 & 0x183b], state.graniteSize);
            state.graniteCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x3293 & 0x302e], state.graniteCount);
            state.graniteMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x14ad & ~0x5ed2], state.graniteMinHeight);
            state.graniteMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x3711 & 0x202e], state.graniteMaxHeight);
            state.dioriteSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x402f & 0x22f], state.dioriteSize);
            state.dioriteCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x34 & 0x4470], state.dioriteCount);
            state.dioriteMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x7d88 & 0x7831], state.dioriteMinHeight);
            state.dioriteMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x32 & 0x7b], state.dioriteMaxHeight);
            state.andesiteSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x2037 & ~0x2b84], state.andesiteSize);
            state.andesiteCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x7dcb & 0x13e], state.andesiteCount);
            state.andesiteMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x73c8 & 0x4235], state.andesiteMinHeight);
            state.andesiteMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x4576 & 0x83e], state.andesiteMaxHeight);
            // The coal to diamond groups repeat that layout. Each field uses its own key, so a key
            // that is missing or fails affects only that field, unless it throws.
            state.coalSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x3f & 0x61b7], state.coalSize);
            state.coalCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x7fc7 & 0x31be], state.coalCount);
            state.coalMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x139 & ~0x7d86], state.coalMinHeight);
            state.coalMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x3b & ~0x5bc1], state.coalMaxHeight);
            state.ironSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0xbb & ~0x69c4], state.ironSize);
            state.ironCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x93c & 0x43e], state.ironCount);
            state.ironMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x193d & 0x66bd], state.ironMinHeight);
            state.ironMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x107e & 0x203e], state.ironMaxHeight);
            state.goldSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x343f & 0x83f], state.goldSize);
            state.goldCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x68e1 & 0x74a], state.goldCount);
            state.goldMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x2741 & 0x59], state.goldMinHeight);
            state.goldMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x63 & 0x146], state.goldMaxHeight);
            state.redstoneSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x2143 & 0x443], state.redstoneSize);
            state.redstoneCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x4fa3 & 0x147], state.redstoneCount);
            state.redstoneMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0xc6f & 0x12c5], state.redstoneMinHeight);
            state.redstoneMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x7eb1 & 0x48c6], state.redstoneMaxHeight);
            state.diamondSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x47 & 0x7ef], state.diamondSize);
            state.diamondCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x23fc & ~0x7fb5], state.diamondCount);
            state.diamondMinHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x4ea6 & 0xa6f], state.diamondMinHeight);
            state.diamondMaxHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x414f & ~0x77b5], state.diamondMaxHeight);
            // Lapis differs from the other groups: it has a center height and a spread in place of
            // a minimum and maximum height.
            state.lapisSize = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x24b & ~0x4a30], state.lapisSize);
            state.lapisCount = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x10cc & 0x2b4e], state.lapisCount);
            state.lapisCenterHeight = JsonHelper.getInt(jsonObject, NbtKeysW.strings[0x244d & ~0x7e10], state.lapisCenterHeight);
            state.lapisSpread = JsonHelper.getInt(jsonObject, NbtKeysW.strings[~0x5f30 & 0x95e], state.lapisSpread);
        }
        catch(Exception e)
        {

        }

        // The state returned here may be partly filled if a read threw midway, and it never
        // carries the caught exception.
        return state;
    }

    /**
     * Writes every field without checking it. fixedBiome is written with the shift applied by
     * parseState reversed, so reading the result back gives the same stored id.
     */
    public JsonElement writeState(ConfigState src, Type typeOfSrc, JsonSerializationContext context)
    {
        // Builds a new object on every call and never reuses or copies an earlier one.
        JsonObject jsonObject = new JsonObject();

        // Floats are written through the Number overload of addProperty, so they appear as JSON
        // numbers. Each key index here is computed separately from the one parseState uses, so a
        // new ConfigState field needs an entry in both methods.
        jsonObject.addProperty(NbtKeysW.strings[0x815 & 0x35c3], src.coordinateScale);
        jsonObject.addProperty(NbtKeysW.strings[0x2006 & ~0x7dfd], src.heightScale);
        jsonObject.addProperty(NbtKeysW.strings[0x700f & ~0x7a9c], src.lowerLimitScale);
        jsonObject.addProperty(NbtKeysW.strings[~0x5a2b & 0x1207], src.upperLimitScale);
        jsonObject.addProperty(NbtKeysW.strings[~0x7f62 & 0x6105], src.depthNoiseScaleX);
        jsonObject.addProperty(NbtKeysW.strings[0x4486 & 0x84e], src.depthNoiseScaleZ);
        jsonObject.addProperty(NbtKeysW.strings[0x5907 & 0x22a7], src.depthNoiseScaleExponent);
        jsonObject.addProperty(NbtKeysW.strings[~0x64f6 & 0x204c], src.mainNoiseScaleX);
        jsonObject.addProperty(NbtKeysW.strings[0x4689 & 0x2119], src.mainNoiseScaleY);
        jsonObject.addProperty(NbtKeysW.strings[0x40a & 0xee], src.mainNoiseScaleZ);
        jsonObject.addProperty(NbtKeysW.strings[~0x6ec0 & 0x2cb], src.baseSize);
        jsonObject.addProperty(NbtKeysW.strings[0x400c & ~0x7df1], src.stretchY);
        jsonObject.addProperty(NbtKeysW.strings[0xd & 0x287d], src.biomeDepthWeight);
        jsonObject.addProperty(NbtKeysW.strings[~0x4d30 & 0x442e], src.biomeDepthOffset);
        jsonObject.addProperty(NbtKeysW.strings[0x4c4f & 0x10bf], src.biomeScaleWeight);
        jsonObject.addProperty(NbtKeysW.strings[0x1011 & 0x6910], src.biomeScaleOffset);

        // seaLevel and the chance values are ints, and the flags go through the Boolean overload
        // as JSON true or false.
        jsonObject.addProperty(NbtKeysW.strings[0x251 & 0x4997], src.seaLevel);
        jsonObject.addProperty(NbtKeysW.strings[0x101b & ~0x7fed], src.useCaves);
        jsonObject.addProperty(NbtKeysW.strings[0x917 & 0x2013], src.useDungeons);
        // dungeonChance is written even when useDungeons is false, matching the reader, which
        // reads both independently.
        jsonObject.addProperty(NbtKeysW.strings[0x1017 & 0x514], src.dungeonChance);

        jsonObject.addProperty(NbtKeysW.strings[0x235 & ~0x6aea], src.useStrongholds);
        jsonObject.addProperty(NbtKeysW.strings[0x181f & 0x2056], src.useVillages);
        jsonObject.addProperty(NbtKeysW.strings[~0x27e8 & 0x20b7], src.useMineShafts);
        jsonObject.addProperty(NbtKeysW.strings[~0x5fc7 & 0x498], src.useTemples);
        jsonObject.addProperty(NbtKeysW.strings[0x411b & ~0x7766], src.useMonuments);
        jsonObject.addProperty(NbtKeysW.strings[0x241e & 0x1b1a], src.useRavines);
        jsonObject.addProperty(NbtKeysW.strings[0x1b & ~0x7f44], src.useWaterLakes);

        // The water and lava lake chances are likewise written regardless of their flags.
        jsonObject.addProperty(NbtKeysW.strings[0x1e & 0x4d7c], src.waterLakeChance);
        jsonObject.addProperty(NbtKeysW.strings[0x81d & 0x23d], src.useLavaLakes);
        jsonObject.addProperty(NbtKeysW.strings[~0x73e1 & 0x231f], src.lavaLakeChance);
        jsonObject.addProperty(NbtKeysW.strings[0x209f & 0x443f], src.useLavaOceans);

        // A shifted id is moved back down by two, so it comes out as it was read in.
        jsonObject.addProperty(NbtKeysW.strings[~0x6b4e & 0x2162], src.fixedBiome >= BiomeId.monsterBiome.id + 2 ? src.fixedBiome - 2 : src.fixedBiome);
        // From here on the sizes, counts and heights are written exactly as stored, with no
        // clamping, because the reader also applies no checks to them.
        jsonObject.addProperty(NbtKeysW.strings[~0x7ec6 & 0x12a1], src.biomeSize);
        jsonObject.addProperty(NbtKeysW.strings[~0x3e4d & 0xc2a], src.riverSize);
        // The ore groups follow the same order as in parseState (dirt, gravel, granite, diorite,
        // andesite, coal, iron, gold, redstone, diamond), which keeps the two methods easy to
        // compare line by line.
        jsonObject.addProperty(NbtKeysW.strings[~0x6fdc & 0x4a2b], src.dirtSize);
        jsonObject.addProperty(NbtKeysW.strings[0x2b27 & 0x424], src.dirtCount);
        jsonObject.addProperty(NbtKeysW.strings[0x5135 & 0x24ef], src.dirtMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x1036 & 0x642f], src.dirtMaxHeight);
        jsonObject.addProperty(NbtKeysW.strings[~0xf98 & 0x1a7], src.gravelSize);
        jsonObject.addProperty(NbtKeysW.strings[0x338 & 0xea], src.gravelCount);
        jsonObject.addProperty(NbtKeysW.strings[0x2f & 0x1069], src.gravelMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x402e & 0x152b], src.gravelMaxHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x12af & 0x482b], src.graniteSize);
        jsonObject.addProperty(NbtKeysW.strings[0x83c & 0x12c], src.graniteCount);
        jsonObject.addProperty(NbtKeysW.strings[0x283f & ~0x7f52], src.graniteMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x22e & 0x57e], src.graniteMaxHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x44af & 0xb2f], src.dioriteSize);
        jsonObject.addProperty(NbtKeysW.strings[~0x7c4e & 0x6478], src.dioriteCount);
        jsonObject.addProperty(NbtKeysW.strings[~0x4fce & 0x1f7], src.dioriteMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x2136 & 0x4832], src.dioriteMaxHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x3b7 & 0x3b], src.andesiteSize);
        jsonObject.addProperty(NbtKeysW.strings[0x35 & ~0x7503], src.andesiteCount);
        jsonObject.addProperty(NbtKeysW.strings[~0x4a8a & 0x83d], src.andesiteMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x253e & ~0x7f88], src.andesiteMaxHeight);
        // Each addProperty call sets a separate key, and a repeated key in addProperty replaces
        // the earlier value, so the object holds one value per key.
        jsonObject.addProperty(NbtKeysW.strings[0x4bf & ~0x3fc8], src.coalSize);
        jsonObject.addProperty(NbtKeysW.strings[0x10b8 & 0x4b7d], src.coalCount);
        jsonObject.addProperty(NbtKeysW.strings[0x20bd & ~0x6f86], src.coalMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[~0x7c41 & 0x303b], src.coalMaxHeight);
        jsonObject.addProperty(NbtKeysW.strings[~0x7784 & 0x33b], src.ironSize);
        jsonObject.addProperty(NbtKeysW.strings[0x383c & 0x403c], src.ironCount);
        jsonObject.addProperty(NbtKeysW.strings[~0x36c2 & 0x27d], src.ironMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[~0x3c01 & 0x103e], src.ironMaxHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x233f & ~0x3780], src.goldSize);
        jsonObject.addProperty(NbtKeysW.strings[0x54 & ~0x1bbf], src.goldCount);
        jsonObject.addProperty(NbtKeysW.strings[0x3043 & 0x241], src.goldMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x153 & 0xa42], src.goldMaxHeight);
        jsonObject.addProperty(NbtKeysW.strings[~0x773c & 0x6067], src.redstoneSize);
        jsonObject.addProperty(NbtKeysW.strings[0x3dd & 0x2064], src.redstoneCount);
        jsonObject.addProperty(NbtKeysW.strings[~0x74b2 & 0x3045], src.redstoneMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[~0x39b1 & 0x3046], src.redstoneMaxHeight);
        jsonObject.addProperty(NbtKeysW.strings[0xaef & 0x2047], src.diamondSize);
        jsonObject.addProperty(NbtKeysW.strings[0x44da & ~0x7fb2], src.diamondCount);
        jsonObject.addProperty(NbtKeysW.strings[0x149 & 0x50c9], src.diamondMinHeight);
        jsonObject.addProperty(NbtKeysW.strings[~0x7cb4 & 0x505e], src.diamondMaxHeight);
        // Lapis writes its center height and spread in place of a min/max pair, matching the
        // fields parseState reads for it.
        jsonObject.addProperty(NbtKeysW.strings[0x24b & ~0x4bb0], src.lapisSize);
        jsonObject.addProperty(NbtKeysW.strings[0x14c & ~0x7ba1], src.lapisCount);
        jsonObject.addProperty(NbtKeysW.strings[0x54d & 0x405d], src.lapisCenterHeight);
        jsonObject.addProperty(NbtKeysW.strings[0x25e & ~0x7ab1], src.lapisSpread);

        // The returned object contains every field, including defaults that were never changed, so
        // parseState on this output sets each field from its own key.
        return jsonObject;
    }
}
