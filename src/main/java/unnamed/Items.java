/*
 * Holds one static final reference per registered item, all filled in once when the class is first
 * initialized. The static block first asks Bootstrap2.isInitialized() and throws if it returns
 * false. Otherwise it assigns each field by taking a name from a StringTable array, wrapping it in
 * a ResourceLocation and reading the object stored under it in Item.registryById. Some results are
 * cast to narrower item types, so the registry must hold objects of those subclasses under the
 * matching names, or initialization stops with a ClassCastException.
 */
package unnamed;

/**
 * All state is static. Java rejects the class unless every final field is definitely assigned, so
 * the else branch below gives each declared field exactly one value, and the first read of any
 * field runs that block.
 */
public class Items {
    /**
     * Declared as BoatItem so callers can use that type's members directly; the cast near the end
     * of the static block is what enforces that type at load time.
     */
    public static final BoatItem armorStand;
    public static final Item netherStar;
    public static final Item rawFish;
    public static final Item goldenSword;
    /**
     * One of twenty fields typed LeatherArmorItem; all twenty are filled by one contiguous run of
     * casts in the static block, whatever material their names suggest.
     */
    public static final LeatherArmorItem footArmorTier3;
    public static final Item PUMPKIN_SEEDS;
    public static final Item diamondSword;
    public static final Item REEDS;
    public static final Item recordCat;
    public static final Item item10;
    public static final Item IRON_PICKAXE;
    public static final Item item12;
    public static final Item COMMAND_BLOCK_MINECART;
    public static final Item redstone;
    public static final Item birchDoor;
    public static final Item item16;
    /**
     * Typed MapItem, so the registry entry it resolves must be a MapItem or initialization of this
     * class fails.
     */
    public static final MapItem filledMap;
    public static final Item cookedBeef;
    public static final Item oakDoor;
    public static final Item BREWING_STAND;
    /**
     * Resolved from StringTable5 and cast to EnchantedBookItem, so a registry entry of any other
     * type aborts loading of every field here, not just this one.
     */
    public static final EnchantedBookItem ENCHANTED_BOOK;
    public static final Item ironDoor;
    public static final Item brick;
    public static final Item CHEST_MINECART;
    public static final Item blazePowder;
    public static final Item ITEM_15;
    public static final Item cake;
    public static final Item flowerPot;
    public static final Item LAVA_BUCKET;
    public static final LeatherArmorItem chainmail_chestplate;
    public static final LeatherArmorItem footArmorTier4;
    public static final Item nameTag;
    public static final Item SIGN;
    public static final Item FIRE_CHARGE;
    public static final Item item35;
    public static final LeatherArmorItem legArmorTier3;
    public static final LeatherArmorItem headArmorTier0;
    public static final Item CAULDRON;
    /**
     * Typed PotionItem2 and read from StringTable2, not StringTable3; its cast is among the first
     * in the static block, so a type mismatch here fails before most other fields are reached.
     */
    public static final PotionItem2 bow;
    public static final Item STONE_PICKAXE;
    public static final Item item41;
    /**
     * Typed ItemShears; the value comes from StringTable3 and is cast at load time like the other
     * typed fields.
     */
    public static final ItemShears shears;
    public static final Item rawSmallMeat;
    public static final Item FIREWORKS;
    public static final LeatherArmorItem diamond_chestplate;
    public static final Item porkchop;
    public static final Item cooked_porkchop;
    public static final Item cookedSmallMeat;
    public static final Item MAGMA_CREAM;
    public static final Item item50;
    public static final Item item51;
    public static final ItemPotion potion;
    public static final Item SNOWBALL;
    public static final Item BOAT;
    public static final Item DYE;
    public static final Item item56;
    public static final Item coal;
    public static final Item WOODEN_PICKAXE;
    public static final Item darkOakDoor;
    public static final Item goldNugget;
    public static final Item slimeBall;
    public static final Item glowstoneDust;
    public static final Item item63;
    public static final Item ROTTEN_FLESH;
    public static final Item item65;
    public static final Item mushroom_stew;
    public static final Item ITEM_BANNER;
    public static final Item spiderEye;
    public static final Item WOODEN_AXE;
    public static final Item ITEM_18;
    public static final Item item71;
    public static final Item arrow;
    public static final Item rawChicken;
    public static final Item enderEye;
    public static final Item book;
    public static final LeatherArmorItem leather_leggings;
    public static final Item BED;
    public static final Item goldIngot;
    public static final Item ironSword;
    public static final Item item80;
    public static final Item carrotOnAStick;
    public static final Item goldenCarrot;
    public static final Item CLAY_BALL;
    public static final Item PRISMARINE_CRYSTALS;
    public static final Item item85;
    public static final Item MELON_SEEDS;
    public static final Item item87;
    public static final LeatherArmorItem ironChestplate;
    public static final Item COMPARATOR;
    public static final Item ITEM_16;
    public static final Item diamond;
    public static final Item woodenSword;
    public static final Item minecart;
    public static final Item FURNACE_MINECART;
    public static final Item ITEM_FRAME;
    public static final Item gunpowder;
    public static final Item diamond_axe;
    /**
     * Typed GlassBottleItem; its value is resolved from StringTable2 and cast, so the registry
     * object under that name must be that class or a subclass.
     */
    public static final GlassBottleItem fishingRod;
    public static final Item item99;
    public static final Item cookedChicken;
    public static final Item saddle;
    public static final Item item102;
    public static final Item spawnEgg;
    public static final LeatherArmorItem chainmail_boots;
    public static final Item item105;
    public static final LeatherArmorItem chainmail_leggings;
    public static final Item rabbitHide;
    public static final Item FLINT_AND_STEEL;
    public static final Item goldenApple;
    public static final Item item110;
    public static final LeatherArmorItem chainmail_helmet;
    public static final Item acaciaDoor;
    public static final LeatherArmorItem leather_chestplate;
    public static final LeatherArmorItem ironBoots;
    public static final Item melon;
    public static final Item item116;
    public static final Item wheat;
    public static final Item EXPERIENCE_BOTTLE;
    public static final Item item119;
    public static final Item item120;
    public static final LeatherArmorItem ironHelmet;
    public static final Item HOPPER_MINECART;
    /**
     * Typed SpawnEggItem; the value is read from StringTable2 and cast, so its declared type, not
     * its name, fixes what the registry entry must be.
     */
    public static final SpawnEggItem map;
    public static final Item item124;
    public static final Item item125;
    public static final Item item126;
    public static final Item SKULL;
    public static final Item carrot;
    public static final Item EGG;
    public static final Item COOKED_FISH;
    public static final Item item131;
    public static final Item item132;
    public static final Item lead;
    public static final Item iron_axe;
    public static final Item item135;
    public static final Item potato;
    public static final Item item137;
    public static final Item item138;
    public static final LeatherArmorItem headArmorTier3;
    public static final Item item140;
    public static final Item rawBeef;
    public static final Item item142;
    public static final Item BUCKET;
    public static final Item STONE_AXE;
    public static final LeatherArmorItem legArmorTier4;
    public static final Item diamond_pickaxe;
    public static final Item blazeRod;
    public static final Item pumpkin_pie;
    public static final Item speckledMelon;
    public static final Item leather;
    public static final Item ironIngot;
    public static final Item item152;
    public static final Item ironHorseArmor;
    public static final Item string;
    public static final Item REPEATER;
    public static final Item item156;
    public static final Item GOLDEN_SHOVEL;
    public static final Item cookedSheepMeat;
    public static final Item item159;
    public static final Item enderPearl;
    public static final Item IRON_SHOVEL;
    public static final Item stoneSword;
    public static final Item item163;
    public static final Item item164;
    public static final Item TNT_MINECART;
    public static final Item rawSheepMeat;
    public static final Item spruceDoor;
    public static final Item item168;
    public static final Item record13;
    public static final Item jungleDoor;
    public static final Item goldenHorseArmor;
    public static final Item netherWart;
    public static final Item milkBucket;
    public static final Item poisonousPotato;
    public static final Item PAINTING;
    public static final Item glassBottle;
    public static final Item diamondHorseArmor;
    public static final Item item178;
    public static final Item item179;
    public static final LeatherArmorItem bodyArmorTier4;
    public static final Item quartz;
    public static final Item wheatSeeds;
    public static final Item item183;
    public static final LeatherArmorItem headArmorTier4;
    public static final LeatherArmorItem ironLeggings;
    public static final LeatherArmorItem leatherBoots;
    /**
     * Declaration order is unrelated to assignment order in the static block. No field is read by
     * another's initializer, so the two orders can differ freely.
     */
    public static final Item WATER_BUCKET;

