/*
 * Builds the single, ordered list of crafting recipes and answers grid lookups against it. The
 * constructor fills the list in a fixed order: first the registrar objects, which each receive
 * this registry, then six recipe handler objects, then many shaped and shapeless definitions. It
 * then sorts the whole list with RecipeComparator. addShapedRecipe turns pattern rows plus key and
 * ingredient pairs into a flat row-major grid of stacks, and addShapelessRecipe turns a flat
 * ingredient list into stacks. findRecipe and getRemainingItems both walk the shared list front to
 * back, and the first recipe whose matches returns true decides the answer, so list order is what
 * resolves overlapping recipes.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Every recipe source writes into the one list below, and both lookups read from it. Recipes
 * appended after the constructor's final sort go to the end of the list, so they are only reached
 * when no earlier recipe matches.
 */
public class RecipeRegistry {
	/**
	 * Created eagerly when the class is initialised, so the whole constructor, with all registrars
	 * and the sort, runs once before getInstance can return anything.
	 */
	private static final RecipeRegistry instance = new RecipeRegistry();
	/**
	 * Order matters: the lookups stop at the first match. The list is mutable and is handed out as
	 * is by getRecipes.
	 */
	private final List<CraftingRecipe> recipes = Lists.newArrayList();

	/**
	 * Private, so the static instance is the only registry. Registrars run first and each is
	 * passed this, so anything they add through the public add methods lands in the list before
	 * the fixed handlers and definitions below.
	 */
	private RecipeRegistry() {
		(new BannerRecipeRegistrar()).registerRecipes(this);
		(new RecipeRegistrar()).registerRecipes(this);
		(new PatternRecipeRegistrar()).registerRecipes(this);
		(new MiscRecipeRegistrar()).registerRecipes(this);
		(new BasicRecipeRegistrar()).registerRecipes(this);
		(new ShapedRecipeSet()).registerRecipes(this);
		(new DyeRecipeRegistrar()).registerRecipes(this);
		// These handler objects are appended directly to the list rather than through addHandler.
		// The effect is the same append, and like everything else they are later reordered by the
		// sort at the end of the constructor.
		this.recipes.add(new DyeArmorRecipe());
		this.recipes.add(new ItemAddRecipe());
		this.recipes.add(new AddCountRecipe());
		this.recipes.add(new ChargeRecipe());
		this.recipes.add(new MultiItemRecipe());
		this.recipes.add(new RepairRecipe());
		(new RecipeLoader()).registerRecipes(this);
		// Each definition here follows addShapedRecipe's input layout: pattern row strings fetched
		// from the string tables, then character keys, each followed by its ingredient. The
		// returned recipe is ignored because addShapedRecipe has already added it to the list.
		this.addShapedRecipe(new ItemStack(Items.item140, 3), new Object[]{NameTable.strings[0x5a6 & 0x53ae], Character.valueOf('#'), Items.REEDS});
		// A shapeless definition. item140 is listed three times, and each occurrence becomes its
		// own entry in the ingredient list, so the recipe holds three separate item140 stacks plus
		// the leather stack.
		this.addShapelessRecipe(new ItemStack(Items.book, 1), new Object[]{Items.item140, Items.item140, Items.item140, Items.leather});
		// The dye ingredient is an explicit stack whose damage comes from DyeColor.BLACK, so only
		// that dye variant is stored. The plain Item arguments become stacks through the
		// one-argument constructor.
		this.addShapelessRecipe(new ItemStack(Items.ITEM_16, 1), new Object[]{Items.book, new ItemStack(Items.DYE, 1, DyeColor.BLACK.getDyeDamage()), Items.item50});
		// The plank ingredient is a count-1 stack with the oak metadata. It is copied into the
		// grid as given, so only that plank variant is stored, unlike a bare Blocks.PLANKS
		// argument, which would become the any-metadata wildcard.
		this.addShapedRecipe(new ItemStack(Blocks.FENCE, 3), new Object[]{FallbackStrings.strings[~0x3647 & 0x63a], FallbackStrings.strings[~0x7fc6 & 0x433c], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.OAK.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.birchFence, 3), new Object[]{FallbackStrings.strings[0x523b & ~0x7247], FallbackStrings.strings[0x139 & ~0x4fc3], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.BIRCH.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.spruceFence, 3), new Object[]{FallbackStrings.strings[0x83d & 0x2f8], FallbackStrings.strings[0x2f3b & 0x7c], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.SPRUCE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.jungleFence, 3), new Object[]{FallbackStrings.strings[~0x3fc5 & 0x2a38], FallbackStrings.strings[0x7a & 0xb8], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.JUNGLE.getMetadata())});
		// 4 + m - 4 equals m for any int, so the plank metadata is exactly
		// WoodTypes.ACACIA.getMetadata(). The same form appears in the dark oak and other acacia
		// lines below.
		this.addShapedRecipe(new ItemStack(Blocks.acaciaFence, 3), new Object[]{FallbackStrings.strings[0x143e & ~0x7646], FallbackStrings.strings[0x20b8 & ~0x31c2], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, 4 + WoodTypes.ACACIA.getMetadata() - 4)});
		this.addShapedRecipe(new ItemStack(Blocks.darkOakFence, 3), new Object[]{FallbackStrings.strings[0x83a & 0x10bc], FallbackStrings.strings[~0x7bc7 & 0x2039], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, 4 + WoodTypes.DARK_OAK.getMetadata() - 4)});
		// Output metadata comes from DyeColors.NORMAL and the next line uses DyeColors.MOSSY, so
		// two wall variants share one block and differ only by the stack's metadata.
		this.addShapedRecipe(new ItemStack(Blocks.COBBLESTONE_WALL, 6, DyeColors.NORMAL.getMetadata()), new Object[]{NameTable.strings[0x1baf & 0x65a6], NameTable.strings[0x51e6 & 0x29a6], Character.valueOf('#'), Blocks.COBBLESTONE});
		this.addShapedRecipe(new ItemStack(Blocks.COBBLESTONE_WALL, 6, DyeColors.MOSSY.getMetadata()), new Object[]{NameTable.strings[0x31af & ~0x7659], NameTable.strings[0x1a6 & 0x53bf], Character.valueOf('#'), Blocks.mossyCobblestone});
		this.addShapedRecipe(new ItemStack(Blocks.nether_brick_fence, 6), new Object[]{NameTable.strings[0xdee & ~0x6e49], NameTable.strings[0x11f7 & ~0x7a59], Character.valueOf('#'), Blocks.netherBrick});
		this.addShapedRecipe(new ItemStack(Blocks.oakFenceGate, 1), new Object[]{FallbackStrings.strings[~0x4fc2 & 0x4a39], FallbackStrings.strings[~0x76c6 & 0x30bb], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.OAK.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.birchFenceGate, 1), new Object[]{FallbackStrings.strings[0xe3d & 0x1b9], FallbackStrings.strings[0x639 & 0x1079], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.BIRCH.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.spruceFenceGate, 1), new Object[]{FallbackStrings.strings[0x61bf & 0x1239], FallbackStrings.strings[0x183d & 0x3f9], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.SPRUCE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.jungleFenceGate, 1), new Object[]{FallbackStrings.strings[0x279 & ~0x4fc2], FallbackStrings.strings[~0x3746 & 0x23d], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.JUNGLE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.acaciaFenceGate, 1), new Object[]{FallbackStrings.strings[0x839 & 0x713b], FallbackStrings.strings[0x3d & 0x3039], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, 4 + WoodTypes.ACACIA.getMetadata() - 4)});
		this.addShapedRecipe(new ItemStack(Blocks.darkOakFenceGate, 1), new Object[]{FallbackStrings.strings[0x413d & 0x2239], FallbackStrings.strings[0x5039 & 0x293d], Character.valueOf('#'), Items.item178, Character.valueOf('W'), new ItemStack(Blocks.PLANKS, 1, 4 + WoodTypes.DARK_OAK.getMetadata() - 4)});
		// Rows may come from different string tables. Parsing only checks that each leading
		// element is a String, and the first non-String element ends the rows and starts the key
		// pairs.
		this.addShapedRecipe(new ItemStack(Blocks.jukebox, 1), new Object[]{NameTable.strings[~0x5a59 & 0x11af], ClientStringTable.strings[~0x2dbc & 0x264f], NameTable.strings[0x45a7 & ~0x6e59], Character.valueOf('#'), Blocks.PLANKS, Character.valueOf('X'), Items.diamond});
		this.addShapedRecipe(new ItemStack(Items.lead, 2), new Object[]{FallbackStrings.strings[0x143a & 0x4a7a], FallbackStrings.strings[~0x6dc4 & 0x2dfb], FallbackStrings.strings[0x20bc & ~0x3f83], Character.valueOf('~'), Items.string, Character.valueOf('O'), Items.slimeBall});
		this.addShapedRecipe(new ItemStack(Blocks.noteblock, 1), new Object[]{NameTable.strings[0x4be6 & 0x21b6], ClientStringTable.strings[0x7643 & 0x243], NameTable.strings[0x6da7 & 0x3ae], Character.valueOf('#'), Blocks.PLANKS, Character.valueOf('X'), Items.redstone});
		this.addShapedRecipe(new ItemStack(Blocks.BOOKSHELF, 1), new Object[]{NameTable.strings[~0x5c01 & 0x1a6], ClientStringTable.strings[0xf2f & 0x13f], NameTable.strings[~0x5c59 & 0x5ae], Character.valueOf('#'), Blocks.PLANKS, Character.valueOf('X'), Items.book});
		this.addShapedRecipe(new ItemStack(Blocks.snow, 1), new Object[]{ClientStringTable.strings[~0x1d1a & 0x74e], ClientStringTable.strings[0x244 & 0x17c6], Character.valueOf('#'), Items.SNOWBALL});
		// Blocks.snow is a Block, so it is stored with metadata 32767 and any metadata of that
		// block fits the key.
		this.addShapedRecipe(new ItemStack(Blocks.snowLayer, 6), new Object[]{NameTable.strings[0x4ba6 & 0x21b7], Character.valueOf('#'), Blocks.snow});
		this.addShapedRecipe(new ItemStack(Blocks.clay, 1), new Object[]{ClientStringTable.strings[0x125c & 0x46c5], ClientStringTable.strings[0xe45 & 0x6254], Character.valueOf('#'), Items.CLAY_BALL});
		this.addShapedRecipe(new ItemStack(Blocks.brickBlock, 1), new Object[]{ClientStringTable.strings[0x72d6 & 0xf45], ClientStringTable.strings[0x3245 & 0x4656], Character.valueOf('#'), Items.brick});
		this.addShapedRecipe(new ItemStack(Blocks.glowstone, 1), new Object[]{ClientStringTable.strings[0x24c & 0x4256], ClientStringTable.strings[0x244 & ~0x39b2], Character.valueOf('#'), Items.glowstoneDust});
		this.addShapedRecipe(new ItemStack(Blocks.quartz_block, 1), new Object[]{ClientStringTable.strings[0x354 & 0xe44], ClientStringTable.strings[~0x5d3b & 0xa55], Character.valueOf('#'), Items.quartz});
		this.addShapedRecipe(new ItemStack(Blocks.wool, 1), new Object[]{ClientStringTable.strings[0x244 & ~0x4499], ClientStringTable.strings[~0x55ab & 0x434c], Character.valueOf('#'), Items.string});
		this.addShapedRecipe(new ItemStack(Blocks.tnt, 1), new Object[]{FallbackStrings.strings[0x253d & ~0x7d82], ClientStringTable.strings[~0x59b4 & 0xb43], FallbackStrings.strings[~0x5782 & 0x103d], Character.valueOf('X'), Items.gunpowder, Character.valueOf('#'), Blocks.SAND});
		// Every stoneSlab definition yields six stacks whose metadata is taken from an
		// EnchantmentTypes constant. The ingredient passed with the key decides which source block
		// fits.
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, EnchantmentTypes.COBBLESTONE.getMetadata()), new Object[]{NameTable.strings[~0x2a11 & 0x21b6], Character.valueOf('#'), Blocks.COBBLESTONE});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, EnchantmentTypes.STONE.getMetadata()), new Object[]{NameTable.strings[0x21a7 & ~0x7651], Character.valueOf('#'), new ItemStack(Blocks.STONE, PotionTypes.STONE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, EnchantmentTypes.SAND.getMetadata()), new Object[]{NameTable.strings[0x3ba6 & 0x1b6], Character.valueOf('#'), Blocks.sandstone});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, EnchantmentTypes.BRICK.getMetadata()), new Object[]{NameTable.strings[0x75a6 & 0xbaf], Character.valueOf('#'), Blocks.brickBlock});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, EnchantmentTypes.SMOOTHBRICK.getMetadata()), new Object[]{NameTable.strings[0x41e6 & ~0x5a50], Character.valueOf('#'), Blocks.STONEBRICK});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, EnchantmentTypes.NETHERBRICK.getMetadata()), new Object[]{NameTable.strings[0x13e7 & 0x41b6], Character.valueOf('#'), Blocks.netherBrick});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, EnchantmentTypes.QUARTZ.getMetadata()), new Object[]{NameTable.strings[0x41a6 & ~0x7e59], Character.valueOf('#'), Blocks.quartz_block});
		// This uses stone_slab2 rather than stoneSlab, with its metadata from
		// SpawnEggTypes.RED_SANDSTONE.
		this.addShapedRecipe(new ItemStack(Blocks.stone_slab2, 6, SpawnEggTypes.RED_SANDSTONE.getMetadata()), new Object[]{NameTable.strings[0x29a6 & 0x11a6], Character.valueOf('#'), Blocks.RED_SANDSTONE});
		// The output metadata here is the literal 0, while the ingredient uses
		// WoodTypes.OAK.getMetadata(). The other wooden slab lines take both values from the same
		// WoodTypes constant.
		this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 0), new Object[]{NameTable.strings[0x15a6 & ~0x5618], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.OAK.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, WoodTypes.BIRCH.getMetadata()), new Object[]{NameTable.strings[0x3f7 & ~0x7e59], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.BIRCH.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, WoodTypes.SPRUCE.getMetadata()), new Object[]{NameTable.strings[~0x611 & 0x1a7], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.SPRUCE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, WoodTypes.JUNGLE.getMetadata()), new Object[]{NameTable.strings[0x11ae & 0x23a6], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.JUNGLE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 4 + WoodTypes.ACACIA.getMetadata() - 4), new Object[]{NameTable.strings[0x1a7 & 0x77a6], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, 4 + WoodTypes.ACACIA.getMetadata() - 4)});
		this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 4 + WoodTypes.DARK_OAK.getMetadata() - 4), new Object[]{NameTable.strings[0x1a6 & 0x21ae], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, 4 + WoodTypes.DARK_OAK.getMetadata() - 4)});
		// Only the '#' key is defined. Any other character in these rows has no entry in the key
		// map, so its cell becomes null, an empty cell.
		this.addShapedRecipe(new ItemStack(Blocks.LADDER, 3), new Object[]{ClientStringTable.strings[~0x5f75 & 0x688], NameTable.strings[0xdb6 & 0x53af], ClientStringTable.strings[0x48d & 0x2b8a], Character.valueOf('#'), Items.item178});
		// Each door line uses an explicit single-variant plank stack. Six definitions therefore
		// give six doors, one per wood type.
		this.addShapedRecipe(new ItemStack(Items.oakDoor, 3), new Object[]{ClientStringTable.strings[~0x529 & 0x344], ClientStringTable.strings[0x247 & 0x324c], ClientStringTable.strings[0x2355 & ~0x25b1], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.OAK.getMetadata())});
		this.addShapedRecipe(new ItemStack(Items.spruceDoor, 3), new Object[]{ClientStringTable.strings[0x2a4e & 0x2c4], ClientStringTable.strings[~0x3db3 & 0x2276], ClientStringTable.strings[0x7264 & 0x34e], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.SPRUCE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Items.birchDoor, 3), new Object[]{ClientStringTable.strings[0x664 & ~0x2c29], ClientStringTable.strings[~0x5d9b & 0x5646], ClientStringTable.strings[0x35d & 0x4e64], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.BIRCH.getMetadata())});
		this.addShapedRecipe(new ItemStack(Items.jungleDoor, 3), new Object[]{ClientStringTable.strings[0x24c & ~0xc18], ClientStringTable.strings[0x366 & ~0x3d2b], ClientStringTable.strings[0x2c7 & 0x5344], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.JUNGLE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Items.acaciaDoor, 3), new Object[]{ClientStringTable.strings[~0x71b9 & 0x12ec], ClientStringTable.strings[~0x3933 & 0x1264], ClientStringTable.strings[0x4246 & 0x744], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.ACACIA.getMetadata())});
		this.addShapedRecipe(new ItemStack(Items.darkOakDoor, 3), new Object[]{ClientStringTable.strings[0x2c7 & 0xa44], ClientStringTable.strings[0xaf5 & ~0x7db3], ClientStringTable.strings[0x164c & ~0x5db9], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.DARK_OAK.getMetadata())});
		// Blocks.PLANKS as an ingredient becomes the any-metadata wildcard, so any plank type
		// fits. The fence and door recipes above pass an explicit plank stack instead, which
		// limits them to one wood type.
		this.addShapedRecipe(new ItemStack(Blocks.trapdoor, 2), new Object[]{NameTable.strings[0xdaf & ~0x3c19], NameTable.strings[0x41bf & 0x5a6], Character.valueOf('#'), Blocks.PLANKS});
		// This line and the next both use Items.ironIngot for '#'. They differ in row count and
		// output, so each is a separate PatternRecipe in the list.
		this.addShapedRecipe(new ItemStack(Items.ironDoor, 3), new Object[]{ClientStringTable.strings[0x5245 & 0x244], ClientStringTable.strings[0x244 & ~0x691b], ClientStringTable.strings[0x2345 & 0x5eee], Character.valueOf('#'), Items.ironIngot});
		this.addShapedRecipe(new ItemStack(Blocks.iron_trapdoor, 1), new Object[]{ClientStringTable.strings[0x6ec & 0x5254], ClientStringTable.strings[0xb44 & 0x244], Character.valueOf('#'), Items.ironIngot});
		// '#' is Blocks.PLANKS, stored as the any-metadata wildcard, while 'X' is an Item stack
		// from the one-argument constructor.
		this.addShapedRecipe(new ItemStack(Items.SIGN, 3), new Object[]{NameTable.strings[0x1ee & 0x1a6], NameTable.strings[0x2fa6 & ~0x7e18], FallbackStrings.strings[0x7e & 0x343e], Character.valueOf('#'), Blocks.PLANKS, Character.valueOf('X'), Items.item178});
		// Four keys, 'A', 'B', 'C' and 'E', map to four ingredients. The key map is rebuilt on
		// each call, so key characters can be reused freely between definitions.
		this.addShapedRecipe(new ItemStack(Items.cake, 1), new Object[]{FallbackStrings.strings[0x467f & 0x13f], FallbackStrings.strings[0x685c & 0x140], FallbackStrings.strings[0x2ce1 & 0x5251], Character.valueOf('A'), Items.milkBucket, Character.valueOf('B'), Items.item163, Character.valueOf('C'), Items.wheat, Character.valueOf('E'), Items.EGG});
		this.addShapedRecipe(new ItemStack(Items.item163, 1), new Object[]{NameTable.strings[~0x7a76 & 0x4989], Character.valueOf('#'), Items.REEDS});
		// Plank output metadata follows the log's metadata, so each log variant gives four planks
		// of the matching variant.
		this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, WoodTypes.OAK.getMetadata()), new Object[]{NameTable.strings[~0x5e72 & 0x4399], Character.valueOf('#'), new ItemStack(Blocks.LOG, 1, WoodTypes.OAK.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, WoodTypes.SPRUCE.getMetadata()), new Object[]{NameTable.strings[~0x7a56 & 0x18f], Character.valueOf('#'), new ItemStack(Blocks.LOG, 1, WoodTypes.SPRUCE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, WoodTypes.BIRCH.getMetadata()), new Object[]{NameTable.strings[0x189 & 0x29e9], Character.valueOf('#'), new ItemStack(Blocks.LOG, 1, WoodTypes.BIRCH.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, WoodTypes.JUNGLE.getMetadata()), new Object[]{NameTable.strings[~0x7056 & 0x11c9], Character.valueOf('#'), new ItemStack(Blocks.LOG, 1, WoodTypes.JUNGLE.getMetadata())});
		// The output plank metadata is ACACIA's metadata unchanged, while the log2 ingredient uses
		// that value minus 4. Acacia and dark oak logs are looked up on log2 with their metadata
		// shifted down by four.
		this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, 4 + WoodTypes.ACACIA.getMetadata() - 4), new Object[]{NameTable.strings[~0x7a16 & 0x1389], Character.valueOf('#'), new ItemStack(Blocks.log2, 1, WoodTypes.ACACIA.getMetadata() - 4)});
		this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, 4 + WoodTypes.DARK_OAK.getMetadata() - 4), new Object[]{NameTable.strings[0x989 & ~0x3e34], Character.valueOf('#'), new ItemStack(Blocks.log2, 1, WoodTypes.DARK_OAK.getMetadata() - 4)});
		// PLANKS is the wildcard here, so item178 can be made from planks of any metadata.
		this.addShapedRecipe(new ItemStack(Items.item178, 4), new Object[]{NameTable.strings[0x29ad & 0x3db], NameTable.strings[0x21c9 & ~0x7076], Character.valueOf('#'), Blocks.PLANKS});
		// This and the next definition have the same rows and output. They differ only in the 'X'
		// stack: the plain coal item stack here, and a coal stack with damage 1 below. Together
		// they give two separate recipes.
		this.addShapedRecipe(new ItemStack(Blocks.TORCH, 4), new Object[]{NameTable.strings[~0x5f35 & 0x409b], NameTable.strings[0x2b89 & 0x189], Character.valueOf('X'), Items.coal, Character.valueOf('#'), Items.item178});
		this.addShapedRecipe(new ItemStack(Blocks.TORCH, 4), new Object[]{NameTable.strings[0x4db & 0x59aa], NameTable.strings[0x21ad & 0x19b], Character.valueOf('X'), new ItemStack(Items.coal, 1, 1), Character.valueOf('#'), Items.item178});
		this.addShapedRecipe(new ItemStack(Items.item63, 4), new Object[]{ClientStringTable.strings[0x11fd & 0x6888], ClientStringTable.strings[~0x6f03 & 0xe7f], Character.valueOf('#'), Blocks.PLANKS});
		this.addShapedRecipe(new ItemStack(Items.glassBottle, 3), new Object[]{ClientStringTable.strings[~0x7c71 & 0x40e8], ClientStringTable.strings[0x227d & 0x4fc], Character.valueOf('#'), Blocks.glass});
		// Three keys, 'X', '#' and the ingredients, are all read after the three row strings.
		// Sixteen rails come out of a single match.
		this.addShapedRecipe(new ItemStack(Blocks.RAIL, 16), new Object[]{FallbackStrings.strings[~0x7b39 & 0x305a], FallbackStrings.strings[0x6bd & 0x783d], FallbackStrings.strings[0x6c42 & ~0x6e35], Character.valueOf('X'), Items.ironIngot, Character.valueOf('#'), Items.item178});
		this.addShapedRecipe(new ItemStack(Blocks.goldenRail, 6), new Object[]{FallbackStrings.strings[0x417f & 0x20c2], FallbackStrings.strings[0x443d & 0x297d], FallbackStrings.strings[0x757 & 0x1843], Character.valueOf('X'), Items.goldIngot, Character.valueOf('R'), Items.redstone, Character.valueOf('#'), Items.item178});
		this.addShapedRecipe(new ItemStack(Blocks.activatorRail, 6), new Object[]{FallbackStrings.strings[0x244 & 0xd5], FallbackStrings.strings[~0x3d82 & 0xd3d], FallbackStrings.strings[0x447 & 0x1244], Character.valueOf('X'), Items.ironIngot, Character.valueOf('#'), Blocks.REDSTONE_TORCH, Character.valueOf('S'), Items.item178});
		this.addShapedRecipe(new ItemStack(Blocks.detectorRail, 6), new Object[]{FallbackStrings.strings[0x66 & 0x32c2], FallbackStrings.strings[~0x7a82 & 0x583f], FallbackStrings.strings[0x4d57 & 0x30c3], Character.valueOf('X'), Items.ironIngot, Character.valueOf('R'), Items.redstone, Character.valueOf('#'), Blocks.stonePressurePlate});
		// Rows are mixed from ClientStringTable and NameTable. Height counts every leading String,
		// so this pattern has two rows.
		this.addShapedRecipe(new ItemStack(Items.minecart, 1), new Object[]{ClientStringTable.strings[0x46e8 & 0x9d], NameTable.strings[~0x7e59 & 0x3da7], Character.valueOf('#'), Items.ironIngot});
		this.addShapedRecipe(new ItemStack(Items.CAULDRON, 1), new Object[]{ClientStringTable.strings[0x40ac & ~0x5f64], ClientStringTable.strings[~0x7f33 & 0x48a8], NameTable.strings[0x21ae & 0x41b6], Character.valueOf('#'), Items.ironIngot});
		this.addShapedRecipe(new ItemStack(Items.BREWING_STAND, 1), new Object[]{FallbackStrings.strings[0x634d & ~0x73ba], NameTable.strings[0x3e7 & ~0xe51], Character.valueOf('#'), Blocks.COBBLESTONE, Character.valueOf('B'), Items.blazeRod});
		// Blocks.pumpkin and Blocks.TORCH are Blocks, so both keys accept any metadata of their
		// block.
		this.addShapedRecipe(new ItemStack(Blocks.litPumpkin, 1), new Object[]{FallbackStrings.strings[0x466 & ~0x4f39], FallbackStrings.strings[0x184f & 0x147], Character.valueOf('A'), Blocks.pumpkin, Character.valueOf('B'), Blocks.TORCH});
		this.addShapedRecipe(new ItemStack(Items.CHEST_MINECART, 1), new Object[]{FallbackStrings.strings[0x947 & 0x4e], FallbackStrings.strings[0x4447 & 0x1247], Character.valueOf('A'), Blocks.chest, Character.valueOf('B'), Items.minecart});
		this.addShapedRecipe(new ItemStack(Items.FURNACE_MINECART, 1), new Object[]{FallbackStrings.strings[0x866 & ~0x7fb9], FallbackStrings.strings[0x34df & 0x67], Character.valueOf('A'), Blocks.FURNACE, Character.valueOf('B'), Items.minecart});
		this.addShapedRecipe(new ItemStack(Items.TNT_MINECART, 1), new Object[]{FallbackStrings.strings[0x46 & ~0x63a8], FallbackStrings.strings[0x4f & 0x447], Character.valueOf('A'), Blocks.tnt, Character.valueOf('B'), Items.minecart});
		this.addShapedRecipe(new ItemStack(Items.HOPPER_MINECART, 1), new Object[]{FallbackStrings.strings[0x20e6 & 0x4757], FallbackStrings.strings[0x4ae7 & 0x47], Character.valueOf('A'), Blocks.hopper, Character.valueOf('B'), Items.minecart});
		this.addShapedRecipe(new ItemStack(Items.BOAT, 1), new Object[]{ClientStringTable.strings[0x2088 & 0x5089], NameTable.strings[0x21e6 & ~0x2a48], Character.valueOf('#'), Blocks.PLANKS});
		this.addShapedRecipe(new ItemStack(Items.BUCKET, 1), new Object[]{ClientStringTable.strings[~0x7357 & 0x28e], ClientStringTable.strings[~0x7783 & 0x227c], Character.valueOf('#'), Items.ironIngot});
		this.addShapedRecipe(new ItemStack(Items.flowerPot, 1), new Object[]{ClientStringTable.strings[0x2898 & ~0x7f17], ClientStringTable.strings[0x517c & 0xcfd], Character.valueOf('#'), Items.brick});
		// A shapeless definition with explicit stacks. addShapelessRecipe copies each one, so the
		// stacks built here are not shared with the stored recipe.
		this.addShapelessRecipe(new ItemStack(Items.FLINT_AND_STEEL, 1), new Object[]{new ItemStack(Items.ironIngot, 1), new ItemStack(Items.item41, 1)});
		this.addShapedRecipe(new ItemStack(Items.item135, 1), new Object[]{NameTable.strings[0x1ae & 0x49f7], Character.valueOf('#'), Items.wheat});
		this.addShapedRecipe(new ItemStack(Blocks.OAK_STAIRS, 4), new Object[]{ClientStringTable.strings[0x10fe & 0x962], ClientStringTable.strings[0x66bf & 0x10dd], NameTable.strings[0x11a6 & 0xbe7], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.OAK.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.birchStairs, 4), new Object[]{ClientStringTable.strings[0x47a & 0x3863], ClientStringTable.strings[0x61bd & 0x109f], NameTable.strings[0xda6 & 0x1a6], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.BIRCH.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.spruceStairs, 4), new Object[]{ClientStringTable.strings[0x62 & ~0x3b91], ClientStringTable.strings[~0x3f22 & 0x15bd], NameTable.strings[0x7b6 & ~0x3e59], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.SPRUCE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.jungleStairs, 4), new Object[]{ClientStringTable.strings[0x4866 & 0x1163], ClientStringTable.strings[0x22dd & 0x4cbf], NameTable.strings[0x1a6 & 0x5e6], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, WoodTypes.JUNGLE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.acacia_stairs, 4), new Object[]{ClientStringTable.strings[~0x5f98 & 0x87a], ClientStringTable.strings[0xff & 0x59d], NameTable.strings[~0x7e11 & 0x53b6], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, 4 + WoodTypes.ACACIA.getMetadata() - 4)});
		this.addShapedRecipe(new ItemStack(Blocks.dark_oak_stairs, 4), new Object[]{ClientStringTable.strings[0x8e6 & ~0xf9d], ClientStringTable.strings[0x109d & 0x49d], NameTable.strings[0xfaf & 0x21a6], Character.valueOf('#'), new ItemStack(Blocks.PLANKS, 1, 4 + WoodTypes.DARK_OAK.getMetadata() - 4)});
		// The rows come from ClientStringTable and MessageStrings. As elsewhere, only the order of
		// the strings and their characters matter to the parsed grid.
		this.addShapedRecipe(new ItemStack(Items.fishingRod, 1), new Object[]{ClientStringTable.strings[0x606e & ~0x7e19], MessageStrings.strings[~0x6c57 & 0x27ac], MessageStrings.strings[0x27e9 & 0x13af], Character.valueOf('#'), Items.item178, Character.valueOf('X'), Items.string});
		this.addShapedRecipe(new ItemStack(Items.carrotOnAStick, 1), new Object[]{ClientStringTable.strings[0x933 & ~0x5c8c], FallbackStrings.strings[0x78c8 & ~0x7f92], Character.valueOf('#'), Items.fishingRod, Character.valueOf('X'), Items.carrot});
		this.addShapedRecipe(new ItemStack(Blocks.STONE_STAIRS, 4), new Object[]{ClientStringTable.strings[0xe2 & 0x267], ClientStringTable.strings[~0x7560 & 0xbd], NameTable.strings[~0x5651 & 0x51f6], Character.valueOf('#'), Blocks.COBBLESTONE});
		this.addShapedRecipe(new ItemStack(Blocks.BRICK_STAIRS, 4), new Object[]{ClientStringTable.strings[0x166 & ~0x278d], ClientStringTable.strings[~0x7b62 & 0x3b9d], NameTable.strings[~0x7a59 & 0x61f6], Character.valueOf('#'), Blocks.brickBlock});
		this.addShapedRecipe(new ItemStack(Blocks.stone_brick_stairs, 4), new Object[]{ClientStringTable.strings[0x7b & 0x2062], ClientStringTable.strings[0x9d & ~0x5720], NameTable.strings[~0x3e51 & 0x27a6], Character.valueOf('#'), Blocks.STONEBRICK});
		this.addShapedRecipe(new ItemStack(Blocks.nether_brick_stairs, 4), new Object[]{ClientStringTable.strings[0x28fa & ~0x7e99], ClientStringTable.strings[0x29f & ~0x4e62], NameTable.strings[0x1ee & 0x11a6], Character.valueOf('#'), Blocks.netherBrick});
		this.addShapedRecipe(new ItemStack(Blocks.sandstone_stairs, 4), new Object[]{ClientStringTable.strings[0x86a & 0xf2], ClientStringTable.strings[0x54bd & ~0x7722], NameTable.strings[0x1a6 & 0x23b6], Character.valueOf('#'), Blocks.sandstone});
		this.addShapedRecipe(new ItemStack(Blocks.red_sandstone_stairs, 4), new Object[]{ClientStringTable.strings[~0x769d & 0x14e2], ClientStringTable.strings[~0x3f40 & 0x219d], NameTable.strings[0x41ee & 0x37b6], Character.valueOf('#'), Blocks.RED_SANDSTONE});
		this.addShapedRecipe(new ItemStack(Blocks.quartz_stairs, 4), new Object[]{ClientStringTable.strings[~0x1715 & 0x663], ClientStringTable.strings[0x8dd & 0x60bf], NameTable.strings[0x15a6 & ~0x5641], Character.valueOf('#'), Blocks.quartz_block});
		this.addShapedRecipe(new ItemStack(Items.PAINTING, 1), new Object[]{NameTable.strings[0x49a7 & 0x23a6], ClientStringTable.strings[0x5e53 & 0x2c3], NameTable.strings[0x31ae & 0x1f6], Character.valueOf('#'), Items.item178, Character.valueOf('X'), Blocks.wool});
		this.addShapedRecipe(new ItemStack(Items.ITEM_FRAME, 1), new Object[]{NameTable.strings[~0x7a40 & 0x31a6], ClientStringTable.strings[~0x75b8 & 0x3243], NameTable.strings[0x1b6 & ~0x1459], Character.valueOf('#'), Items.item178, Character.valueOf('X'), Items.leather});
		// The two golden apple definitions differ in output metadata, 0 and 1, and in the '#'
		// ingredient: the goldIngot item versus the goldBlock block, which is stored as a
		// wildcard.
		this.addShapedRecipe(new ItemStack(Items.goldenApple, 1, 0), new Object[]{NameTable.strings[0x41a6 & 0xdb7], ClientStringTable.strings[0x2343 & ~0x3534], NameTable.strings[0x41a6 & 0x29e6], Character.valueOf('#'), Items.goldIngot, Character.valueOf('X'), Items.item120});
		this.addShapedRecipe(new ItemStack(Items.goldenApple, 1, 1), new Object[]{NameTable.strings[~0x7e51 & 0x11a7], ClientStringTable.strings[0x465f & ~0x7d1c], NameTable.strings[~0x7e59 & 0x35b7], Character.valueOf('#'), Blocks.goldBlock, Character.valueOf('X'), Items.item120});
		this.addShapedRecipe(new ItemStack(Items.goldenCarrot, 1, 0), new Object[]{NameTable.strings[~0x3e51 & 0x17a7], ClientStringTable.strings[0xb43 & ~0x6d2c], NameTable.strings[~0x1e41 & 0x5a6], Character.valueOf('#'), Items.goldNugget, Character.valueOf('X'), Items.carrot});
		this.addShapedRecipe(new ItemStack(Items.speckledMelon, 1), new Object[]{NameTable.strings[0x73e6 & 0x5ae], ClientStringTable.strings[0x165b & 0x2b43], NameTable.strings[0x49a6 & 0x15e6], Character.valueOf('#'), Items.goldNugget, Character.valueOf('X'), Items.melon});
		this.addShapedRecipe(new ItemStack(Blocks.lever, 1), new Object[]{NameTable.strings[~0x7b75 & 0x218a], NameTable.strings[0x23ef & ~0x3a76], Character.valueOf('#'), Blocks.COBBLESTONE, Character.valueOf('X'), Items.item178});
		this.addShapedRecipe(new ItemStack(Blocks.tripwire_hook, 2), new Object[]{FallbackStrings.strings[0x569 & 0x604d], StringTable.strings[0x278f & 0x41c5], NameTable.strings[0x218b & ~0x7276], Character.valueOf('#'), Blocks.PLANKS, Character.valueOf('S'), Items.item178, Character.valueOf('I'), Items.ironIngot});
		this.addShapedRecipe(new ItemStack(Blocks.REDSTONE_TORCH, 1), new Object[]{NameTable.strings[0x408b & 0x4ea], NameTable.strings[0x5b9 & 0x418b], Character.valueOf('#'), Items.item178, Character.valueOf('X'), Items.redstone});
		// Blocks.STONE is passed as a three-argument stack with PotionTypes.STONE metadata, so
		// only that metadata is stored, not the wildcard a bare Block would get.
		this.addShapedRecipe(new ItemStack(Items.REPEATER, 1), new Object[]{ClientStringTable.strings[0x247 & ~0x7da4], FallbackStrings.strings[~0x1eb4 & 0x4a], Character.valueOf('#'), Blocks.REDSTONE_TORCH, Character.valueOf('X'), Items.redstone, Character.valueOf('I'), new ItemStack(Blocks.STONE, 1, PotionTypes.STONE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Items.COMPARATOR, 1), new Object[]{ClientStringTable.strings[~0x7980 & 0x207c], ClientStringTable.strings[~0x7db4 & 0x4677], FallbackStrings.strings[0x44a & 0x405a], Character.valueOf('#'), Blocks.REDSTONE_TORCH, Character.valueOf('X'), Items.quartz, Character.valueOf('I'), new ItemStack(Blocks.STONE, 1, PotionTypes.STONE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Items.item126, 1), new Object[]{ClientStringTable.strings[~0x3f01 & 0x7c], ClientStringTable.strings[0x243 & ~0x759c], ClientStringTable.strings[~0x5e03 & 0x87d], Character.valueOf('#'), Items.goldIngot, Character.valueOf('X'), Items.redstone});
		this.addShapedRecipe(new ItemStack(Items.item138, 1), new Object[]{ClientStringTable.strings[0x40fe & 0x87d], ClientStringTable.strings[0x263 & ~0x6928], ClientStringTable.strings[~0x7b83 & 0x3a7e], Character.valueOf('#'), Items.ironIngot, Character.valueOf('X'), Items.redstone});
		this.addShapedRecipe(new ItemStack(Items.map, 1), new Object[]{NameTable.strings[0x51e6 & ~0x7a49], ClientStringTable.strings[0xa43 & 0x2cb], NameTable.strings[0x41a6 & 0x2bf7], Character.valueOf('#'), Items.item140, Character.valueOf('X'), Items.item138});
		// A single row with one key, so height is 1 and width is that row's length.
		this.addShapedRecipe(new ItemStack(Blocks.STONE_BUTTON, 1), new Object[]{NameTable.strings[0x18b & 0x189], Character.valueOf('#'), new ItemStack(Blocks.STONE, 1, PotionTypes.STONE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.wooden_button, 1), new Object[]{NameTable.strings[0x589 & ~0x4e76], Character.valueOf('#'), Blocks.PLANKS});
		this.addShapedRecipe(new ItemStack(Blocks.stonePressurePlate, 1), new Object[]{ClientStringTable.strings[0x745 & ~0x4db9], Character.valueOf('#'), new ItemStack(Blocks.STONE, 1, PotionTypes.STONE.getMetadata())});
		this.addShapedRecipe(new ItemStack(Blocks.WOODEN_PRESSURE_PLATE, 1), new Object[]{ClientStringTable.strings[0x1244 & ~0x1d9b], Character.valueOf('#'), Blocks.PLANKS});
		this.addShapedRecipe(new ItemStack(Blocks.heavy_weighted_pressure_plate, 1), new Object[]{ClientStringTable.strings[0x664 & ~0x5dba], Character.valueOf('#'), Items.ironIngot});
		this.addShapedRecipe(new ItemStack(Blocks.light_weighted_pressure_plate, 1), new Object[]{ClientStringTable.strings[~0x39bb & 0xa5d], Character.valueOf('#'), Items.goldIngot});
		this.addShapedRecipe(new ItemStack(Blocks.dispenser, 1), new Object[]{NameTable.strings[~0x6648 & 0x47a6], ClientStringTable.strings[~0x3890 & 0x1ac3], FallbackStrings.strings[~0x7f94 & 0x1db], Character.valueOf('#'), Blocks.COBBLESTONE, Character.valueOf('X'), Items.bow, Character.valueOf('R'), Items.redstone});
		this.addShapedRecipe(new ItemStack(Blocks.dropper, 1), new Object[]{NameTable.strings[~0x6451 & 0x41f6], ClientStringTable.strings[0x88 & ~0x5727], FallbackStrings.strings[0x465f & 0x84b], Character.valueOf('#'), Blocks.COBBLESTONE, Character.valueOf('R'), Items.redstone});
		this.addShapedRecipe(new ItemStack(Blocks.piston, 1), new Object[]{FallbackStrings.strings[~0x7f91 & 0x504c], ClientStringTable.strings[0x7ac7 & 0x26b], FallbackStrings.strings[0xa4b & 0x47b], Character.valueOf('#'), Blocks.COBBLESTONE, Character.valueOf('X'), Items.ironIngot, Character.valueOf('R'), Items.redstone, Character.valueOf('T'), Blocks.PLANKS});
		// Blocks.piston, used as a key ingredient, is stored as the any-metadata wildcard.
		this.addShapedRecipe(new ItemStack(Blocks.stickyPiston, 1), new Object[]{StringTable.strings[0x198d & 0x185], FallbackStrings.strings[0x10cd & 0x7d], Character.valueOf('S'), Items.slimeBall, Character.valueOf('P'), Blocks.piston});
		this.addShapedRecipe(new ItemStack(Items.BED, 1), new Object[]{NameTable.strings[0x1a6 & ~0x7a00], ClientStringTable.strings[~0x7650 & 0x153f], Character.valueOf('#'), Blocks.wool, Character.valueOf('X'), Blocks.PLANKS});
		this.addShapedRecipe(new ItemStack(Blocks.enchanting_table, 1), new Object[]{FallbackStrings.strings[0x40c5 & 0x266d], FallbackStrings.strings[0x424f & ~0x5b31], NameTable.strings[0x1a7 & 0x75ee], Character.valueOf('#'), Blocks.obsidian, Character.valueOf('B'), Items.book, Character.valueOf('D'), Items.diamond});
		// Keys are case-sensitive Character values, so 'I' and 'i' are distinct entries mapping to
		// the iron block and the iron ingot.
		this.addShapedRecipe(new ItemStack(Blocks.anvil, 1), new Object[]{FallbackStrings.strings[~0x7b85 & 0x4a4b], FallbackStrings.strings[0x106f & 0x244f], FallbackStrings.strings[~0x7faf & 0x315e], Character.valueOf('I'), Blocks.IRON_BLOCK, Character.valueOf('i'), Items.ironIngot});
		// The output stack uses the one-argument ItemStack constructor, so its count and metadata
		// are whatever that constructor gives.
		this.addShapedRecipe(new ItemStack(Items.leather), new Object[]{ClientStringTable.strings[0x2fc & 0x4346], ClientStringTable.strings[0x5254 & 0x2f6c], Character.valueOf('#'), Items.rabbitHide});
		// Shapeless: the order of Item arguments sets the order of the stored ingredient list.
		this.addShapelessRecipe(new ItemStack(Items.enderEye, 1), new Object[]{Items.enderPearl, Items.blazePowder});
		// This and the next shapeless definition give the same output and differ only in the coal
		// stack, the plain item versus damage 1, so they are two separate recipes.
		this.addShapelessRecipe(new ItemStack(Items.FIRE_CHARGE, 3), new Object[]{Items.gunpowder, Items.blazePowder, Items.coal});
		this.addShapelessRecipe(new ItemStack(Items.FIRE_CHARGE, 3), new Object[]{Items.gunpowder, Items.blazePowder, new ItemStack(Items.coal, 1, 1)});
		// Blocks.woodenSlab is a Block, so 'W' accepts any slab metadata. The output stack uses
		// the one-argument constructor.
		this.addShapedRecipe(new ItemStack(Blocks.daylight_detector), new Object[]{FallbackStrings.strings[0x4155 & ~0x7f0e], FallbackStrings.strings[~0x65ad & 0x405b], FallbackStrings.strings[0x1477 & ~0x3ea4], Character.valueOf('G'), Blocks.glass, Character.valueOf('Q'), Items.quartz, Character.valueOf('W'), Blocks.woodenSlab});
		this.addShapedRecipe(new ItemStack(Blocks.hopper), new Object[]{FallbackStrings.strings[~0x598b & 0x854], FallbackStrings.strings[0x55 & 0x1855], FallbackStrings.strings[~0x5789 & 0x5d6], Character.valueOf('I'), Items.ironIngot, Character.valueOf('C'), Blocks.chest});
		// Key characters can be any char, here '/' and '_'. The slab ingredient is an explicit
		// stack, so only the STONE metadata is stored.
		this.addShapedRecipe(new ItemStack(Items.armorStand, 1), new Object[]{FallbackStrings.strings[0x57 & ~0x5ba0], ColorPalette.strings[~0x7c29 & 0x7c6], FallbackStrings.strings[0x6979 & 0x58], Character.valueOf('/'), Items.item178, Character.valueOf('_'), new ItemStack(Blocks.stoneSlab, 1, EnchantmentTypes.STONE.getMetadata())});
		// Runs last, so every recipe added during construction, including registrar output, is
		// ordered by RecipeComparator. Collections.sort is stable, so recipes the comparator ranks
		// equal keep their insertion order, and that order decides which of them matches first.
		Collections.sort(this.recipes, new RecipeComparator(this));
	}

	/**
	 * Appends without sorting or checking for duplicates. After construction, an added recipe is
	 * tried only after every recipe already in the list.
	 */
	public void addHandler(CraftingRecipe r) {
		this.recipes.add(r);
	}

	/**
	 * Returns the result of the first recipe in list order whose matches accepts the grid, or null
	 * when none does. Recipes after that first match are never asked.
	 */
	public ItemStack findRecipe(InventoryCrafting inv, World world) {
		// Raw Iterator over the shared list. Adding to the list while this loop runs would make a
		// later next call on this ArrayList iterator throw ConcurrentModificationException.
		Iterator iterator = this.recipes.iterator();
		CraftingRecipe r;
		// The loop advances until matches returns true. An empty list returns null on the first
		// pass.
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			r = (CraftingRecipe)iterator.next();
		} while(!r.matches(inv, world));

		// Only the recipe that matched builds the output from the same inventory. The world is
		// passed to matches and not to assemble.
		return r.assemble(inv);
	}

	/**
	 * Each argument must be an ItemStack, Item or Block. The recipe is appended at the end of the
	 * list, after any earlier sort.
	 */
	public void addShapelessRecipe(ItemStack stack, Object... dependencies) {
		ArrayList ingredients = Lists.newArrayList();

		// Visits the arguments in order, so the stored ingredient list keeps the caller's order
		// and any duplicates.
		for(Object is : dependencies) {
			if (is instanceof ItemStack) {
				// A copy is stored, so changing the caller's stack later does not change the
				// recipe.
				ingredients.add(((ItemStack)is).copy());
			} else if (is instanceof Item) {
				// An Item becomes a stack through the one-argument constructor, with no metadata
				// wildcard.
				ingredients.add(new ItemStack((Item)is));
			} else {
				// Unlike addShapedRecipe, a Block here becomes a stack through the one-argument
				// constructor rather than getting metadata 32767. A null argument matches none of
				// the instanceof tests and reaches this branch.
				if (!(is instanceof Block)) {
					// Any other type throws IllegalArgumentException, with the argument's class
					// name between two table strings. A null argument throws NullPointerException
					// at getClass instead. Recipes added before the failing argument stay in the
					// list, but this one is not added.
					throw new IllegalArgumentException(FallbackStrings.strings[0xa5f & 0x2159] + is.getClass().getName() + NbtKeysW.strings[0x77d & 0x2b7d]);
				}

				ingredients.add(new ItemStack((Block)is));
			}
		}

		// The output stack is stored as passed, while the ingredients are the converted stacks
		// built above.
		this.recipes.add(new CraftingGridMatcher(stack, ingredients));
	}

	/**
	 * Uses the same first-match search as findRecipe, so for any grid it consults the same recipe
	 * that findRecipe would assemble.
	 */
	public ItemStack[] getRemainingItems(InventoryCrafting inv, World world) {
		Iterator iterator = this.recipes.iterator();

		CraftingRecipe r;
		do {
			if (!iterator.hasNext()) {
				// no recipe matched: every slot keeps what it holds
				ItemStack[] arr = new ItemStack[inv.getSizeInventory()];

				for(int i = 0; i < arr.length; ++i) {
					// Holds whatever getStackInSlot returns for the slot, including null for an
					// empty slot. Nothing is copied here.
					arr[i] = inv.getStackInSlot(i);
				}

				return arr;
			}

			r = (CraftingRecipe)iterator.next();
		} while(!r.matches(inv, world));

		// The matched recipe decides what stays in each slot after crafting.
		return r.getRemainingItems(inv);
	}

	/**
	 * Input is the pattern rows, followed by alternating key characters and ingredients, such as
	 * "#", 'X', Items.item178. Returns the recipe after it has already been added to the list.
	 */
	public PatternRecipe addShapedRecipe(ItemStack stack, Object... input) {
		// Starting text of the joined rows. Only the last width * height characters are read
		// later, so this prefix never reaches the grid as long as the rows fill it.
		String lookup = NameTable.strings[0x1012 & 0x4119];
		// f is the read cursor into input. The row parsing leaves it at the first key character,
		// where the pair loop starts.
		int f = 0;
		int width = 0;
		int height = 0;
		// key is reused twice: first as the row index in the String[] branch, then as the cell
		// index when the grid is filled.
		int key;
		// the pattern rows come first, either as one String[] or as separate strings
		if (input[f] instanceof String[]) {
			// A String[] consumes exactly one input element, and its entries become the rows.
			String[] newString = (String[])input[f++];

			for(key = 0; key < newString.length; ++key) {
				String dat = newString[key];
				++height;
				// width is overwritten by every row, so it ends as the length of the last row.
				// With rows "##" and "#X", width is 2 and height is 2.
				width = dat.length();
				lookup = lookup + dat;
			}
		} else {
			// Consumes consecutive String elements until a non-String, normally the first key
			// Character. If the input holds only strings, reading past the end throws
			// ArrayIndexOutOfBoundsException.
			while(input[f] instanceof String) {
				String dataMap = (String)input[f++];
				++height;
				width = dataMap.length();
				lookup = lookup + dataMap;
			}
		}

		// then pairs of key character and ingredient
		HashMap charMap = Maps.newHashMap();

		// Steps by two: input[f] is the key and input[f + 1] its ingredient. An odd number of
		// remaining elements makes input[f + 1] go out of bounds.
		for(; f < input.length; f += 2) {
			// A non-Character in a key position throws ClassCastException here.
			Character string = (Character)input[f];
			ItemStack patternOut = null;
			if (input[f + 1] instanceof Item) {
				// An Item becomes a stack through the one-argument constructor, with no metadata
				// wildcard.
				patternOut = new ItemStack((Item)input[f + 1]);
			} else if (input[f + 1] instanceof Block) {
				// 32767 accepts any metadata of the block
				patternOut = new ItemStack((Block)input[f + 1], 1, 32767);
			} else if (input[f + 1] instanceof ItemStack) {
				// The stack is stored uncopied in the key map, but each grid cell below takes its
				// own copy.
				patternOut = (ItemStack)input[f + 1];
			}

			// A repeated key character replaces the earlier ingredient, so the last pair for a
			// character wins.
			charMap.put(string, patternOut);
		}

		// One slot per cell, laid out row-major. For width 3 and height 2 there are six slots.
		ItemStack[] inArr = new ItemStack[width * height];
		// Rows that do not make one grid (a row longer than the joined text holds) give no recipe.
		if (lookup.length() < inArr.length) {
			return null;
		}

		// Row-major fill: cell k is row k / width and column k % width. With rows "#X" and "X#",
		// the cells read '#', 'X', 'X', '#', so 0 and 3 get the '#' ingredient and 1 and 2 get the
		// 'X' ingredient.
		for(key = 0; key < width * height; ++key) {
			// Each of the last width * height characters of the joined row text selects the
			// ingredient for one cell.
			char val = lookup.charAt(lookup.length() - inArr.length + key);
			// val is a char and is autoboxed to Character for the lookup, so it matches the
			// Character keys stored by the pair loop.
			if (charMap.containsKey(val)) {
				// Copying gives each cell its own stack, so two cells with the same key never
				// share one stack object.
				inArr[key] = ((ItemStack)charMap.get(val)).copy();
			} else {
				// Any character without a key, a space for example, leaves the cell empty.
				inArr[key] = null;
			}
		}

		// The grid's dimensions come from the parsed rows and the output stack is stored as
		// passed.
		PatternRecipe recipe = new PatternRecipe(width, height, inArr, stack);
		// Appended without re-sorting. Recipes added after the constructor's sort keep insertion
		// order at the end of the list.
		this.recipes.add(recipe);
		// Returned so callers can keep a handle on the recipe. It is already in the list, so
		// adding it again would give a duplicate.
		return recipe;
	}

	public static RecipeRegistry getInstance() {
		// Always the eagerly built registry, already filled and sorted.
		return instance;
	}

	public List<CraftingRecipe> getRecipes() {
		// Returns the live list, not a copy. Adding, removing or reordering through it changes
		// what findRecipe and getRemainingItems match first.
		return this.recipes;
	}
}
