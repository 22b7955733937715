/*
 * Turns the Properties of one rule file into match ids, range lists, numeric settings, a texture
 * path and a map of named values, then bakes those textures into models. The constructor does all
 * parsing: a bad value logs a warning and leaves null or a default, so later code must allow for
 * null fields. isValid checks the parsed state, initialize bakes a default model plus per-variant
 * override models from it, and findOverride chooses among them. The stringProperties map is
 * shared: it feeds texture name resolution, getMatchNames lookups and the override map built in
 * initialize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.lwjgl.util.vector.Vector3f;

public class ConnectedProperties {
    /**
     * Zero after construction; getTileSize replaces any non-positive value with 16 on first call.
     */
    private int tileSize;
    public String name;
    public String basePath;
    public int type;
    public int[] matchIds;
    public Map<String, String> stringProperties;
    public String texturePath;
    public IdRangeList faceRanges;
    public boolean matchesAll;
    public int sortOrder;
    public IdRangeList innerFaces;
    public IdRangeList innerRanges;
    public IdRangeList tileRanges;
    public PropertyMatcher[] propertyMatchers;
    public int connectionMode;
    public float offsetScale;
    public float weight;
    public int tileOffset;
    public float scale;
    public int connectLevel;
    public final ResourceLocation sourcePath;
    public final Map ruleCache;
    public BakedModel baseTexture;
    public Map propertyMap;
    public ChunkView defaultModel;
    public Map<String, ChunkView> spriteOverrides;

    /**
     * Yields 16 unless a positive size was stored, so the first call after construction stores and
     * returns 16.
     */
    public float getTileSize(TextureManager textureManager) {
        if (this.tileSize <= 0) {
            this.tileSize = 16;
        }

        return (float)this.tileSize;
    }

    /**
     * Builds model JSON text from a fixed opening, one fragment per texture holding its index and
     * name, and a fixed closing, then parses it into a BlockModel.
     */
    private static BlockModel buildSelector(String[] textures) {
       StringBuilder sb = new StringBuilder();
       sb.append(NbtKeysW.strings[~0x7c21&0x13fe]);

       for(int i = 0; i < textures.length; ++i) {
          String s = textures[i];
          // The separator goes only between fragments, so the first entry has none before it.
          if (i > 0) {
             sb.append(NameTable.strings[0x24d2&0xf2]);
          }

          sb.append(NbtKeysW.strings[~0x6800&0x23df]).append(i).append(NbtKeysW.strings[~0x7c0e&0x43e0]).append(s).append(NbtKeysW.strings[~0x7cd1&0x13e8]);
       }

       sb.append(NbtKeysW.strings[0xbef&0x33e1]);
       return BlockModel.fromJsonString(sb.toString());
    }

    /**
     * Parses one range token into an IdRange, or returns null after logging a warning; a null
     * input returns null without a warning.
     */
    private IdRange parseRange(String text) {
       if (text == null) {
          return null;
       } else {
          String s = text.trim();
          // Compares the length before and after replacing one marker string, and the check below
          // rejects any token where that difference exceeds 1.
          int i = s.length() - s.replace(NbtKeysW.strings[~0x514c&0x5393], NameTable.strings[~0x4fed&0xa10]).length();
          if (i > 1) {
             DisplayManager.logWarning(NbtKeysW.strings[0x3ffd&0x3c8] + s);
             return null;
          } else {
             String[] cc = DisplayManager.splitTokens(s, NbtKeysW.strings[0xfcd&0x13f9]);
             int[] ai = new int[cc.length];

             for(int k = 0; k < cc.length; ++k) {
                String s2 = cc[k];
                // The -1 fallback turns both non-numbers and negative numbers into a rejection of
                // the whole token.
                int n = DisplayManager.parseIntOr(s2, -1);
                if (n < 0) {
                   DisplayManager.logWarning(NbtKeysW.strings[0x43eb&0x2bd8] + s);
                   return null;
                }

                ai[k] = n;
             }

             // With one number the marker decides the shape: a leading marker gives 0..b, and with
             // no marker "5" gives the single value range 5..5.
             if (ai.length == 1) {
                int b = ai[0];
                if (s.startsWith(NbtKeysW.strings[0x1a9b&0x2397])) {
                   return new IdRange(0, b);
                } else {
                    // A trailing marker leaves the range open above, capped at 255 unless the
                    // lower bound is already above it.
                    if (s.endsWith(NbtKeysW.strings[~0x6d6c&0x4ad3])) {
                       return new IdRange(b, b > 255 ? Integer.MAX_VALUE : 255);
                    } else {
                       return new IdRange(b, b);
                    }
                }
             } else if (ai.length == 2) {
                // Two numbers may come in either order: 9 and 3 both give the range 3..9.
                int b = Math.min(ai[0], ai[1]);
                int n = Math.max(ai[0], ai[1]);
                return new IdRange(b, n);
             } else {
                // Three or more numeric parts are rejected as a whole.
                DisplayManager.logWarning(NbtKeysW.strings[~0x3005&0x23c8] + s);
                return null;
             }
          }
       }
    }

    /**
     * Collects the prefixed properties with their full keys kept, and each value resolved against
     * basePath; returns null rather than an empty map when none match.
     */
    private static Map loadNamedValues(Properties properties, String basePath) {
       Map<String, String> map = filterByPrefix(properties, NbtKeysW.strings[0x43c7&0x23fa]);
       if (map.size() <= 0) {
          return null;
       } else {
          Set<String> set = map.keySet();
          Map<Object, Object> map2 = new LinkedHashMap<>();

          for(String s : set) {
             String value = map.get(s);
             String path = normalizePath(value, basePath);
             map2.put(s, path);
          }

          return map2;
       }
    }

    /**
     * Splits on a separator and parses each token with parseRange; one bad token discards the
     * whole list and returns null, never a partial list.
     */
    private IdRangeList parseRangeList(String text) {
       if (text == null) {
          return null;
       } else {
          String[] cc = DisplayManager.splitTokens(text, NameTable.strings[0x4cb&0x6269]);
          IdRangeList intrangeset = new IdRangeList();

          for(int k = 0; k < cc.length; ++k) {
              String s = cc[k];
              IdRange intrange2 = this.parseRange(s);
              if (intrange2 == null) {
                 DisplayManager.logWarning(NbtKeysW.strings[0x3cf&~0x6c38] + text);
                 return null;
              }

              intrangeset.add(intrange2);
           }

           return intrangeset;
        }
     }

     /**
      * Float.MIN_VALUE serves as the failure sentinel, so text that parses to exactly that value
      * is also reported and replaced by the default.
      */
     private float parseFloatOr(String text, float defaultValue) {
        if (text == null) {
           return defaultValue;
        } else {
           String s = text.trim();
           float f = DisplayManager.parseFloat(s, Float.MIN_VALUE);
           if (f == Float.MIN_VALUE) {
              DisplayManager.logWarning(NbtKeysW.strings[0xfc6&0x43c7] + s);
              return defaultValue;
           } else {
              return f;
           }
        }
     }

     /**
      * Reads the first text, or the fallback when it is null, and returns a sorted int array with
      * no duplicates, or null when both are null.
      */
     private int[] parseIntList(String text, String fallback) {
        if (text == null) {
           text = fallback;
        }

        if (text == null) {
           return null;
        } else {
           String s = text.trim();
           // The TreeSet sorts and removes repeats: tokens 7, 3 and 3 give [3, 7].
           Set<Integer> set = new TreeSet<>();
           String[] acc = DisplayManager.splitTokens(s, NameTable.strings[0x49&~0x7d34]);

           for(int i = 0; i < acc.length; ++i) {
              String s2 = acc[i];
              int j = DisplayManager.parseIntOr(s2, -1);
              if (j >= 0) {
                 set.add(j);
              } else {
                 // A token with a marker that splits into two non-negative numbers adds every id
                 // in between, in either order: bounds 5 and 2 add 2, 3, 4 and 5.
                 if (s2.contains(NbtKeysW.strings[~0x346c&0x129b])) {
                    String[] acc2 = DisplayManager.splitTokens(s2, NbtKeysW.strings[~0x112c&0x13b7]);
                    if (acc2.length == 2) {
                       int k1 = DisplayManager.parseIntOr(acc2[0], -1);
                       int l1 = DisplayManager.parseIntOr(acc2[1], -1);
                       if (k1 >= 0 && l1 >= 0) {
                          int i2 = Math.min(k1, l1);
                          int j2 = Math.max(k1, l1);

                          for(int k2 = i2; k2 <= j2; ++k2) {
                             set.add(k2);
                          }

                          // Skips the item lookup below once a numeric range was added.
                          continue;
                       }
                    }
                 }

                 // not a number or a numeric range: look the token up as an item
                 Item block = Item.fromNameOrId(s2);
                 if (block == null) {
                    DisplayManager.logWarning(NbtKeysW.strings[0x13c0&0x23dd] + s2);
                 } else {
                    // An item that resolves but has a negative raw id is warned about and left
                    // out.
                    int l = Item.getRawId(block);
                    if (l < 0) {
                       DisplayManager.logWarning(NbtKeysW.strings[0x3e0&0x37d4] + s2);
                    } else {
                       set.add(l);
                    }
                 }
              }
           }

           // Unboxes the sorted set into a primitive array in ascending order.
           Integer[] ainteger = set.toArray(new Integer[0]);
           int[] ai = new int[ainteger.length];

           for(int l1 = 0; l1 < ai.length; ++l1) {
              ai[l1] = ainteger[l1];
           }

           return ai;
        }
     }

     /**
      * Returns every property whose key starts with the prefix, keyed by the full key, in the
      * order the property set is iterated.
      */
     private static Map filterByPrefix(Properties properties, String prefix) {
        Map<String, String> map = new LinkedHashMap<>();
        Set<?> set = properties.keySet();

        for (Object o : set) {
           // Assumes every key is a String; any other key type would throw ClassCastException
           // here.
           String key = (String) o;
           String value = properties.getProperty(key);
           if (key.startsWith(prefix)) {
              map.put(key, value);
           }
        }

        return map;
     }

     /**
      * Makes one PropertyMatcher per prefixed property, using the key with the prefix cut off as
      * the matcher's name and the value as its pattern; returns null when none exist.
      */
     private PropertyMatcher[] parseSubRules(Properties properties) {
        String s = NbtKeysW.strings[~0x3c35&0x17ce];
        Map<String, String> map = filterByPrefix(properties, s);
        if (map.size() <= 0) {
           return null;
        } else {
           List list = new ArrayList();
           Set<?> set = map.keySet();

           for (Object o : set) {
              String s1 = (String) o;
              String s2 = map.get(s1);
              String s3 = s1.substring(s.length());
              PropertyMatcher randomentryrule = new PropertyMatcher(s3, s2);
              list.add(randomentryrule);
           }

           PropertyMatcher[] randomentryrule1 = (PropertyMatcher[])list.toArray(new PropertyMatcher[0]);
           return randomentryrule1;
        }
     }

     private static String getParentPath(String path) {
        // 47 is the char code of '/', so "a/b/c.properties" yields "a/b"; a path with no slash
        // gives a fixed string from the table.
        int i = path.lastIndexOf(47);
        return i < 0 ? NameTable.strings[0x2690&0x18] : path.substring(0, i);
     }

     /**
      * Both a null map and a missing key give the default.
      */
     private String lookupOr(Map<String, String> map, String key, String defaultValue) {
        if (map == null) {
           return defaultValue;
        } else {
           String s = map.get(key);
           return s == null ? defaultValue : s;
        }
     }

     /**
      * Takes the first non-null of the three candidates, drops a fixed ending from it, and
      * resolves it against basePath; with no candidate the result depends on the type and the
      * named values.
      */
     private static String resolveName(String primary, String secondary, String tertiary, String path, String basePath, int type, Map<String, String> namedValues) {
        if (primary == null) {
           primary = secondary;
        }

        if (primary == null) {
           primary = tertiary;
        }

        if (primary != null) {
           String s = NameTable.strings[~0x5c3b&0x4166];
           if (primary.endsWith(s)) {
              primary = primary.substring(0, primary.length() - s.length());
           }

           return normalizePath(primary, basePath);
        } else if (type == 3) {
           return null;
        } else if (namedValues != null) {
           // This value came from loadNamedValues and was already resolved there, so it is
           // returned as is.
           String s3 = namedValues.get(NbtKeysW.strings[0x2bf7&0x3c9]);
           if (s3 != null) {
              return s3;
           } else {
              // Falls back to the file's base name: "x/y/glass.properties" becomes "glass" before
              // resolution (46 is the code of '.').
              String s1 = path;
              int i = path.lastIndexOf(47);
              if (i >= 0) {
                 s1 = path.substring(i + 1);
              }

              int j = s1.lastIndexOf(46);
              if (j >= 0) {
                 s1 = s1.substring(0, j);
              }

              return normalizePath(s1, basePath);
           }
        } else {
           String s2 = path;
           int i = path.lastIndexOf(47);
           if (i >= 0) {
              s2 = path.substring(i + 1);
           }

           int j = s2.lastIndexOf(46);
           if (j >= 0) {
              s2 = s2.substring(0, j);
           }

           return normalizePath(s2, basePath);
        }
     }

     /**
      * Always true, so initialize always asks buildModel to keep each face's tint index.
      */
     private boolean isUsingDefaults() {
        return true;
     }

     private int parseIntOr(String text, int defaultValue) {
        if (text == null) {
           return defaultValue;
        } else {
           String s = text.trim();
           // Integer.MIN_VALUE marks a parse failure, so text equal to that value also falls back
           // to the default.
           int i = DisplayManager.parseIntOr(s, Integer.MIN_VALUE);
           if (i == Integer.MIN_VALUE) {
              DisplayManager.logWarning(NbtKeysW.strings[0x23e5&0x3c5] + s);
              return defaultValue;
           } else {
              return i;
           }
        }
     }

     /**
      * Fields are reset, then parsed in a fixed order: basePath must exist before the named values
      * and texture path are resolved against it, and type and stringProperties must be set before
      * resolveName reads them.
      */
     public ConnectedProperties(Properties properties, String path) {
        this.name = null;
        this.basePath = null;
        this.type = 1;
        this.matchIds = null;
        this.texturePath = null;
        this.stringProperties = null;
        this.faceRanges = null;
        this.matchesAll = false;
        this.sortOrder = 0;
        this.innerFaces = null;
        this.innerRanges = null;
        this.tileRanges = null;
        this.propertyMatchers = null;
        this.connectionMode = 1;
        this.offsetScale = 0.0F;
        this.weight = 0.0F;
        this.tileOffset = 0;
        this.scale = 1.0F;
        this.connectLevel = 0;
        this.sourcePath = null;
        this.ruleCache = null;
        this.baseTexture = null;
        this.propertyMap = null;
        this.defaultModel = null;
        this.spriteOverrides = null;
        this.tileSize = 0;
        this.name = getBaseName(path);
        this.basePath = getParentPath(path);
        this.type = this.parseType(properties.getProperty(NbtKeysW.strings[0x1173&~0x5d88]));
        this.matchIds = this.parseIntList(properties.getProperty(NbtKeysW.strings[0x43ad&0x13ff]), properties.getProperty(NbtKeysW.strings[0x7ae&0x13af]));
        this.stringProperties = loadNamedValues(properties, this.basePath);
        this.texturePath = resolveName(properties.getProperty(NameTable.strings[0x281f&~0x7ee4]), properties.getProperty(NbtKeysW.strings[0x3bf&~0x7810]), properties.getProperty(NbtKeysW.strings[~0x5c04&0x47b0]), path, this.basePath, this.type, this.stringProperties);
        // The face property is optional; when present, a marker inside it sets matchesAll and is
        // removed before the rest is parsed as ranges.
        String s = properties.getProperty(NbtKeysW.strings[0x43b7&~0x444e]);
        if (s != null) {
           this.matchesAll = s.contains(NbtKeysW.strings[0x6bb3&0x7f2]);
           this.faceRanges = this.parseRangeList(s.replace(NbtKeysW.strings[0x6bb3&0x7f2], ""));
           // sortOrder is read only when the face property exists and otherwise stays 0.
           this.sortOrder = this.parseIntOr(properties.getProperty(NbtKeysW.strings[~0x5040&0x3b3]), 0);
        }

        this.innerFaces = this.parseRangeList(properties.getProperty(NbtKeysW.strings[~0x480b&0x3bd]));
        this.innerRanges = this.parseRangeList(properties.getProperty(NbtKeysW.strings[0x3f5&0x3bd]));
        this.tileRanges = this.parseRangeList(properties.getProperty(NbtKeysW.strings[0x23b6&~0x7849]));
        this.propertyMatchers = this.parseSubRules(properties);
        // The mode string is handed to BlendStates.parseBlendMode, so its accepted names and
        // default are set there.
        this.connectionMode = BlendStates.parseBlendMode(properties.getProperty(NbtKeysW.strings[0x3b7&0x1fbf]));
        this.offsetScale = this.parseFloatOr(properties.getProperty(NbtKeysW.strings[0x33b9&~0x7845]), 0.0F);
        this.weight = this.parseFloatOr(properties.getProperty(NbtKeysW.strings[0x3ae&0x5224]), 0.0F);
        this.tileOffset = this.parseIntOr(properties.getProperty(NbtKeysW.strings[0x1bbd&~0x7c04]), 0);
        this.connectLevel = this.parseIntOr(properties.getProperty(NbtKeysW.strings[0x43bb&0x33be]), 0);
        // scale defaults to 1.0, while the other numeric settings default to 0.
        this.scale = this.parseFloatOr(properties.getProperty(NbtKeysW.strings[~0x5c44&0x17bf]), 1.0F);
     }

     /**
      * Bakes every face of every element of the model into quads and collects them in a
      * ModelBuilder whose border sprite comes from one named texture of the model.
      */
     private static ChunkView buildModel(TextureAtlas atlas, BlockModel model, boolean useTint) {
        TintedFace quadtransformer = TintedFace.X0_Y0;
        boolean flag = false;
        BakedModel RenderState1 = atlas.getRegisteredSprite(model.resolveTexture(NameTable.strings[0xba9&0x3eb]));
        ModelBuilder ibakedmodel$builder = (new ModelBuilder(model)).withWorldBorder(RenderState1);

        for (BlockElement blockelement : model.getElements()) {
           for (Direction enumfacing : blockelement.faces.keySet()) {
              BlockFace blockface = blockelement.faces.get(enumfacing);
              // Without tint, the face is copied with tint index -1 but keeps its cull face,
              // texture and UVs.
              if (!useTint) {
                 blockface = new BlockFace(blockface.cullFace, -1, blockface.texture, blockface.uvs);
              }

              BakedQuad bakedquad = createFaceRule(blockelement, blockface, atlas.getRegisteredSprite(model.resolveTexture(blockface.texture)), enumfacing, quadtransformer, flag);
              // Faces without a cull face go into the general quad list; the others are filed
              // under their cull direction after the transformer maps it.
              if (blockface.cullFace == null) {
                 ibakedmodel$builder.addEntityQuad(bakedquad);
              } else {
                 ibakedmodel$builder.addQuad(quadtransformer.transform(blockface.cullFace), bakedquad);
              }
           }
        }

        ChunkView ibakedmodel = ibakedmodel$builder.build();
        return ibakedmodel;
     }

     /**
      * Maps a null value or any of three known names to types 1 to 3; an unknown name gives 0,
      * which isValid then rejects.
      */
     private int parseType(String text) {
        if (text == null) {
           return 1;
        } else if (text.equals(NbtKeysW.strings[~0x3c42&0x23fe])) {
           return 1;
        } else if (text.equals(NbtKeysW.strings[0xfbd&~0x5c00])) {
           return 2;
        } else if (text.equals(NbtKeysW.strings[0x7bf&0x3fe])) {
           return 3;
        } else {
           DisplayManager.logWarning(NbtKeysW.strings[~0x7400&0x7bf] + text);
           return 0;
        }
     }

     /**
      * Bakes one quad from the element's from/to box, its rotation and shade flag, the face and
      * its resolved sprite.
      */
     private static BakedQuad createFaceRule(BlockElement element, BlockFace face, BakedModel sprite, Direction direction, TintedFace transformer, boolean flag) {
        QuadBaker faceBaker = new QuadBaker();
        Vector3f vector3f = element.from;
        Vector3f vector3f2 = element.to;
        BakedQuad bakedquad = faceBaker.bakeQuad(vector3f, vector3f2, face, sprite, direction, transformer, element.rotation, flag, element.shade);
        return bakedquad;
     }

     /**
      * Runs the full chain: texture names to JSON model, then baker.bakeItemModel, then
      * buildModel.
      */
     private static ChunkView buildFromSelectors(TextureAtlas atlas, ItemLayerBaker baker, String[] textures, boolean useTint) {
        BlockModel BlockModel1 = buildSelector(textures);
        BlockModel BlockModel2 = baker.bakeItemModel(atlas, BlockModel1);
        ChunkView ibakedmodel = buildModel(atlas, BlockModel2, useTint);
        return ibakedmodel;
     }

     /**
      * Picks the texture names for the default model: special pairs for one potion id or one
      * leather armor id, and otherwise only texturePath.
      */
     private String[] getMatchNames() {
        boolean highBitSet = false;
        // matchIds is read without a null check here, so for type 1 this relies on isValid having
        // required it.
        if (this.type == 1 && this.matchIds.length == 1) {
           Item item = Item.byId(this.matchIds[0]);
           if (item == Items.potion && this.faceRanges != null && this.faceRanges.getSize() > 0) {
              IdRange intrange2 = this.faceRanges.get(0);
              // Needs a non-empty faceRanges; only the low end of the first range is looked at.
              int i = intrange2.getLow();
              // bit 14 of the first range selects the second texture pair
              if ((i & 16384) != 0) {
                 highBitSet = true;
              }

              // Each name comes from stringProperties if present there, otherwise from a fixed
              // default.
              String s3 = this.lookupOr(this.stringProperties, NbtKeysW.strings[0x3f7&0x4fd1], NbtKeysW.strings[0x13da&0x27d2]);
              String s2;
              if (highBitSet) {
                 s2 = this.lookupOr(this.stringProperties, NbtKeysW.strings[0x3d3&0x7d3], NbtKeysW.strings[0x3d4&0x23d6]);
              } else {
                 s2 = this.lookupOr(this.stringProperties, NbtKeysW.strings[0x43d5&0x1bdd], NbtKeysW.strings[~0x6429&0x3d6]);
              }

              return new String[]{s3, s2};
           } else if (item instanceof LeatherArmorItem) {
              LeatherArmorItem LeatherArmorItem = (LeatherArmorItem)item;
              // Only the leather material uses the paired lookup; any other armor falls through to
              // texturePath.
              if (LeatherArmorItem.getMaterial2() == ArmorMaterial.LEATHER) {
                 String s = NbtKeysW.strings[0x4657&0x236];
                 String s1 = NbtKeysW.strings[0x43d7&~0x7c08];
                 // textureIndex 0 to 3 each pick a suffix, and any other value keeps the default
                 // suffix set above.
                 if (LeatherArmorItem.textureIndex == 0) {
                    s1 = NbtKeysW.strings[0x2fd7&0x3d7];
                 }

                 if (LeatherArmorItem.textureIndex == 1) {
                    s1 = NbtKeysW.strings[0x7d8&0x7bd8];
                 }

                 if (LeatherArmorItem.textureIndex == 2) {
                    s1 = NbtKeysW.strings[0x53d9&0xfd9];
                 }

                 if (LeatherArmorItem.textureIndex == 3) {
                    s1 = NbtKeysW.strings[0xbde&~0x2c25];
                 }

                 // Both names are built from this combined string, one looked up directly and one
                 // with an extra suffix, each with its own fixed default.
                 String s4 = s + NbtKeysW.strings[0x3fb&0x2bdb] + s1;
                 String s5 = this.lookupOr(this.stringProperties, NbtKeysW.strings[0x3c6&0x37ca] + s4, NbtKeysW.strings[0x23dd&0x3dc] + s4);
                 String s6 = this.lookupOr(this.stringProperties, NbtKeysW.strings[0x4bce&0x37f2] + s4 + NbtKeysW.strings[~0x7802&0x3dd], NbtKeysW.strings[0x17df&0xbfc] + s4 + NbtKeysW.strings[~0x7400&0x77dd]);
                 return new String[]{s5, s6};
              }
           }
        }

        return new String[]{this.texturePath};
     }

     /**
      * Resolves the path via SpriteRegistry, prefixes basePath unless the result already starts
      * with it or with one of two other prefixes, then removes a 4-character ending and up to two
      * leading prefixes when present.
      */
     private static String normalizePath(String path, String basePath) {
        String s = SpriteRegistry.resolvePath(path, basePath);
        if (!s.startsWith(basePath) && !s.startsWith(NbtKeysW.strings[~0x3c3c&0x3df]) && !s.startsWith(NameTable.strings[0x20b7&0x41b7])) {
           s = basePath + NameTable.strings[0x5717&0x6] + s;
        }

        if (s.endsWith(NameTable.strings[~0x7690&0x41c4])) {
           s = s.substring(0, s.length() - 4);
        }

        String s1 = NbtKeysW.strings[0x73d6&0x3e5];
        if (s.startsWith(s1)) {
           s = s.substring(s1.length());
        }

        if (s.startsWith(NameTable.strings[0x6ce&0x1026])) {
           s = s.substring(1);
        }

        return s;
     }

     /**
      * Must follow construction and, since getMatchNames reads matchIds, a passing isValid;
      * afterwards findOverride can return models instead of null.
      */
     public void initialize(TextureAtlas atlas, ItemLayerBaker baker) {
        String[] as = this.getMatchNames();
        boolean useDefaults = this.isUsingDefaults();
        this.defaultModel = buildFromSelectors(atlas, baker, as, useDefaults);
        if (this.type == 1 && this.stringProperties != null) {
           Set<String> set = this.stringProperties.keySet();

           for (String key : set) {
              String value = this.stringProperties.get(key);
              // Each named-value key has a prefix removed, and only the keys that then start with
              // one of two markers get their own model, built from that key's value.
              String variant = StringMatcher.removePrefix(key, NbtKeysW.strings[0x4fe6&~0x7c2d]);
              if (variant.startsWith(NameTable.strings[0x37d&~0x7c82]) || variant.startsWith(NameTable.strings[0x1b93&0x783])) {
                 String[] as1 = new String[]{value};
                 ChunkView model = buildFromSelectors(atlas, baker, as1, useDefaults);
                 // The map is created only for the first matching key, so it stays null when no
                 // key matches.
                 if (this.spriteOverrides == null) {
                    this.spriteOverrides = new HashMap<>();
                 }

                 this.spriteOverrides.put(variant, model);
              }
           }
        }

     }

     /**
      * Keeps the part after the last '/' and drops the last '.' and what follows:
      * "a/b/c.properties" gives "c", and "a.b.c" gives "a.b".
      */
     private static String getBaseName(String path) {
        int i = path.lastIndexOf(47);
        String s = path;
        if (i >= 0) {
           s = path.substring(i + 1);
        }

        int j = s.lastIndexOf(46);
        if (j >= 0) {
           s = s.substring(0, j);
        }

        return s;
     }

     @Override
     public String toString() {
        // Joins basePath, name, type, the match ids joined by DisplayManager.joinInts, and
        // texturePath, each after a label string.
        return NameTable.strings[0x5030&0x11] + this.basePath + NameTable.strings[0x399e&0x4006] + this.name + NbtKeysW.strings[~0x781d&0x43e2] + this.type + NbtKeysW.strings[0x7eb&~0x7c1c] + DisplayManager.joinInts(this.matchIds) + NbtKeysW.strings[0xbe4&0x3e4] + this.texturePath;
     }

     /**
      * Runs the checks in order and stops at the first failure, logging a warning with the given
      * path and returning false.
      */
     public boolean isValid(String path) {
        if (this.name != null && this.name.length() > 0) {
           if (this.basePath == null) {
              DisplayManager.logWarning(NbtKeysW.strings[0xbcb&0x3eb] + path);
              return false;
           } else if (this.type == 0) {
              DisplayManager.logWarning(NbtKeysW.strings[0x27cc&0xbdc] + path);
              return false;
           } else if (this.type != 1 && this.type != 3 || this.matchIds != null) {
              // Either a texture path or named values must exist to give initialize something to
              // bake.
              if (this.texturePath == null && this.stringProperties == null) {
                 DisplayManager.logWarning(NbtKeysW.strings[0x1fde&0x3ce] + path);
                 return false;
              } else if (this.type == 2 && this.innerRanges == null) {
                 DisplayManager.logWarning(NbtKeysW.strings[~0x5c00&0x7cf] + path);
                 return false;
              } else {
                 return true;
              }
           } else {
              DisplayManager.logWarning(NbtKeysW.strings[0x4bef&0x17cd] + path);
              return false;
           }
        } else {
           DisplayManager.logWarning(NbtKeysW.strings[0x73d0&0x3dc] + path);
           return false;
        }
     }

     /**
      * Returns the override model filed under the key's variant if there is one, otherwise
      * defaultModel, which stays null until initialize runs.
      */
     public ChunkView findOverride(VariantKey key) {
        // A null key or missing named values skips the lookup and goes straight to the default
        // model.
        if (key != null && this.stringProperties != null) {
           String s = key.getVariant();
           if (this.spriteOverrides != null) {
              ChunkView ibakedmodel = this.spriteOverrides.get(s);
              if (ibakedmodel != null) {
                 return ibakedmodel;
              }
           }

        }

        return this.defaultModel;
     }
}
