/*
 * Holds one constant per block, each filled once by looking up a name in Block.registry when the
 * class is first initialized. The static initializer first checks Bootstrap2.isInitialized and
 * refuses to run otherwise. For each field it then picks a name from StringTable4 or NameTable at
 * an index computed by a bitwise AND, wraps it in a ResourceLocation through lookup, and casts the
 * result to the field's declared type. Fields typed more narrowly than Block let callers use
 * subclass members without casting, while plain Block fields accept whatever the registry returns.
 */
package unnamed;

/**
 * Each field keeps the reference the registry returned during initialization, and code elsewhere
 * compares blocks against these fields with ==, as ToggleHandler does with tnt, so a field bound
 * to the wrong name changes which block such checks match.
 */
public class Blocks
{
	/**
	 * Every field is static final and assigned only in the static block below; Java requires each
	 * to be assigned exactly once there, so a new field needs its own lookup line, and a second
	 * assignment to any field will not compile.
	 */
	public static final Block STANDING_BANNER;
	public static final Block acaciaFence;
	public static final Block netherBrick;
	public static final Block carrots;
	public static final Block spruceFence;
	/**
	 * Declared as RedstoneWire5, so the static block casts its lookup result; POWERED_REPEATER has
	 * the same type, and only the two table indices keep them apart.
	 */
	public static final RedstoneWire5 unpowered_repeater;
	public static final Block ironOre;
	public static final Block birch_door;
	public static final Block monster_egg;
	public static final Block spruce_door;
	public static final Block ICE;
	public static final Block BARRIER;
	public static final Block dragon_egg;
	public static final Block DIAMOND_BLOCK;
	public static final Block enchanting_table;
	public static final Block FURNACE;
	public static final Block melon_stem;
	public static final Block packed_ice;
	/**
	 * Typed WitherBlock; if the object registered under its name has another class, the cast in
	 * the static block throws ClassCastException and class initialization stops there.
	 */
	public static final WitherBlock SKULL;
	public static final Block BED;
	public static final Block wooden_button;
	public static final BlockChest chest;
	public static final Block DIRT;
	public static final LeavesBlock LEAVES;
	public static final Block LIT_REDSTONE_LAMP;
	public static final SlabBlock stoneSlab;
	public static final Block birchFence;
	public static final Block IRON_BARS;
	/**
	 * Shares DaylightDetectorBlock with daylight_detector; both read StringTable4, and exchanging
	 * their indices would still pass both casts.
	 */
	public static final DaylightDetectorBlock block29;
	/**
	 * stickyPiston is declared with the same PistonBlock type, so the runtime cast cannot tell the
	 * two entries apart.
	 */
	public static final PistonBlock piston;
	public static final Block brickBlock;
	public static final Block REDSTONE_ORE;
	public static final Block STONE_BUTTON;
	public static final Block melon_block;
	public static final Block nether_wart;
	public static final Block glowstone;
	public static final Block PLANKS;
	public static final Block spruceStairs;
	public static final Block activatorRail;
	public static final SlabBlock DOUBLE_STONE_SLAB;
	public static final FlowingLiquidBlock FLOWING_LAVA;
	public static final Block TRAPPED_CHEST;
	public static final Block EMERALD_ORE;
	public static final Block waterlily;
	public static final Block goldBlock;
	public static final Block MOB_SPAWNER;
	public static final Block stonePressurePlate;
	public static final Block dark_oak_door;
	public static final Block sandstone;
	public static final Block HARDENED_CLAY;
	public static final BlockPistonMoving PISTON_EXTENSION;
	/**
	 * StillLiquidBlock is shared with WATER, just as FlowingLiquidBlock is shared by the two
	 * flowing fields, so the same swap caution applies to this pair.
	 */
	public static final StillLiquidBlock LAVA;
	public static final Block lapisBlock;
	/**
	 * MushroomBlock is also the type of brownMushroom; the separate brown_mushroom_block and
	 * red_mushroom_block fields are plain Block and take no cast.
	 */
	public static final MushroomBlock redMushroom;
	public static final Block stone_brick_stairs;
	public static final CauldronBlock cauldron;
	public static final CactusBlock cactus;
	public static final ReedBlock3 REEDS;
	public static final TripwireHookBlock tripwire_hook;
	public static final Block jungleFence;
	public static final Block nether_brick_stairs;
	public static final BlockPistonHead PISTON_HEAD;
	public static final Block STONEBRICK;
	public static final Block carpet;
	public static final Block pumpkin;
	public static final Block light_weighted_pressure_plate;
	public static final BlockPortal PORTAL;
	public static final Block jungleStairs;
	public static final Block dropper;
	public static final FlowingLiquidBlock FLOWING_WATER;
	public static final DaylightDetectorBlock daylight_detector;
	public static final Block BREWING_STAND;
	public static final Block SIGNAL;
	public static final Block acacia_door;
	public static final Block endStone;
	public static final Block OAK_DOOR;
	public static final Block snowLayer;
	/**
	 * RedstoneComparator is shared with unpowered_comparator; callers relying on the subclass type
	 * of either field depend on the cast succeeding for both names.
	 */
	public static final RedstoneComparator POWERED_COMPARATOR;
	public static final Block RED_SANDSTONE;
	public static final RedstoneWireBlock2 REDSTONE_WIRE;
	public static final Block END_PORTAL;
	public static final SlabBlock double_stone_slab2;
	/**
	 * LeavesBlock3 is a different class from the LeavesBlock used by LEAVES and leaves2, so each
	 * of those casts is checked against its own declared type.
	 */
	public static final LeavesBlock3 tallgrass;
	public static final BlockDeadBush deadbush;
	public static final Block triggerBlock;
	public static final Block brown_mushroom_block;
	public static final Block IRON_BLOCK;
	public static final Block LIT_REDSTONE_ORE;
	public static final HopperBlock hopper;
	public static final Block STANDING_SIGN;
	public static final Block snow;
	public static final Block GRAVEL;
	public static final Block cake;
	public static final Block COAL_ORE;
	public static final BlockGrass GRASS;
	public static final Block vine;
	public static final LeavesBlock leaves2;
	public static final Block COCOA;
	public static final Block UNLIT_REDSTONE_TORCH;
	public static final Block anvil;
	public static final Block QUARTZ_ORE;
	public static final Block trapdoor;
	public static final Block dispenser;
	public static final MushroomBlock brownMushroom;
	public static final Block obsidian;
	public static final Block FENCE;
	public static final Block STAINED_HARDENED_CLAY;
	public static final Block REDSTONE_BLOCK;
	public static final Block darkOakFence;
	public static final MyceliumBlock MYCELIUM;
	public static final Block DIAMOND_ORE;
	public static final Block WEB;
	public static final Block SOUL_SAND;
	public static final Block birchFenceGate;
	public static final Block netherrack;
	public static final Block SEA_LANTERN;
	public static final BlockFire fire;
	public static final Block farmland;
	public static final Block EMERALD_BLOCK;
	public static final Block LAPIS_ORE;
	public static final Comparator2 doublePlant;
	public static final Block potatoes;
	public static final Block quartz_stairs;
	public static final GrowingBlock STAINED_GLASS;
	public static final Block litPumpkin;
	public static final Block darkOakFenceGate;
	public static final Block WHEAT;
	public static final Block COBBLESTONE_WALL;
	public static final Block BEDROCK;
	public static final Block goldOre;
	public static final Block dark_oak_stairs;
	public static final Block mossyCobblestone;
	public static final Block tnt;
	public static final Block command_block;
	public static final Block IRON_DOOR;
	public static final Block GLASS_PANE;
	/**
	 * ContainerBlock here means the registry object for this name must be a ContainerBlock or a
	 * subclass of it, or initialization fails at its cast.
	 */
	public static final ContainerBlock TARGET_BLOCK;
	public static final Block REDSTONE_TORCH;
	public static final Block OAK_STAIRS;
	public static final Block spruceFenceGate;
	/**
	 * The only field typed VariantBlock3; its lookup casts to that class.
	 */
	public static final VariantBlock3 SAND;
	public static final Block acacia_stairs;
	public static final Block BRICK_STAIRS;
	public static final Block STONE_STAIRS;
	public static final Block jungle_door;
	public static final Block pumpkin_stem;
	public static final Block sponge;
	public static final Block acaciaFenceGate;
	public static final Block WALL_BANNER;
	public static final Block LIT_FURNACE;
	public static final Block STONE;
	public static final Block sandstone_stairs;
	public static final Block log2;
	public static final Block quartz_block;
	public static final Block iron_trapdoor;
	public static final Block BOOKSHELF;
	public static final Block WOODEN_PRESSURE_PLATE;
	public static final Block TORCH;
	public static final Block goldenRail;
	public static final Block nether_brick_fence;
	public static final Block prismarine;
	public static final Block lever;
	public static final Block jukebox;
	public static final Block oakFenceGate;
	public static final PistonBlock stickyPiston;
	public static final Block WALL_SIGN;
	/**
	 * Declared as LeavesBlock2, a class distinct from both LeavesBlock and LeavesBlock3 used by
	 * other fields.
	 */
	public static final LeavesBlock2 STAINED_GLASS_PANE;
	public static final StillLiquidBlock WATER;
	public static final Block wool;
	public static final Block LOG;
	public static final RedstoneComparator unpowered_comparator;
	public static final SlabBlock stone_slab2;
	public static final Block RAIL;
	public static final RedstoneWire5 POWERED_REPEATER;
	public static final Block flowerPot;
	public static final Block heavy_weighted_pressure_plate;
	/**
	 * yellowFlower is also VariantBlock2, so the cast accepts either name for either field and
	 * only the index keeps them apart.
	 */
	public static final VariantBlock2 redFlower;
	public static final SlabBlock woodenSlab;
	public static final Block LADDER;
	public static final Block hayBlock;
	public static final Block REDSTONE_LAMP;
	public static final Block birchStairs;
	public static final Block COBBLESTONE;
	public static final Block SLIME_BLOCK;
	public static final Block detectorRail;
	public static final Block red_mushroom_block;
	public static final Block red_sandstone_stairs;
	public static final VariantBlock2 yellowFlower;
	/**
	 * Declared late but assigned first; declaration order here and assignment order below are
	 * independent, because every assignment only calls lookup and reads no other field.
	 */
	public static final Block AIR;
	public static final Block sapling;
	public static final Block glass;
	public static final Block jungleFenceGate;
	public static final Block tripwire;
	public static final Block CRAFTING_TABLE;
	public static final Block clay;
	public static final Block COAL_BLOCK;
	public static final Block noteblock;
	public static final SlabBlock DOUBLE_WOODEN_SLAB;

