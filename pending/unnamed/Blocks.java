package unnamed;

/**
 * Holds the registered block instances as static constants. Its static initializer refuses to run
 * until Bootstrap2 has been initialized, so the class must not be touched earlier. If it is, the
 * thrown exception fails class initialization and every later access to Blocks fails with
 * NoClassDefFoundError.
 */
public class Blocks
{
	/**
	 * Every field is static final and must be assigned exactly once in the static block below.
	 * Adding a field without a matching lookup line, or assigning one twice, will not compile.
	 * Field order and assignment order are independent.
	 */
	public static final Block block1;
	public static final Block block2;
	public static final Block block3;
	public static final Block block4;
	public static final Block block5;
	/**
	 * Fields declared with a subtype are filled through a cast in the static block, so callers get
	 * that subtype without casting themselves.
	 */
	public static final RedstoneWire5 block6;
	public static final Block block7;
	public static final Block block8;
	public static final Block block9;
	public static final Block block10;
	public static final Block block11;
	public static final Block block12;
	public static final Block block13;
	public static final Block block14;
	public static final Block block15;
	public static final Block block16;
	public static final Block block17;
	public static final Block block18;
	public static final WitherBlock block19;
	public static final Block block20;
	public static final Block block21;
	public static final BlockChest block22;
	public static final Block block23;
	public static final LeavesBlock block24;
	public static final Block block25;
	public static final SlabBlock block26;
	public static final Block block27;
	public static final Block block28;
	public static final DaylightDetector block29;
	public static final FlowerBlock block30;
	public static final Block block31;
	public static final Block block32;
	public static final Block block33;
	public static final Block block34;
	public static final Block block35;
	public static final Block block36;
	public static final Block block37;
	public static final Block block38;
	public static final Block block39;
	public static final SlabBlock block40;
	public static final RedstoneWire3 block41;
	public static final Block block42;
	public static final Block block43;
	public static final Block block44;
	public static final Block block45;
	public static final Block block46;
	public static final Block block47;
	public static final Block block48;
	public static final Block block49;
	public static final Block block50;
	public static final BlockPistonMoving block51;
	public static final SimpleBlock block52;
	public static final Block block53;
	public static final BlockFlatSupported block54;
	public static final Block block55;
	public static final CauldronBlock block56;
	public static final CactusBlock block57;
	public static final ReedBlock3 block58;
	public static final RedstoneComparatorBlock2 block59;
	public static final Block block60;
	public static final Block block61;
	public static final BlockPistonHead block62;
	public static final Block block63;
	public static final Block block64;
	public static final Block block65;
	public static final Block block66;
	public static final BlockPortal block67;
	public static final Block block68;
	public static final Block block69;
	public static final RedstoneWire3 block70;
	public static final DaylightDetector block71;
	public static final Block block72;
	public static final Block block73;
	public static final Block block74;
	public static final Block block75;
	public static final Block block76;
	public static final Block block77;
	public static final RedstoneComparator block78;
	public static final Block block79;
	public static final RedstoneWireBlock2 block80;
	public static final Block block81;
	public static final SlabBlock block82;
	public static final LeavesBlock3 block83;
	public static final DeadBushBlock block84;
	public static final Block block85;
	public static final Block block86;
	public static final Block block87;
	public static final Block block88;
	public static final ColoredBoxBlock block89;
	public static final Block block90;
	public static final Block block91;
	public static final Block block92;
	public static final Block block93;
	public static final Block block94;
	public static final BlockGrass block95;
	public static final Block block96;
	public static final LeavesBlock block97;
	public static final Block block98;
	public static final Block block99;
	public static final Block block100;
	public static final Block block101;
	public static final Block block102;
	public static final Block block103;
	public static final BlockFlatSupported block104;
	public static final Block block105;
	public static final Block block106;
	public static final Block block107;
	public static final Block block108;
	public static final Block block109;
	public static final SnowyBlock block110;
	public static final Block block111;
	public static final Block block112;
	public static final Block block113;
	public static final Block block114;
	public static final Block block115;
	public static final Block block116;
	/**
	 * Named field used by ToggleHandler to place fire in front of the dispense source.
	 */
	public static final BlockFire fire;
	public static final Block block118;
	public static final Block block119;
	public static final Block block120;
	public static final Comparator2 block121;
	public static final Block block122;
	public static final Block block123;
	public static final GrowingBlock block124;
	public static final Block block125;
	public static final Block block126;
	public static final Block block127;
	public static final Block block128;
	public static final Block block129;
	public static final Block block130;
	public static final Block block131;
	public static final Block block132;
	/**
	 * Named field used by ToggleHandler and by Bootstrap2.registerEventHandlers, which maps its
	 * item to a dispense behavior.
	 */
	public static final Block tnt;
	public static final Block block134;
	public static final Block block135;
	public static final Block block136;
	public static final ContainerBlock block137;
	public static final Block block138;
	public static final Block block139;
	public static final Block block140;
	public static final VariantBlock3 block141;
	public static final Block block142;
	public static final Block block143;
	public static final Block block144;
	public static final Block block145;
	public static final Block block146;
	public static final Block block147;
	public static final Block block148;
	public static final Block block149;
	public static final Block block150;
	public static final Block block151;
	public static final Block block152;
	public static final Block block153;
	public static final Block block154;
	public static final Block block155;
	public static final Block block156;
	public static final Block block157;
	public static final Block block158;
	public static final Block block159;
	public static final Block block160;
	public static final Block block161;
	public static final Block block162;
	public static final Block block163;
	public static final Block block164;
	public static final FlowerBlock block165;
	public static final Block block166;
	public static final LeavesBlock2 block167;
	public static final SimpleBlock block168;
	public static final Block block169;
	public static final Block block170;
	public static final RedstoneComparator block171;
	public static final SlabBlock block172;
	public static final Block block173;
	public static final RedstoneWire5 block174;
	public static final Block block175;
	public static final Block block176;
	public static final VariantBlock2 block177;
	public static final SlabBlock block178;
	public static final Block block179;
	public static final Block block180;
	public static final Block block181;
	public static final Block block182;
	public static final Block block183;
	public static final Block block184;
	public static final Block block185;
	public static final Block block186;
	public static final Block block187;
	public static final VariantBlock2 block188;
	public static final Block block189;
	public static final Block block190;
	public static final Block block191;
	public static final Block block192;
	public static final Block block193;
	public static final Block block194;
	public static final Block block195;
	public static final Block block196;
	public static final Block block197;
	public static final SlabBlock block198;

