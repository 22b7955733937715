/*
 * Turns a selector query into the list of entities it matches. selectEntities checks the query
 * against queryPattern, parses its parameter text into a map, builds predicates from that map for
 * each world chosen by selectWorlds, gathers entities with collectEntities, then orders and trims
 * the combined list in applySelectionMode. The other public methods wrap selectEntities to return
 * one entity, a player or joined display names. State is limited to static patterns and the
 * presenceKeys set, fixed at class load.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses selector queries and collects the entities they match.
 */
public class SelectorUtil {
   /**
    * Group 1 is the selector type and group 2 the optional parameter text.
    */
   private static final Pattern queryPattern = Pattern.compile(StringTable.strings[0x7c7 & 0x63a7]);
   /**
    * Its group 1 gives the leading positional values; tokenPattern then gives a key in group 1 and
    * a value in group 2 for the rest.
    */
   private static final Pattern prefixPattern = Pattern.compile(StringTable.strings[0xb89 & ~0x3875]);
   private static final Pattern tokenPattern = Pattern.compile(StringTable.strings[0x389 & 0x7bf]);
   /**
    * Any of these keys limits the search to the world returned by sender.getInventory().
    */
   private static final Set<String> presenceKeys;

   public static boolean isSelector(String query) {
      Matcher matcher = queryPattern.matcher(query);
      return matcher.matches();
   }

   /**
    * True when the query is well-formed and the integer under a table key is not 1; that integer
    * defaults to 0 for two selector types and 1 otherwise, so other types lacking the key give
    * false.
    */
   public static boolean isAllowed(String query) {
      Matcher matcher = queryPattern.matcher(query);
      if (!matcher.matches()) {
         return false;
      } else {
         Map params = parseParams(matcher.group(2));
         String selectorType = matcher.group(1);
         byte defaultCount = (byte)(!StringTable.strings[~0x7c31 & 0x63a4].equals(selectorType) && !StringTable.strings[0xf27 & 0x43ef].equals(selectorType) ? 1 : 0);
         return getIntOr(params, StringTable.strings[0x7785 & ~0x743a], defaultCount) != 1;
      }
   }