    // Fetches a registered item by its resource name.
    private static Item lookup(String name) {
        // A new ResourceLocation is built on every call, and the registry's result is returned
        // unchecked, so whatever getObject yields for an unknown name ends up stored in the field.
        // A later cast lets a null through, since Java casts of null always succeed.
        return Item.registryById.getObject(new ResourceLocation(name));
    }

    static {
        // This guard must come before any lookup, because every field depends on the registry that
        // bootstrap fills. Throwing here aborts class initialization. By JVM rules the class is
        // then marked erroneous, so later uses of Items fail with NoClassDefFoundError rather than
        // running this block again.
        if (!Bootstrap2.isInitialized()) {
            // The exception text comes from StringTable5. The index is a constant expression
            // folded at compile time, so the same entry is used on every run.
            throw new RuntimeException(StringTable5.strings[0x2f2 & 0x3b7e]);
        } else {
            // Every assignment from here on has the same shape: a compile-time constant index
            // picks one string, and lookup resolves it. Changing either operand of an index
            // expression quietly points the field at a different table entry, and nothing here
            // checks that the name still fits the field.
            IRON_SHOVEL = lookup(StringTable3.strings[0x7f7 & 0x41f9]);
            IRON_PICKAXE = lookup(StringTable3.strings[0x1f3 & 0x33fa]);
            iron_axe = lookup(StringTable3.strings[0x31f3 & 0x4ff3]);
            FLINT_AND_STEEL = lookup(StringTable3.strings[~0x7e09 & 0x49f5]);
            item120 = lookup(StringTable3.strings[0x25f5 & ~0x7e0a]);
            // The first cast in the block. If the object found is not a PotionItem2, a
            // ClassCastException escapes the static initializer and no later field is assigned.
            bow = (PotionItem2) lookup(StringTable2.strings[~0x7c82 & 0x137d]);
            arrow = lookup(StringTable3.strings[~0x7db3 & 0x486c]);
            // The source table changes from line to line. The fields just below read StringTable2,
            // StringTable4 and StringTable3 in turn, so a name must be edited in the table named
            // on its own line.
            coal = lookup(StringTable2.strings[0x1391 & 0xf81]);
            diamond = lookup(StringTable4.strings[0x121e & 0x65e]);
            ironIngot = lookup(StringTable3.strings[0x41f6 & 0x23f7]);
            goldIngot = lookup(StringTable3.strings[0x21f7 & ~0x7e08]);
            ironSword = lookup(StringTable3.strings[0x3f8 & ~0x2e03]);
            woodenSword = lookup(StringTable3.strings[~0x7e06 & 0x41f9]);
            item110 = lookup(StringTable3.strings[0xffa & 0x31fa]);
            WOODEN_PICKAXE = lookup(StringTable3.strings[~0x7e04 & 0x4bff]);
            WOODEN_AXE = lookup(StringTable3.strings[0x45fd & 0x31fc]);
            stoneSword = lookup(StringTable3.strings[0x3ffd & ~0x3e00]);
            item125 = lookup(StringTable3.strings[0x19fe & 0x5fe]);
            STONE_PICKAXE = lookup(StringTable3.strings[0x23ff & ~0x7600]);
            // Stays in StringTable3 like its neighbours. The index operands differ in form from
            // line to line, but each is still a constant and needs no runtime work.
            STONE_AXE = lookup(StringTable3.strings[0x4ab0 & 0x2200]);
            diamondSword = lookup(StringTable3.strings[~0x34fc & 0x641]);
            item124 = lookup(StringTable3.strings[0x3613 & 0xb0e]);
            diamond_pickaxe = lookup(StringTable3.strings[0x222b & 0x1683]);
            diamond_axe = lookup(StringTable3.strings[0x3ad & 0x614]);
            item178 = lookup(StringTable3.strings[~0x7dea & 0x2e4d]);
            item63 = lookup(StringTable3.strings[0x4206 & 0x2307]);
            mushroom_stew = lookup(StringTable3.strings[~0x55f8 & 0x32f]);
            goldenSword = lookup(StringTable3.strings[0x5208 & ~0x79d3]);
            GOLDEN_SHOVEL = lookup(StringTable3.strings[0x2bb & 0x1e09]);
            item12 = lookup(StringTable3.strings[0xa4b & 0x560a]);
            item105 = lookup(StringTable3.strings[0x229b & ~0x7df4]);
            string = lookup(StringTable3.strings[0x4a0e & 0x128d]);
            item50 = lookup(StringTable3.strings[0x232d & 0x4a0d]);
            gunpowder = lookup(StringTable3.strings[~0x4c51 & 0x20f]);
            item116 = lookup(StringTable3.strings[0x120f & 0xe6f]);
            item119 = lookup(StringTable3.strings[0x21a & 0x12d0]);
            item10 = lookup(StringTable3.strings[0x211 & 0x1271]);
            item156 = lookup(StringTable3.strings[0x316 & 0x12f2]);
            item137 = lookup(StringTable3.strings[0x46d3 & ~0x7dec]);
            wheatSeeds = lookup(StringTable3.strings[~0x7de9 & 0xe55]);
            // Taken from StringTable4, unlike the StringTable3 lines around it. Moving it to
            // another table changes which name is looked up even if the index stays the same.
            wheat = lookup(StringTable4.strings[0x5ed & 0x42ea]);
            item135 = lookup(StringTable3.strings[0xa75 & 0x29d]);
            // The next twenty lines all cast to LeatherArmorItem. Each registry object must be an
            // instance of that class, and the first mismatch stops the whole block.
            headArmorTier0 = (LeatherArmorItem) lookup(StringTable3.strings[0x421e & 0x336]);
            leather_chestplate = (LeatherArmorItem) lookup(StringTable3.strings[~0x1ce8 & 0x2d7]);
            leather_leggings = (LeatherArmorItem) lookup(StringTable3.strings[0x221e & 0x318]);
            leatherBoots = (LeatherArmorItem) lookup(StringTable3.strings[0x139b & 0xe39]);
            chainmail_helmet = (LeatherArmorItem) lookup(StringTable3.strings[0x27a & 0x2e1a]);
            chainmail_chestplate = (LeatherArmorItem) lookup(StringTable3.strings[0xa1b & 0x21f]);
            chainmail_leggings = (LeatherArmorItem) lookup(StringTable3.strings[0x23c & 0x12dc]);
            chainmail_boots = (LeatherArmorItem) lookup(StringTable3.strings[0x3b9d & ~0x79a0]);
            ironHelmet = (LeatherArmorItem) lookup(StringTable3.strings[0x29f & ~0x5581]);
            ironChestplate = (LeatherArmorItem) lookup(StringTable3.strings[0x65f & 0x2bf]);
            ironLeggings = (LeatherArmorItem) lookup(StringTable3.strings[0x328 & ~0x55cb]);
            ironBoots = (LeatherArmorItem) lookup(StringTable3.strings[~0x599e & 0x5bbd]);
            headArmorTier3 = (LeatherArmorItem) lookup(StringTable3.strings[~0x794d & 0x22e]);
            diamond_chestplate = (LeatherArmorItem) lookup(StringTable3.strings[0x2b23 & 0x2b3]);
            legArmorTier3 = (LeatherArmorItem) lookup(StringTable3.strings[0xeaf & ~0x7ccb]);
            footArmorTier3 = (LeatherArmorItem) lookup(StringTable3.strings[0x23d & ~0x3c5a]);
            headArmorTier4 = (LeatherArmorItem) lookup(StringTable3.strings[~0x7d99 & 0x233f]);
            bodyArmorTier4 = (LeatherArmorItem) lookup(StringTable3.strings[0x627 & 0x23af]);
            legArmorTier4 = (LeatherArmorItem) lookup(StringTable3.strings[0x23d & 0x7a2a]);
            // Last cast of the LeatherArmorItem run. The lines after it go back to plain Item
            // fields that need no cast.
            footArmorTier4 = (LeatherArmorItem) lookup(StringTable3.strings[0x729 & 0x2a9]);
            item41 = lookup(StringTable3.strings[0x12aa & 0x262a]);
            porkchop = lookup(StringTable3.strings[0x32b & ~0x3d44]);
            cooked_porkchop = lookup(StringTable3.strings[0x523c & ~0x7d93]);
            PAINTING = lookup(StringTable3.strings[~0x5dd2 & 0x5e6d]);
            goldenApple = lookup(StringTable3.strings[0x136e & 0xaae]);
            // The next seven names, through the dark oak door field, are drawn from StringTable4.
            // A shift in that table's contents moves all of them at once.
            SIGN = lookup(StringTable4.strings[0x62ff & ~0x6311]);
            oakDoor = lookup(StringTable4.strings[0xef & 0x1aff]);
            spruceDoor = lookup(StringTable4.strings[0x1ba & 0x43fa]);
            birchDoor = lookup(StringTable4.strings[0x1bd & 0x59fc]);
            jungleDoor = lookup(StringTable4.strings[0x1bf & 0x57be]);
            acaciaDoor = lookup(StringTable4.strings[0xfd2 & 0x41c9]);
            darkOakDoor = lookup(StringTable4.strings[~0x6e3d & 0x9ef]);
            // Back to StringTable3 for the bucket fields. Each lookup is independent, so this
            // order carries no data dependency between fields.
            BUCKET = lookup(StringTable3.strings[0x32f & ~0x71c0]);
            WATER_BUCKET = lookup(StringTable3.strings[0x2234 & ~0x788d]);
            LAVA_BUCKET = lookup(StringTable3.strings[~0x3d44 & 0x731]);
            minecart = lookup(StringTable3.strings[0x272 & 0x4232]);
            saddle = lookup(StringTable3.strings[~0x79c8 & 0x3a73]);
            // Mixed tables resume here, with StringTable4 for two entries and StringTable3 for the
            // next, so each line must be read on its own.
            ironDoor = lookup(StringTable4.strings[~0x7306 & 0x10ff]);
            redstone = lookup(StringTable4.strings[0x41d4 & 0x19f4]);
            SNOWBALL = lookup(StringTable3.strings[~0x79c9 & 0x227d]);
            BOAT = lookup(StringTable3.strings[0x7235 & 0xa35]);
            leather = lookup(StringTable4.strings[0x4216 & ~0x6441]);
            milkBucket = lookup(StringTable3.strings[~0x2cc9 & 0x2636]);
            brick = lookup(StringTable4.strings[0x21d3 & ~0x7f25]);
            CLAY_BALL = lookup(StringTable3.strings[0x23f & ~0x75c8]);
            REEDS = lookup(StringTable4.strings[0x71ab & 0x519]);
            item140 = lookup(StringTable3.strings[0x4278 & ~0x6dc3]);
            book = lookup(StringTable3.strings[0x239 & 0x573b]);
            slimeBall = lookup(StringTable3.strings[~0x7dc5 & 0x66be]);
            CHEST_MINECART = lookup(StringTable3.strings[0x23f & ~0x74c4]);
            FURNACE_MINECART = lookup(StringTable3.strings[0x173d & ~0x5d81]);
            EGG = lookup(StringTable3.strings[0x73d & ~0x6dc0]);
            // The next three lookups use StringTable2, and the middle one is cast, so a type
            // mismatch there aborts initialization just as the armor casts would.
            item138 = lookup(StringTable2.strings[0x8b0 & ~0x1d4d]);
            // Cast to GlassBottleItem. A wrong registry type raises ClassCastException here and
            // leaves every later field unassigned for good, since the class cannot be initialized
            // again.
            fishingRod = (GlassBottleItem) lookup(StringTable2.strings[0x13a7 & ~0x7434]);
            item126 = lookup(StringTable2.strings[0x1bf1 & 0xb1]);
            glowstoneDust = lookup(StringTable3.strings[~0x4d41 & 0x33f]);
            // Three consecutive names come from StringTable5, the same table that supplies the
            // bootstrap error message above.
            rawFish = lookup(StringTable5.strings[~0x7d84 & 0x5277]);
            COOKED_FISH = lookup(StringTable5.strings[~0x6c8a & 0x4276]);
            DYE = lookup(StringTable5.strings[0x52ff & 0x775]);
            item87 = lookup(StringTable3.strings[0x23f & 0x373f]);
            item163 = lookup(StringTable3.strings[0x1244 & 0x273]);
            cake = lookup(StringTable4.strings[0x595 & 0x3115]);
            BED = lookup(StringTable4.strings[0xb5 & ~0x730a]);
            REPEATER = lookup(StringTable3.strings[~0x7d8e & 0x2743]);
            item35 = lookup(StringTable3.strings[~0x7d9d & 0x22c2]);
            // Cast to MapItem using a StringTable5 entry. The line after it casts to ItemShears
            // from StringTable3, so two type checks follow back to back.
            filledMap = (MapItem) lookup(StringTable5.strings[0xaf6 & ~0x7d81]);
            shears = (ItemShears) lookup(StringTable3.strings[0x4363 & 0x1253]);
            melon = lookup(StringTable4.strings[0x4d35 & 0x2365]);
            PUMPKIN_SEEDS = lookup(StringTable3.strings[0x2e64 & 0x1344]);
            MELON_SEEDS = lookup(StringTable3.strings[0x1245 & 0x67c5]);
            rawBeef = lookup(StringTable3.strings[~0x3c29 & 0x2a4e]);
            cookedBeef = lookup(StringTable3.strings[0x257 & 0x6cf]);
            rawChicken = lookup(StringTable3.strings[~0x7923 & 0x636a]);
            cookedChicken = lookup(StringTable3.strings[0x424b & 0x659]);
            rawSheepMeat = lookup(StringTable3.strings[0x3e4e & 0x424c]);
            cookedSheepMeat = lookup(StringTable3.strings[0x334d & 0x2fd]);
            rawSmallMeat = lookup(StringTable3.strings[0x24a & 0x764b]);
            cookedSmallMeat = lookup(StringTable3.strings[~0x4594 & 0x75f]);
            item131 = lookup(StringTable3.strings[~0x75a3 & 0x52d3]);
            item142 = lookup(StringTable3.strings[~0x5cb0 & 0xa4e]);
            rabbitHide = lookup(StringTable3.strings[0x34f & ~0x7db0]);
            ROTTEN_FLESH = lookup(StringTable3.strings[~0x792e & 0x1b71]);
            enderPearl = lookup(StringTable3.strings[0x272 & 0x2da]);
            blazeRod = lookup(StringTable3.strings[0x1a73 & ~0x3d24]);
            item56 = lookup(StringTable3.strings[0x254 & 0x52f4]);
            goldNugget = lookup(StringTable3.strings[~0x550a & 0x125d]);
            netherWart = lookup(StringTable4.strings[0x13b & ~0x5a81]);
            // The registered object must be an ItemPotion here. This field is distinct from
            // bow, which is cast to PotionItem2 from a different table entry.
            potion = (ItemPotion) lookup(StringTable5.strings[0x427f & 0x3ff7]);
            // Plain Item again after the ItemPotion cast above. The glass-bottle name comes from
            // StringTable3.
            glassBottle = lookup(StringTable3.strings[0x356 & 0x2a56]);
            spiderEye = lookup(StringTable3.strings[0x737f & 0x6d7]);
            item183 = lookup(StringTable3.strings[0x2dd & 0xa5a]);
            blazePowder = lookup(StringTable3.strings[~0x5da6 & 0x4bfb]);
            MAGMA_CREAM = lookup(StringTable3.strings[0x2de & 0x127b]);
            BREWING_STAND = lookup(StringTable4.strings[0x13e & ~0x7641]);
            CAULDRON = lookup(StringTable4.strings[0x4347 & 0x148]);
            enderEye = lookup(StringTable3.strings[0x2db & 0x227b]);
            speckledMelon = lookup(StringTable3.strings[~0x7da3 & 0x465c]);
            // Taken from StringTable5 and stored as plain Item with no cast, so any registry
            // object type is accepted here.
            spawnEgg = lookup(StringTable5.strings[0x1278 & 0xafb]);
            EXPERIENCE_BOTTLE = lookup(StringTable3.strings[0x425d & ~0x7922]);
            FIRE_CHARGE = lookup(StringTable3.strings[~0x7da1 & 0x1e5f]);
            ITEM_16 = lookup(StringTable3.strings[0x5a5f & 0x2ff]);
            ITEM_15 = lookup(StringTable3.strings[0x42cd & ~0x6d6b]);
            item164 = lookup(StringTable3.strings[0x6260 & 0x1e6e]);
            // One of the few StringTable2 reads near the end of the block, and it needs no cast.
            ITEM_FRAME = lookup(StringTable2.strings[0x6ea & 0x5bc7]);
            flowerPot = lookup(StringTable4.strings[0x27e5 & 0x4165]);
            carrot = lookup(StringTable3.strings[~0x7d9c & 0xe65]);
            potato = lookup(StringTable3.strings[0x673 & 0x226e]);
            item152 = lookup(StringTable3.strings[0x273 & ~0x759c]);
            poisonousPotato = lookup(StringTable3.strings[0x1664 & 0x37c]);
            // Cast to SpawnEggItem from a StringTable2 entry. The field's declared type fixes
            // which class the registry object must have.
            map = (SpawnEggItem) lookup(StringTable2.strings[0x2d4 & 0x56ec]);
            goldenCarrot = lookup(StringTable3.strings[0x1ee7 & 0x37d]);
            SKULL = lookup(StringTable4.strings[~0x3281 & 0x1ea]);
            carrotOnAStick = lookup(StringTable3.strings[0x127e & 0x4ae7]);
            netherStar = lookup(StringTable3.strings[0x6e7 & ~0x4d90]);
            pumpkin_pie = lookup(StringTable3.strings[0x678 & ~0x6d94]);
            FIREWORKS = lookup(StringTable3.strings[0x5ac2 & 0x282]);
            ITEM_18 = lookup(StringTable3.strings[0x427b & 0x2669]);
            // Cast to EnchantedBookItem using StringTable5. It is one of the last typed
            // assignments, so a mismatch here fails only after most other lookups have already
            // run.
            ENCHANTED_BOOK = (EnchantedBookItem) lookup(StringTable5.strings[~0x7986 & 0x227b]);
            COMPARATOR = lookup(StringTable4.strings[0x177 & 0x1773]);
            item179 = lookup(StringTable3.strings[0x42fa & 0x26a]);
            quartz = lookup(StringTable3.strings[0x436f & ~0x5984]);
            TNT_MINECART = lookup(StringTable3.strings[0x26e & 0x66d]);
            HOPPER_MINECART = lookup(StringTable3.strings[0x4bef & 0x26d]);
            // The last cast in the block. If the object is not a BoatItem, the whole class fails
            // to initialize even though every earlier field was already assigned.
            armorStand = (BoatItem) lookup(StringTable3.strings[0x427e & ~0x7991]);
            ironHorseArmor = lookup(StringTable3.strings[~0x5590 & 0x26f]);
            goldenHorseArmor = lookup(StringTable3.strings[0x2f1 & 0x7270]);
            diamondHorseArmor = lookup(StringTable3.strings[0x4779 & ~0x7d8e]);
            lead = lookup(StringTable3.strings[0x2afa & ~0x3d89]);
            nameTag = lookup(StringTable3.strings[0x427b & ~0x7d88]);
            // The remaining lines are plain Item lookups from StringTable3 with no casts. Only a
            // failure inside lookup itself can abort initialization from here on.
            COMMAND_BLOCK_MINECART = lookup(StringTable3.strings[0xac3 & 0x1383]);
            record13 = lookup(StringTable3.strings[0x375 & 0x4a7c]);
            recordCat = lookup(StringTable3.strings[0x5af5 & 0x2675]);
            item159 = lookup(StringTable3.strings[~0x7d81 & 0x4776]);
            item65 = lookup(StringTable3.strings[0x5a7f & 0x277]);
            item16 = lookup(StringTable3.strings[0x1a7c & 0x227a]);
            item80 = lookup(StringTable3.strings[0x5279 & ~0x7884]);
            item85 = lookup(StringTable3.strings[~0x5d01 & 0x437a]);
            item132 = lookup(StringTable3.strings[0x27b & 0xa7f]);
            item168 = lookup(StringTable3.strings[~0x5983 & 0x437f]);
            item99 = lookup(StringTable3.strings[~0x7c82 & 0x427f]);
            item71 = lookup(StringTable3.strings[~0x7d81 & 0x127e]);
            item51 = lookup(StringTable3.strings[0xa7f & ~0x3c80]);
            item102 = lookup(StringTable3.strings[~0x510a & 0x5380]);
            // Reads StringTable3 like the lines before it. Only the final assignment switches
            // tables.
            PRISMARINE_CRYSTALS = lookup(StringTable3.strings[0xfa1 & ~0x7d76]);
            // Final assignment, read from StringTable4. Once it completes, the class is
            // initialized, and from then on every field keeps the object it got here for the life
            // of the class loader.
            ITEM_BANNER = lookup(StringTable4.strings[0xb9d & 0x19d]);
        }
    }
}