	/**
	 * Resolves a registry name to the block registered under it. It only reads Block.registry, so
	 * it gives meaningful results only after Block.registerBlocks has run.
	 */
	private static Block lookup(String name)
	{
		// A new ResourceLocation is built for each call because the registry is keyed by
		// ResourceLocation, not by plain strings.
		return Block.registry.get(new ResourceLocation(name));
	}

	/**
	 * Runs once, on first access to any Blocks member. Bootstrap2.initialize sets its flag before
	 * calling Block.registerBlocks, so registration code may itself touch Blocks without tripping
	 * the check below.
	 */
	static
	{
		// This guard keeps lookups from running against an unfilled registry. Any exception here
		// aborts class initialization permanently for this class loader.
		if (!Bootstrap2.isInitialized())
			throw new RuntimeException(MessageStrings.strings[0x27fa & 0xadb]);
		// Names come from NbtKeysW and NameTable by computed index. Each expression must still
		// give an index inside its table, or class initialization fails with
		// ArrayIndexOutOfBoundsException.
		block189 = lookup(NbtKeysW.strings[0x48f9 & 0x69d]);
		block151 = lookup(NameTable.strings[~0xd25 & 0x2d9]);
		// The cast fixes the registered type. If the entry under this name is not a BlockGrass, a
		// ClassCastException aborts initialization of the whole class, not just this field. The
		// same applies to every casted lookup below.
		block95 = (BlockGrass) lookup(NbtKeysW.strings[0x20da & ~0x7b65]);
		block23 = lookup(NameTable.strings[0x231a & 0x218]);
		block183 = lookup(NbtKeysW.strings[0x20bb & ~0x7f20]);
		block37 = lookup(NbtKeysW.strings[~0x6762 & 0x46dd]);
		block190 = lookup(NbtKeysW.strings[0x219e & 0x109e]);
		block129 = lookup(NbtKeysW.strings[~0x7e60 & 0x36ff]);
		// Two fields share the RedstoneWire3 type but are read from different table entries, so
		// swapping the indices would silently exchange the two blocks.
		block70 = (RedstoneWire3) lookup(NbtKeysW.strings[~0xd4f & 0xa8]);
		block168 = (SimpleBlock) lookup(NbtKeysW.strings[0x4a9 & ~0x5f0e]);
		block41 = (RedstoneWire3) lookup(NbtKeysW.strings[0x44e3 & 0x12b2]);
		block52 = (SimpleBlock) lookup(NbtKeysW.strings[0x31ab & ~0x7d58]);
		block141 = (VariantBlock3) lookup(NameTable.strings[0x5aeb & ~0x7d10]);
		block92 = lookup(NbtKeysW.strings[0x20a7 & ~0x7f43]);
		block130 = lookup(NbtKeysW.strings[0x78a5 & ~0x7f0a]);
		block7 = lookup(NbtKeysW.strings[0x29e7 & 0xaf]);
		block94 = lookup(NbtKeysW.strings[~0x7e42 & 0x20ab]);
		block170 = lookup(NbtKeysW.strings[0x1bb & 0x2af]);
		block153 = lookup(NbtKeysW.strings[0x18e & 0xd87]);
		block24 = (LeavesBlock) lookup(NbtKeysW.strings[0x10ac & 0xfd]);
		block97 = (LeavesBlock) lookup(NbtKeysW.strings[0xbe5 & ~0x3e70]);
		block147 = lookup(NameTable.strings[~0x2c0a & 0xef5]);
		block191 = lookup(NameTable.strings[~0x7f52 & 0x64af]);
		block120 = lookup(NbtKeysW.strings[0x2bd & ~0x5752]);
		block53 = lookup(NbtKeysW.strings[0x30ff & ~0x7f50]);
		block103 = lookup(NbtKeysW.strings[0x2f1 & ~0x6e4c]);
		block49 = lookup(NameTable.strings[~0x5908 & 0x3ff]);
		block197 = lookup(NbtKeysW.strings[0x8b3 & ~0x5c0c]);
		block20 = lookup(NbtKeysW.strings[0x20b5 & ~0x7848]);
		block159 = lookup(NbtKeysW.strings[0x10b7 & 0x3b6]);
		block185 = lookup(NbtKeysW.strings[0x42bc & 0x24b8]);
		block165 = (FlowerBlock) lookup(NbtKeysW.strings[0x4bb & 0xfa]);
		block112 = lookup(NbtKeysW.strings[0x20ff & 0x12bc]);
		block83 = (LeavesBlock3) lookup(NbtKeysW.strings[~0x4f00 & 0xbd]);
		block84 = (DeadBushBlock) lookup(NbtKeysW.strings[~0x3941 & 0xbf]);
		block30 = (FlowerBlock) lookup(NbtKeysW.strings[0xbf & ~0x6740]);
		block62 = (BlockPistonHead) lookup(NbtKeysW.strings[0xd1 & ~0x7e3e]);
		block169 = lookup(NbtKeysW.strings[0x5c6 & 0x10c2]);
		block51 = (BlockPistonMoving) lookup(NbtKeysW.strings[0x5c4 & 0x2c5]);
		block188 = (VariantBlock2) lookup(NbtKeysW.strings[0x40c5 & ~0x6e30]);
		block177 = (VariantBlock2) lookup(NbtKeysW.strings[~0x7b18 & 0x9c7]);
		block104 = (BlockFlatSupported) lookup(NbtKeysW.strings[0x3ce & 0xca]);
		block54 = (BlockFlatSupported) lookup(NbtKeysW.strings[0x61cb & 0x4fb]);
		block45 = lookup(NbtKeysW.strings[~0x5e13 & 0x2cd]);
		block87 = lookup(NbtKeysW.strings[0x2edf & 0x50ce]);
		// SlabBlock is used by several fields, block26, block40, block82, block172, block178 and
		// block198. Each must stay paired with its own name entry.
		block40 = (SlabBlock) lookup(NbtKeysW.strings[0x67f2 & 0xd0]);
		block26 = (SlabBlock) lookup(NameTable.strings[0x43d3 & 0x1310]);
		block31 = lookup(NbtKeysW.strings[0x20db & 0x18d7]);
		tnt = lookup(NbtKeysW.strings[0x12d4 & ~0x7e29]);
		block156 = lookup(NbtKeysW.strings[0x50d5 & ~0x730a]);
		block132 = lookup(NbtKeysW.strings[0x45de & ~0x6d09]);
		block105 = lookup(NbtKeysW.strings[0x10f8 & 0xdb]);
		block158 = lookup(NbtKeysW.strings[0xd9 & ~0x6724]);
		// Assigned before Bootstrap2.registerEventHandlers runs, because that method and
		// ToggleHandler read Blocks.fire and Blocks.tnt only after the Blocks class has finished
		// initializing.
		fire = (BlockFire) lookup(NbtKeysW.strings[0x64da & 0x3fe]);
		block46 = lookup(NbtKeysW.strings[~0x7f24 & 0xffb]);
		block139 = lookup(NbtKeysW.strings[0x40df & 0xdd]);
		block22 = (BlockChest) lookup(NbtKeysW.strings[0x1df & 0x50df]);
		block80 = (RedstoneWireBlock2) lookup(NbtKeysW.strings[0x60e8 & 0xe0]);
		block111 = lookup(NbtKeysW.strings[0x5f3 & 0x2e6]);
		block14 = lookup(NbtKeysW.strings[0xfc & 0x4e4]);
		block194 = lookup(NbtKeysW.strings[~0x6711 & 0x40f6]);
		block127 = lookup(NbtKeysW.strings[~0x5d05 & 0x48e8]);
		block118 = lookup(NbtKeysW.strings[~0x7f15 & 0x3fea]);
		block16 = lookup(NbtKeysW.strings[0xceb & 0x1ff]);
		block150 = lookup(NbtKeysW.strings[0xee & ~0x3d03]);
		block90 = lookup(NbtKeysW.strings[0x4ced & 0x1ed]);
		block76 = lookup(NbtKeysW.strings[0x3ef & ~0x3f10]);
		block10 = lookup(NbtKeysW.strings[0x45fa & 0x21ba]);
		block8 = lookup(NbtKeysW.strings[0x45bc & 0x9bc]);
		block145 = lookup(NbtKeysW.strings[0x49be & ~0x5e01]);
		block74 = lookup(NbtKeysW.strings[0x43c1 & 0x19c2]);
		block48 = lookup(NbtKeysW.strings[0x9ca & 0x13e6]);
		block179 = lookup(NbtKeysW.strings[~0x670c & 0x3f1]);
		block173 = lookup(NbtKeysW.strings[0xefe & 0x10f2]);
		block144 = lookup(NbtKeysW.strings[0x22ff & 0x5f3]);
		block166 = lookup(NbtKeysW.strings[0x65fd & 0x10f5]);
		block162 = lookup(NbtKeysW.strings[0xf7 & 0xcf6]);
		block47 = lookup(NbtKeysW.strings[~0x5308 & 0x10ff]);
		block135 = lookup(NbtKeysW.strings[0xcfd & 0xf9]);
		block157 = lookup(NbtKeysW.strings[0x1cff & 0x43fb]);
		block32 = lookup(NbtKeysW.strings[~0x5b00 & 0xfd]);
		block88 = lookup(NbtKeysW.strings[0x1ff & 0x52ff]);
		block99 = lookup(NbtKeysW.strings[0x4b04 & 0x590]);
		block138 = lookup(NbtKeysW.strings[~0x7ab4 & 0x1312]);
		block33 = lookup(NbtKeysW.strings[0x1143 & 0x30b]);
		block77 = lookup(NbtKeysW.strings[~0x76da & 0x51d]);
		block11 = lookup(NbtKeysW.strings[0x106 & 0x11a7]);
		block91 = lookup(NameTable.strings[~0x5a50 & 0xa2]);
		block57 = (CactusBlock) lookup(NbtKeysW.strings[0x1107 & 0x317]);
		block195 = lookup(NbtKeysW.strings[~0x1ac1 & 0x308]);
		block58 = (ReedBlock3) lookup(NbtKeysW.strings[~0x58f6 & 0x13f]);
		block163 = lookup(NbtKeysW.strings[~0x26b5 & 0x50e]);
		block106 = lookup(NbtKeysW.strings[~0x6cf4 & 0x494b]);
		block5 = lookup(NbtKeysW.strings[0x49b3 & 0x1b0]);
		block27 = lookup(NbtKeysW.strings[~0x3e4d & 0xdf6]);
		block60 = lookup(NbtKeysW.strings[0x1f6 & 0x39bd]);
		block109 = lookup(NbtKeysW.strings[~0x6a09 & 0x3b6]);
		block2 = lookup(NbtKeysW.strings[0x45ba & 0x31b9]);
		block65 = lookup(NbtKeysW.strings[0x7b0e & ~0x7eb2]);
		block115 = lookup(NbtKeysW.strings[~0x7e52 & 0x4f1d]);
		block113 = lookup(NbtKeysW.strings[0x96f & 0x18f]);
		block36 = lookup(NbtKeysW.strings[0x2113 & 0x41d9]);
		block67 = (BlockPortal) lookup(NameTable.strings[0x3ac & ~0x2b51]);
		block125 = lookup(NbtKeysW.strings[0x11b & 0x2137]);
		block93 = lookup(NbtKeysW.strings[~0x66ea & 0x2555]);
		block6 = (RedstoneWire5) lookup(NbtKeysW.strings[0x4916 & 0x1de]);
		block174 = (RedstoneWire5) lookup(NbtKeysW.strings[~0x1ea3 & 0x1118]);
		block102 = lookup(NbtKeysW.strings[0x2d3b & 0x11b]);
		block9 = lookup(NbtKeysW.strings[0x13f & 0x131c]);
		block63 = lookup(NameTable.strings[0x4f2e & ~0x5c91]);
		block86 = lookup(NbtKeysW.strings[0x39f & 0x555f]);
		block186 = lookup(NbtKeysW.strings[~0x7ecf & 0x2369]);
		block28 = lookup(NbtKeysW.strings[0x739 & ~0x76dc]);
		block136 = lookup(NbtKeysW.strings[~0x5c4c & 0x5127]);
		block34 = lookup(NbtKeysW.strings[0x526 & 0x51e6]);
		block146 = lookup(NbtKeysW.strings[0x127 & ~0x4818]);
		block17 = lookup(NbtKeysW.strings[0x1a9 & 0x929]);
		block96 = lookup(NbtKeysW.strings[0xb2a & 0x25ae]);
		block164 = lookup(NbtKeysW.strings[~0x1c04 & 0x12b]);
		block140 = lookup(NbtKeysW.strings[~0x3c19 & 0x25a6]);
		block114 = lookup(NbtKeysW.strings[0x71a9 & ~0x7a17]);
		block192 = lookup(NbtKeysW.strings[0x1ba & 0x1ab]);
		block126 = lookup(NbtKeysW.strings[~0x5a43 & 0x41ac]);
		block148 = lookup(NbtKeysW.strings[0x1ae & 0x15ae]);
		block143 = lookup(NbtKeysW.strings[0x496f & ~0x6cd2]);
		block55 = lookup(NbtKeysW.strings[~0xed0 & 0x3af]);
		block110 = (SnowyBlock) lookup(NbtKeysW.strings[~0x6c46 & 0x933]);
		block44 = lookup(NbtKeysW.strings[0x31b3 & 0x4133]);
		block3 = lookup(NbtKeysW.strings[~0x1ec2 & 0xd75]);
		block160 = lookup(NbtKeysW.strings[~0x7a89 & 0xb37]);
		block61 = lookup(NbtKeysW.strings[0x1139 & ~0x7605]);
		block35 = lookup(NbtKeysW.strings[0x113b & ~0x3285]);
		block15 = lookup(NbtKeysW.strings[0x233d & 0x13e]);
		block72 = lookup(NbtKeysW.strings[~0x2c40 & 0x53e]);
		block56 = (CauldronBlock) lookup(NbtKeysW.strings[0x29cc & 0x4340]);
		block81 = lookup(NbtKeysW.strings[0x2149 & ~0x76bc]);
		block73 = lookup(NbtKeysW.strings[0x14a & 0x41d7]);
		block75 = lookup(NbtKeysW.strings[0xb5c & 0x1c4]);
		block13 = lookup(NbtKeysW.strings[0x21ee & 0x557]);
		block181 = lookup(NbtKeysW.strings[0x1568 & ~0x56a6]);
		block25 = lookup(NbtKeysW.strings[0x9ef & ~0x5ca5]);
		block198 = (SlabBlock) lookup(NbtKeysW.strings[0x94b & 0x15cf]);
		block178 = (SlabBlock) lookup(NbtKeysW.strings[~0x64b0 & 0x217d]);
		block98 = lookup(NbtKeysW.strings[0x34e & 0x514f]);
		block152 = lookup(NbtKeysW.strings[0x514f & ~0x70b0]);
		block43 = lookup(NbtKeysW.strings[0x11d1 & 0x355]);
		block85 = lookup(NbtKeysW.strings[~0x3aac & 0x157]);
		block59 = (RedstoneComparatorBlock2) lookup(NbtKeysW.strings[0x1d7 & ~0x6eaa]);
		block193 = lookup(NbtKeysW.strings[0x2177 & 0x4957]);
		block119 = lookup(NbtKeysW.strings[0x2b59 & 0x55d]);
		block38 = lookup(NbtKeysW.strings[~0x2ea0 & 0x97b]);
		block182 = lookup(NbtKeysW.strings[0x57d & 0x73dd]);
		block68 = lookup(NbtKeysW.strings[0x615f & 0x13df]);
		block134 = lookup(NbtKeysW.strings[~0x3e8e & 0x1ed]);
		block137 = (ContainerBlock) lookup(NbtKeysW.strings[~0x5e90 & 0x4163]);
		block128 = lookup(NameTable.strings[0x1339 & ~0x70c5]);
		block175 = lookup(NbtKeysW.strings[~0x7a88 & 0x736d]);
		block4 = lookup(NbtKeysW.strings[0x967 & ~0x6c00]);
		block122 = lookup(NbtKeysW.strings[~0x5686 & 0x116a]);
		block21 = lookup(NbtKeysW.strings[~0x3e84 & 0x3569]);
		block19 = (WitherBlock) lookup(NbtKeysW.strings[0x196a & 0x61ea]);
		block100 = lookup(NbtKeysW.strings[0x57b & 0x196b]);
		block42 = lookup(NbtKeysW.strings[0x156c & 0xb7c]);
		block66 = lookup(NbtKeysW.strings[0x156e & 0x1fe]);
		block176 = lookup(NbtKeysW.strings[~0x7e8d & 0x7f1]);
		block171 = (RedstoneComparator) lookup(NbtKeysW.strings[0x1d73 & ~0x7e85]);
		block78 = (RedstoneComparator) lookup(NbtKeysW.strings[0x1176 & 0x4d7c]);
		block71 = (DaylightDetector) lookup(NbtKeysW.strings[~0x7a8a & 0x177]);
		block29 = (DaylightDetector) lookup(NbtKeysW.strings[0x119f & ~0x1640]);
		block108 = lookup(NbtKeysW.strings[0x537e & ~0x5e09]);
		block101 = lookup(NbtKeysW.strings[~0x7e87 & 0x1bf8]);
		block89 = (ColoredBoxBlock) lookup(NbtKeysW.strings[0x43fe & ~0x5285]);
		block154 = lookup(NameTable.strings[~0x78c2 & 0x1b7d]);
		block123 = lookup(NbtKeysW.strings[~0x7482 & 0x17e]);
		block39 = lookup(NbtKeysW.strings[0x97e & 0x417f]);
		block69 = lookup(NbtKeysW.strings[~0xe5b & 0x5d2]);
		block107 = lookup(NbtKeysW.strings[0x9e1 & 0x19f]);
		block12 = lookup(NbtKeysW.strings[0x4dce & 0x38c]);
		block155 = lookup(NbtKeysW.strings[0x198d & ~0x7c72]);
		block180 = lookup(NbtKeysW.strings[0x195 & 0x991]);
		block64 = lookup(NbtKeysW.strings[0x13b7 & 0x2993]);
		block50 = lookup(NbtKeysW.strings[~0x7a6a & 0x639d]);
		block196 = lookup(NbtKeysW.strings[0x419f & 0x1197]);
		block18 = lookup(NbtKeysW.strings[~0x3846 & 0x199]);
		block142 = lookup(NbtKeysW.strings[0x1587 & 0x387]);
		block131 = lookup(NbtKeysW.strings[~0x7a76 & 0x598b]);
		block184 = lookup(NbtKeysW.strings[0x798b & ~0x7a34]);
		block121 = (Comparator2) lookup(NbtKeysW.strings[0x419b & 0x99f]);
		block124 = (GrowingBlock) lookup(NbtKeysW.strings[0x2119 & ~0x74a6]);
		block167 = (LeavesBlock2) lookup(NbtKeysW.strings[0x4187 & 0x59b]);
		block161 = lookup(NameTable.strings[0x136c & 0x364]);
		block116 = lookup(NbtKeysW.strings[~0x5c70 & 0x11cf]);
		block1 = lookup(NbtKeysW.strings[0x61fc & ~0x6a62]);
		block149 = lookup(NbtKeysW.strings[0x1df & ~0x5a61]);
		block79 = lookup(NameTable.strings[~0x7d05 & 0xefa]);
		block187 = lookup(NbtKeysW.strings[0x1a1 & 0x37f7]);
		block82 = (SlabBlock) lookup(NbtKeysW.strings[0x65e7 & ~0x7c44]);
		block172 = (SlabBlock) lookup(NbtKeysW.strings[0x1ad & 0x43a5]);
	}
}