   /**
    * A name that fails EntityList.isValidEntityName, after one leading character is dropped when
    * it starts with the prefix string, rejects the query and sends the sender a red message; a
    * missing name passes.
    */
   private static <T extends Entity> boolean validateTarget(CommandSender sender, Map<String, String> params) {
      String rawName = getValue(params, StringTable4.strings[~0x3788 & 0x12fb]);
      String name = rawName != null && rawName.startsWith(StringTable4.strings[0x1f7d & ~0x7c02]) ? rawName.substring(1) : rawName;
      if (name != null && !EntityList.isValidEntityName(name)) {
         ChatComponent message = new ChatComponent(StringTable.strings[0x177f & ~0x5408], name);
         message.getStyle().setColor(Formats.RED);
         sender.sendMessage(message);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Null text gives an empty map; positional values are stored under four fixed keys in order,
    * empty ones skipped but still using up a position.
    */
   private static Map<String, String> parseParams(String text) {
      HashMap params = Maps.newHashMap();
      if (text == null) {
         return params;
      } else {
         int index = 0;
         int end = -1;
         Matcher matcher = prefixPattern.matcher(text);

         while(matcher.find()) {
            String key = null;
            // index counts every match, so a fifth or later positional value gets a null key and
            // is dropped.
            switch(index++) {
            case 0:
               key = StringTable2.strings[0x48cb & 0x168b];
               break;
            case 1:
               key = StringTable2.strings[0x208d & 0x4bd];
               break;
            case 2:
               key = StringTable2.strings[0x48f & ~0x1d70];
               break;
            case 3:
               key = StringTable.strings[~0x3487 & 0x13f8];
            }

            if (key != null && matcher.group(1).length() > 0) {
               params.put(key, matcher.group(1));
            }

            // end stays -1 when no positional value matched, and the whole text is then read as
            // key-value tokens; a repeated key keeps its last value.
            end = matcher.end();
         }

         if (end < text.length()) {
            matcher = tokenPattern.matcher(end == -1 ? text : text.substring(end));

            while(matcher.find()) {
               params.put(matcher.group(1), matcher.group(2));
            }
         }

         return params;
      }
   }

   private static boolean containsAnyKey(Map<String, String> params) {
      Iterator iterator = presenceKeys.iterator();

      String key;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         key = (String)iterator.next();
      } while(!params.containsKey(key));

      return true;
   }

   private static <T extends Entity> List<T> applySelectionMode(List<T> entities, Map<String, String> params, CommandSender sender, Class<? extends T> type, String selectorType, GridVector origin) {
      // A limit of 0 means no limit; it is the default for two selector types, 1 for the rest.
      int count = getIntOr(params, StringTable.strings[0x38d & ~0x6c5a], !selectorType.equals(StringTable.strings[0x1387 & ~0x705b]) && !selectorType.equals(StringTable.strings[0x377 & 0x2327]) ? 1 : 0);
      // Three selector types sort nearest first when origin is set, one other type shuffles, and
      // the rest keep collection order.
      if (!selectorType.equals(StringTable4.strings[0x43fd & 0x5fd]) && !selectorType.equals(StringTable.strings[0x6784 & ~0x6c71]) && !selectorType.equals(StringTable.strings[0x2b37 & 0x32f])) {
         if (selectorType.equals(StringTable.strings[0x4378 & 0x377a])) {
            Collections.shuffle(entities);
         }
      } else if (origin != null) {
         Collections.sort(entities, new OriginComparator(origin));
      }

      Entity senderEntity = sender.getSenderEntity();
      // When one result is wanted and the sender's own entity is of the requested type and among
      // the matches, it is returned alone, except for one selector type.
      if (senderEntity != null && type.isAssignableFrom(senderEntity.getClass()) && count == 1 && entities.contains(senderEntity) && !StringTable.strings[0x33f9 & ~0x7c83].equals(selectorType)) {
         entities = (List) Lists.newArrayList(new Entity[]{senderEntity});
      }

      // A negative count reverses first, so with five entities sorted nearest first, count -2
      // keeps the two farthest; the result is a subList view.
      if (count != 0) {
         if (count < 0) {
            Collections.reverse(entities);
         }

         entities = entities.subList(0, Math.min(Math.abs(count), entities.size()));
      }

      return entities;
   }

   public static Player selectPlayer(CommandSender sender, String query) {
      return selectSingle(sender, query, Player.class);
   }

   /**
    * Null for no matches and also for more than one.
    */
   public static <T extends Entity> T selectSingle(CommandSender sender, String query, Class<? extends T> type) {
      List matches = selectEntities(sender, query, type);
      return (T)(matches.size() == 1 ? (Entity)matches.get(0) : null);
   }

   /**
    * Null for no matches, otherwise all display names joined by CommandBase.joinComponents in
    * selection order.
    */
   public static TextComponent selectText(CommandSender sender, String query) {
      List entities = selectEntities(sender, query, Entity.class);
      if (entities.isEmpty()) {
         return null;
      } else {
         ArrayList names = Lists.newArrayList();

         Entity entity;
         for(Iterator iterator = entities.iterator(); iterator.hasNext(); names.add(entity.getDisplayName())) {
            entity = (Entity)iterator.next();
         }

         return CommandBase.joinComponents((List)names);
      }
   }

   private static GridVector parsePosition(Map<String, String> params, GridVector fallback) {
      int x = getIntOr(params, StringTable2.strings[0x9cb & ~0x7b44], fallback.getX());
      int y = getIntOr(params, StringTable2.strings[0xaf & ~0x7272], fallback.getY());
      int z = getIntOr(params, StringTable2.strings[~0x3350 & 0x18f], fallback.getZ());
      return new GridVector(x, y, z);
   }

   /**
    * Spans from origin toward each signed extent, adding 1 to every maximum so the far block falls
    * inside BoundsFilter's exclusive maxima; for x 10, extent -3 gives 7 to 11, extent 3 gives 10
    * to 14, extent 0 gives 10 to 11.
    */
   private static BoundingBox expandBox(GridVector origin, int extentX, int extentY, int extentZ) {
      boolean negativeX = extentX < 0;
      boolean negativeY = extentY < 0;
      boolean negativeZ = extentZ < 0;
      int minX = origin.getX() + (negativeX ? extentX : 0);
      int minY = origin.getY() + (negativeY ? extentY : 0);
      int minZ = origin.getZ() + (negativeZ ? extentZ : 0);
      int maxX = origin.getX() + (negativeX ? 0 : extentX) + 1;
      int maxY = origin.getY() + (negativeY ? 0 : extentY) + 1;
      int maxZ = origin.getZ() + (negativeZ ? 0 : extentZ) + 1;
      return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
   }

   private static int getIntOr(Map<String, String> params, String key, int fallback) {
      // The fallback serves an absent key and is also passed to MathHelper.parseIntOrDefault for a
      // present one.
      return params.containsKey(key) ? MathHelper.parseIntOrDefault(params.get(key), fallback) : fallback;
   }

   private static String getValue(Map<String, String> params, String key) {
      return params.get(key);
   }

   /**
    * The remainder keeps its sign; a value of 160 or more is lowered by 360 and a negative one
    * raised by 360, so -10 gives 350, 725 gives 5 and 200 stays 200.
    */
   public static int normalizeHue(int angle) {
      int result = angle % 360;
      if (result >= 160) {
         result -= 360;
      }

      if (result < 0) {
         result += 360;
      }

      return result;
   }

   /**
    * Without presence keys every world in Clock's worldServers is searched; selectEntities skips
    * null entries.
    */
   private static List<World> selectWorlds(CommandSender sender, Map<String, String> params) {
      ArrayList worlds = Lists.newArrayList();
      if (containsAnyKey(params)) {
         worlds.add(sender.getInventory());
      } else {
         Collections.addAll(worlds, Clock.getInstance().worldServers);
      }

      return worlds;
   }

   /**
    * Bounds default to -1, which DistanceFilter treats as unset; a filter is added only with an
    * origin and a bound of 0 or more, squares precomputed so 3 gives 9.
    */
   private static List<Predicate<Entity>> buildDistanceFilters(Map<String, String> params, GridVector origin) {
      ArrayList filters = Lists.newArrayList();
      int min = getIntOr(params, StringTable.strings[0x277c & 0xb7c], -1);
      int max = getIntOr(params, StringTable.strings[0x6778 & 0x3f8], -1);
      if (origin != null && (min >= 0 || max >= 0)) {
         int minSquared = min * min;
         int maxSquared = max * max;
         filters.add(new DistanceFilter(origin, min, minSquared, max, maxSquared));
      }

      return filters;
   }

   /**
    * Each key pair adds a filter when either key is present, the first on pitch, the second on
    * yaw; a missing lower bound becomes 0 and upper 359, so only an upper key of 90 yields 0 to
    * 90.
    */
   private static List<Predicate<Entity>> buildHueFilters(Map<String, String> params) {
      ArrayList filters = Lists.newArrayList();
      if (params.containsKey(StringTable.strings[0x37d & ~0x4802]) || params.containsKey(StringTable.strings[0x237e & ~0x3c81])) {
         int minAngle = normalizeHue(getIntOr(params, StringTable.strings[0x47ff & 0x37d], 0));
         int maxAngle = normalizeHue(getIntOr(params, StringTable.strings[0x237e & ~0x6c81], 359));
         filters.add(new AngleRangeFilter(minAngle, maxAngle));
      }

      if (params.containsKey(StringTable.strings[0x4b7f & ~0x7c80]) || params.containsKey(StringTable.strings[0x4780 & ~0x7c39])) {
         int lowHue = normalizeHue(getIntOr(params, StringTable.strings[0x537f & 0x37f], 0));
         int highHue = normalizeHue(getIntOr(params, StringTable.strings[0xf82 & 0x138c], 359));
         filters.add(new HueRangeFilter(lowHue, highHue));
      }

      return filters;
   }

   /**
    * A value starting with the negation string loses one character and inverts the team-name
    * match.
    */
   private static List<Predicate<Entity>> buildNameFilters(Map<String, String> params) {
      ArrayList filters = Lists.newArrayList();
      String name = getValue(params, StringTable.strings[0x23fb & 0x37f]);
      boolean negate = name != null && name.startsWith(StringTable4.strings[0x177d & 0x437f]);
      if (negate) {
         name = name.substring(1);
      }

      if (name != null) {
         filters.add(new OwnerNameFilter(name, negate));
      }

      return filters;
   }

   private static List<Predicate<Entity>> buildIdFilters(Map<String, String> params) {
      ArrayList filters = Lists.newArrayList();
      String id = getValue(params, StringTable2.strings[0x4277 & 0x17b]);
      boolean negate = id != null && id.startsWith(StringTable4.strings[~0x7c82 & 0x13fd]);
      if (negate) {
         id = id.substring(1);
      }

      if (id != null) {
         filters.add(new IdFilter(id, negate));
      }

      return filters;
   }

   private static List<Predicate<Entity>> buildLevelFilters(Map<String, String> params) {
      ArrayList filters = Lists.newArrayList();
      int minLevel = getIntOr(params, StringTable.strings[0x2379 & ~0x7c04], -1);
      int maxLevel = getIntOr(params, StringTable.strings[0x2b7a & 0x47fb], -1);
      if (minLevel > -1 || maxLevel > -1) {
         filters.add(new LevelRangeFilter(minLevel, maxLevel));
      }

      return filters;
   }

   private static List<Predicate<Entity>> buildStatFilters(Map<String, String> params) {
      ArrayList filters = Lists.newArrayList();
      Map requirements = parseStatRequirements(params);
      if (requirements.size() > 0) {
         filters.add(new StatThresholdFilter(requirements));
      }

      return filters;
   }

   private static List<Predicate<Entity>> buildTypeFilters(Map<String, String> params) {
      ArrayList filters = Lists.newArrayList();
      int typeId = getIntOr(params, StringTable4.strings[0x1339 & ~0x3843], GameMode.NOT_SET.getId());
      if (typeId != GameMode.NOT_SET.getId()) {
         filters.add(new TypeIdFilter(typeId));
      }

      return filters;
   }

   /**
    * Adds a NameFilter when a name is given for one selector type or for a named selection;
    * otherwise every type except the one behind otherType gets an InstanceFilter.
    */
   private static List<Predicate<Entity>> buildIdentityFilters(Map<String, String> params, String selectorType) {
      ArrayList filters = Lists.newArrayList();
      String name = getValue(params, StringTable4.strings[~0x2e8c & 0x47f]);
      boolean negate = name != null && name.startsWith(StringTable4.strings[0xbff & ~0x6882]);
      if (negate) {
         name = name.substring(1);
      }

      boolean otherType = !selectorType.equals(StringTable.strings[0x327 & 0x6b37]);
      boolean namedSelection = selectorType.equals(StringTable.strings[~0x6c03 & 0x779]) && name != null;
      if (name != null && selectorType.equals(StringTable.strings[0x327 & 0x2337]) || namedSelection) {
         filters.add(new NameFilter(name, negate));
      } else if (otherType) {
         filters.add(new InstanceFilter());
      }

      return filters;
   }

   /**
    * Three extent keys take precedence over radius, and radius over type-based queries; combined
    * holds only the parsed filters, validCombined adds Predicates2.VALID_ENTITY, which one
    * selector type skips.
    */
   private static <T extends Entity> List<T> collectEntities(Map<String, String> params, Class<? extends T> type, List<Predicate<Entity>> filters, String selectorType, World world, GridVector origin) {
      ArrayList found = Lists.newArrayList();
      String rawName = getValue(params, StringTable4.strings[0x4073 & 0x2c7f]);
      String name = rawName != null && rawName.startsWith(StringTable4.strings[~0x7402 & 0x237d]) ? rawName.substring(1) : rawName;
      boolean otherType = !selectorType.equals(StringTable.strings[0x437f & 0x2f27]);
      boolean namedSelection = selectorType.equals(StringTable.strings[0x379 & 0x378]) && name != null;
      int extentX = getIntOr(params, StringTable.strings[0xbe1 & 0x1781], 0);
      int extentY = getIntOr(params, StringTable.strings[0x63c7 & 0x382], 0);
      int extentZ = getIntOr(params, StringTable.strings[0x27e7 & 0xb93], 0);
      int radius = getIntOr(params, StringTable.strings[~0x7480 & 0x57f8], -1);
      Predicate combined = Predicates.and(filters);
      Predicate validCombined = Predicates.and(Predicates2.VALID_ENTITY, combined);
      if (origin != null) {
         // true when the world's entity list is small relative to its chunk list
         boolean fewEntities = world.playerEntities.size() < world.loadedEntityList.size() / 16;
         // Any extent key builds a box with expandBox instead, missing extents counting as 0.
         if (!params.containsKey(StringTable.strings[~0x7c5e & 0x783]) && !params.containsKey(StringTable.strings[0x1ba2 & ~0x787d]) && !params.containsKey(StringTable.strings[~0x1c78 & 0x3d3])) {
            if (radius >= 0) {
               // A cube of side 2 * radius + 1 around origin's block; the default radius of -1
               // skips it.
               BoundingBox box = new BoundingBox(origin.getX() - radius, origin.getY() - radius, origin.getZ() - radius, origin.getX() + radius + 1, origin.getY() + radius + 1, origin.getZ() + radius + 1);
               // fewEntities holds when players number under a sixteenth of loaded entities; then
               // unnamed selections of the other types scan every entity instead of querying the
               // box.
               if (otherType && fewEntities && !namedSelection) {
                  found.addAll(world.getEntities(type, validCombined));
               } else {
                  found.addAll(world.getEntitiesWithinAABB(type, box, validCombined));
               }
            } else if (selectorType.equals(StringTable.strings[~0x1839 & 0x38c])) {
               found.addAll(world.getEntities(type, combined));
            } else if (!selectorType.equals(StringTable4.strings[0x23ff & 0x1fd]) && (!selectorType.equals(StringTable.strings[0x23f8 & ~0x6c83]) || namedSelection)) {
               found.addAll(world.getPlayers(type, validCombined));
            } else {
               found.addAll(world.getEntities(type, validCombined));
            }
         } else {
            BoundingBox box = expandBox(origin, extentX, extentY, extentZ);
            if (otherType && fewEntities && !namedSelection) {
               // The BoundsFilter keeps the full scan to entities inside the box.
               found.addAll(world.getEntities(type, Predicates.and(validCombined, new BoundsFilter(box))));
            } else {
               found.addAll(world.getEntitiesWithinAABB(type, box, validCombined));
            }
         }
      } else if (selectorType.equals(StringTable.strings[0x3d4 & ~0xc71])) {
         found.addAll(world.getEntities(type, combined));
      } else if (!selectorType.equals(StringTable4.strings[0x3fd & 0x9fd]) && (!selectorType.equals(StringTable.strings[~0x1083 & 0x3f8]) || namedSelection)) {
         found.addAll(world.getPlayers(type, validCombined));
      } else {
         found.addAll(world.getEntities(type, validCombined));
      }

      return found;
   }

   /**
    * Returns an immutable empty list when the query is malformed, sender.hasPermission(1, ...) is
    * false or validateTarget fails.
    */
   public static <T extends Entity> List<T> selectEntities(CommandSender sender, String query, Class<? extends T> type) {
      Matcher matcher = queryPattern.matcher(query);
      if (matcher.matches() && sender.hasPermission(1, StringTable.strings[0xb77 & 0x43f6])) {
         Map params = parseParams(matcher.group(2));
         if (!validateTarget(sender, params)) {
            return Collections.emptyList();
         } else {
            String selectorType = matcher.group(1);
            GridVector origin = parsePosition(params, sender.getPosition());
            List worlds = selectWorlds(sender, params);
            ArrayList matches = Lists.newArrayList();

            for(Iterator iterator = worlds.iterator(); iterator.hasNext(); ) {
               World world = (World)iterator.next();
               if (world != null) {
                  // Filters are rebuilt per world from the same parameters, and Predicates.and
                  // tests them in this order.
                  ArrayList filters = Lists.newArrayList();
                  filters.addAll(buildIdentityFilters(params, selectorType));
                  filters.addAll(buildLevelFilters(params));
                  filters.addAll(buildTypeFilters(params));
                  filters.addAll(buildNameFilters(params));
                  filters.addAll(buildStatFilters(params));
                  filters.addAll(buildIdFilters(params));
                  filters.addAll(buildDistanceFilters(params, origin));
                  filters.addAll(buildHueFilters(params));
                  matches.addAll(collectEntities(params, type, filters, selectorType, world, origin));
               }
            }

            // Selection applies to all worlds' matches together, so a limit of 1 returns one
            // entity overall.
            return applySelectionMode(matches, params, sender, type, selectorType, origin);
         }
      } else {
         return Collections.emptyList();
      }
   }

   /**
    * Keys that start with the requirement prefix and are longer than it lose the prefix; their
    * values parse with a default of 1, and other keys are ignored.
    */
   public static Map<String, Integer> parseStatRequirements(Map<String, String> params) {
      HashMap requirements = Maps.newHashMap();
      Iterator iterator = params.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         if (key.startsWith(StringTable.strings[0x53d6 & ~0x7871]) && key.length() > StringTable.strings[0x37a6 & 0xbd7].length()) {
            requirements.put(key.substring(StringTable.strings[0x5396 & 0xf86].length()), MathHelper.parseIntOrDefault(params.get(key), 1));
         }
      }

      return requirements;
   }

   static {
      presenceKeys = Sets.newHashSet(new String[]{StringTable2.strings[~0x6b74 & 0x40cb], StringTable2.strings[0xcd & 0x239d], StringTable2.strings[~0x6f50 & 0x8df], StringTable.strings[0x783 & 0x38d], StringTable.strings[0x382 & 0x178a], StringTable.strings[~0x7c7c & 0x1ba3], StringTable.strings[0x47fc & 0x237e], StringTable.strings[~0x7806 & 0x137c]});
   }
}
