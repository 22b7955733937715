/*
 * Builds one fixed tree of ServerInfo entries during class initialization. achievementRoot is
 * created in its field initializer with no parent and with markHidden. The static block then
 * constructs each remaining entry from two table strings, two grid integers, an icon and a parent
 * entry, sometimes applies setInverted, and ends every chain with register2. The tree depends on
 * statement order: a parent must already be assigned when its child is built, and Java runs field
 * initializers and the static block in textual order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Achievements {

	/**
	 * Each of these is assigned once in the static block below and is null until that statement
	 * has run.
	 */
	public static ServerInfo achievementCobble;
	public static ServerInfo achievementApple;
	public static ServerInfo achievementLadder;
	public static ServerInfo achievementBucket;
	public static ServerInfo achievementTools;
	public static ServerInfo achievementPlanks;
	public static ServerInfo achievementBow;
	public static ServerInfo achievementRailSecond;
	public static ServerInfo achievementAnvil;
	public static ServerInfo achievementBrewing;
	public static ServerInfo achievementEnchanting;
	public static ServerInfo achievementPotato;
	public static ServerInfo achievementWood;
	public static ServerInfo achievementSign;
	public static ServerInfo achievementIron;
	public static ServerInfo achievementPumpkin;
	public static ServerInfo achievementGold;
	public static ServerInfo achievementRail;
	public static ServerInfo achievementStone;
	public static ServerInfo achievementOre;
	public static ServerInfo achievementPickSecond;
	public static ServerInfo achievementCarrot;
	public static ServerInfo achievementDiamond;
	/**
	 * This field is declared and initialized before achievementRoot, so the list already exists
	 * when the root's register2 call runs.
	 */
	public static List<ServerInfo> achievementList = Lists.newArrayList();
	/**
	 * This is the only entry built in a field initializer and the only one with a null parent.
	 * Every other chain descends from it through achievementRootSecond, and it sits at grid 0, 0.
	 */
	public static ServerInfo achievementRoot = new ServerInfo(StringTable.strings[~0x3b78 & 0x3126], StringTable.strings[~0x4ff8 & 0x30f], 0, 0, Items.book, null).markHidden().register2();
	public static ServerInfo achievementBook;
	public static ServerInfo achievementLeather;
	public static ServerInfo achievementCake;
	public static ServerInfo achievementRootSecond;
	public static ServerInfo achievementBread;
	public static ServerInfo achievementCraftingTable;
	public static ServerInfo achievementHeart;
	public static int gridMinX;
	public static int gridMinY;
	public static int gridMaxX;
	public static int gridMaxY;
	public static ServerInfo achievementSaddle;
	public static ServerInfo achievementFish;
	public static ServerInfo achievementFurnace;
	/**
	 * The achievements their callers name (EntityPlayer, Container, the mobs and blocks that award
	 * them). Each is one of the entries built below, but the code does not show which, so these
	 * stay null; Player.incrementStat skips a null entry, so nothing is awarded for them.
	 */
	public static ServerInfo minecartJourney, heavyHit, hostileKill, rewardItemPickup, diamonds, blazeRod,
			diamondsToYou, longFall, killBlaze, killWither, SPAWN_WITHER, CONSTRUCT_BEACON;

	/**
	 * Has no body, but calling it triggers class initialization if that has not happened yet. That
	 * runs the field initializers and the static block, so callers can build the tree at a chosen
	 * moment.
	 */
	public static void init() {}

	static {
		// Every entry takes its arguments in this order: first string, second string, two grid
		// integers, icon, parent. The first string always comes from StringTable, and the second
		// does too except for achievementDiamond, achievementBread and achievementApple.
		achievementRootSecond = new ServerInfo(StringTable.strings[0x1428 & ~0x37e5], StringTable.strings[~0x7fd0 & 0x719], 2, 1, Blocks.LOG, achievementRoot).register2();
		// From here the tree branches: achievementTools is the parent of achievementPlanks,
		// achievementWood and achievementCarrot.
		achievementTools = new ServerInfo(StringTable.strings[0x205b & 0x2a], StringTable.strings[~0x77f4 & 0x23bb], 4, -1, Blocks.PLANKS, achievementRootSecond).register2();
		achievementPlanks = new ServerInfo(StringTable.strings[~0x6ed3 & 0x685c], StringTable.strings[0x54df & 0x2d], 4, 2, Items.WOODEN_PICKAXE, achievementTools).register2();
		achievementStone = new ServerInfo(StringTable.strings[~0x5831 & 0x182e], StringTable.strings[0x240f & 0x9ef], 3, 4, Blocks.STONE, achievementPlanks).register2();
		// The main chain runs Root, RootSecond, Tools, Planks, Stone, Cobble, and
		// achievementCobble then parents achievementCraftingTable and achievementFurnace. Icons
		// appear in several forms: a Blocks value, an Items value, Item.fromKey of a block, or an
		// ItemStack.
		achievementCobble = new ServerInfo(StringTable.strings[0x4178 & 0x2217], StringTable.strings[0x919 & 0x7437], 1, 4, Item.fromKey(Blocks.COBBLESTONE), achievementStone).register2();
		achievementWood = new ServerInfo(StringTable.strings[0x2416 & 0x4093], StringTable.strings[0x605f & ~0x77ec], 2, -3, Items.woodenSword, achievementTools).register2();
		achievementSaddle = new ServerInfo(StringTable.strings[0x454 & 0x216], StringTable.strings[0x9d & ~0x37ea], -1, -3, Items.saddle, achievementWood).register2();
		achievementLeather = new ServerInfo(StringTable.strings[~0x7fe9 & 0x2856], StringTable.strings[0x277 & 0x1017], 0, -5, Items.leather, achievementWood).register2();
		// achievementHeart hangs from achievementPlanks and is itself the parent of
		// achievementBook, which is built last.
		achievementHeart = new ServerInfo(StringTable.strings[0xa5a & ~0x7f66], StringTable.strings[0x5999 & 0x79], 6, 2, Items.footArmorTier3, achievementPlanks).register2();
		achievementLadder = new ServerInfo(StringTable.strings[~0x3fc5 & 0x289b], StringTable.strings[0x11b & ~0x5be4], 2, 6, Item.fromKey(Blocks.LADDER), achievementStone).register2();
		// setInverted comes before register2 here and in several later entries. Grid integers may
		// be negative: across this block the first ranges from -4 to 9 and the second from -5 to
		// 13.
		achievementCraftingTable = new ServerInfo(StringTable.strings[0x2bd & ~0x7ee3], StringTable.strings[0x1d & 0x69f], 2, 3, Blocks.CRAFTING_TABLE, achievementCobble).setInverted().register2();
		achievementCarrot = new ServerInfo(StringTable.strings[0xd1e & 0x9e], StringTable.strings[0x499f & 0x21f], 6, -1, Items.enderEye, achievementTools).register2();
		achievementSign = new ServerInfo(StringTable.strings[~0x6fdf & 0x4c63], StringTable.strings[0x1b61 & 0x44a3], 8, -1, Items.SIGN, achievementCarrot).register2();
		achievementBucket = new ServerInfo(StringTable.strings[~0x7e5d & 0x427b], StringTable.strings[0x102b & 0x66e3], 7, -3, Items.BUCKET, achievementCarrot).register2();
		achievementPumpkin = new ServerInfo(StringTable.strings[0x433c & ~0x7b9b], StringTable.strings[0x51b5 & 0xc65], 9, -3, Item.fromKey(Blocks.pumpkin), achievementBucket).setInverted().register2();
		achievementCake = new ServerInfo(StringTable.strings[0xa6 & 0x1276], StringTable.strings[~0x7f18 & 0x5137], 7, 0, Items.bow, achievementSign).setInverted().register2();
		// achievementFurnace parents three branches: achievementFish, achievementDiamond and
		// achievementOre.
		achievementFurnace = new ServerInfo(StringTable.strings[0x2e28 & ~0x3e51], StringTable.strings[0x422f & 0x929], -1, 5, Blocks.FURNACE, achievementCobble).register2();
		achievementFish = new ServerInfo(StringTable.strings[0xaa & 0x82b], StringTable.strings[0x122b & 0x282f], -1, 2, Items.COOKED_FISH, achievementFurnace).register2();
		achievementDiamond = new ServerInfo(StringTable.strings[~0x7fd3 & 0x643d], TextTable.values[0x48ae & 0x4bc], -1, 7, Blocks.obsidian, achievementFurnace).register2();
		achievementPotato = new ServerInfo(StringTable.strings[0x2f & 0x502d], StringTable.strings[0x13e & 0x26af], -4, 8, Items.potato, achievementDiamond).setInverted().register2();
		// achievementDiamond parents achievementPotato and this entry. The chain then continues
		// Bread, Rail, Enchanting, Brewing, Anvil, Gold, which is the deepest path in the tree at
		// thirteen steps from the root.
		achievementBread = new ServerInfo(StringTable.strings[0x102f & ~0x5790], WordTable.values[0x230f & ~0x7c90], 0, 9, Items.item135, achievementDiamond).register2();
		achievementApple = new ServerInfo(StringTable.strings[0x4930 & 0x12be], PhraseTable.strings[~0x5c88 & 0x4277], 2, 8, Items.item120, achievementBread).register2();
		achievementRail = new ServerInfo(StringTable.strings[~0x7bce & 0x1839], StringTable.strings[0x3076 & 0x933], 3, 10, Item.fromKey(Blocks.RAIL), achievementBread).setInverted().register2();
		achievementEnchanting = new ServerInfo(StringTable.strings[0x4073 & 0x433], StringTable.strings[0xbb4 & ~0x1fc1], 4, 13, Blocks.dragon_egg, achievementRail).setInverted().register2();
		achievementOre = new ServerInfo(StringTable.strings[0x1d3f & ~0x5f8a], StringTable.strings[~0x7789 & 0x163e], -4, 4, Blocks.ironOre, achievementFurnace).register2();
		achievementPickSecond = new ServerInfo(StringTable.strings[~0x7d88 & 0x4537], StringTable.strings[0x238 & ~0x6a46], -4, 1, Items.IRON_PICKAXE, achievementOre).setInverted().register2();
		achievementIron = new ServerInfo(StringTable.strings[0x22fd & 0x139], StringTable.strings[~0x77c5 & 0xbe], -3, 6, Blocks.IRON_BLOCK, achievementOre).register2();
		// This entry is built long after achievementBucket, its parent; what matters is that the
		// parent was assigned earlier, not that the two statements are adjacent.
		achievementBow = new ServerInfo(StringTable.strings[0x43f & 0x627b], StringTable.strings[0x93d & ~0x3b81], 7, -5, Items.wheat, achievementBucket).register2();
		// The icon is an ItemStack built with arguments 1, 1, as is achievementBook's.
		achievementBrewing = new ServerInfo(StringTable.strings[0x413f & 0x303d], StringTable.strings[0x217e & 0x4cbe], 7, 12, new ItemStack(Items.potion, 1, 1), achievementEnchanting).register2();
		achievementAnvil = new ServerInfo(StringTable.strings[0x303f & 0x97f], StringTable.strings[0x2843 & 0x574], 7, 10, Item.fromKey(Blocks.anvil), achievementBrewing).register2();
		achievementGold = new ServerInfo(StringTable.strings[0x3151 & 0x665], StringTable.strings[0x962 & ~0x3fb9], 7, 8, Blocks.goldBlock, achievementAnvil).setInverted().register2();
		// castTo(JsonStringSet.class) comes between the constructor and setInverted, and register2
		// is called on the result of the whole chain.
		achievementRailSecond = new ServerInfo(StringTable.strings[0x21cb & ~0x75bc], StringTable.strings[0x26e & 0x1d45], 4, 8, Items.minecart, achievementRail).castTo(JsonStringSet.class).setInverted().register2();
		achievementBook = new ServerInfo(StringTable.strings[0x345 & 0x8dd], StringTable.strings[0x1046 & 0x46c6], 6, 4, new ItemStack(Items.ENCHANTED_BOOK, 1, 1), achievementHeart).setInverted().register2();
	}
}
