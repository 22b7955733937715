/*
 * Loads colour maps and colour overrides from resource files and answers colour queries from
 * rendering code: block and quad tints, particle colours, sky, fog and water colours, dye tints
 * and a 16x16 fade table. reset() builds the state: it clears the cached maps and overrides,
 * restores saved map colours, picks the texture mode and loads the base map. Only when custom
 * colours are on does it also load the other maps, the numbered fade maps, the properties file and
 * the per-block map table, calling updateColorState() after each phase. Every field is static and
 * shared, so queries see whatever reset() last stored. Negative ints and null references mean
 * unset, and many getters then return the caller's default.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class ColorMapManager
{

    /**
     * Used by getColorByBlock in place of foliageTexture when the block is Blocks.GRASS; reset()
     * assigns it only inside the custom-colours branch.
     */
    private static Colormap biomeGrassMap;
    /**
     * Passed to every Colormap built in this class; reset() assigns it from loadPropertyChoice
     * before any map is built, so later maps see the chosen value.
     */
    private static String texturePath = NameTable.strings[0x513d & ~0x74c2];

    /**
     * Indexed by the id from AbstractBlockState.getBlockId(); each slot holds the maps filed for
     * that id, tried in order by findColorMap. Null when nothing was filed, which getBlockColorAt
     * and applyWaterColor test first.
     */
    private static Colormap[][] blockColorMaps;
    /**
     * Recomputed by updateColorState(); while true, getBlockColorAt returns -1 for every tinted
     * block not handled by a block map, water, waterlily or a stem.
     */
    private static boolean fallbackActive;
    private static Vec3 foliageColorOverride;
    /**
     * Water's default state; applyWaterColor passes it to getBlockColor so particles are coloured
     * by the same lookup as water blocks.
     */
    private static final BlockState2 defaultBlockState;
    static Colormap overlayTexture;
    /**
     * Replaces the water block's own colour in getDefaultBiomeColor when non-negative; -1 means
     * unset.
     */
    private static int biomeIndexOverride;
    private static int grassColorOverride;
    static Colormap skyTexture = null;
    private static int[] foliageColorMap;
    private static final ColorSource defaultColorizer;
    private static final PositionSmoother fogColorCalc;
    /**
     * Snapshot of MapColor rgb values taken before the first override from the properties file;
     * reset() writes it back. Null until some override has been applied.
     */
    private static int[] savedBlockColors;
    private static int swampColorOverride;
    private static Colormap cloudColorTexture;
    /**
     * Scratch rows for buildFadeColors: tempColorsA receives the 16 interpolated colours of the
     * first lookup and tempColorsB those of the second; both are overwritten on every call.
     */
    private static final float[][] tempColorsA;
    private static Colormap fogTexture;
    /**
     * Per-dye RGB triples in 0..1 indexed by DyeColor ordinal; a null slot means no override for
     * that dye.
     */
    private static float[][] biomeTints;
    private static int[] grassColorMap;
    public static final Random random;
    private static final PositionSmoother foliageColorCalc;
    private static Vec3 grassColor;
    private static Colormap foliageTexture;
    private static Colormap lightTexture;
    /**
     * 32 colours indexed by the decimal suffix of the property key; -1 entries fall back to the
     * caller's value in getBlockTint.
     */
    private static int[] blockColorMap;
    static Colormap waterTextureMap;
    static Colormap waterOverlay = null;
    /**
     * Packed 0xRRGGBB multiplied into particle colours by applyWaterColor; -1 skips the multiply.
     */
    private static int waterColor;
    /**
     * Maps named in the properties file; loadAllColorMaps files them after the maps found as
     * files, so within a slot the file maps are tried first.
     */
    private static Colormap[] customColorMaps;
    private static Colormap fogMap;
    private static final ColorSource grassColorizer;
    private static final ColorSource foliageColorizer;
    /**
     * Numeric suffix of the first fade map; buildFadeColors subtracts it from the dimension id to
     * index fadeTextures.
     */
    private static int minBiomeIndex;
    private static final float[][] tempColorsB;
    private static int foliageColorIndex;
    private static Colormap birchTexture;
    /**
     * Fade maps indexed by file number minus minBiomeIndex; numbers with no file leave null gaps.
     */
    private static Colormap[] fadeTextures;
    private static int fogColor;
    private static final ColorSource defaultGrassColorizer;
    private static Vec3 skyColor;
    private static float[][] defaultBiomeTints;
    private static Colormap waterFogTexture;
    /**
     * Colours indexed by the ids from getBlockIdFromName; read by getTintIndex.
     */
    private static int[] blockTints;
    private static Colormap cloudTexture;
    static Colormap rainTexture = null;
    private static final PositionSmoother skyColorCalc;
    /**
     * Grass default state, substituted for untinted tallgrass quads in getBlockColorAt.
     */
    private static final BlockState2 defaultStateRef;
    private static final ColorSource redstoneColorizer;

    private static void logInfo(String var0)
    {
        DisplayManager.logInfo(MessageStrings.strings[0x3a1f & 0x20e] + var0);
    }

    /**
     * Pushes colours into MapColor.BY_INDEX: for each non-null entry the new value is written only
     * when it is non-negative and differs, so the -1 slots left by loadPropertyIndexArray and
     * copyBlockColors keep the current colour. Null input does nothing, and the loop stops at the
     * shorter array, so a short input leaves the tail untouched.
     */
    private static void updateBlockColors(int[] var0)
    {
        if (var0 != null)
        {
            MapColor[] var1 = MapColor.BY_INDEX;
            int var2 = 0;

            for (int var3 = 0; var3 < var1.length && var3 < var0.length; ++var3)
            {
                MapColor var4 = var1[var3];

                if (var4 != null)
                {
                    int var5 = var0[var3];

                    if (var5 >= 0 && var4.rgb != var5)
                    {
                        var4.rgb = var5;
                        var2 = 1;
                    }
                }
            }

            // The render utility is reloaded only after a real change, so restoring identical
            // values costs nothing.
            if (var2 != 0)
            {
                GameClient.getInstance().renderUtil.reload();
            }
        }
    }

    /**
     * Returns the first map in the state's id slot whose matchesBiome accepts the state. Null when
     * no maps are loaded, the state is not an AbstractBlockState, the id is outside the table, the
     * slot is empty or nothing matches. Slot order comes from loadAllColorMaps, so an earlier map
     * shadows a later one that would also match.
     */
    private static Colormap findColorMap(BlockState2 var0)
    {
        if (blockColorMaps == null)
        {
            return null;
        }
        else if (!(var0 instanceof AbstractBlockState))
        {
            return null;
        }
        else
        {
            AbstractBlockState var1 = (AbstractBlockState) var0;
            int var2 = var1.getBlockId();

            if (var2 >= 0 && var2 < blockColorMaps.length)
            {
                Colormap[] var3 = blockColorMaps[var2];

                if (var3 == null)
                {
                    return null;
                }
                else
                {
                    Colormap[] var4 = var3;
                    int var5 = var3.length;

                    for (int var6 = 0; var6 < var5; ++var6)
                    {
                        Colormap var7 = var4[var6];

                        if (var7.matchesBiome(var1))
                        {
                            return var7;
                        }
                    }

                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Colours a particle from fogMap indexed by the redstone power of the block at the position; a
     * non-wire block uses index 15. A returned colour of 0x804020 gives 128/255, 64/255 and
     * 32/255, about 0.502, 0.251 and 0.125. Without fogMap the particle keeps its colour.
     */
    public static void applyMapColor(ParticleEffect var0, IBlockAccess var1, double var2, double var4, double var6)
    {
        if (fogMap != null)
        {
            int var8 = getPowerLevel(var1.getBlockState(new GridVector(var2, var4, var6)), 15);
            int var9 = fogMap.getColorAt(var8);
            float var10 = (float)(var9 >> 16 & 255) / 255.0F;
            float var11 = (float)(var9 >> 8 & 255) / 255.0F;
            float var12 = (float)(var9 >> 0 & 255) / 255.0F;
            var0.setColor(var10, var11, var12);
        }
    }

    /**
     * Averages fogTexture with radius 3 around the position, divides the incoming x and y
     * components by fixed constants, multiplies each channel by the map colour and smooths the
     * result through skyColorCalc. An x of 0.753 with map red 255 becomes 1.0; with red 128 it
     * becomes about 0.502. The z component is not divided. Without fogTexture the input is
     * returned unchanged.
     */
    private static Vec3 blendWaterColor(Vec3 var0, IBlockAccess var1, double var2, double var4, double var6)
    {
        if (fogTexture == null)
        {
            return var0;
        }
        else
        {
            int var8 = fogTexture.averageColor(var1, var2, var4, var6, 3);
            int var9 = var8 >> 16 & 255;
            int var10 = var8 >> 8 & 255;
            int var11 = var8 >> 0 & 255;
            float var12 = (float)var9 / 255.0F;
            float var13 = (float)var10 / 255.0F;
            float var14 = (float)var11 / 255.0F;
            float var15 = (float)var0.xCoord / 0.753F;
            float var16 = (float)var0.yCoord / 0.8471F;
            float var17 = (float)var0.zCoord;
            var15 *= var12;
            var16 *= var13;
            var17 *= var14;
            Vec3 var18 = skyColorCalc.smooth(var15, var16, var17);
            return var18;
        }
    }

    /**
     * Starts from foliageTexture, switches to biomeGrassMap for grass or birchTexture for
     * melon_stem when those are loaded, and reads the colour at the context id. Grass with no
     * biomeGrassMap still uses foliageTexture; -1 means no map was available.
     */
    private static int getColorByBlock(Block var0, ContextCache var1)
    {
        Colormap var2 = foliageTexture;

        if (var0 == Blocks.GRASS && biomeGrassMap != null)
        {
            var2 = biomeGrassMap;
        }

        if (var0 == Blocks.melon_stem && birchTexture != null)
        {
            var2 = birchTexture;
        }

        if (var2 == null)
        {
            return -1;
        }
        else
        {
            int var3 = var1.getId();
            int var4 = var2.getColorAt(var3);
            return var4;
        }
    }

    private static void logWarning(String var0)
    {
        DisplayManager.logWarning(MessageStrings.strings[0x438e & 0xe5f] + var0);
    }

    /**
     * Returns the override when it is set (non-negative), else the caller's value.
     */
    public static int getGrassColor(int var0)
    {
        return grassColorOverride < 0 ? var0 : grassColorOverride;
    }

    /**
     * Appends each suffix to the base path in turn and returns the first map that loads, so the
     * earlier suffix wins when both resources exist. Null when none loads; the size hints pass
     * straight to loadColorMapFile.
     */
    private static Colormap loadColorMap(String var0, String[] var1, int var2, int var3)
    {
        String[] var4 = var1;
        int var5 = var1.length;

        for (int var6 = 0; var6 < var5; ++var6)
        {
            String var7 = var4[var6];
            Colormap var8 = loadColorMapFile(var0 + var7, var2, var3);

            if (var8 != null)
            {
                return var8;
            }
        }

        return null;
    }

    /**
     * Reads the colour properties file and fills every override field from it. A missing resource
     * (null stream or FileNotFoundException) returns quietly and leaves the fields as reset() set
     * them; other I/O errors are printed. Each loader yields -1 or null for absent or unparseable
     * keys, so a partial file only sets what it contains.
     */
    private static void loadColorProperties(String var0)
    {
        try
        {
            InputStream var1 = DisplayManager.openResourceStream(new ResourceLocation(var0));

            if (var1 == null)
            {
                return;
            }
            else
            {
                logInfo(StringTable.strings[0x11eb & 0x29cf] + var0);
                Properties var2 = new Properties();
                var2.load(var1);
                var1.close();
                // Two keys are tried in order, and the first that parses wins.
                waterColor = getFirstProperty(var2, new String[]{LogStrings.strings[~0x78c1 & 0x23b1], LogStrings.strings[0x4731 & ~0x7cca]});
                fogColor = parseColorProperty(var2, LogStrings.strings[~0x68c5 & 0x2372]);
                biomeIndexOverride = parseColorProperty(var2, LogStrings.strings[0x7b3 & 0xb33]);
                foliageColorIndex = parseColorProperty(var2, LogStrings.strings[0xb7c & 0x335]);
                swampColorOverride = parseColorProperty(var2, LogStrings.strings[~0x648a & 0x33f]);
                grassColorOverride = parseColorProperty(var2, LogStrings.strings[0xf76 & 0x3be]);
                grassColor = loadColorValue(var2, LogStrings.strings[0x37f & ~0x7c48]);
                foliageColorOverride = loadColorValue(var2, LogStrings.strings[0x73c & 0x1bbb]);
                skyColor = loadColorValue(var2, LogStrings.strings[0x27bf & 0x4379]);
                customColorMaps = loadColorMapsByName(var2, var0);
                grassColorMap = loadColorIndexList(var2, LogStrings.strings[0x33a & 0x373e], LogStrings.strings[~0x3c40 & 0x137b]);
                foliageColorMap = loadColorIndexList(var2, LogStrings.strings[0xb7e & ~0x1842], LogStrings.strings[0xfbd & 0x433d]);
                biomeTints = loadBiomeTints(var2, LogStrings.strings[0x533e & ~0x7cc0], LogStrings.strings[0x3bf & 0x6b7f]);
                defaultBiomeTints = loadBiomeTints(var2, LogStrings.strings[0x340 & 0x6bd0], TimedStrings.strings[~0x6c80 & 0x97b]);
                blockColorMap = loadIntIndexArray(var2, LogStrings.strings[0xbc1 & 0x1749], StringPoolB.strings[0xdd & ~0x6b03]);
                // Map colour overrides are applied to MapColor at once rather than stored like the
                // other settings.
                int[] var3 = loadPropertyIndexArray(var2, LogStrings.strings[~0x38bc & 0x2b42], LogStrings.strings[0x4343 & 0x1bc3]);

                if (var3 != null)
                {
                    // The snapshot is taken once, before the first override is ever applied, so it
                    // keeps the original colours across later resets that apply new overrides.
                    if (savedBlockColors == null)
                    {
                        savedBlockColors = copyBlockColors();
                    }

                    updateBlockColors(var3);
                }

                blockTints = loadPotionColors(var2, LogStrings.strings[~0x6cb1 & 0x23e4], MessageStrings.strings[0x6644 & 0x8e]);
            }
        }
        catch (FileNotFoundException var4)
        {
            ;
        }
        catch (IOException var5)
        {
            var5.printStackTrace();
        }
    }

    private static Vec3 getSkyColorOverride(Vec3 var0)
    {
        return skyColor == null ? var0 : skyColor;
    }

    /**
     * Resolves a name to an effect id: one fixed name maps to 0; otherwise the first non-null
     * entry of KeyMapping.effectArray whose getName equals the input supplies getEffectId().
     * Returns -1 when nothing matches.
     */
    private static int getBlockIdFromName(String var0)
    {
        if (var0.equals(LogStrings.strings[0xb5e & 0x17d3]))
        {
            return 0;
        }
        else
        {
            KeyMapping[] var1 = KeyMapping.effectArray;
            int var2 = var1.length;

            for (int var3 = 0; var3 < var2; ++var3)
            {
                KeyMapping var4 = var1[var3];

                if (var4 != null && var4.getName().equals(var0))
                {
                    return var4.getEffectId();
                }
            }

            return -1;
        }
    }

    // Averages the colour over the 3x3 column around the position.
    private static int computeSmoothedColor(IBlockAccess var0, GridVector var1, ColorSource var2, BlockPosSet var3)
    {
        // Channel sums reach at most 9 * 255 = 2295, far inside int range.
        int var4 = 0;
        int var5 = 0;
        int var6 = 0;
        int var7 = var1.getX();
        int var8 = var1.getY();
        int var9 = var1.getZ();

        for (int var10 = var7 - 1; var10 <= var7 + 1; ++var10)
        {
            for (int var11 = var9 - 1; var11 <= var9 + 1; ++var11)
            {
                // The caller's mutable position is reused for all nine samples, so afterwards it
                // holds the last one, (x + 1, y, z + 1); y stays at the input's height for every
                // sample.
                var3.set(var10, var8, var11);
                int var12 = var2.getColor(var0, var3);
                var4 += var12 >> 16 & 255;
                var5 += var12 >> 8 & 255;
                var6 += var12 & 255;
            }
        }

        // Integer division truncates: red values summing to 2000 average to 222. Any alpha byte
        // from the sources is dropped, so the result's top byte is zero.
        int var13 = var4 / 9;
        int var14 = var5 / 9;
        int var15 = var6 / 9;
        return var13 << 16 | var14 << 8 | var15;
    }

    /**
     * Same override rule as getGrassColor, using foliageColorIndex.
     */
    public static int getFoliageColor(int var0)
    {
        return foliageColorIndex < 0 ? var0 : foliageColorIndex;
    }

    /**
     * Builds one colour per MapColor index from keys starting with var1: the rest of the key names
     * the colour through getBlockTypeIndex, and the value is hex. Unset slots stay -1. Keys with
     * an unknown name, an index outside the array or a bad value are logged and skipped. Returns
     * null when no key was accepted; otherwise it logs var2 with the count and returns the array.
     */
    private static int[] loadPropertyIndexArray(Properties var0, String var1, String var2)
    {
        int[] var3 = new int[MapColor.BY_INDEX.length];
        Arrays.fill(var3, -1);
        int var4 = 0;
        Iterator var5 = var0.keySet().iterator();

        while (var5.hasNext())
        {
            Object var6 = var5.next();
            String var7 = var0.getProperty((String)var6);

            if (((String)var6).startsWith(var1))
            {
                String var8 = StringMatcher.removePrefix((String)var6, var1);
                int var9 = getBlockTypeIndex(var8);
                int var10 = parseHexColor(var7);

                if (var9 >= 0 && var9 < var3.length && var10 >= 0)
                {
                    var3[var9] = var10;
                    ++var4;
                }
                else
                {
                    logWarning(LogStrings.strings[0x74f & ~0x4cb3] + var6 + NbtKeysW.strings[0x3b5 & ~0x7810] + var7);
                }
            }
        }

        if (var4 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(var2 + LogStrings.strings[0x2f59 & ~0x3c2c] + var4);
            return var3;
        }
    }

    /**
     * Lists resources matching a fixed prefix and suffix, reads the text between them as an
     * integer and loads each as a map. The array spans the smallest to the largest number, so
     * files numbered 3 and 5 give a length-3 array with slots 0 and 2 filled, slot 1 null and 3
     * returned as the offset. Names that are not integers are warned about and skipped, and maps
     * narrower than 16 are rejected. With no numbered files the result is (null, 0).
     */
    private static Pair<Colormap[], Integer> loadIndexedColorMaps()
    {
        String var0 = LogStrings.strings[0x333f & 0x32d];
        String var1 = NameTable.strings[0x154 & 0x144];
        String[] var2 = ResourceLister.listResourcesFor(var0, var1);
        Map var3 = new HashMap();

        for (int var4 = 0; var4 < var2.length; ++var4)
        {
            String var5 = var2[var4];
            String var6 = StringMatcher.stripPrefixAndSuffix(var5, var0, var1);
            // Integer.MIN_VALUE is the failure marker, so a parse that yields exactly that value
            // is treated as a non-number.
            int var7 = DisplayManager.parseIntOr(var6, Integer.MIN_VALUE);

            if (var7 == Integer.MIN_VALUE)
            {
                logWarning(LogStrings.strings[0x432e & 0x23af] + var6 + NbtKeysW.strings[0x19ce & ~0x7e01] + var5);
            }
            else
            {
                // A second file with the same number replaces the first.
                var3.put(var7, var5);
            }
        }

        Integer[] var14 = (Integer[]) var3.keySet().toArray(new Integer[0]);
        // Sorting puts the minimum first and the maximum last, and those two size the array.
        Arrays.sort(var14);

        if (var14.length <= 0)
        {
            return (Pair) new ImmutablePair(null, 0);
        }
        else
        {
            int var15 = var14[0].intValue();
            int var16 = var14[var14.length - 1].intValue();
            int var8 = var16 - var15 + 1;
            Colormap[] var9 = new Colormap[var8];

            for (int var10 = 0; var10 < var14.length; ++var10)
            {
                Integer var11 = var14[var10];
                String var12 = (String)var3.get(var11);
                // Loaded with -1 for both size hints, unlike the 256x256 hints used for block
                // maps.
                Colormap var13 = loadColorMapFile(var12, -1, -1);

                if (var13 != null)
                {
                    if (var13.getWidth() < 16)
                    {
                        logWarning(LogStrings.strings[0x3ef & ~0x7cd0] + var13.getWidth() + NbtKeysW.strings[0x9ef & 0x5ce] + var12);
                    }
                    else
                    {
                        var9[var11.intValue() - var15] = var13;
                    }
                }
            }

            return (Pair) new ImmutablePair(var9, var15);
        }
    }

    /**
     * Returns the POWER property of a redstone wire state, or var1 when the block is not a wire or
     * the property is null.
     */
    private static int getPowerLevel(BlockState2 var0, int var1)
    {
        Block var2 = var0.getBlock();

        if (!(var2 instanceof RedstoneWireBlock2))
        {
            return var1;
        }
        else
        {
            Integer var3 = var0.getValue(RedstoneWireBlock2.POWER);
            return var3 == null ? var1 : var3.intValue();
        }
    }

    /**
     * Lists every resource with one fixed suffix under the given directories and sorts the names
     * so load order is alphabetical and repeatable. Each is loaded as a properties file describing
     * a map with the given size hints, and a map is kept only when both initialize and
     * ensureBiomes succeed. The extra maps in var1 are filed afterwards, so within a slot the file
     * maps come first. Per-file failures are logged or printed without stopping the loop; the
     * result is null when nothing was filed.
     */
    private static Colormap[][] loadAllColorMaps(String[] var0, Colormap[] var1, int var2, int var3)
    {
        String[] var4 = ResourceLister.listAllResources(var0, new String[]{StringTable.strings[0x21fb & 0x9fa]});
        Arrays.sort(var4);
        List var5 = new ArrayList();
        String[] var6 = var4;
        int var7 = var4.length;

        for (int var8 = 0; var8 < var7; ++var8)
        {
            String var9 = var6[var8];
            logInfo(LogStrings.strings[~0x7495 & 0x34f] + var9);

            try
            {
                // Each name is resolved inside one fixed resource namespace.
                ResourceLocation var10 = new ResourceLocation(DefaultStrings.strings[~0x4591 & 0x24f], var9);
                InputStream var11 = DisplayManager.openResourceStream(var10);

                if (var11 == null)
                {
                    logWarning(StringTable.strings[0x3df & ~0x5420] + var9);
                }
                else
                {
                    Properties var12 = new Properties();
                    var12.load(var11);
                    Colormap var13 = new Colormap(var12, var9, var2, var3, texturePath);
                    boolean var14 = var13.initialize(var9);

                    if (var14 && var13.ensureBiomes(var9))
                    {
                        addToColorMapList(var13, var5);
                    }
                }
            }
            catch (FileNotFoundException var15)
            {
                logWarning(StringTable.strings[~0x7c00 & 0x33df] + var9);
            }
            catch (Exception var16)
            {
                var16.printStackTrace();
            }
        }

        if (var1 != null)
        {
            Colormap[] var17 = var1;
            int var18 = var1.length;

            for (int var19 = 0; var19 < var18; ++var19)
            {
                Colormap var20 = var17[var19];
                addToColorMapList(var20, var5);
            }
        }

        // Null rather than an empty table, matching the null checks in findColorMap,
        // getBlockColorAt and applyWaterColor.
        if (var5.size() <= 0)
        {
            return (Colormap[][])null;
        }
        else
        {
            Colormap[][] var21 = toColorMapArray(var5);
            return var21;
        }
    }

    /**
     * Parses a trimmed hex string and masks it to 24 bits, so any success lies in 0..0xFFFFFF and
     * is never negative. Examples: "ff00aa" gives 0xFF00AA; "1ffffff" gives 0xFFFFFF after the
     * mask; "-10" parses to -16 and masks to 0xFFFFF0. Null or non-hex text gives -1, the unset
     * value every caller tests with < 0.
     */
    private static int parseHexColor(String var0)
    {
        if (var0 == null)
        {
            return -1;
        }
        else
        {
            var0 = var0.trim();

            try
            {
                int var1 = Integer.parseInt(var0, 16) & 16777215;
                return var1;
            }
            catch (NumberFormatException var2)
            {
                return -1;
            }
        }
    }

    /**
     * Same pattern as loadPropertyIndexArray, but the slots follow KeyMapping.effectArray and each
     * prefixed key is resolved with getBlockIdFromName. Unmatched keys or bad values are logged;
     * null when no entry was stored.
     */
    private static int[] loadPotionColors(Properties var0, String var1, String var2)
    {
        int[] var3 = new int[KeyMapping.effectArray.length];
        Arrays.fill(var3, -1);
        int var4 = 0;
        Iterator var5 = var0.keySet().iterator();

        while (var5.hasNext())
        {
            Object var6 = var5.next();
            String var7 = var0.getProperty((String)var6);

            if (((String)var6).startsWith(var1))
            {
                int var8 = getBlockIdFromName((String)var6);
                int var9 = parseHexColor(var7);

                if (var8 >= 0 && var8 < var3.length && var9 >= 0)
                {
                    var3[var8] = var9;
                    ++var4;
                }
                else
                {
                    logWarning(LogStrings.strings[0x5b4e & ~0x78b3] + var6 + NbtKeysW.strings[0x17e5 & 0x23ad] + var7);
                }
            }
        }

        if (var4 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(var2 + LogStrings.strings[0x437d & 0x753] + var4);
            return var3;
        }
    }

    /**
     * Looks up a stack's raw damage value in the grass list when var1 is 0, otherwise in the
     * foliage list. Example: damage 50 with the grass list holding 0x112233 at index 50 returns
     * 0x112233. A missing list, out-of-range damage or a -1 entry returns var2.
     */
    private static int getBiomeTint(ItemStack var0, int var1, int var2)
    {
        int var3 = var0.getRawDamage();
        int[] var4 = var1 == 0 ? grassColorMap : foliageColorMap;

        if (var4 == null)
        {
            return var2;
        }
        else if (var3 >= 0 && var3 < var4.length)
        {
            int var5 = var4[var3];
            return var5 < 0 ? var2 : var5;
        }
        else
        {
            return var2;
        }
    }

    /**
     * Averages cloudTexture with radius 3 around the position, scales it to 0..1 and smooths it
     * with foliageColorCalc. Returns null rather than a default when cloudTexture is absent, so
     * callers must check.
     */
    public static Vec3 getFoliageColorVec(IBlockAccess var0, double var1, double var3, double var5)
    {
        if (cloudTexture == null)
        {
            return null;
        }
        else
        {
            int var7 = cloudTexture.averageColor(var0, var1, var3, var5, 3);
            float var8 = (float)(var7 >> 16 & 255) / 255.0F;
            float var9 = (float)(var7 >> 8 & 255) / 255.0F;
            float var10 = (float)(var7 >> 0 & 255) / 255.0F;
            Vec3 var11 = foliageColorCalc.smooth(var8, var9, var10);
            return var11;
        }
    }

    /**
     * Builds a sparse list indexed by the id from getColorIndexByName, padding with -1 up to the
     * needed index. An id of 5 on an empty list adds six entries: five -1 followed by the colour.
     * Bad names or values are logged. Returns null when nothing parsed, otherwise an array whose
     * length is the largest id plus one.
     */
    private static int[] loadColorIndexList(Properties var0, String var1, String var2)
    {
        List var3 = new ArrayList();
        Set var4 = var0.keySet();
        int var5 = 0;
        Iterator var6 = var4.iterator();

        while (var6.hasNext())
        {
            Object var7 = var6.next();
            String var8 = var0.getProperty((String)var7);

            if (((String)var7).startsWith(var1))
            {
                String var9 = StringMatcher.removePrefix((String)var7, var1);
                int var10 = getColorIndexByName(var9);
                int var11 = parseHexColor(var8);

                if (var10 >= 0 && var11 >= 0)
                {
                    while (var3.size() <= var10)
                    {
                        var3.add(Integer.valueOf(-1));
                    }

                    var3.set(var10, var11);
                    ++var5;
                }
                else
                {
                    logWarning(LogStrings.strings[0x1358 & 0x755] + var7 + NbtKeysW.strings[~0x345a & 0x33a5] + var8);
                }
            }
        }

        if (var5 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(var2 + LogStrings.strings[0xb51 & ~0x8aa] + var5);
            int[] var12 = new int[var3.size()];

            for (int var13 = 0; var13 < var12.length; ++var13)
            {
                var12[var13] = ((Integer)var3.get(var13)).intValue();
            }

            return var12;
        }
    }

    /**
     * Returns the biome at the position, except that SWAMPLAND becomes flowerBiome when swamp
     * colours are turned off.
     */
    protected static BiomeId getRenderLayer(IBlockAccess var0, GridVector var1)
    {
        BiomeId var2 = var0.getBiome(var1);

        if (var2 == BiomeId.SWAMPLAND && !DisplayManager.isSwampColors())
        {
            var2 = BiomeId.flowerBiome;
        }

        return var2;
    }

    /**
     * Fills 16 output rows by sampling column var1 of the palette. Row r of the block starting at
     * var2 sits at var2 + r * var3, where var3 is the palette width. A whole-number var1 copies
     * that column; otherwise the two neighbouring columns are blended linearly. Example: var1 =
     * 2.25 reads columns 2 and 3 with weights 0.75 and 0.25. Each palette entry used needs at
     * least three floats, and the caller keeps the indices inside the palette.
     */
    private static void interpolateTints(float[][] var0, float var1, int var2, int var3, float[][] var4)
    {
        int var5 = (int)Math.floor((double)var1);
        int var6 = (int)Math.ceil((double)var1);

        if (var5 == var6)
        {
            for (int var10 = 0; var10 < 16; ++var10)
            {
                float[] var11 = var0[var2 + var10 * var3 + var5];
                float[] var9 = var4[var10];
                System.arraycopy(var11, 0, var9, 0, 3);
            }
        }
        else
        {
            // Here ceil is floor plus one, so the two weights always sum to 1.
            float var7 = 1.0F - (var1 - (float)var5);
            float var8 = 1.0F - ((float)var6 - var1);

            for (int var12 = 0; var12 < 16; ++var12)
            {
                float[] var13 = var0[var2 + var12 * var3 + var5];
                float[] var14 = var0[var2 + var12 * var3 + var6];
                float[] var15 = var4[var12];

                for (int var16 = 0; var16 < 3; ++var16)
                {
                    var15[var16] = var13[var16] * var7 + var14[var16] * var8;
                }
            }
        }
    }

    /**
     * Water's own colour, replaced by biomeIndexOverride when that is set.
     */
    private static int getDefaultBiomeColor(IBlockAccess var0, GridVector var1)
    {
        return biomeIndexOverride < 0 ? Blocks.WATER.getWeakPowerFrom(var0, var1) : biomeIndexOverride;
    }

    // Fills a 16x16 ARGB table by blending the two interpolated palette rows.
    public static boolean buildFadeColors(World var0, float var1, int[] var2, boolean var3)
    {
        if (var0 == null)
        {
            return false;
        }
        else if (fadeTextures == null)
        {
            return false;
        }
        else
        {
            // The dimension id selects the fade map; ids below minBiomeIndex or past the end of
            // the array return false.
            int var4 = var0.provider.getDimensionId();
            int var5 = var4 - minBiomeIndex;

            if (var5 >= 0 && var5 < fadeTextures.length)
            {
                Colormap var6 = fadeTextures[var5];

                if (var6 == null)
                {
                    return false;
                }
                else
                {
                    int var7 = var6.getHeight();

                    // The var3 variant reads rows 32..63, so maps under 64 rows tall are refused.
                    if (var3 && var7 < 64)
                    {
                        return false;
                    }
                    else
                    {
                        int var8 = var6.getWidth();

                        if (var8 < 16)
                        {
                            logWarning(LogStrings.strings[0x2b3f & ~0x7cd0] + var8 + LogStrings.strings[0x137f & ~0x3830] + var4);
                            // Clearing the slot stops later calls from repeating the warning; it
                            // stays cleared until the next reset().
                            fadeTextures[var5] = null;
                            return false;
                        }
                        else
                        {
                            int var9 = 0;

                            if (var3)
                            {
                                // Skips two 16-row blocks, so var3 lookups read rows 32..63
                                // instead of 0..31.
                                var9 = var8 * 16 * 2;
                            }

                            // Maps sun brightness 0.2 to 0 and about 1.057 to 1; a brightness of
                            // 0.8 gives 0.7 before clamping.
                            float var11 = 1.1666666F * (var0.getSunBrightness(1.0F) - 0.2F);

                            // A lightning flash forces the first lookup to the last palette column,
                            // whatever the sun brightness.
                            if (var0.getLastLightningBolt() > 0)
                            {
                                var11 = 1.0F;
                            }

                            var11 = DisplayManager.clampUnit(var11);
                            // Turns the 0..1 value into a column: on a 16-wide map 0.7 becomes
                            // 10.5, which blends columns 10 and 11.
                            float var13 = var11 * (float)(var8 - 1);
                            // var1 is shifted by 0.5 before clamping, so -0.5 reads column 0 and
                            // 0.5 reads the last column.
                            float var14 = DisplayManager.clampUnit(var1 + 0.5F) * (float)(var8 - 1);
                            float var15 = DisplayManager.clampUnit(DisplayManager.getOptions().cloudOpacity);
                            boolean var16 = var15 > 1.0E-4F;
                            float[][] var19 = var6.getRgbPalette();
                            interpolateTints(var19, var13, var9, var8, tempColorsA);
                            // The second lookup reads the 16 rows that follow the first block.
                            interpolateTints(var19, var14, var9 + 16 * var8, var8, tempColorsB);
                            float[] var20 = new float[3];

                            for (int var21 = 0; var21 < 16; ++var21)
                            {
                                for (int var22 = 0; var22 < 16; ++var22)
                                {
                                    for (int var23 = 0; var23 < 3; ++var23)
                                    {
                                        float var24 = tempColorsA[var21][var23];
                                        float var25 = tempColorsB[var22][var23];
                                        // Each channel adds the two lookups and clamps the sum to
                                        // 0..1.
                                        float var26 = DisplayManager.clampUnit(var24 + var25);
                                        float var27;

                                        // When the opacity option is above zero, the sum is pulled
                                        // toward the curve 1 - (1 - c)^4 by that opacity. c = 0.5
                                        // gives 0.9375 on the curve, and at opacity 0.5 the result
                                        // is 0.71875.
                                        if (var16)
                                        {
                                            var27 = 1.0F - var26;
                                            var27 *= var27;
                                            var27 = 1.0F - var27 * var27;
                                            var26 = var15 * var27 + (1.0F - var15) * var26;
                                        }

                                        var20[var23] = var26;
                                    }

                                    int var28 = (int)(var20[0] * 255.0F);
                                    int var29 = (int)(var20[1] * 255.0F);
                                    int var30 = (int)(var20[2] * 255.0F);
                                    int var31 = 255 << 24 | var28 << 16 | var29 << 8 | var30 << 0;
                                    // The row comes from the first lookup and the column from the
                                    // second; alpha is always 255.
                                    var2[var21 * 16 + var22] = var31;
                                }
                            }

                            return true;
                        }
                    }
                }
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Dye tint from biomeTints, or var1 when unset.
     */
    public static float[] getBiomeTintFor(DyeColor var0, float[] var1)
    {
        return getTintOrDefault(var0, biomeTints, var1);
    }

    /**
     * Same override rule, using swampColorOverride.
     */
    public static int getSwampColor(int var0)
    {
        return swampColorOverride < 0 ? var0 : swampColorOverride;
    }

    private static Vec3 getGrassColorOverride(Vec3 var0)
    {
        return grassColor == null ? var0 : grassColor;
    }

    /**
     * Copies every MapColor rgb value into an array of the same length; null slots become -1, so
     * updateBlockColors skips them when the copy is restored.
     */
    private static int[] copyBlockColors()
    {
        MapColor[] var0 = MapColor.BY_INDEX;
        int[] var1 = new int[var0.length];
        Arrays.fill(var1, -1);

        for (int var2 = 0; var2 < var0.length; ++var2)
        {
            MapColor var3 = var0[var2];

            if (var3 != null)
            {
                var1[var2] = var3.rgb;
            }
        }

        return var1;
    }

    /**
     * Returns null when the image resource does not exist. Otherwise it looks for a properties
     * file beside the image, at the same path with a different suffix. If that file exists, its
     * settings and path define the map; if not, minimal properties naming texturePath and the
     * image path are built and the image path is used. The map is returned only when initialize
     * succeeds. Any exception is printed and gives null, so callers need only a null check.
     */
    public static Colormap loadColorMapFile(String var0, int var1, int var2)
    {
        try
        {
            if (!DisplayManager.resourceExists(new ResourceLocation(var0)))
            {
                return null;
            }
            else
            {
                logInfo(LogStrings.strings[0x434d & 0x35d] + var0);
                Properties var3 = new Properties();
                boolean var4 = false;
                String var5 = StringMatcher.replaceSuffix(var0, NameTable.strings[0x4f64 & ~0x4e3b], StringTable.strings[0x5fa & 0x63fe]);
                ResourceLocation var8 = new ResourceLocation(var5);

                if (DisplayManager.resourceExists(var8))
                {
                    InputStream var6 = DisplayManager.openResourceStream(var8);
                    var3.load(var6);
                    var6.close();
                    var4 = true;
                    logInfo(LogStrings.strings[0x234e & 0xf4e] + var5);
                }

                if (!var4)
                {
                    // These defaults stand in when no properties file accompanies the image.
                    var3.put(MessageStrings.strings[0x2a95 & ~0x2dbb], texturePath);
                    var3.put(NbtKeysW.strings[0x23b8 & ~0x784f], var0);
                    var5 = var0;
                }

                Colormap var7 = new Colormap(var3, var5, var1, var2, texturePath);
                boolean var9 = var7.initialize(var5);
                return !var9 ? null : var7;
            }
        }
        catch (Exception var10)
        {
            var10.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a hex property into an RGB vector in 0..1; 0xFF8000 gives (1.0, about 0.502, 0.0).
     * Null when the key is missing or invalid.
     */
    private static Vec3 loadColorValue(Properties var0, String var1)
    {
        int var2 = parseColorProperty(var0, var1);

        if (var2 < 0)
        {
            return null;
        }
        else
        {
            float var3 = (float)(var2 >> 16 & 255) / 255.0F;
            float var4 = (float)(var2 >> 8 & 255) / 255.0F;
            float var5 = (float)(var2 >> 0 & 255) / 255.0F;
            return new Vec3(var3, var4, var5);
        }
    }

    /**
     * Runs only when the base map or block maps are loaded. It takes the colour water would have
     * at the position, scales it to 0..1 and, when waterColor is set, multiplies each channel by
     * it. Example: block red 0xFF and waterColor red 0x80 give 1.0 * 0.502. Otherwise the particle
     * keeps its colour.
     */
    public static void applyWaterColor(ParticleEffect var0, IBlockAccess var1, double var2, double var4, double var6)
    {
        if (skyTexture != null || blockColorMaps != null)
        {
            GridVector var8 = new GridVector(var2, var4, var6);
            ContextCache var9 = ContextCache.obtain(defaultBlockState);
            int var10 = getBlockColor(var1, defaultBlockState, var8, var9);
            int var11 = var10 >> 16 & 255;
            int var12 = var10 >> 8 & 255;
            int var13 = var10 >> 0 & 255;
            float var14 = (float)var11 / 255.0F;
            float var15 = (float)var12 / 255.0F;
            float var16 = (float)var13 / 255.0F;

            if (waterColor >= 0)
            {
                int var17 = waterColor >> 16 & 255;
                int var18 = waterColor >> 8 & 255;
                int var19 = waterColor >> 0 & 255;
                var14 *= (float)var17 / 255.0F;
                var15 *= (float)var18 / 255.0F;
                var16 *= (float)var19 / 255.0F;
            }

            var0.setColor(var14, var15, var16);
        }
    }

    /**
     * Turns each per-id list into an array; ids with no map stay null, which findColorMap treats
     * as no match.
     */
    private static Colormap[][] toColorMapArray(List var0)
    {
        Colormap[][] var1 = new Colormap[var0.size()][];

        for (int var2 = 0; var2 < var0.size(); ++var2)
        {
            List var3 = (List) var0.get(var2);

            if (var3 != null)
            {
                Colormap[] var4 = (Colormap[]) var3.toArray(new Colormap[0]);
                var1[var2] = var4;
            }
        }

        return var1;
    }

    /**
     * Reads one property as hex and logs the key and value either way. Returns -1 when the key is
     * absent (silently) or invalid (with a warning).
     */
    private static int parseColorProperty(Properties var0, String var1)
    {
        String var2 = var0.getProperty(var1);

        if (var2 == null)
        {
            return -1;
        }
        else
        {
            var2 = var2.trim();
            int var3 = parseHexColor(var2);

            if (var3 < 0)
            {
                logWarning(LogStrings.strings[~0x3c12 & 0x3b5c] + var1 + NbtKeysW.strings[0x7e7 & ~0x7c42] + var2);
            }
            else
            {
                logInfo(var1 + NbtKeysW.strings[0x37ad & ~0x7408] + var2);
            }

            return var3;
        }
    }

    /**
     * Sets a colour chosen by cloudColorTexture.pickRandomColor(), so successive calls can differ;
     * does nothing without the map.
     */
    public static void applyCloudColor(ParticleEffect var0)
    {
        if (cloudColorTexture != null)
        {
            int var1 = cloudColorTexture.pickRandomColor();
            float var2 = (float)(var1 >> 16 & 255) / 255.0F;
            float var3 = (float)(var1 >> 8 & 255) / 255.0F;
            float var4 = (float)(var1 >> 0 & 255) / 255.0F;
            var0.setColor(var2, var3, var4);
        }
    }

    /**
     * Only SpawnEggItem2 items are looked up; null stacks, null items and any other item return
     * var2.
     */
    public static int getBiomeColorOrDefault(ItemStack var0, int var1, int var2)
    {
        if (var0 == null)
        {
            return var2;
        }
        else
        {
            Item var3 = var0.getItem();
            return var3 == null ? var2 : var3 instanceof SpawnEggItem2 ? getBiomeTint(var0, var1, var2) : var2;
        }
    }

    /**
     * Override for index var0 from blockColorMap; a null table, an index outside 0..31 or a -1
     * entry returns var1.
     */
    public static int getBlockTint(int var0, int var1)
    {
        if (blockColorMap == null)
        {
            return var1;
        }
        else if (var0 >= 0 && var0 < blockColorMap.length)
        {
            int var2 = blockColorMap[var0];
            return var2 < 0 ? var1 : var2;
        }
        else
        {
            return var1;
        }
    }

    /**
     * Uses the first matching block map; water-material blocks with no map fall back to
     * grassColorizer, and anything else without a source uses the block's own getWeakPowerFrom.
     * With isVsync on and a non-constant source, the 3x3 average from computeSmoothedColor
     * replaces the single sample.
     */
    public static int getBlockColor(IBlockAccess var0, BlockState2 var1, GridVector var2, ContextCache var3)
    {
        Block var4 = var1.getBlock();
        ColorSource var5 = findColorMap(var1);

        if (var5 == null && var4.getMaterial() == Material.WATER)
        {
            var5 = grassColorizer;
        }

        if (var5 == null)
        {
            return var4.getWeakPowerFrom(var0, var2);
        }
        else
        {
            int var6 = -1;

            if (DisplayManager.isVsync() && !var5.isConstant())
            {
                var6 = computeSmoothedColor(var0, var2, var5, var3.getOrigin());
            }
            else
            {
                var6 = var5.getColor(var0, var2);
            }

            return var6;
        }
    }

    /**
     * Maps cos(var0), which lies in -1..1, onto an index 0..count-1 of lightTexture and returns
     * that colour. For 16 colours, var0 = 0 gives index 15, var0 = pi gives 0, and var0 = pi/2
     * gives 7.5, rounded to 8. Returns -1 without the map.
     */
    public static int getTemperatureColor(float var0)
    {
        if (lightTexture == null)
        {
            return -1;
        }
        else
        {
            int var1 = lightTexture.getColorCount();
            int var2 = (int)Math.round((double)((MathHelper.cos(var0) + 1.0F) * (float)(var1 - 1)) / 2.0D);
            int var3 = lightTexture.getColorAt(var2);
            return var3;
        }
    }

    /**
     * Same lookup as getBlockTint, against blockTints.
     */
    public static int getTintIndex(int var0, int var1)
    {
        if (blockTints == null)
        {
            return var1;
        }
        else if (var0 >= 0 && var0 < blockTints.length)
        {
            int var2 = blockTints[var0];
            return var2 < 0 ? var1 : var2;
        }
        else
        {
            return var1;
        }
    }

    /**
     * Rebuilds the colour settings. The listed maps and overrides are cleared and the saved
     * MapColor values restored before anything loads. texturePath is chosen before any map is
     * built because each Colormap receives it. The base map loads unconditionally and the rest
     * only with custom colours on. loadColorProperties runs before loadAllColorMaps because it
     * fills customColorMaps, which the block map table merges. updateColorState runs after each
     * phase because it depends on which maps ended up loaded.
     */
    public static void reset()
    {
        texturePath = NameTable.strings[0x797d & 0x33d];
        skyTexture = null;
        rainTexture = null;
        waterOverlay = null;
        overlayTexture = null;
        waterTextureMap = null;
        waterFogTexture = null;
        fogTexture = null;
        cloudTexture = null;
        fogMap = null;
        lightTexture = null;
        foliageTexture = null;
        cloudColorTexture = null;
        fadeTextures = null;
        waterColor = -1;
        fogColor = -1;
        biomeIndexOverride = -1;
        foliageColorIndex = -1;
        swampColorOverride = -1;
        grassColorOverride = -1;
        grassColor = null;
        foliageColorOverride = null;
        skyColor = null;
        customColorMaps = null;
        blockColorMaps = (Colormap[][])null;
        fallbackActive = true;
        grassColorMap = null;
        foliageColorMap = null;
        biomeTints = (float[][])null;
        defaultBiomeTints = (float[][])null;
        blockColorMap = null;
        // Undoes earlier MapColor overrides before new properties are read; a null snapshot does
        // nothing.
        updateBlockColors(savedBlockColors);
        blockTints = null;
        StyleMetrics.clearCache();
        texturePath = loadPropertyChoice(StringTable.strings[0x9e6 & 0x21fc], LogStrings.strings[0x6f30 & ~0x7cef], Colormap.modeNames, NameTable.strings[0x13d & 0x9bf]);
        String var0 = LogStrings.strings[~0x68e8 & 0x6b51];
        // Base map with 256x256 hints, loaded even when custom colours are off.
        skyTexture = loadColorMap(var0, new String[]{LogStrings.strings[0xb12 & 0x3317], LogStrings.strings[0x4313 & ~0x54c4]}, 256, 256);
        updateColorState();

        if (DisplayManager.isCustomColors())
        {
            waterOverlay = loadColorMap(var0, new String[]{LogStrings.strings[0x314 & 0x7f5d], LogStrings.strings[0xf5f & 0x6315]}, 256, 256);
            rainTexture = loadColorMap(var0, new String[]{LogStrings.strings[0x716 & ~0x4c69], LogStrings.strings[~0x70c8 & 0x3d7]}, 256, 256);
            overlayTexture = loadColorMap(var0, new String[]{LogStrings.strings[0x7b9 & 0x35c], LogStrings.strings[~0x68c6 & 0x4359]}, 256, 256);
            waterTextureMap = loadColorMap(var0, new String[]{LogStrings.strings[0x3fa & ~0x24e5], LogStrings.strings[0xb1f & 0x35b]}, 256, 256);
            waterFogTexture = loadColorMap(var0, new String[]{LogStrings.strings[0x275e & 0x131c], LogStrings.strings[0x331d & ~0x70e0]}, 256, 256);
            fogTexture = loadColorMap(var0, new String[]{LogStrings.strings[0x33e & ~0x7461], LogStrings.strings[0xb1f & 0x137f]}, 256, 256);
            cloudTexture = loadColorMap(var0, new String[]{LogStrings.strings[0x7322 & 0x738], LogStrings.strings[~0x6ccc & 0xb69]}, 256, 256);
            // fogMap is indexed by redstone power in applyMapColor and getRenderLayerIndex, which
            // fits the 16 x 1 hint.
            fogMap = loadColorMap(var0, new String[]{LogStrings.strings[0x436e & 0x3ba3], LogStrings.strings[0x323 & ~0x1c5c]}, 16, 1);
            lightTexture = loadColorMapFile(var0 + LogStrings.strings[0x63e4 & ~0x7cc3], -1, -1);
            // The stem maps use 8 x 1 hints; getColorByBlock indexes them by the context id.
            foliageTexture = loadColorMap(var0, new String[]{LogStrings.strings[0x2b25 & 0x53a5], LogStrings.strings[0x766 & ~0x74d8]}, 8, 1);
            biomeGrassMap = loadColorMapFile(var0 + LogStrings.strings[0x1b27 & ~0x1888], 8, 1);
            birchTexture = loadColorMapFile(var0 + LogStrings.strings[0x7bd & ~0x5cd5], 8, 1);
            cloudColorTexture = loadColorMap(var0, new String[]{LogStrings.strings[0xf79 & 0x32b], LogStrings.strings[0x472f & 0x137a]}, -1, -1);
            // fadeTextures and minBiomeIndex come from one call and stay paired, since
            // buildFadeColors indexes one by the other.
            Pair var1 = loadIndexedColorMaps();
            fadeTextures = (Colormap[])var1.getLeft();
            minBiomeIndex = ((Integer)var1.getRight()).intValue();
            loadColorProperties(StringTable.strings[~0x5613 & 0x5e6]);
            // Block maps are looked up under two directories below the base path, with the custom
            // maps from the properties file filed after them.
            blockColorMaps = loadAllColorMaps(new String[]{var0 + LogStrings.strings[0x32b & 0xb6b], var0 + StringTable.strings[0x3ec & 0x3cd]}, customColorMaps, 256, 256);
            updateColorState();
        }
    }

    /**
     * Files the map under each non-negative id from getBiomeIds(), so one map can sit in several
     * slots of the table that findColorMap indexes. Negative ids are warned about and skipped. A
     * map reporting no ids (null or empty) is warned about and filed nowhere.
     */
    private static void addToColorMapList(Colormap var0, List var1)
    {
        int[] var2 = var0.getBiomeIds();

        if (var2 != null && var2.length > 0)
        {
            for (int var3 = 0; var3 < var2.length; ++var3)
            {
                int var4 = var2[var3];

                if (var4 < 0)
                {
                    logWarning(StringTable.strings[0x5203 & ~0x75ea] + var4);
                }
                else
                {
                    addToColorMapList(var0, var1, var4);
                }
            }
        }
        else
        {
            logWarning(LogStrings.strings[0xb4b & 0x576b] + DisplayManager.joinInts(var2));
        }
    }

    /**
     * Reads property var1 from the file var0 and returns it only when it is one of the allowed
     * values in var2; otherwise returns var3. A missing file or key gives var3 silently; a value
     * outside the list logs the bad value and the allowed ones.
     */
    private static String loadPropertyChoice(String var0, String var1, String[] var2, String var3)
    {
        try
        {
            InputStream var4 = DisplayManager.openResourceStream(new ResourceLocation(var0));

            if (var4 == null)
            {
                return var3;
            }
            else
            {
                Properties var5 = new Properties();
                var5.load(var4);
                var4.close();
                String var6 = var5.getProperty(var1);

                if (var6 == null)
                {
                    return var3;
                }
                else if (!Arrays.asList(var2).contains(var6))
                {
                    logWarning(MessageStrings.strings[0x3b5 & ~0x7040] + var1 + NameTable.strings[~0x6fd8 & 0x4427] + var6);
                    logWarning(LogStrings.strings[0x537c & ~0x7cd3] + DisplayManager.joinObjects(var2));
                    return var3;
                }
                else
                {
                    logInfo(NameTable.strings[0x4015 & 0x2032] + var1 + NameTable.strings[~0x2e58 & 0x203f] + var6);
                    return var6;
                }
            }
        }
        catch (FileNotFoundException var7)
        {
            return var3;
        }
        catch (IOException var8)
        {
            var8.printStackTrace();
            return var3;
        }
    }

    /**
     * Like loadPropertyIndexArray, but with a fixed 32-slot table whose index is the decimal
     * remainder of the key. A suffix of "7" stores the colour at slot 7, while "40" is logged and
     * skipped.
     */
    private static int[] loadIntIndexArray(Properties var0, String var1, String var2)
    {
        int[] var3 = new int[32];
        Arrays.fill(var3, -1);
        int var4 = 0;
        Iterator var5 = var0.keySet().iterator();

        while (var5.hasNext())
        {
            Object var6 = var5.next();
            String var7 = var0.getProperty((String)var6);

            if (((String)var6).startsWith(var1))
            {
                String var8 = StringMatcher.removePrefix((String)var6, var1);
                int var9 = DisplayManager.parseIntOr(var8, -1);
                int var10 = parseHexColor(var7);

                if (var9 >= 0 && var9 < var3.length && var10 >= 0)
                {
                    var3[var9] = var10;
                    ++var4;
                }
                else
                {
                    logWarning(LogStrings.strings[0x174d & 0x63dc] + var6 + NbtKeysW.strings[~0x3c5a & 0x23a5] + var7);
                }
            }
        }

        if (var4 <= 0)
        {
            return null;
        }
        else
        {
            logInfo(var2 + LogStrings.strings[0x2fd1 & 0x4353] + var4);
            return var3;
        }
    }

    /**
     * Pads the outer list with nulls up to var2, creates the inner list on first use and appends
     * to it, so maps keep the order in which they were filed.
     */
    private static void addToColorMapList(Colormap var0, List var1, int var2)
    {
        while (var2 >= var1.size())
        {
            var1.add(null);
        }

        List var3 = (List) var1.get(var2);

        if (var3 == null)
        {
            var3 = new ArrayList();
            var1.set(var2, var3);
        }

        ((List) var3).add(var0);
    }

    /**
     * Returns the height of the image at var0, or var1 when the resource is missing, is not a
     * readable image or reading fails.
     */
    private static int loadImageHeight(String var0, int var1)
    {
        try
        {
            InputStream var2 = DisplayManager.openResourceStream(new ResourceLocation(var0));

            if (var2 == null)
            {
                return var1;
            }
            else
            {
                BufferedImage var3 = ImageIO.read(var2);
                var2.close();
                return var3 == null ? var1 : var3.getHeight();
            }
        }
        catch (IOException var4)
        {
            return var1;
        }
    }

    /**
     * Same as getBiomeTintFor, against defaultBiomeTints.
     */
    public static float[] getWaterBiomeTint(DyeColor var0, float[] var1)
    {
        return getTintOrDefault(var0, defaultBiomeTints, var1);
    }

    /**
     * The part of each prefixed key after the prefix is an image path, resolved against the
     * directory of the properties file var1, and the value lists the entries to match. Images load
     * with 256x256 hints, each parsed filter is added with addBiomeEntry, and a map is kept only
     * when at least one filter parsed. Keys pass through a HashMap first, so result order does not
     * follow the file. Null when nothing was kept.
     */
    private static Colormap[] loadColorMapsByName(Properties var0, String var1)
    {
        List var2 = new ArrayList();
        String var3 = LogStrings.strings[0x365 & ~0x2c3a];
        Map var4 = new HashMap();
        Iterator var5 = var0.keySet().iterator();

        while (var5.hasNext())
        {
            Object var6 = var5.next();
            String var7 = var0.getProperty((String)var6);

            if (((String)var6).startsWith(var3))
            {
                var4.put(var6, var7);
            }
        }

        String[] var8 = (String[])var4.keySet().toArray(new String[0]);
        String[] var9 = var8;
        int var10 = var8.length;

        for (int var11 = 0; var11 < var10; ++var11)
        {
            String var12 = var9[var11];
            String var13 = var0.getProperty(var12);
            logInfo(LogStrings.strings[0x6fee & 0x346] + var12 + NbtKeysW.strings[0x7a5 & 0x53e7] + var13);
            String var14 = var12.substring(var3.length());
            String var15 = SpriteRegistry.getParentDirectory(var1);
            String var16 = SpriteRegistry.resolvePath(var14, var15);
            Colormap var17 = loadColorMapFile(var16, 256, 256);

            if (var17 == null)
            {
                logWarning(LogStrings.strings[~0x3898 & 0x347] + var16);
            }
            else
            {
                BlockSpecParser var18 = new BlockSpecParser(LogStrings.strings[0x6b6c & 0x3c8]);
                TypeFilter[] var19 = var18.parseIdList(var13);

                if (var19 != null && var19.length > 0)
                {
                    TypeFilter[] var20 = var19;
                    int var21 = var19.length;

                    for (int var22 = 0; var22 < var21; ++var22)
                    {
                        TypeFilter var23 = var20[var22];
                        var17.addBiomeEntry(var23);
                    }

                    var2.add(var17);
                }
                else
                {
                    logWarning(LogStrings.strings[~0x54a4 & 0x5349] + var13);
                }
            }
        }

        if (var2.size() <= 0)
        {
            return null;
        }
        else
        {
            Colormap[] var24 = (Colormap[]) var2.toArray(new Colormap[0]);
            return var24;
        }
    }

    /**
     * Same lookup as applyMapColor, but returns the packed fogMap colour for a state, or -1
     * without fogMap.
     */
    private static int getRenderLayerIndex(BlockState2 var0)
    {
        if (fogMap == null)
        {
            return -1;
        }
        else
        {
            int var1 = getPowerLevel(var0, 15);
            int var2 = fogMap.getColorAt(var1);
            return var2;
        }
    }

    /**
     * Returns the value of the first key that parses, or -1 when none does.
     */
    private static int getFirstProperty(Properties var0, String[] var1)
    {
        String[] var2 = var1;
        int var3 = var1.length;

        for (int var4 = 0; var4 < var3; ++var4)
        {
            String var5 = var2[var4];
            int var6 = parseColorProperty(var0, var5);

            if (var6 >= 0)
            {
                return var6;
            }
        }

        return -1;
    }

    /**
     * Colour for one quad. With block maps loaded, the context's source state, adjusted for
     * tallgrass, waterlily and doublePlant, is matched first, and a match wins. Otherwise tinted
     * quads fall through a fixed chain: water, waterlily, stems and then, unless fallbackActive,
     * grass-like blocks, leaves, vine and cactus through built-in colour sources. -1 means no
     * tint.
     */
    public static int getBlockColorAt(BakedQuad var0, Block var1, IBlockAccess var2, GridVector var3, ContextCache var4)
    {
        BlockState2 var5 = null;

        if (blockColorMaps != null)
        {
            var5 = var4.getSource();

            if (!var0.hasTintIndex())
            {
                // Untinted tallgrass is matched as the grass default state.
                if (var1 == Blocks.tallgrass)
                {
                    var5 = defaultStateRef;
                }

                // Untinted waterlily quads never take a block-map colour.
                if (var1 == Blocks.waterlily)
                {
                    int var6 = -1;
                    return var6;
                }
            }

            // For doublePlant, a context id of 8 or more takes both the state and the sampling
            // position from the block below, so both halves share the lower half's colour.
            if (var1 == Blocks.doublePlant && var4.getId() >= 8)
            {
                var3 = var3.down();
                var5 = var2.getBlockState(var3);
            }

            // A block map found here wins over every built-in rule below.
            Colormap var15 = findColorMap(var5);

            if (var15 != null)
            {
                if (DisplayManager.isVsync() && !var15.isConstant())
                {
                    return computeSmoothedColor(var2, var3, var15, var4.getOrigin());
                }

                return var15.getColor(var2, var3);
            }
        }

        // Untinted quads that no block map claimed get no colour.
        if (!var0.hasTintIndex())
        {
            return -1;
        }

        if (var1 == Blocks.WATER)
        {
            return getDefaultBiomeColor(var2, var3);
        }
        else if (var1 == Blocks.waterlily)
        {
            return getRenderLayerIndex(var4.getSource());
        }
        else if (var1 instanceof StemBlock)
        {
            return getColorByBlock(var1, var4);
        }
        else if (fallbackActive)
        {
            return -1;
        }
        else
        {
            int var7 = var4.getId();
            ColorSource var8 = null;

            if (var1 == Blocks.tallgrass || var1 == Blocks.GRASS || var1 == Blocks.doublePlant)
            {
                var8 = defaultGrassColorizer;
            }
            else if (var1 == Blocks.LEAVES)
            {
                // Only the low two bits of the id pick the source: id 6 gives 2 and
                // foliageColorizer, id 5 gives 1 and redstoneColorizer, and 0 or 3 use
                // defaultColorizer.
                switch (var7 & 3)
                {
                    case 0:
                        var8 = defaultColorizer;
                        break;

                    case 1:
                        var8 = redstoneColorizer;
                        break;

                    case 2:
                        var8 = foliageColorizer;
                        break;

                    default:
                        var8 = defaultColorizer;
                }
            }
            else if (var1 == Blocks.vine)
            {
                var8 = defaultColorizer;
            }
            else if (var1 == Blocks.cactus)
            {
                var8 = defaultColorizer;
            }

            if (var8 == null)
            {
                return -1;
            }
            else
            {
                int var9 = -1;

                // Same smoothing rule as getBlockColor.
                if (DisplayManager.isVsync() && !((ColorSource)var8).isConstant())
                {
                    var9 = computeSmoothedColor(var2, var3, (ColorSource)var8, var4.getOrigin());
                }
                else
                {
                    var9 = ((ColorSource)var8).getColor(var2, var3);
                }

                return var9;
            }
        }
    }

    /**
     * Same blend as blendWaterColor, but with waterFogTexture, different x and y divisors and
     * fogColorCalc: an x of 0.5 with map red 255 becomes 1.0.
     */
    public static Vec3 getBlockColorOrDefaultVec(Vec3 var0, IBlockAccess var1, double var2, double var4, double var6)
    {
        if (waterFogTexture == null)
        {
            return var0;
        }
        else
        {
            int var8 = waterFogTexture.averageColor(var1, var2, var4, var6, 3);
            int var9 = var8 >> 16 & 255;
            int var10 = var8 >> 8 & 255;
            int var11 = var8 >> 0 & 255;
            float var12 = (float)var9 / 255.0F;
            float var13 = (float)var10 / 255.0F;
            float var14 = (float)var11 / 255.0F;
            float var15 = (float)var0.xCoord / 0.5F;
            float var16 = (float)var0.yCoord / 0.66275F;
            float var17 = (float)var0.zCoord;
            var15 *= var12;
            var16 *= var13;
            var17 *= var14;
            Vec3 var18 = fogColorCalc.smooth(var15, var16, var17);
            return var18;
        }
    }

    /**
     * Returns var1[ordinal] for the dye, or var2 when the table, the dye or that entry is null.
     * loadBiomeTints sizes the table by DyeColor.values(), so every ordinal is in range.
     */
    private static float[] getTintOrDefault(DyeColor var0, float[][] var1, float[] var2)
    {
        if (var1 == null)
        {
            return var2;
        }
        else if (var0 == null)
        {
            return var2;
        }
        else
        {
            int var3 = var0.ordinal();
            float[] var4 = var1[var3];
            return var4 == null ? var2 : var4;
        }
    }

    /**
     * Maps a colour name to its MapColor index by comparing it against a fixed list of names, in
     * which three colours each accept either of two names. Null or an unknown name gives -1.
     */
    private static int getBlockTypeIndex(String var0)
    {
        return var0 == null ? -1 : (var0.equals(NbtKeysW.strings[~0x6e46 & 0x29b]) ? MapColor.AIR.index : (var0.equals(NbtKeysW.strings[~0x6b64 & 0x20be]) ? MapColor.GRASS.index : (var0.equals(NameTable.strings[0xeeb & 0x43fb]) ? MapColor.SAND.index : (var0.equals(NbtKeysW.strings[0x24f3 & 0x51cf]) ? MapColor.WOOL.index : (var0.equals(NbtKeysW.strings[0x6bf4 & ~0x6f20]) ? MapColor.FIRE.index : (var0.equals(NbtKeysW.strings[~0x5459 & 0x15e]) ? MapColor.ICE.index : (var0.equals(NbtKeysW.strings[0x121a & 0x2bb]) ? MapColor.IRON.index : (var0.equals(LogStrings.strings[0x53d7 & ~0x70ac]) ? MapColor.FOLIAGE.index : (var0.equals(NbtKeysW.strings[0x918 & 0x130c]) ? MapColor.CLAY.index : (var0.equals(NameTable.strings[~0x3986 & 0x2298]) ? MapColor.DIRT.index : (var0.equals(NameTable.strings[~0x7d22 & 0x42d8]) ? MapColor.STONE.index : (var0.equals(NbtKeysW.strings[0x20a1 & 0x6bb]) ? MapColor.WATER.index : (var0.equals(NbtKeysW.strings[0x1bc & 0x4cde]) ? MapColor.WOOD.index : (var0.equals(TimedStrings.strings[0x7fb & ~0x7d94]) ? MapColor.QUARTZ.index : (var0.equals(NbtKeysW.strings[0x221d & ~0x3ce3]) ? MapColor.GOLD.index : (var0.equals(NbtKeysW.strings[0xb5e & 0x29f]) ? MapColor.DIAMOND.index : (var0.equals(LogStrings.strings[~0x6cab & 0x637d]) ? MapColor.LAPIS.index : (var0.equals(TimedStrings.strings[0x1269 & ~0x5d1d]) ? MapColor.EMERALD.index : (var0.equals(NameTable.strings[0x39d & 0x21d]) ? MapColor.PODZOL.index : (var0.equals(NbtKeysW.strings[0x654d & 0xb2d]) ? MapColor.NETHERRACK.index : (!var0.equals(NameTable.strings[0xb3 & 0x8a2]) && !var0.equals(StringTable.strings[0x4a9b & 0x220a]) ? (!var0.equals(LogStrings.strings[~0x3c2a & 0x1f55]) && !var0.equals(StringTable.strings[0x20b & 0x34b]) ? (var0.equals(StringTable.strings[~0x7dc2 & 0x7bce]) ? MapColor.MAGENTA.index : (!var0.equals(StringTable.strings[0x161f & ~0x3532]) && !var0.equals(LogStrings.strings[0x12aa & 0x26ae]) ? (var0.equals(StringTable.strings[0x24f & 0x262e]) ? MapColor.YELLOW.index : (var0.equals(StringTable.strings[0x2a0f & ~0x7c60]) ? MapColor.LIGHT_GREEN.index : (var0.equals(StringTable.strings[0x2391 & ~0x7dcf]) ? MapColor.PINK.index : (var0.equals(StringTable.strings[~0x5cee & 0x5657]) ? MapColor.GRAY.index : (var0.equals(StringTable.strings[0x396 & 0x612]) ? MapColor.LIGHT_GRAY.index : (var0.equals(StringTable.strings[0x2213 & 0x217]) ? MapColor.CYAN.index : (var0.equals(StringTable.strings[0x2a15 & ~0x7863]) ? MapColor.PURPLE.index : (var0.equals(StringTable.strings[~0x79ca & 0x215]) ? MapColor.BLUE.index : (var0.equals(StringTable.strings[0x29e & 0x616]) ? MapColor.BROWN.index : (var0.equals(StringTable.strings[0x297 & 0x5a77]) ? MapColor.GREEN.index : (var0.equals(StringTable.strings[0x61b & 0x6318]) ? MapColor.RED.index : (var0.equals(StringTable.strings[0x69b & 0x123d]) ? MapColor.BLACK.index : -1)))))))))))) : MapColor.LIGHT_BLUE.index)) : MapColor.ORANGE.index) : MapColor.SNOW.index)))))))))))))))))))));
    }

    /**
     * Returns foliageColorOverride when set, else the input.
     */
    private static Vec3 getLightColorOverride(Vec3 var0)
    {
        return foliageColorOverride == null ? var0 : foliageColorOverride;
    }

    /**
     * Reads RGB tints per dye by matching the key's remainder against DyeColor.getName(), after
     * first replacing one fixed name with another. Valid entries fill the dye's ordinal slot as
     * 0..1 floats, so 0x00FF00 gives (0, 1, 0), and other slots stay null. Bad keys or values are
     * logged; the result is null when none was stored.
     */
    private static float[][] loadBiomeTints(Properties var0, String var1, String var2)
    {
        DyeColor[] var3 = DyeColor.values();
        Map var4 = new HashMap();
        DyeColor[] var5 = var3;
        int var6 = var3.length;

        for (int var7 = 0; var7 < var6; ++var7)
        {
            DyeColor var8 = var5[var7];
            var4.put(var8.getName(), var8);
        }

        float[][] var14 = new float[var3.length][];
        int var15 = 0;
        Iterator var16 = var0.keySet().iterator();

        while (var16.hasNext())
        {
            Object var9 = var16.next();
            String var10 = var0.getProperty((String)var9);

            if (((String)var9).startsWith(var1))
            {
                String var11 = StringMatcher.removePrefix((String)var9, var1);

                if (var11.equals(LogStrings.strings[0x2aba & ~0x3d54]))
                {
                    var11 = StringTable.strings[0x222d & 0x25f];
                }

                DyeColor var12 = (DyeColor) var4.get(var11);
                int var13 = parseHexColor(var10);

                if (var12 != null && var13 >= 0)
                {
                    float[] var17 = new float[]{(float)(var13 >> 16 & 255) / 255.0F, (float)(var13 >> 8 & 255) / 255.0F, (float)(var13 >> 0 & 255) / 255.0F};
                    var14[var12.ordinal()] = var17;
                    ++var15;
                }
                else
                {
                    logWarning(LogStrings.strings[0x35c & 0x7ee] + var9 + NbtKeysW.strings[~0x6c10 & 0xba5] + var10);
                }
            }
        }

        if (var15 <= 0)
        {
            return (float[][])null;
        }
        else
        {
            logInfo(var2 + LogStrings.strings[0x351 & 0x1b77] + var15);
            return var14;
        }
    }

    /**
     * By dimension id: -1 takes grassColor, 0 blends with fogTexture sampled one block above the
     * entity, and 1 takes foliageColorOverride. Any other id, or a case whose source is unset,
     * returns var0 unchanged.
     */
    public static Vec3 getWeatherColor(Vec3 var0, WorldRenderer var1, Entity var2)
    {
        switch (var1.provider.getDimensionId())
        {
            case -1:
                var0 = getGrassColorOverride(var0);
                break;

            case 0:
                // Samples the client world at the entity's position raised by one block.
                var0 = blendWaterColor(var0, GameClient.getInstance().world, var2.posX, var2.posY + 1.0D, var2.posZ);
                break;

            case 1:
                var0 = getLightColorOverride(var0);
        }

        return var0;
    }

    /**
     * Dimension 0 blends with waterFogTexture one block above the entity and dimension 1 takes
     * skyColor; other ids and unset sources keep var0.
     */
    public static Vec3 getWaterColor(Vec3 var0, World var1, Entity var2)
    {
        switch (var1.provider.getDimensionId())
        {
            case 0:
                var0 = getBlockColorOrDefaultVec(var0, GameClient.getInstance().world, var2.posX, var2.posY + 1.0D, var2.posZ);
                break;

            case 1:
                var0 = getSkyColorOverride(var0);
        }

        return var0;
    }

    /**
     * Resolves an entity name to its id and accepts it only when that id maps back to an equal
     * name, so only names that round-trip exactly are used.
     */
    private static int getColorIndexByName(String var0)
    {
        if (var0 == null)
        {
            return -1;
        }
        else
        {
            int var1 = EntityList.getIdByName(var0);

            if (var1 < 0)
            {
                return -1;
            }
            else
            {
                String var2 = EntityList.getEntityName(var1);
                return !DisplayManager.objectsEqual(var0, var2) ? -1 : var1;
            }
        }
    }

    /**
     * Sets the particle to fogColor when that is set; otherwise the particle keeps its colour.
     */
    public static void applyFogOverlay(ParticleEffect var0)
    {
        if (fogColor >= 0)
        {
            int var1 = fogColor;
            float var2 = (float)(var1 >> 16 & 255) / 255.0F;
            float var3 = (float)(var1 >> 8 & 255) / 255.0F;
            float var4 = (float)(var1 >> 0 & 255) / 255.0F;
            var0.setColor(var2, var3, var4);
        }
    }

    /**
     * True only when rainTexture, waterOverlay, overlayTexture and waterTextureMap are all absent
     * and both DisplayManager.isSwampColors() and isVsync() return true.
     */
    public static void updateColorState()
    {
        fallbackActive = rainTexture == null && waterOverlay == null && overlayTexture == null && waterTextureMap == null && DisplayManager.isSwampColors() && DisplayManager.isVsync();
    }

    /**
     * The final fields are set only here: the three smoothers, the two 16x3 scratch arrays, the
     * grass and water default states and the five colour sources. Every other field starts null,
     * -1, 0 or true until reset() loads data.
     */
    static
    {
        waterTextureMap = null;
        overlayTexture = null;
        customColorMaps = null;
        blockColorMaps = (Colormap[][])null;
        waterFogTexture = null;
        fogColorCalc = new PositionSmoother();
        fogTexture = null;
        skyColorCalc = new PositionSmoother();
        cloudTexture = null;
        foliageColorCalc = new PositionSmoother();
        fadeTextures = null;
        minBiomeIndex = 0;
        tempColorsA = new float[16][3];
        tempColorsB = new float[16][3];
        fogMap = null;
        lightTexture = null;
        foliageTexture = null;
        birchTexture = null;
        biomeGrassMap = null;
        cloudColorTexture = null;
        fallbackActive = true;
        waterColor = -1;
        fogColor = -1;
        biomeIndexOverride = -1;
        foliageColorIndex = -1;
        swampColorOverride = -1;
        grassColorOverride = -1;
        grassColor = null;
        foliageColorOverride = null;
        skyColor = null;
        grassColorMap = null;
        foliageColorMap = null;
        biomeTints = (float[][])null;
        defaultBiomeTints = (float[][])null;
        blockColorMap = null;
        savedBlockColors = null;
        blockTints = null;
        defaultStateRef = Blocks.GRASS.getItemBlock();
        defaultBlockState = Blocks.WATER.getItemBlock();
        random = new Random();
        defaultGrassColorizer = new PrimaryColorSource();
        defaultColorizer = new SecondaryColorSource();
        redstoneColorizer = new WaterColorSource();
        foliageColorizer = new WaterBiomeColorSource();
        grassColorizer = new BlockTypeColorSource();
    }
}