	/**
	 * Builds a new ResourceLocation from the name on every call and returns what
	 * Block.registry.getObject gives for it, typed only as Block; fields with a narrower type cast
	 * the result at the call site.
	 */
	private static Block lookup(String name)
	{
		return Block.registry.getObject(new ResourceLocation(name));
	}

	/**
	 * Runs once, when Blocks is first used. An exception thrown here, whether the RuntimeException
	 * below, a failed cast or a bad index, reaches the first caller as
	 * ExceptionInInitializerError, and later uses of Blocks in the same class loader fail with
	 * NoClassDefFoundError.
	 */
	static
	{
		// Bootstrap2.initialize sets its flag before it calls Block.registerBlocks, so this check
		// rejects any use before initialize was called but cannot tell whether registration has
		// finished; the lookups read whatever the registry holds at that moment.
		if (!Bootstrap2.isInitialized())
			throw new RuntimeException(MessageStrings.strings[0x27fa & 0xadb]);
		// Names come from StringTable4 and NameTable by computed index. Each expression must still
		// give an index inside its table, or class initialization fails with
		// ArrayIndexOutOfBoundsException.
		AIR = lookup(StringTable4.strings[0x48f9 & 0x69d]);
		// NameTable is a separate table from StringTable4; the same index expression read from the
		// other table would produce another name, so each line must keep its table reference as
		// well as its index.
		STONE = lookup(NameTable.strings[~0xd25 & 0x2d9]);
		GRASS = (BlockGrass) lookup(StringTable4.strings[0x20da & ~0x7b65]);
		// Each index is a bitwise AND in which at least one operand is non-negative, so the result
		// is never negative and never exceeds that operand; for example 0xF0 & ~0x30 clears the
		// 0x30 bits and leaves 0xC0.
		DIRT = lookup(NameTable.strings[0x231a & 0x218]);
		COBBLESTONE = lookup(StringTable4.strings[0x20bb & ~0x7f20]);
		PLANKS = lookup(StringTable4.strings[~0x6762 & 0x46dd]);
		sapling = lookup(StringTable4.strings[0x219e & 0x109e]);
		BEDROCK = lookup(StringTable4.strings[~0x7e60 & 0x36ff]);
		// Two fields share the FlowingLiquidBlock type but are read from different table entries, so
		// swapping the indices would silently exchange the two blocks.
		FLOWING_WATER = (FlowingLiquidBlock) lookup(StringTable4.strings[~0xd4f & 0xa8]);
		WATER = (StillLiquidBlock) lookup(StringTable4.strings[0x4a9 & ~0x5f0e]);
		FLOWING_LAVA = (FlowingLiquidBlock) lookup(StringTable4.strings[0x44e3 & 0x12b2]);
		LAVA = (StillLiquidBlock) lookup(StringTable4.strings[0x31ab & ~0x7d58]);
		// One of the lines, with STONE, DIRT, sponge, glass, sandstone, stoneSlab, snow, PORTAL,
		// STONEBRICK, COBBLESTONE_WALL, quartz_block, prismarine and RED_SANDSTONE, that read
		// NameTable; the other field lookups read StringTable4.
		SAND = (VariantBlock3) lookup(NameTable.strings[0x5aeb & ~0x7d10]);
		GRAVEL = lookup(StringTable4.strings[0x20a7 & ~0x7f43]);
		goldOre = lookup(StringTable4.strings[0x78a5 & ~0x7f0a]);
		ironOre = lookup(StringTable4.strings[0x29e7 & 0xaf]);
		COAL_ORE = lookup(StringTable4.strings[~0x7e42 & 0x20ab]);
		LOG = lookup(StringTable4.strings[0x1bb & 0x2af]);
		log2 = lookup(StringTable4.strings[0x18e & 0xd87]);
		// LEAVES and leaves2 both cast to LeavesBlock; as with the flowing liquids, swapping their
		// indices would pass both casts.
		LEAVES = (LeavesBlock) lookup(StringTable4.strings[0x10ac & 0xfd]);
		leaves2 = (LeavesBlock) lookup(StringTable4.strings[0xbe5 & ~0x3e70]);
		sponge = lookup(NameTable.strings[~0x2c0a & 0xef5]);
		glass = lookup(NameTable.strings[~0x7f52 & 0x64af]);
		LAPIS_ORE = lookup(StringTable4.strings[0x2bd & ~0x5752]);
		lapisBlock = lookup(StringTable4.strings[0x30ff & ~0x7f50]);
		dispenser = lookup(StringTable4.strings[0x2f1 & ~0x6e4c]);
		sandstone = lookup(NameTable.strings[~0x5908 & 0x3ff]);
		noteblock = lookup(StringTable4.strings[0x8b3 & ~0x5c0c]);
		BED = lookup(StringTable4.strings[0x20b5 & ~0x7848]);
		goldenRail = lookup(StringTable4.strings[0x10b7 & 0x3b6]);
		detectorRail = lookup(StringTable4.strings[0x42bc & 0x24b8]);
		// Casts are checked only at this point; after initialization callers may use PistonBlock
		// members on stickyPiston and piston without further checks.
		stickyPiston = (PistonBlock) lookup(StringTable4.strings[0x4bb & 0xfa]);
		WEB = lookup(StringTable4.strings[0x20ff & 0x12bc]);
		// tallgrass casts to LeavesBlock3 and deadbush to BlockDeadBush; each cast is checked
		// independently against the object its own name returns.
		tallgrass = (LeavesBlock3) lookup(StringTable4.strings[~0x4f00 & 0xbd]);
		deadbush = (BlockDeadBush) lookup(StringTable4.strings[~0x3941 & 0xbf]);
		piston = (PistonBlock) lookup(StringTable4.strings[0xbf & ~0x6740]);
		PISTON_HEAD = (BlockPistonHead) lookup(StringTable4.strings[0xd1 & ~0x7e3e]);
		wool = lookup(StringTable4.strings[0x5c6 & 0x10c2]);
		// PISTON_EXTENSION and PISTON_HEAD are cast to BlockPistonMoving and BlockPistonHead
		// respectively, each checked against the object its own name returns.
		PISTON_EXTENSION = (BlockPistonMoving) lookup(StringTable4.strings[0x5c4 & 0x2c5]);
		yellowFlower = (VariantBlock2) lookup(StringTable4.strings[0x40c5 & ~0x6e30]);
		redFlower = (VariantBlock2) lookup(StringTable4.strings[~0x7b18 & 0x9c7]);
		brownMushroom = (MushroomBlock) lookup(StringTable4.strings[0x3ce & 0xca]);
		redMushroom = (MushroomBlock) lookup(StringTable4.strings[0x61cb & 0x4fb]);
		goldBlock = lookup(StringTable4.strings[~0x5e13 & 0x2cd]);
		IRON_BLOCK = lookup(StringTable4.strings[0x2edf & 0x50ce]);
		// SlabBlock is used by several fields, stoneSlab, DOUBLE_STONE_SLAB, double_stone_slab2,
		// stone_slab2, woodenSlab and DOUBLE_WOODEN_SLAB. Each must stay paired with its own name
		// entry.
		DOUBLE_STONE_SLAB = (SlabBlock) lookup(StringTable4.strings[0x67f2 & 0xd0]);
		stoneSlab = (SlabBlock) lookup(NameTable.strings[0x43d3 & 0x1310]);
		brickBlock = lookup(StringTable4.strings[0x20db & 0x18d7]);
		tnt = lookup(StringTable4.strings[0x12d4 & ~0x7e29]);
		BOOKSHELF = lookup(StringTable4.strings[0x50d5 & ~0x730a]);
		mossyCobblestone = lookup(StringTable4.strings[0x45de & ~0x6d09]);
		obsidian = lookup(StringTable4.strings[0x10f8 & 0xdb]);
		TORCH = lookup(StringTable4.strings[0xd9 & ~0x6724]);
		// ToggleHandler places the state returned by this field's getItemBlock into the world, so
		// whatever block this name resolves to is what that dispenser behavior sets on an air
		// block.
		fire = (BlockFire) lookup(StringTable4.strings[0x64da & 0x3fe]);
		MOB_SPAWNER = lookup(StringTable4.strings[~0x7f24 & 0xffb]);
		OAK_STAIRS = lookup(StringTable4.strings[0x40df & 0xdd]);
		// chest is cast to BlockChest while TRAPPED_CHEST further down stays a plain Block, so
		// only the first of the two is type-checked.
		chest = (BlockChest) lookup(StringTable4.strings[0x1df & 0x50df]);
		REDSTONE_WIRE = (RedstoneWireBlock2) lookup(StringTable4.strings[0x60e8 & 0xe0]);
		DIAMOND_ORE = lookup(StringTable4.strings[0x5f3 & 0x2e6]);
		DIAMOND_BLOCK = lookup(StringTable4.strings[0xfc & 0x4e4]);
		CRAFTING_TABLE = lookup(StringTable4.strings[~0x6711 & 0x40f6]);
		WHEAT = lookup(StringTable4.strings[~0x5d05 & 0x48e8]);
		farmland = lookup(StringTable4.strings[~0x7f15 & 0x3fea]);
		// Plain Block fields, such as FURNACE and LIT_FURNACE, involve no cast, so a wrong index
		// here binds another registered block with no error at all.
		FURNACE = lookup(StringTable4.strings[0xceb & 0x1ff]);
		LIT_FURNACE = lookup(StringTable4.strings[0xee & ~0x3d03]);
		STANDING_SIGN = lookup(StringTable4.strings[0x4ced & 0x1ed]);
		OAK_DOOR = lookup(StringTable4.strings[0x3ef & ~0x3f10]);
		spruce_door = lookup(StringTable4.strings[0x45fa & 0x21ba]);
		birch_door = lookup(StringTable4.strings[0x45bc & 0x9bc]);
		jungle_door = lookup(StringTable4.strings[0x49be & ~0x5e01]);
		acacia_door = lookup(StringTable4.strings[0x43c1 & 0x19c2]);
		dark_oak_door = lookup(StringTable4.strings[0x9ca & 0x13e6]);
		LADDER = lookup(StringTable4.strings[~0x670c & 0x3f1]);
		RAIL = lookup(StringTable4.strings[0xefe & 0x10f2]);
		STONE_STAIRS = lookup(StringTable4.strings[0x22ff & 0x5f3]);
		WALL_SIGN = lookup(StringTable4.strings[0x65fd & 0x10f5]);
		lever = lookup(StringTable4.strings[0xf7 & 0xcf6]);
		stonePressurePlate = lookup(StringTable4.strings[~0x5308 & 0x10ff]);
		IRON_DOOR = lookup(StringTable4.strings[0xcfd & 0xf9]);
		WOODEN_PRESSURE_PLATE = lookup(StringTable4.strings[0x1cff & 0x43fb]);
		REDSTONE_ORE = lookup(StringTable4.strings[~0x5b00 & 0xfd]);
		LIT_REDSTONE_ORE = lookup(StringTable4.strings[0x1ff & 0x52ff]);
		// UNLIT_REDSTONE_TORCH and REDSTONE_TORCH, like the ore and lamp pairs, are plain Block
		// fields; only the index distinguishes the two fields of each pair.
		UNLIT_REDSTONE_TORCH = lookup(StringTable4.strings[0x4b04 & 0x590]);
		REDSTONE_TORCH = lookup(StringTable4.strings[~0x7ab4 & 0x1312]);
		STONE_BUTTON = lookup(StringTable4.strings[0x1143 & 0x30b]);
		snowLayer = lookup(StringTable4.strings[~0x76da & 0x51d]);
		ICE = lookup(StringTable4.strings[0x106 & 0x11a7]);
		snow = lookup(NameTable.strings[~0x5a50 & 0xa2]);
		cactus = (CactusBlock) lookup(StringTable4.strings[0x1107 & 0x317]);
		clay = lookup(StringTable4.strings[~0x1ac1 & 0x308]);
		REEDS = (ReedBlock3) lookup(StringTable4.strings[~0x58f6 & 0x13f]);
		jukebox = lookup(StringTable4.strings[~0x26b5 & 0x50e]);
		FENCE = lookup(StringTable4.strings[~0x6cf4 & 0x494b]);
		spruceFence = lookup(StringTable4.strings[0x49b3 & 0x1b0]);
		birchFence = lookup(StringTable4.strings[~0x3e4d & 0xdf6]);
		jungleFence = lookup(StringTable4.strings[0x1f6 & 0x39bd]);
		darkOakFence = lookup(StringTable4.strings[~0x6a09 & 0x3b6]);
		acaciaFence = lookup(StringTable4.strings[0x45ba & 0x31b9]);
		pumpkin = lookup(StringTable4.strings[0x7b0e & ~0x7eb2]);
		netherrack = lookup(StringTable4.strings[~0x7e52 & 0x4f1d]);
		SOUL_SAND = lookup(StringTable4.strings[0x96f & 0x18f]);
		glowstone = lookup(StringTable4.strings[0x2113 & 0x41d9]);
		// PORTAL reads NameTable and casts to BlockPortal, so both the table and the class must
		// match the registered entry.
		PORTAL = (BlockPortal) lookup(NameTable.strings[0x3ac & ~0x2b51]);
		litPumpkin = lookup(StringTable4.strings[0x11b & 0x2137]);
		cake = lookup(StringTable4.strings[~0x66ea & 0x2555]);
		unpowered_repeater = (RedstoneWire5) lookup(StringTable4.strings[0x4916 & 0x1de]);
		POWERED_REPEATER = (RedstoneWire5) lookup(StringTable4.strings[~0x1ea3 & 0x1118]);
		trapdoor = lookup(StringTable4.strings[0x2d3b & 0x11b]);
		monster_egg = lookup(StringTable4.strings[0x13f & 0x131c]);
		STONEBRICK = lookup(NameTable.strings[0x4f2e & ~0x5c91]);
		brown_mushroom_block = lookup(StringTable4.strings[0x39f & 0x555f]);
		red_mushroom_block = lookup(StringTable4.strings[~0x7ecf & 0x2369]);
		IRON_BARS = lookup(StringTable4.strings[0x739 & ~0x76dc]);
		GLASS_PANE = lookup(StringTable4.strings[~0x5c4c & 0x5127]);
		melon_block = lookup(StringTable4.strings[0x526 & 0x51e6]);
		pumpkin_stem = lookup(StringTable4.strings[0x127 & ~0x4818]);
		melon_stem = lookup(StringTable4.strings[0x1a9 & 0x929]);
		vine = lookup(StringTable4.strings[0xb2a & 0x25ae]);
		oakFenceGate = lookup(StringTable4.strings[~0x1c04 & 0x12b]);
		spruceFenceGate = lookup(StringTable4.strings[~0x3c19 & 0x25a6]);
		birchFenceGate = lookup(StringTable4.strings[0x71a9 & ~0x7a17]);
		jungleFenceGate = lookup(StringTable4.strings[0x1ba & 0x1ab]);
		darkOakFenceGate = lookup(StringTable4.strings[~0x5a43 & 0x41ac]);
		acaciaFenceGate = lookup(StringTable4.strings[0x1ae & 0x15ae]);
		BRICK_STAIRS = lookup(StringTable4.strings[0x496f & ~0x6cd2]);
		stone_brick_stairs = lookup(StringTable4.strings[~0xed0 & 0x3af]);
		MYCELIUM = (MyceliumBlock) lookup(StringTable4.strings[~0x6c46 & 0x933]);
		waterlily = lookup(StringTable4.strings[0x31b3 & 0x4133]);
		netherBrick = lookup(StringTable4.strings[~0x1ec2 & 0xd75]);
		nether_brick_fence = lookup(StringTable4.strings[~0x7a89 & 0xb37]);
		nether_brick_stairs = lookup(StringTable4.strings[0x1139 & ~0x7605]);
		nether_wart = lookup(StringTable4.strings[0x113b & ~0x3285]);
		enchanting_table = lookup(StringTable4.strings[0x233d & 0x13e]);
		BREWING_STAND = lookup(StringTable4.strings[~0x2c40 & 0x53e]);
		cauldron = (CauldronBlock) lookup(StringTable4.strings[0x29cc & 0x4340]);
		END_PORTAL = lookup(StringTable4.strings[0x2149 & ~0x76bc]);
		SIGNAL = lookup(StringTable4.strings[0x14a & 0x41d7]);
		endStone = lookup(StringTable4.strings[0xb5c & 0x1c4]);
		dragon_egg = lookup(StringTable4.strings[0x21ee & 0x557]);
		REDSTONE_LAMP = lookup(StringTable4.strings[0x1568 & ~0x56a6]);
		LIT_REDSTONE_LAMP = lookup(StringTable4.strings[0x9ef & ~0x5ca5]);
		DOUBLE_WOODEN_SLAB = (SlabBlock) lookup(StringTable4.strings[0x94b & 0x15cf]);
		woodenSlab = (SlabBlock) lookup(StringTable4.strings[~0x64b0 & 0x217d]);
		COCOA = lookup(StringTable4.strings[0x34e & 0x514f]);
		sandstone_stairs = lookup(StringTable4.strings[0x514f & ~0x70b0]);
		EMERALD_ORE = lookup(StringTable4.strings[0x11d1 & 0x355]);
		triggerBlock = lookup(StringTable4.strings[~0x3aac & 0x157]);
		tripwire_hook = (TripwireHookBlock) lookup(StringTable4.strings[0x1d7 & ~0x6eaa]);
		// tripwire_hook is checked as TripwireHookBlock, but tripwire and triggerBlock are plain
		// Block, so an index error on those two would go unnoticed.
		tripwire = lookup(StringTable4.strings[0x2177 & 0x4957]);
		EMERALD_BLOCK = lookup(StringTable4.strings[0x2b59 & 0x55d]);
		spruceStairs = lookup(StringTable4.strings[~0x2ea0 & 0x97b]);
		birchStairs = lookup(StringTable4.strings[0x57d & 0x73dd]);
		jungleStairs = lookup(StringTable4.strings[0x615f & 0x13df]);
		command_block = lookup(StringTable4.strings[~0x3e8e & 0x1ed]);
		TARGET_BLOCK = (ContainerBlock) lookup(StringTable4.strings[~0x5e90 & 0x4163]);
		COBBLESTONE_WALL = lookup(NameTable.strings[0x1339 & ~0x70c5]);
		flowerPot = lookup(StringTable4.strings[~0x7a88 & 0x736d]);
		carrots = lookup(StringTable4.strings[0x967 & ~0x6c00]);
		potatoes = lookup(StringTable4.strings[~0x5686 & 0x116a]);
		wooden_button = lookup(StringTable4.strings[~0x3e84 & 0x3569]);
		SKULL = (WitherBlock) lookup(StringTable4.strings[0x196a & 0x61ea]);
		anvil = lookup(StringTable4.strings[0x57b & 0x196b]);
		TRAPPED_CHEST = lookup(StringTable4.strings[0x156c & 0xb7c]);
		light_weighted_pressure_plate = lookup(StringTable4.strings[0x156e & 0x1fe]);
		heavy_weighted_pressure_plate = lookup(StringTable4.strings[~0x7e8d & 0x7f1]);
		unpowered_comparator = (RedstoneComparator) lookup(StringTable4.strings[0x1d73 & ~0x7e85]);
		POWERED_COMPARATOR = (RedstoneComparator) lookup(StringTable4.strings[0x1176 & 0x4d7c]);
		daylight_detector = (DaylightDetectorBlock) lookup(StringTable4.strings[~0x7a8a & 0x177]);
		block29 = (DaylightDetectorBlock) lookup(StringTable4.strings[0x119f & ~0x1640]);
		REDSTONE_BLOCK = lookup(StringTable4.strings[0x537e & ~0x5e09]);
		QUARTZ_ORE = lookup(StringTable4.strings[~0x7e87 & 0x1bf8]);
		hopper = (HopperBlock) lookup(StringTable4.strings[0x43fe & ~0x5285]);
		quartz_block = lookup(NameTable.strings[~0x78c2 & 0x1b7d]);
		quartz_stairs = lookup(StringTable4.strings[~0x7482 & 0x17e]);
		activatorRail = lookup(StringTable4.strings[0x97e & 0x417f]);
		dropper = lookup(StringTable4.strings[~0xe5b & 0x5d2]);
		STAINED_HARDENED_CLAY = lookup(StringTable4.strings[0x9e1 & 0x19f]);
		BARRIER = lookup(StringTable4.strings[0x4dce & 0x38c]);
		iron_trapdoor = lookup(StringTable4.strings[0x198d & ~0x7c72]);
		hayBlock = lookup(StringTable4.strings[0x195 & 0x991]);
		carpet = lookup(StringTable4.strings[0x13b7 & 0x2993]);
		HARDENED_CLAY = lookup(StringTable4.strings[~0x7a6a & 0x639d]);
		COAL_BLOCK = lookup(StringTable4.strings[0x419f & 0x1197]);
		packed_ice = lookup(StringTable4.strings[~0x3846 & 0x199]);
		acacia_stairs = lookup(StringTable4.strings[0x1587 & 0x387]);
		dark_oak_stairs = lookup(StringTable4.strings[~0x7a76 & 0x598b]);
		SLIME_BLOCK = lookup(StringTable4.strings[0x798b & ~0x7a34]);
		// doublePlant is cast to Comparator2, the only field of that type, so its entry must be an
		// instance of that class.
		doublePlant = (Comparator2) lookup(StringTable4.strings[0x419b & 0x99f]);
		// STAINED_GLASS casts to GrowingBlock and STAINED_GLASS_PANE to LeavesBlock2, each checked
		// against its own entry.
		STAINED_GLASS = (GrowingBlock) lookup(StringTable4.strings[0x2119 & ~0x74a6]);
		STAINED_GLASS_PANE = (LeavesBlock2) lookup(StringTable4.strings[0x4187 & 0x59b]);
		prismarine = lookup(NameTable.strings[0x136c & 0x364]);
		SEA_LANTERN = lookup(StringTable4.strings[~0x5c70 & 0x11cf]);
		STANDING_BANNER = lookup(StringTable4.strings[0x61fc & ~0x6a62]);
		WALL_BANNER = lookup(StringTable4.strings[0x1df & ~0x5a61]);
		RED_SANDSTONE = lookup(NameTable.strings[~0x7d05 & 0xefa]);
		red_sandstone_stairs = lookup(StringTable4.strings[0x1a1 & 0x37f7]);
		// Last assignments; once the block returns, every field holds its final value and the
		// guard above does not run again for this class.
		double_stone_slab2 = (SlabBlock) lookup(StringTable4.strings[0x65e7 & ~0x7c44]);
		stone_slab2 = (SlabBlock) lookup(StringTable4.strings[0x1ad & 0x43a5]);
	}
}
