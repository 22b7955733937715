/*
 * Builds and indexes the stats. Loading the class runs the static block, which creates and
 * registers the named action stats. init() then creates one ItemStatistic per qualifying block or
 * item into four id-indexed arrays, then runs Achievements.init and EntityList.init. Every stat
 * goes through register, which adds it to allStats and byName and throws on a repeated id;
 * ActionStatistic also appends to actionStats. After each array is filled, registerSlots makes
 * variant blocks share one stat through copyStat. getByName, fromResource and fromEntry serve
 * later lookups and per-entity stats.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatRegistry {
    /**
     * Indexed by Block.getIdOf and filled by initBlockStats; block ids must lie in 0 to 4095 or
     * the store throws ArrayIndexOutOfBoundsException.
     */
    public static final ItemStackHolder[] blockStatsById = new ItemStackHolder[4096];
    /**
     * Indexed by raw item id; initBlockTypes fills it for items that recipes or RecipeChances
     * produce.
     */
    public static final ItemStackHolder[] blockStatsSlots = new ItemStackHolder[32000];
    /**
     * Indexed by raw item id; initItemStats fills it with one stat per named item.
     */
    public static final ItemStackHolder[] itemStatsById = new ItemStackHolder[32000];
    /**
     * Indexed by raw item id; initItemTypes fills it with a stat for each named item whose
     * isUsable is true.
     */
    public static final ItemStackHolder[] itemStatsByName = new ItemStackHolder[32000];
    /**
     * Filled by ActionStatistic.register in the order of the static block; copyStat can remove
     * entries.
     */
    public static List<ItemStackHolder> actionStats = Lists.newArrayList();
    /**
     * Holds only the stats made by initBlockStats, in Block.registry order.
     */
    public static List<ItemStatistic> blockStats = Lists.newArrayList();
    /**
     * Holds stats from initItemStats for items that are not BlockItem.
     */
    public static List<ItemStatistic> itemStats = Lists.newArrayList();

    /**
     * Each field in these three groups is assigned once in the static block below.
     */
    public static ItemStackHolder mineStatA, dropStatA, useStatB, walkStatA,
            climbStat, damageStatB,
            killStatC, killStatE, killStatF;
    public static ItemStackHolder
    craftStatC, dropStatB, playStat,
            varStatA, varStatB;
    public static ItemStackHolder flightStat, openStat, usePotionStat, rideStat, fishStat,
            enchantStat;
    /**
     * The stats their callers name (EntityPlayer, Player and the blocks and entities that count a
     * use), registered below under these names. The ones not registered below stay null;
     * Player.incrementStat and onItemUseStat skip a null stat, so nothing is counted for them.
     */
    public static ItemStackHolder dropStat, deathStat, timeSinceDeathStat, jumpStat, damageTakenStat, playTimeStat,
            minecartDistanceStat, boatDistanceStat, fowlDistanceStat, horseDistanceStat, diveDistanceStat,
            swimDistanceStat, climbDistanceStat, walkDistanceStat, sprintDistanceStat, crouchDistanceStat,
            flightDistanceStat, fallDistanceStat, playerKillStat, mobKillStat, damageDealtStat;
    /**
     * The static block assigns FILL_CAULDRON, USE_CAULDRON, CLEAN_ARMOR, NOTE_PLAYED, TUNE_NOTE,
     * playRecord and CRAFTING_TABLE_USED. This class sets none of the others.
     */
    public static ItemStackHolder traderInteractions, playRecord, HARVEST_BUSH, CRAFTING_TABLE_USED,
            ITEM_FRAME_INTERACT, FURNACE_INTERACTION, FILL_CAULDRON, USE_CAULDRON, CLEAN_ARMOR, CLEAN_ITEM,
            CHEST_OPENED, NOTE_PLAYED, TUNE_NOTE;
    /**
     * Static initializers run in text order, so byName, allStats and actionStats must be declared
     * above the static block. If moved below it, register would meet null collections. byName is
     * keyed by statId and is what register checks for duplicates.
     */
    protected static Map<String, ItemStackHolder> byName = Maps.newHashMap();
    /**
     * Every registered stat in registration order, including ItemStatistic stats and those made by
     * fromResource and fromEntry.
     */
    public static List<ItemStackHolder> allStats = Lists.newArrayList();

    static {
        // Runs on first use of the class. Each line creates one stat, optionally marks it
        // persistent, registers it and stores the value register returns, which is typed
        // ItemStackHolder. A repeated id makes register throw, and class initialization then fails
        // with ExceptionInInitializerError.
        playStat = (new ActionStatistic(ContainerKeys.strings[0x2bf1 & 0x6e4], new ChatComponent(
                ContainerKeys.strings[0xae8 & 0x3e1]))).enablePersistent().register();
        // playTimeStat and timeSinceDeathStat use timeFormatter, so they display in the largest
        // time unit above one half.
        playTimeStat = (new ActionStatistic(ContainerKeys.strings[~0x750e & 0x32e3], new ChatComponent(
                ContainerKeys.strings[~0x5d1c & 0x17e1]), ItemStackHolder.timeFormatter)).enablePersistent().register();
        timeSinceDeathStat = (new ActionStatistic(ContainerKeys.strings[0x26e2 & 0x2e2], new ChatComponent(
                ContainerKeys.strings[0x46e3 & 0x12e6]), ItemStackHolder.timeFormatter)).enablePersistent().register();
        // From here through horseDistanceStat the stats use valueFormatter; a stored 250000
        // displays as 2.5 with the larger unit's suffix.
        walkDistanceStat = (new ActionStatistic(ContainerKeys.strings[0x62eb & 0x12e7], new ChatComponent(
                ContainerKeys.strings[~0x7c1c & 0x26f7]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        crouchDistanceStat = (new ActionStatistic(ContainerKeys.strings[~0x6513 & 0x47f4], new ChatComponent(
                ContainerKeys.strings[0x2f4 & ~0x6013]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        sprintDistanceStat = (new ActionStatistic(ContainerKeys.strings[0xae5 & ~0x2c02], new ChatComponent(
                ContainerKeys.strings[0xbe7 & 0x2ed]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        swimDistanceStat = (new ActionStatistic(ContainerKeys.strings[0x62e6 & 0x2f6], new ChatComponent(
                ContainerKeys.strings[0xae6 & 0x16ef]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        fallDistanceStat = (new ActionStatistic(ContainerKeys.strings[~0x7518 & 0x52e7], new ChatComponent(
                ContainerKeys.strings[0x12f7 & ~0x5d18]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        climbDistanceStat = (new ActionStatistic(ContainerKeys.strings[~0x7915 & 0x32ec], new ChatComponent(
                ContainerKeys.strings[0xaeb & 0x46f8]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        flightDistanceStat = (new ActionStatistic(ContainerKeys.strings[0x1eeb & 0x42f9], new ChatComponent(
                ContainerKeys.strings[0xae9 & 0x2e9]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        diveDistanceStat = (new ActionStatistic(ContainerKeys.strings[0x22eb & 0xbea], new ChatComponent(
                ContainerKeys.strings[0xaea & 0x3ee]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        minecartDistanceStat = (new ActionStatistic(ContainerKeys.strings[~0x6d14 & 0x6eb], new ChatComponent(
                ContainerKeys.strings[~0x2d00 & 0x2aeb]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        boatDistanceStat = (new ActionStatistic(ContainerKeys.strings[~0x3513 & 0x3ee], new ChatComponent(
                ContainerKeys.strings[0x6fd & ~0x7c13]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        fowlDistanceStat = (new ActionStatistic(ContainerKeys.strings[0x63ed & ~0x6910], new ChatComponent(
                ContainerKeys.strings[~0x7510 & 0x7fd]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        horseDistanceStat = (new ActionStatistic(ContainerKeys.strings[~0x7d01 & 0x6ee], new ChatComponent(
                ContainerKeys.strings[0x7aee & ~0x7d11]), ItemStackHolder.valueFormatter)).enablePersistent().register();
        // jumpStat and dropStat close the persistent group: the first seventeen stats call
        // enablePersistent before register.
        jumpStat = (new ActionStatistic(ContainerKeys.strings[0x46ef & ~0x7500], new ChatComponent(
                ContainerKeys.strings[~0x5d10 & 0x16ef]))).enablePersistent().register();
        dropStat = (new ActionStatistic(ContainerKeys.strings[0xff4 & 0x2f2], new ChatComponent(
                ContainerKeys.strings[0x26f8 & 0x2f0]))).enablePersistent().register();
        // The two damage stats display tenths through decimalFormatter, so a stored 15 shows as
        // 1.5. From here on no stat calls enablePersistent.
        damageDealtStat = (new ActionStatistic(ContainerKeys.strings[0x2ff1 & ~0x6d06], new ChatComponent(
                ContainerKeys.strings[0x12f1 & ~0x5502]), ItemStackHolder.decimalFormatter)).register();
        damageTakenStat = (new ActionStatistic(ContainerKeys.strings[0x52fe & ~0x780d], new ChatComponent(
                ContainerKeys.strings[0x3fb & ~0x7d09]), ItemStackHolder.decimalFormatter)).register();
        // The remaining stats keep the default integerFormatter.
        deathStat = (new ActionStatistic(ContainerKeys.strings[0x52f3 & ~0x5908], new ChatComponent(
                ContainerKeys.strings[~0x7c0c & 0xaff]))).register();
        mobKillStat = (new ActionStatistic(ContainerKeys.strings[0x66f4 & ~0x7d08], new ChatComponent(
                ContainerKeys.strings[0x1ef4 & 0x62f4]))).register();
        mineStatA = (new ActionStatistic(ContainerKeys.strings[~0x3802 & 0x22f5], new ChatComponent(
                ContainerKeys.strings[0x2f5 & 0x22f7]))).register();
        playerKillStat = (new ActionStatistic(ContainerKeys.strings[~0x5908 & 0x5bfe], new ChatComponent(
                ContainerKeys.strings[0x2f6 & 0x43fe]))).register();
        openStat = (new ActionStatistic(ContainerKeys.strings[0xbf7 & ~0x7908], new ChatComponent(
                ContainerKeys.strings[0x2ef7 & 0x43f7]))).register();
        killStatC = (new ActionStatistic(ContainerKeys.strings[~0x5d07 & 0x2f8], new ChatComponent(
                ContainerKeys.strings[0x22f9 & ~0x6407]))).register();
        killStatE = (new ActionStatistic(ContainerKeys.strings[0x12fb & 0x62f9], new ChatComponent(
                ContainerKeys.strings[0x42f9 & ~0x6106]))).register();
        climbStat = (new ActionStatistic(ContainerKeys.strings[0x3fa & 0x16fa], new ChatComponent(
                ContainerKeys.strings[0x2fa & ~0x7d04]))).register();
        enchantStat = (new ActionStatistic(ContainerKeys.strings[~0x3504 & 0x6fb], new ChatComponent(
                ContainerKeys.strings[0x73ff & 0x2fb]))).register();
        dropStatA = (new ActionStatistic(ContainerKeys.strings[~0x7901 & 0x63fc], new ChatComponent(
                ContainerKeys.strings[0x3fc & 0x32fc]))).register();
        FILL_CAULDRON = (new ActionStatistic(ContainerKeys.strings[0x2fd & 0x1ffd], new ChatComponent(
                ContainerKeys.strings[~0x7c02 & 0x2ff]))).register();
        USE_CAULDRON = (new ActionStatistic(ContainerKeys.strings[0x12fe & ~0x7401], new ChatComponent(
                ContainerKeys.strings[0x66fe & 0x2fe]))).register();
        CLEAN_ARMOR = (new ActionStatistic(ContainerKeys.strings[0x12ff & 0xbff], new ChatComponent(
                ContainerKeys.strings[0x16ff & 0x3ff]))).register();
        damageStatB = (new ActionStatistic(ContainerKeys.strings[~0x78b8 & 0x2388], new ChatComponent(
                ContainerKeys.strings[0x334f & ~0x34ff]))).register();
        varStatA = (new ActionStatistic(ContainerKeys.strings[0x2701 & 0x333], new ChatComponent(
                ContainerKeys.strings[~0x7476 & 0x705]))).register();
        useStatB = (new ActionStatistic(ContainerKeys.strings[0x302 & 0x1793], new ChatComponent(
                ContainerKeys.strings[~0x6cbd & 0x32a]))).register();
        flightStat = (new ActionStatistic(ContainerKeys.strings[0x1bc7 & 0x631b], new ChatComponent(
                ContainerKeys.strings[0x303 & ~0x34fc]))).register();
        rideStat = (new ActionStatistic(ContainerKeys.strings[0x6315 & ~0x787b], new ChatComponent(
                ContainerKeys.strings[0x6704 & 0x3b5]))).register();
        killStatF = (new ActionStatistic(ContainerKeys.strings[~0x3c3a & 0xb25], new ChatComponent(
                ContainerKeys.strings[0x2b0f & 0x1395]))).register();
        NOTE_PLAYED = (new ActionStatistic(ContainerKeys.strings[0x5346 & ~0x74d8], new ChatComponent(
                ContainerKeys.strings[0x366 & 0x5b06]))).register();
        TUNE_NOTE = (new ActionStatistic(ContainerKeys.strings[~0x3cd8 & 0x2347], new ChatComponent(
                ContainerKeys.strings[0x307 & ~0x3070]))).register();
        usePotionStat = (new ActionStatistic(ContainerKeys.strings[~0x3cb6 & 0x3308], new ChatComponent(
                ContainerKeys.strings[~0x7cd6 & 0x6b4e]))).register();
        dropStatB = (new ActionStatistic(ContainerKeys.strings[0x1319 & 0x2709], new ChatComponent(
                ContainerKeys.strings[0x1f4d & 0x38b]))).register();
        walkStatA = (new ActionStatistic(ContainerKeys.strings[0x30b & ~0x5cb5], new ChatComponent(
                ContainerKeys.strings[0x474a & 0x138e]))).register();
        varStatB = (new ActionStatistic(ContainerKeys.strings[0x38b & ~0x7484], new ChatComponent(
                ContainerKeys.strings[~0x78f4 & 0x135f]))).register();
        playRecord = (new ActionStatistic(ContainerKeys.strings[0x31c & 0x434e], new ChatComponent(
                ContainerKeys.strings[~0x5ce1 & 0x130d]))).register();
        craftStatC = (new ActionStatistic(ContainerKeys.strings[0x72d & ~0x74b2], new ChatComponent(
                ContainerKeys.strings[~0x54c2 & 0x474d]))).register();
        CRAFTING_TABLE_USED = (new ActionStatistic(ContainerKeys.strings[0x43ce & ~0x60f1], new ChatComponent(
                ContainerKeys.strings[0x636f & 0x178f]))).register();
        fishStat = (new ActionStatistic(ContainerKeys.strings[0x2335 & ~0x606f], new ChatComponent(
                ContainerKeys.strings[0x312 & ~0x2ccf]))).register();
    }

    /**
     * Walks every non-null item in Item.registryById and registers a stat for each one that has a
     * registry name and is usable. The stat is stored at the item's raw id. These stats join no
     * list besides allStats and byName.
     */
    private static void initItemTypes() {
        for (Item item : Item.registryById) {
            if (item != null) {
                int itemId = Item.getRawId(item);
                String name = nameOf(item);

                if (name != null && item.isUsable()) {
                    itemStatsByName[itemId] = (new ItemStatistic(ContainerKeys.strings[0x23fa & ~0x2520], name, new ChatComponent(ContainerKeys.strings[0x56db & ~0x5d24], (new ItemStack(item)).toNetwork()), item)).register();
                }
            }
        }

        // Merges variant ids in the array just filled.
        registerSlots(itemStatsByName);
    }

    /**
     * Collects the items produced by crafting recipes and by RecipeChances outputs. The Set drops
     * duplicates, so an item made by several recipes gets one stat. A null item added from
     * RecipeChances is skipped in the loop below. HashSet order is unspecified, so the order these
     * stats join allStats can differ between runs.
     */
    private static void initBlockTypes() {
        Set<Item> aitem = Sets.newHashSet();

        for (CraftingRecipe recipe : RecipeRegistry.getInstance().getRecipes()) {
            // Recipes with a null output contribute nothing.
            if (recipe.getOutput() != null) {
                aitem.add(recipe.getOutput().getItem());
            }
        }

        for (ItemStack itemStack : RecipeChances.getInstance().getOutputs().values()) {
            aitem.add(itemStack.getItem());
        }

        for (Item item : aitem) {
            if (item != null) {
                int itemId = Item.getRawId(item);
                String name = nameOf(item);

                if (name != null) {
                    // Stored at the item's raw id, so ids must stay below 32000.
                    blockStatsSlots[itemId] = (new ItemStatistic(ContainerKeys.strings[0x2dc & ~0x590b], name, new ChatComponent(ContainerKeys.strings[~0x7422 & 0x12d5], (new ItemStack(item)).toNetwork()), item)).register();
                }
            }
        }

        registerSlots(blockStatsSlots);
    }

    // Merges the stat of the first block into the second, or drops it when that is not possible
    private static void copyStat(ItemStackHolder[] entries, Block from, Block to) {
        // If from has a stat and to has none, both slots end up holding the same object. Otherwise
        // from's stat is removed from the three lists and from's slot takes to's value, possibly
        // null. byName and Calculable.REGISTRY keep the removed stat.
        int fromId = Block.getIdOf(from);
        int toId = Block.getIdOf(to);

        if (entries[fromId] != null && entries[toId] == null) {
            entries[toId] = entries[fromId];
        } else {
            // With both slots filled, later lookups at either id return to's stat, so counts for
            // the two blocks are combined.
            allStats.remove(entries[fromId]);
            blockStats.remove(entries[fromId]);
            actionStats.remove(entries[fromId]);
            entries[fromId] = entries[toId];
        }
    }

    /**
     * Reads Block.registry, Item.registryById and the recipe sources as they stand, so anything
     * added later gets no stat. Call it only once: a second call rebuilds stats with the same ids,
     * and register throws.
     */
    public static void init() {
        initBlockStats();
        initItemStats();
        initItemTypes();
        initBlockTypes();
        Achievements.init();
        EntityList.init();
    }

    /**
     * Registers a stat for each block that has an item, a registry name for that item and
     * isTranslucent true. The stat is stored at the block id and also added to blockStats.
     */
    private static void initBlockStats() {
        for (Block block : Block.registry) {
            Item item = Item.fromKey(block);
            if (item != null) {
                int blockId = Block.getIdOf(block);
                String name = nameOf(item);

                if (name != null && block.isTranslucent()) {
                    blockStatsById[blockId] = (new ItemStatistic(ContainerKeys.strings[0x2bdf & 0x56d6], name, new ChatComponent(ContainerKeys.strings[0x12d7 & 0x6ad7], (new ItemStack(block)).toNetwork()), item)).register();
                    // register returns the base type, so the cast recovers the ItemStatistic just
                    // built.
                    blockStats.add((ItemStatistic) blockStatsById[blockId]);
                }
            }
        }

        registerSlots(blockStatsById);
    }

    /**
     * Builds and registers a per-entity stat whose id joins a fixed prefix and the entity name.
     * Returns null when the entity id has no name. A second call for the same entity throws on the
     * repeated id.
     */
    public static ItemStackHolder fromResource(SpawnEggInfo entry) {
        String name = EntityList.getEntityName(entry.entityId);
        return name == null ? null : (new ItemStackHolder(ContainerKeys.strings[0x62de & ~0x6100] + name, new ChatComponent(ContainerKeys.strings[~0x4c00 & 0x4adf], new ChatComponent(StringTable2.strings[0x1e5 & 0x72cd] + name + StringTable2.strings[~0x7b3b & 0x1c7]))))
                .register();
    }

    /**
     * Returns null for an id never registered.
     */
    public static ItemStackHolder getByName(String s) {
        return byName.get(s);
    }

    /**
     * Registers a stat for every named item, stored at its raw id. All of them join allStats, but
     * only items that are not BlockItem join itemStats.
     */
    private static void initItemStats() {
        for (Item item : Item.registryById) {
            if (item != null) {
                int itemId = Item.getRawId(item);
                String name = nameOf(item);

                if (name != null) {
                    itemStatsById[itemId] = (new ItemStatistic(ContainerKeys.strings[0x42d8 & 0x6d8], name, new ChatComponent(ContainerKeys.strings[0x7db & ~0x1d06], (new ItemStack(item)).toNetwork()), item)).register();

                    if (!(item instanceof BlockItem)) {
                        itemStats.add((ItemStatistic) itemStatsById[itemId]);
                    }
                }
            }
        }

        registerSlots(itemStatsById);
    }

    /**
     * Same pattern as fromResource with other prefix and description strings. Each call registers,
     * so a repeat for one entity throws.
     */
    public static ItemStackHolder fromEntry(SpawnEggInfo entry) {
        String name = EntityList.getEntityName(entry.entityId);
        return name == null ? null : (new ItemStackHolder(ContainerKeys.strings[0xbdf & ~0x7d23] + name, new ChatComponent(ContainerKeys.strings[~0x7522 & 0x66ff], new ChatComponent(StringTable2.strings[~0x7e38 & 0x40c5] + name + StringTable2.strings[0x60ce & 0xd5]))))
                .register();
    }

    /**
     * Turns the registry key into an id part by replacing ':' with '.', so ns:stone becomes
     * ns.stone. Returns null when the item has no key, and callers then skip the item.
     */
    private static String nameOf(Item item) {
        ResourceLocation key = Item.registryById.getNameForObject(item);
        return key != null ? key.toString().replace(':', '.') : null;
    }

    /**
     * Each pair merges the first block's stat into the second's, so order matters for the two
     * pairs ending at DIRT. If GRASS has a stat and DIRT has none, DIRT takes GRASS's stat.
     * farmland then finds DIRT filled, so farmland's own stat leaves the lists and its slot points
     * at that shared stat.
     */
    private static void registerSlots(ItemStackHolder[] entries) {
        copyStat(entries, Blocks.WATER, Blocks.FLOWING_WATER);
        copyStat(entries, Blocks.LAVA, Blocks.FLOWING_LAVA);
        copyStat(entries, Blocks.LIT_FURNACE, Blocks.FURNACE);
        copyStat(entries, Blocks.LIT_REDSTONE_ORE, Blocks.REDSTONE_ORE);
        copyStat(entries, Blocks.UNLIT_REDSTONE_TORCH, Blocks.REDSTONE_TORCH);
        copyStat(entries, Blocks.POWERED_REPEATER, Blocks.unpowered_repeater);
        copyStat(entries, Blocks.POWERED_COMPARATOR, Blocks.unpowered_comparator);
        copyStat(entries, Blocks.LIT_REDSTONE_LAMP, Blocks.REDSTONE_LAMP);
        copyStat(entries, Blocks.DOUBLE_STONE_SLAB, Blocks.stoneSlab);
        copyStat(entries, Blocks.DOUBLE_WOODEN_SLAB, Blocks.woodenSlab);
        copyStat(entries, Blocks.double_stone_slab2, Blocks.stone_slab2);
        copyStat(entries, Blocks.block29, Blocks.daylight_detector);
        copyStat(entries, Blocks.GRASS, Blocks.DIRT);
        copyStat(entries, Blocks.farmland, Blocks.DIRT);
    }
}
