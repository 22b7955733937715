/*
 * Gives every item kind a base of neutral default behaviour and holds the static tables that map
 * numeric ids, resource keys and blocks to item instances. Items are configured by chained setters
 * that each write one field and return this, so a whole item can be built inside one registration
 * call. registerItems fills registryById through registerItem, registerName and registerKey, and
 * fills lookupByKey for block-backed items. byId, getRawId, fromNameOrId and fromKey only read
 * those tables, so they find nothing until registerItems has run. Game-facing hooks such as
 * onItemUse, onHit or getRarity return fixed defaults that subclasses override.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Base type for every item kind; the fields below describe the kind as a whole, while per-stack
 * data reaches the hooks through their ItemStack parameters.
 */
public class Item {
   /**
    * Table linking numeric ids, ResourceLocation keys and item instances; it is public and static,
    * so every caller shares the one table that registerItems fills.
    */
   public static final RegistryNamespaced<ResourceLocation, Item> registryById = new RegistryNamespaced<>();
   /**
    * Maps a block to its item, and only registerItem writes it. Items registered by numeric id
    * alone through registerName never appear here, even when they wrap a block.
    */
   private static final Map<Block, Item> lookupByKey = Maps.newHashMap();
   /**
    * Item this one points back to, set by setParent; the water and lava buckets and item 335 all
    * point at the same empty-bucket instance.
    */
   private Item parent;
   /**
    * Suffix appended to a table prefix by getDescriptionId and getDescriptionIdFor; it stays null
    * until setName runs, and Java concatenation then appends the text "null".
    */
   private String name;
   /**
    * Returned as-is by getDisplayName, so hasDisplayName is false for any item whose registration
    * never calls setDisplayName, unless a subclass overrides getDisplayName.
    */
   private String displayName;
   /**
    * Largest stack count, 64 unless setStackSize changes it; registerItems lowers it to 16 or 1
    * for some entries, and isSingleUse compares it against 1.
    */
   protected int stackSize = 64;
   /**
    * Zero by default, so isUsable reports true only after setVariantValue has stored a positive
    * number.
    */
   private int variant;
   /**
    * Tab the item is listed under; null is allowed, as the entry with id 422 shows.
    */
   private CreativeTab material;
   /**
    * Written only by markSpecial and read by isSpecial; nothing in this class ever clears it
    * again.
    */
   protected boolean special;
   /**
    * Read by isUsable and returned directly by hasSubtypes. A true value makes isUsable false
    * whatever the variant holds, and makes hasSubtypes true.
    */
   protected boolean hidden;
   /**
    * Parsed once during class initialisation from a string table entry; UUID.fromString throws
    * IllegalArgumentException on malformed text, which would make initialisation of this class
    * fail.
    */
   protected static final UUID uuid = UUID.fromString(ClientStringTable.strings[0x74f & ~0x7422]);
   /**
    * One Random shared by all items and their subclasses, not one per instance; it is not final,
    * so subclasses or same-package code can replace it.
    */
   protected static Random random = new Random();

   /**
    * Default use hook: it hands back the same stack untouched, so the caller keeps its stack
    * unless a subclass returns a different one.
    */
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      return stack;
   }

   /**
    * Same default as updateStack: the stack passed in comes back unchanged.
    */
   public ItemStack finishUsing(ItemStack stack, World world, EntityPlayer player) {
      return stack;
   }

   /**
    * Returns false for every stack and pair of entities; only an overriding subclass can answer
    * yes.
    */
   public boolean canBeUsedWith(ItemStack stack, LivingEntity target, LivingEntity attacker) {
      return false;
   }

   /**
    * Reports false, meaning nothing happened, whatever block, position or entity is given.
    */
   public boolean onItemUse(ItemStack stack, World world, Block block, GridVector pos, LivingEntity entity) {
      return false;
   }

   /**
    * Receives the clicked position, face and hit offsets, but the base ignores all of them and
    * reports false.
    */
   public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction facing, float hitX, float hitY, float hitZ) {
      return false;
   }

   /**
    * Returns 16777215, which is 0xFFFFFF with all 24 low bits set, for every stack and tint index;
    * subclasses that colour stacks override it.
    */
   public int getColor(ItemStack stack, int tintIndex) {
      return 16777215;
   }

   public boolean isSpecial() {
      return special;
   }

   /**
    * Returns this, so the call can sit anywhere in a setter chain.
    */
   public Item markSpecial() {
      special = true;
      return this;
   }

   /**
    * Stores the tab without checks and returns this for chaining; null is stored like any other
    * value.
    */
   public Item setMaterial(CreativeTab material) {
      this.material = material;
      return this;
   }

   public CreativeTab getMaterial() {
      return material;
   }

   public boolean isFood() {
      return false;
   }

   /**
    * Base items suit no block, so any check on a block gets false unless a subclass overrides this
    * method.
    */
   public boolean isValidFor(Block block) {
      return false;
   }

   /**
    * A neutral multiplier of 1.0 for any stack and block; subclasses such as the tool types can
    * return other values.
    */
   public float getSpeed(ItemStack stack, Block block) {
      return 1.0F;
   }

   /**
    * Works through getDisplayName rather than the field, so overriding getDisplayName also changes
    * this answer.
    */
   public boolean hasDisplayName(ItemStack stack) {
      return getDisplayName(stack) != null;
   }

   /**
    * Ignores the stack and returns the field shared by all stacks of this kind; with no
    * setDisplayName call the result is null.
    */
   public String getDisplayName(ItemStack stack) {
      return displayName;
   }

   public boolean isCombinable() {
      return false;
   }

   public boolean canInteract(CompoundTag tag) {
      return false;
   }

   /**
    * True once setParent has stored a non-null item; passing null to setParent makes it false
    * again.
    */
   public boolean hasParent() {
      return parent != null;
   }

   public boolean canDrop() {
      return true;
   }

   public Item getParent() {
      return parent;
   }

   /**
    * Goes through registerItem, so the BlockItem also becomes reachable through fromKey(block).
    */
   private static void registerDefault(Block block) {
      // Wraps a block in a plain BlockItem when the block needs no special item behaviour.
      registerItem(block, new BlockItem(block));
   }

   /**
    * Reads the numeric id and the resource key from the block registry at the moment of the call,
    * so the item takes whatever id and name that registry holds for its block right then. It then
    * records the block-to-item pair in lookupByKey for fromKey.
    */
   protected static void registerItem(Block block, Item item) {
      registerKey(Block.getIdOf(block), Block.registry.getNameForObject(block), item);
      lookupByKey.put(block, item);
   }

   /**
    * Used for items with no entry in lookupByKey. The caller picks the numeric id, and the name
    * string is wrapped in a new ResourceLocation before reaching registerKey.
    */
   private static void registerName(int id, String name, Item item) {
      registerKey(id, new ResourceLocation(name), item);
   }

   /**
    * Every entry reaches registryById through this single call; registerItem and registerName both
    * end here.
    */
   private static void registerKey(int id, ResourceLocation key, Item item) {
      registryById.register(id, key, item);
   }

   public int getStackSize() {
      return stackSize;
   }

   /**
    * Zero for all base items; subclasses decide their own value.
    */
   public int getEnchantmentValue() {
      return 0;
   }

   /**
    * Builds a new empty HashMultimap on every call, so a caller can add modifiers to the result
    * without affecting any other caller or the item.
    */
   public Multimap<String, AttributeModifier> getAttributeModifiers() {
      return HashMultimap.create();
   }

   public int getVariant() {
      return variant;
   }

   /**
    * Protected, so only subclasses and same-package code set the variant; returns this for
    * chaining.
    */
   protected Item setVariantValue(int variant) {
      this.variant = variant;
      return this;
   }

   /**
    * Both conditions must hold. Variant 3 with hidden false gives true, variant 3 with hidden true
    * gives false, and variant 0 or any negative value gives false either way.
    */
   public boolean isUsable() {
      return variant > 0 && !hidden;
   }

   /**
    * Uses getStackSize so that a subclass override counts. Stack size 1 with variant 2 and not
    * hidden gives true; stack size 64 gives false even when the item is usable.
    */
   public boolean isSingleUse(ItemStack stack) {
      return getStackSize() == 1 && isUsable();
   }

   /**
    * Null maps to 0 without touching the registry; any other item is looked up by instance in
    * registryById.
    */
   public static int getRawId(Item item) {
      return item == null ? 0 : registryById.getIdFor(item);
   }

   /**
    * A plain read of registryById; RegistryNamespaced decides what comes back for an id nobody
    * registered.
    */
   public static Item byId(int itemId) {
      return registryById.getObjectById(itemId);
   }

   /**
    * Tries the text as a resource key first and only falls back to a numeric id when no item has
    * that key. For "17", if no item is keyed "17", the text parses to 17 and byId(17) decides;
    * text that is neither a known key nor an integer gives null.
    */
   public static Item fromNameOrId(String nameOrId) {
      Item item = registryById.getObject(new ResourceLocation(nameOrId));
      if (item == null) {
         try {
            // parseInt also accepts a leading minus sign, so negative numeric text is passed on to
            // byId as well.
            return byId(Integer.parseInt(nameOrId));
         } catch (NumberFormatException e) {
            // item is null on this branch, so unknown non-numeric text yields null instead of
            // propagating the exception.
            return item;
         }
      } else {
         return item;
      }
   }

   /**
    * Builds the key as a PrefixTable entry followed by name; no stack is involved.
    */
   public String getDescriptionId() {
      return PrefixTable.values[~0x6ecc & 0x23a3] + name;
   }

   /**
    * Takes a stack so that subclasses can give each stack its own key, but the base ignores it and
    * concatenates a PrefixTable entry with name.
    */
   public String getDescriptionIdFor(ItemStack stack) {
      return PrefixTable.values[0x123 & ~0x5e84] + name;
   }

   /**
    * The base getDescriptionIdFor always returns a concatenation, which Java never makes null. The
    * fallback string is therefore reached only when a subclass returns null; otherwise the key
    * goes to I18n2.translate.
    */
   public String getNameForStack(ItemStack stack) {
      String key = this.getDescriptionIdFor(stack);
      return key == null ? StringTable2.strings[0x11a & 0x78d4] : I18n2.translate(key);
   }

   /**
    * Returns the hidden flag, so only items registered with setHidden(true), ids 349 and 350 in
    * registerItems, report subtypes.
    */
   public boolean hasSubtypes() {
      return hidden;
   }

   /**
    * Protected, so callers are subclasses or code in the same package; registerItems can use it
    * because it is declared in this class.
    */
   protected Item setHidden(boolean hidden) {
      this.hidden = hidden;
      return this;
   }

   /**
    * Public and returning Item, so once it appears in a chain, later calls can use only methods
    * declared on Item. For that reason registerItems calls subclass setters before it.
    */
   public Item setName(String name) {
      this.name = name;
      return this;
   }

   /**
    * Protected and returns this; registerItems calls it after setName and before setMaterial, and
    * the order is free because each setter writes only its own field.
    */
   protected Item setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
   }

   /**
    * Translates the stack's name, which getNameForStack has already translated once, after
    * appending a table suffix to it. A table prefix then goes in front, and trim drops any
    * whitespace at either end of the combined text.
    */
   public String getItemDescription(ItemStack stack) {
      return (StringTable2.strings[~0x7daf & 0x81c] + I18n2.translate(this.getNameForStack(stack) + StringTable2.strings[0x25c4 & ~0x7f03])).trim();
   }

   /**
    * Uses the same test as getRarity: true exactly when the stack reports an enchantment tag.
    */
   public boolean canUseItem(ItemStack stack) {
      return stack.hasEnchantmentTag();
   }

   public boolean isUsingItem() {
      return false;
   }

   /**
    * Per-tick inventory hook; it is empty in the base, so items without an override do nothing
    * here.
    */
   public void onInventoryTick(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
   }

   /**
    * Empty default for the in-use callback; timeLeft is ignored.
    */
   public void onUsing(ItemStack stack, World world, EntityPlayer player, int timeLeft) {}

   // Traces up to 5 blocks along the player's line of sight
   protected HitResult raycast(World world, EntityPlayer player, boolean stopOnLiquid) {
      // Both angles are in degrees; further down, multiplying by 0.017453292, which is pi over
      // 180, converts them to radians.
      float pitch = player.rotationPitch;
      float yaw = player.rotationYaw;
      double x = player.posX;
      // Starts the ray at eye level, found by adding getEyeHeight to posY, rather than at the
      // feet.
      double y = player.posY + (double)player.getEyeHeight();
      double z = player.posZ;
      Vec3 start = new Vec3(x, y, z);
      // Subtracting pi turns the frame so that yaw 0 faces +Z: at yaw 0, yawCos is cos(-pi) = -1
      // and yawSin is about 0.
      float yawCos = MathHelper.cos(-yaw * 0.017453292F - 3.1415927F);
      float yawSin = MathHelper.sin(-yaw * 0.017453292F - 3.1415927F);
      // Negated so that the product with the negative yawCos comes out positive: at pitch 0,
      // horizontal is -1, so dirZ = (-1)(-1) = 1.
      float horizontal = -MathHelper.cos(-pitch * 0.017453292F);
      // A negative pitch points the ray upward. At pitch 90 this is sin(-pi/2) = -1, straight
      // down, while horizontal is -cos(-pi/2) = 0, so dirX and dirZ vanish.
      float vertical = MathHelper.sin(-pitch * 0.017453292F);
      // horizontal scales both x and z, so their squares sum to cos² of the pitch. Adding
      // vertical² = sin² of the pitch gives exactly 1, so the direction is a unit vector.
      float dirX = yawSin * horizontal;
      float dirZ = yawCos * horizontal;
      // Because the direction has length 1, the end point lies exactly reach units from the eye.
      double reach = 5.0D;

      // Example: with yaw 0 and pitch 0, an eye at (10, 65, 10) gives an end point of (10, 65,
      // 15).
      Vec3 end = start.addVector((double)dirX * reach, (double)vertical * reach, (double)dirZ * reach);
      // The second and third flags are stopOnLiquid and its inverse, so exactly one of them is
      // true on any call; the last flag is always false.
      return world.rayTraceBlocks(start, end, stopOnLiquid, !stopOnLiquid, false);
   }

   /**
    * Zero for any damage value in the base class.
    */
   public int getCapacity(int damage) {
      return 0;
   }

   /**
    * Base items never merge two stacks; subclasses that allow it override this.
    */
   public boolean canMerge(ItemStack stack, ItemStack other) {
      return false;
   }

   /**
    * Public, unlike several setters here; registerItems uses it to set 16 for the empty bucket,
    * the BookItem at id 387 and the BoatItem at id 416, and to set 1 for several entries.
    */
   public Item setStackSize(int stackSize) {
      this.stackSize = stackSize;
      return this;
   }

   /**
    * Returns null for any block never passed to registerItem, including blocks whose item went
    * through registerName, such as Blocks.cake at id 354.
    */
   public static Item fromKey(Block block) {
      return lookupByKey.get(block);
   }

   /**
    * NONE for every stack by default.
    */
   public UseAction getUseAction(ItemStack stack) {
      return UseAction.NONE;
   }

   /**
    * Only two outcomes: RARE when the stack has an enchantment tag, otherwise COMMON.
    */
   public Rarity getRarity(ItemStack stack) {
      return stack.hasEnchantmentTag() ? Rarity.RARE : Rarity.COMMON;
   }

   /**
    * No cooldown by default, for any stack.
    */
   public int getCooldown(ItemStack stack) {
      return 0;
   }

   public void onStackUsed(ItemStack stack, World world, EntityPlayer player) {}

   public boolean canUseOn(ItemStack stack, EntityPlayer player, LivingEntity target) {
      return false;
   }

   /**
    * Left empty, so base items add no tooltip lines and the list stays as given.
    */
   public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
   }

   /**
    * Adds exactly one new ItemStack, built from the item argument, which need not be this, with
    * the values 1 and 0; the tab argument is not consulted.
    */
   public void addCreativeItems(Item item, CreativeTab tab, List<ItemStack> list) {
      list.add(new ItemStack(item, 1, 0));
   }

   /**
    * Stores the reference without any check for null or cycles, and returns this so it can end a
    * registration chain.
    */
   public Item setParent(Item parent) {
      this.parent = parent;
      return this;
   }

   /**
    * Performs every registration in one fixed pass. Blocks come first through registerItem or
    * registerDefault, so each item keeps its block's id and key and is reachable through fromKey.
    * Standalone items follow through registerName with explicit ids. RegistryNamespaced decides
    * what a second call would do with the repeated ids.
    */
   public static void registerItems() {
      // VariantItem receives the block twice and a mapper object. Its name is set with
      // setBlockName on the VariantItem itself, not with Item.setName.
      registerItem(Blocks.STONE, new VariantItem(Blocks.STONE, Blocks.STONE, new BlockNameMapper()).setBlockName(StringTable2.strings[~0x7507 & 0x77d8]));
      // ItemVariantNames takes the block and a flag; grass passes false here, and tallgrass passes
      // true further down.
      registerItem(Blocks.GRASS, new ItemVariantNames(Blocks.GRASS, false));
      registerItem(Blocks.DIRT, new VariantItem(Blocks.DIRT, Blocks.DIRT, new DirtNames()).setBlockName(StringTable2.strings[0x325f & ~0x7c67]));
      // First plain block item: registerDefault wraps the block in a BlockItem and sends it
      // through registerItem.
      registerDefault(Blocks.COBBLESTONE);
      registerItem(Blocks.PLANKS, new VariantItem(Blocks.PLANKS, Blocks.PLANKS, new ItemNameMapper()).setBlockName(StringTable4.strings[~0x7661 & 0x449c]));
      registerItem(Blocks.sapling, new VariantItem(Blocks.sapling, Blocks.sapling, new ItemLabelMapper()).setBlockName(StringTable4.strings[0x2bf & 0x8de]));
      registerDefault(Blocks.BEDROCK);
      registerItem(Blocks.SAND, new VariantItem(Blocks.SAND, Blocks.SAND, new SandNames()).setBlockName(StringTable2.strings[~0x5c04 & 0x12eb]));
      registerDefault(Blocks.GRAVEL);
      registerDefault(Blocks.goldOre);
      registerDefault(Blocks.ironOre);
      registerDefault(Blocks.COAL_ORE);
      registerItem(Blocks.LOG, new VariantItem(Blocks.LOG, Blocks.LOG, new ItemDisplayNameMapper()).setBlockName(StringTable4.strings[0x70ab & 0x9eb]));
      registerItem(Blocks.log2, new VariantItem(Blocks.log2, Blocks.log2, new OffsetNameMapper()).setBlockName(StringTable4.strings[0x8bb & 0x60ab]));
      // ItemMultiBlock receives only the block, unlike VariantItem, which also takes a mapper.
      registerItem(Blocks.LEAVES, new ItemMultiBlock(Blocks.LEAVES).setBlockName(StringTable4.strings[0x60ad & ~0x7f53]));
      registerItem(Blocks.leaves2, new ItemMultiBlock(Blocks.leaves2).setBlockName(StringTable4.strings[0x20af & ~0x7f43]));
      registerItem(Blocks.sponge, new VariantItem(Blocks.sponge, Blocks.sponge, new ParityNameMapper()).setBlockName(StringTable2.strings[0x1bf5 & ~0x5d0a]));
      registerDefault(Blocks.glass);
      registerDefault(Blocks.LAPIS_ORE);
      registerDefault(Blocks.lapisBlock);
      registerDefault(Blocks.dispenser);
      registerItem(Blocks.sandstone, new VariantItem(Blocks.sandstone, Blocks.sandstone, new SubtypeNameMapper()).setBlockName(StringTable4.strings[0x20be & ~0x274c]));
      registerDefault(Blocks.noteblock);
      registerDefault(Blocks.goldenRail);
      registerDefault(Blocks.detectorRail);
      // Both pistons use FixedDamageItem instead of the default BlockItem.
      registerItem(Blocks.stickyPiston, new FixedDamageItem(Blocks.stickyPiston));
      registerDefault(Blocks.WEB);
      // setVariantNames supplies three strings directly instead of a mapper object, and its result
      // is what gets registered.
      registerItem(Blocks.tallgrass, new ItemVariantNames(Blocks.tallgrass, true).setVariantNames(new String[]{ClientStringTable.strings[0x42ed & 0x23d1], StringTable4.strings[0x109f & 0xa9a], StringTable2.strings[0x3ff & 0xeff]}));
      registerDefault(Blocks.deadbush);
      registerItem(Blocks.piston, new FixedDamageItem(Blocks.piston));
      // MetaBlockItem, given only the block, is used for wool, stained hardened clay, carpet,
      // stained glass and stained glass pane.
      registerItem(Blocks.wool, new MetaBlockItem(Blocks.wool).setBlockName(StringTable4.strings[0xbc3 & 0x24e3]));
      registerItem(Blocks.yellowFlower, new VariantItem(Blocks.yellowFlower, Blocks.yellowFlower, new YellowFlowerNames()).setBlockName(ClientStringTable.strings[0x2dc & ~0x7f31]));
      registerItem(Blocks.redFlower, new VariantItem(Blocks.redFlower, Blocks.redFlower, new RedFlowerNames()).setBlockName(StringTable4.strings[0x47eb & 0x13ee]));
      registerDefault(Blocks.brownMushroom);
      registerDefault(Blocks.redMushroom);
      registerDefault(Blocks.goldBlock);
      registerDefault(Blocks.IRON_BLOCK);
      // ItemBlockStatePlacer takes the slab block twice and its double-slab block third; the same
      // shape recurs for woodenSlab and stone_slab2.
      registerItem(Blocks.stoneSlab, new ItemBlockStatePlacer(Blocks.stoneSlab, Blocks.stoneSlab, Blocks.DOUBLE_STONE_SLAB).setBlockName(StringTable4.strings[0x12d1 & 0xd1]));
      registerDefault(Blocks.brickBlock);
      registerDefault(Blocks.tnt);
      registerDefault(Blocks.BOOKSHELF);
      registerDefault(Blocks.mossyCobblestone);
      registerDefault(Blocks.obsidian);
      registerDefault(Blocks.TORCH);
      registerDefault(Blocks.MOB_SPAWNER);
      registerDefault(Blocks.OAK_STAIRS);
      registerDefault(Blocks.chest);
      registerDefault(Blocks.DIAMOND_ORE);
      registerDefault(Blocks.DIAMOND_BLOCK);
      registerDefault(Blocks.CRAFTING_TABLE);
      registerDefault(Blocks.farmland);
      registerDefault(Blocks.FURNACE);
      registerDefault(Blocks.LIT_FURNACE);
      registerDefault(Blocks.LADDER);
      registerDefault(Blocks.RAIL);
      registerDefault(Blocks.STONE_STAIRS);
      registerDefault(Blocks.lever);
      registerDefault(Blocks.stonePressurePlate);
      registerDefault(Blocks.WOODEN_PRESSURE_PLATE);
      registerDefault(Blocks.REDSTONE_ORE);
      registerDefault(Blocks.REDSTONE_TORCH);
      registerDefault(Blocks.STONE_BUTTON);
      // snowLayer is wrapped in ItemCropGrow rather than a BlockItem.
      registerItem(Blocks.snowLayer, new ItemCropGrow(Blocks.snowLayer));
      registerDefault(Blocks.ICE);
      registerDefault(Blocks.snow);
      registerDefault(Blocks.cactus);
      registerDefault(Blocks.clay);
      registerDefault(Blocks.jukebox);
      registerDefault(Blocks.FENCE);
      registerDefault(Blocks.spruceFence);
      registerDefault(Blocks.birchFence);
      registerDefault(Blocks.jungleFence);
      registerDefault(Blocks.darkOakFence);
      registerDefault(Blocks.acaciaFence);
      registerDefault(Blocks.pumpkin);
      registerDefault(Blocks.netherrack);
      registerDefault(Blocks.SOUL_SAND);
      registerDefault(Blocks.glowstone);
      registerDefault(Blocks.litPumpkin);
      registerDefault(Blocks.trapdoor);
      registerItem(Blocks.monster_egg, new VariantItem(Blocks.monster_egg, Blocks.monster_egg, new MonsterEggNames()).setBlockName(StringTable4.strings[0x115d & 0x211d]));
      registerItem(Blocks.STONEBRICK, new VariantItem(Blocks.STONEBRICK, Blocks.STONEBRICK, new StonebrickNames()).setBlockName(StringTable4.strings[0x2b1e & 0x417e]));
      registerDefault(Blocks.brown_mushroom_block);
      registerDefault(Blocks.red_mushroom_block);
      registerDefault(Blocks.IRON_BARS);
      registerDefault(Blocks.GLASS_PANE);
      registerDefault(Blocks.melon_block);
      registerItem(Blocks.vine, new ItemVariantNames(Blocks.vine, false));
      registerDefault(Blocks.oakFenceGate);
      registerDefault(Blocks.spruceFenceGate);
      registerDefault(Blocks.birchFenceGate);
      registerDefault(Blocks.jungleFenceGate);
      registerDefault(Blocks.darkOakFenceGate);
      registerDefault(Blocks.acaciaFenceGate);
      registerDefault(Blocks.BRICK_STAIRS);
      registerDefault(Blocks.stone_brick_stairs);
      registerDefault(Blocks.MYCELIUM);
      // waterlily is wrapped in PathMakerItem rather than a BlockItem.
      registerItem(Blocks.waterlily, new PathMakerItem(Blocks.waterlily));
      registerDefault(Blocks.netherBrick);
      registerDefault(Blocks.nether_brick_fence);
      registerDefault(Blocks.nether_brick_stairs);
      registerDefault(Blocks.enchanting_table);
      registerDefault(Blocks.SIGNAL);
      registerDefault(Blocks.endStone);
      registerDefault(Blocks.dragon_egg);
      registerDefault(Blocks.REDSTONE_LAMP);
      registerItem(Blocks.woodenSlab, new ItemBlockStatePlacer(Blocks.woodenSlab, Blocks.woodenSlab, Blocks.DOUBLE_WOODEN_SLAB).setBlockName(StringTable4.strings[0x15f & ~0x1e33]));
      registerDefault(Blocks.sandstone_stairs);
      registerDefault(Blocks.EMERALD_ORE);
      registerDefault(Blocks.triggerBlock);
      registerDefault(Blocks.tripwire_hook);
      registerDefault(Blocks.EMERALD_BLOCK);
      registerDefault(Blocks.spruceStairs);
      registerDefault(Blocks.birchStairs);
      registerDefault(Blocks.jungleStairs);
      registerDefault(Blocks.command_block);
      registerDefault(Blocks.TARGET_BLOCK);
      registerItem(Blocks.COBBLESTONE_WALL, new VariantItem(Blocks.COBBLESTONE_WALL, Blocks.COBBLESTONE_WALL, new CobblestoneWallNames()).setBlockName(StringTable4.strings[0x2376 & ~0x6e9b]));
      registerDefault(Blocks.wooden_button);
      // The anvil entry uses WoodTypeBlock with a setBlockName call.
      registerItem(Blocks.anvil, new WoodTypeBlock(Blocks.anvil).setBlockName(StringTable4.strings[0x16b & ~0x6c14]));
      registerDefault(Blocks.TRAPPED_CHEST);
      registerDefault(Blocks.light_weighted_pressure_plate);
      registerDefault(Blocks.heavy_weighted_pressure_plate);
      registerDefault(Blocks.daylight_detector);
      registerDefault(Blocks.REDSTONE_BLOCK);
      registerDefault(Blocks.QUARTZ_ORE);
      registerDefault(Blocks.hopper);
      // quartz_block passes VariantItem a String array of three entries in place of a mapper
      // object.
      registerItem(Blocks.quartz_block, new VariantItem(Blocks.quartz_block, Blocks.quartz_block, new String[]{StringTable2.strings[0x6ef7 & ~0x7f08], StringTable2.strings[0x6779 & 0x12f1], StringTable2.strings[0x5276 & ~0x7d8b]}).setBlockName(StringTable4.strings[0x497b & ~0x4c84]));
      registerDefault(Blocks.quartz_stairs);
      registerDefault(Blocks.activatorRail);
      registerDefault(Blocks.dropper);
      registerItem(Blocks.STAINED_HARDENED_CLAY, new MetaBlockItem(Blocks.STAINED_HARDENED_CLAY).setBlockName(StringTable4.strings[0x29c3 & 0x786]));
      registerDefault(Blocks.BARRIER);
      registerDefault(Blocks.iron_trapdoor);
      registerDefault(Blocks.hayBlock);
      registerItem(Blocks.carpet, new MetaBlockItem(Blocks.carpet).setBlockName(StringTable4.strings[0x194 & 0x59d]));
      registerDefault(Blocks.HARDENED_CLAY);
      registerDefault(Blocks.COAL_BLOCK);
      registerDefault(Blocks.packed_ice);
      registerDefault(Blocks.acacia_stairs);
      registerDefault(Blocks.dark_oak_stairs);
      registerDefault(Blocks.SLIME_BLOCK);
      // ItemColorRenderer takes the block twice plus a mapper object, the same argument shape as
      // VariantItem.
      registerItem(Blocks.doublePlant, new ItemColorRenderer(Blocks.doublePlant, Blocks.doublePlant, new DoublePlantNames()).setBlockName(ClientStringTable.strings[0x22e2 & 0x42d3]));
      registerItem(Blocks.STAINED_GLASS, new MetaBlockItem(Blocks.STAINED_GLASS).setBlockName(StringTable4.strings[0x159a & ~0x1ee5]));
      registerItem(Blocks.STAINED_GLASS_PANE, new MetaBlockItem(Blocks.STAINED_GLASS_PANE).setBlockName(ClientStringTable.strings[0x4acb & 0x3c3]));
      registerItem(Blocks.prismarine, new VariantItem(Blocks.prismarine, Blocks.prismarine, new PrismarineNames()).setBlockName(StringTable2.strings[~0x7c9b & 0xbef]));
      registerDefault(Blocks.SEA_LANTERN);
      registerItem(Blocks.RED_SANDSTONE, new VariantItem(Blocks.RED_SANDSTONE, Blocks.RED_SANDSTONE, new RedSandstoneNames()).setBlockName(StringTable4.strings[~0x2a5b & 0x23a0]));
      registerDefault(Blocks.red_sandstone_stairs);
      registerItem(Blocks.stone_slab2, new ItemBlockStatePlacer(Blocks.stone_slab2, Blocks.stone_slab2, Blocks.double_stone_slab2).setBlockName(StringTable4.strings[0x1e4 & ~0x2e4b]));
      // Standalone items begin at id 256, each with a key string and, through setName, a separate
      // name string. Tools form groups of MaterialFilterItem, EffectiveBlockTool and
      // SoftBlockToolItem per ToolMaterial: iron at 256–258, wood at 269–271, stone at 273–275,
      // emerald at 277–279 and gold at 284–286, each with a SwordItem next to it.
      registerName(256, StringTable3.strings[0x1f1 & 0x1f5], new MaterialFilterItem(ToolMaterial.IRON).setName(ClientStringTable.strings[0x62ce & 0xac5]));
      registerName(257, StringTable3.strings[0x1f6 & 0x5df2], new EffectiveBlockTool(ToolMaterial.IRON).setName(ClientStringTable.strings[0xad7 & 0x7e5]));
      registerName(258, StringTable3.strings[0x21fb & 0x9f7], new SoftBlockToolItem(ToolMaterial.IRON).setName(ClientStringTable.strings[0x23c7 & ~0x3d09]));
      registerName(259, StringTable3.strings[0x13f6 & ~0x3a0b], new FlintAndSteelItem().setName(ClientStringTable.strings[0x12c7 & ~0x7818]));
      // FoodItem receives an int, a float and a boolean; this constructor shape recurs in every
      // food entry down to id 424.
      registerName(260, StringTable3.strings[0x5f5 & 0x41f5], new FoodItem(4, 0.3F, false).setName(StringTable3.strings[0x11f5 & 0x23f7]));
      registerName(261, StringTable2.strings[~0x7c82 & 0x63ff], new PotionItem2().setName(StringTable2.strings[~0x7482 & 0x77f]));
      // Plain Item instances have no behaviour of their own; they differ only in name, tab and,
      // for some, display name, special flag or stack size.
      registerName(262, StringTable3.strings[0x165c & ~0x7f92], new Item().setName(StringTable3.strings[0x44c & 0xcc]).setMaterial(CreativeTab.ARMOR));
      registerName(263, StringTable2.strings[0x6783 & ~0x7c2e], new DualVariantItem().setName(StringTable2.strings[0x13b1 & ~0x743a]));
      registerName(264, StringTable4.strings[0x37e & 0x6a1f], new Item().setName(StringTable4.strings[0x229f & 0x421e]).setMaterial(CreativeTab.BLOCK));
      registerName(265, StringTable3.strings[0x1fe & 0x17f6], new Item().setName(ClientStringTable.strings[~0x6c36 & 0x42dc]).setMaterial(CreativeTab.BLOCK));
      registerName(266, StringTable3.strings[0x31f7 & 0x45ff], new Item().setName(ClientStringTable.strings[~0x7d22 & 0x3eeb]).setMaterial(CreativeTab.BLOCK));
      registerName(267, StringTable3.strings[0x51f8 & 0x2bfe], new SwordItem(ToolMaterial.IRON).setName(ClientStringTable.strings[~0x7530 & 0x26ea]));
      registerName(268, StringTable3.strings[~0x7c06 & 0x11f9], new SwordItem(ToolMaterial.WOOD).setName(ClientStringTable.strings[0x42cf & 0x13cb]));
      registerName(269, StringTable3.strings[~0xa04 & 0x1fa], new MaterialFilterItem(ToolMaterial.WOOD).setName(ClientStringTable.strings[0x5aec & 0x3dc]));
      registerName(270, StringTable3.strings[0x1ff & ~0x5604], new EffectiveBlockTool(ToolMaterial.WOOD).setName(ClientStringTable.strings[~0x3900 & 0x3acd]));
      registerName(271, StringTable3.strings[0x4dfd & 0x1fc], new SoftBlockToolItem(ToolMaterial.WOOD).setName(ClientStringTable.strings[0x2ce & 0x5aee]));
      registerName(272, StringTable3.strings[0x27fd & 0x9fd], new SwordItem(ToolMaterial.STONE).setName(ClientStringTable.strings[0x43cf & 0x36ff]));
      registerName(273, StringTable3.strings[0x1fe & 0x1fe], new MaterialFilterItem(ToolMaterial.STONE).setName(ClientStringTable.strings[~0x7c2f & 0x42d8]));
      registerName(274, StringTable3.strings[0x11ff & ~0x1800], new EffectiveBlockTool(ToolMaterial.STONE).setName(ClientStringTable.strings[~0x6d2e & 0x42d3]));
      registerName(275, StringTable3.strings[~0x3def & 0x625], new SoftBlockToolItem(ToolMaterial.STONE).setName(ClientStringTable.strings[~0x7509 & 0x12d2]));
      registerName(276, StringTable3.strings[~0x75be & 0x220b], new SwordItem(ToolMaterial.EMERALD).setName(ClientStringTable.strings[0x2d7 & ~0x742c]));
      registerName(277, StringTable3.strings[0xa02 & 0x34e], new MaterialFilterItem(ToolMaterial.EMERALD).setName(ClientStringTable.strings[~0x4d2b & 0x2de]));
      registerName(278, StringTable3.strings[0x23ab & 0x5243], new EffectiveBlockTool(ToolMaterial.EMERALD).setName(ClientStringTable.strings[~0x392a & 0x1bf5]));
      registerName(279, StringTable3.strings[0x32e6 & ~0x7dfb], new SoftBlockToolItem(ToolMaterial.EMERALD).setName(ClientStringTable.strings[~0x3d28 & 0x1ade]));
      // markSpecial comes before setName here, and after it for ids 352 and 369; the result is the
      // same because each setter writes only its own field.
      registerName(280, StringTable3.strings[~0xdea & 0x625], new Item().markSpecial().setName(StringTable3.strings[0x215 & 0x1747]).setMaterial(CreativeTab.BLOCK));
      registerName(281, StringTable3.strings[0x2316 & 0x160f], new Item().setName(StringTable3.strings[0x1606 & ~0x34d8]).setMaterial(CreativeTab.BLOCK));
      // StackReturningItem takes an int: 6 here and 10 at id 413.
      registerName(282, StringTable3.strings[0x247 & 0x1b07], new StackReturningItem(6).setName(ClientStringTable.strings[~0x7c28 & 0x1adf]));
      registerName(283, StringTable3.strings[0x7208 & ~0x7596], new SwordItem(ToolMaterial.GOLD).setName(ClientStringTable.strings[0x43d8 & 0x32d8]));
      registerName(284, StringTable3.strings[~0x7df4 & 0x2609], new MaterialFilterItem(ToolMaterial.GOLD).setName(ClientStringTable.strings[0xbd9 & 0x6f9]));
      registerName(285, StringTable3.strings[0x4a2b & ~0x6cf5], new EffectiveBlockTool(ToolMaterial.GOLD).setName(ClientStringTable.strings[0x6de & 0x43da]));
      registerName(286, StringTable3.strings[0x24b & ~0x3cd0], new SoftBlockToolItem(ToolMaterial.GOLD).setName(ClientStringTable.strings[0x7df & ~0x2504]));
      // ItemBlockPlacer wraps a block, but because it is registered with registerName, lookupByKey
      // gets no entry for that block.
      registerName(287, StringTable3.strings[0xb8e & 0x521d], new ItemBlockPlacer(Blocks.tripwire).setName(StringTable3.strings[0x65c & 0x332f]).setMaterial(CreativeTab.BLOCK));
      registerName(288, StringTable3.strings[0x22d & 0x3b0d], new Item().setName(StringTable3.strings[0x62d & 0x234f]).setMaterial(CreativeTab.BLOCK));
      registerName(289, StringTable3.strings[0x70e & 0x528e], new Item().setName(ClientStringTable.strings[0x16de & ~0x5c22]).setDisplayName(ClientStringTable.strings[0x2dd & ~0x7d20]).setMaterial(CreativeTab.BLOCK));
      // Hoes occupy ids 290–294 in the order wood, stone, iron, emerald, gold, which differs from
      // the order of the tool groups above.
      registerName(290, StringTable3.strings[0x4a2f & 0x130f], new HoeItem(ToolMaterial.WOOD).setName(ClientStringTable.strings[0x3ade & 0x3de]));
      registerName(291, StringTable3.strings[0x290 & ~0x5deb], new HoeItem(ToolMaterial.STONE).setName(ClientStringTable.strings[0x2df & 0x46ff]));
      registerName(292, StringTable3.strings[0x4211 & ~0x55a4], new HoeItem(ToolMaterial.IRON).setName(ClientStringTable.strings[~0x550d & 0x52e9]));
      registerName(293, StringTable3.strings[0x612 & 0x6a37], new HoeItem(ToolMaterial.EMERALD).setName(ClientStringTable.strings[0x46e7 & ~0x740e]));
      registerName(294, StringTable3.strings[0x297 & 0x313], new HoeItem(ToolMaterial.GOLD).setName(ClientStringTable.strings[0x22e2 & ~0x3409]));
      registerName(295, StringTable3.strings[~0x4deb & 0x4294], new ItemShovelFlatten(Blocks.WHEAT, Blocks.farmland).setName(ClientStringTable.strings[0xae3 & 0x2e3]));
      registerName(296, StringTable4.strings[0xf8 & 0x4eb], new Item().setName(StringTable4.strings[~0x3e10 & 0x4e8]).setMaterial(CreativeTab.BLOCK));
      registerName(297, StringTable3.strings[0x255 & 0x22b5], new FoodItem(5, 0.6F, false).setName(StringTable3.strings[0x12bd & ~0x1caa]));
      // Armor occupies ids 298–317 in five runs of four. The second int rises from 0 to 4 with the
      // material (LEATHER, CHAIN, IRON, DIAMOND, GOLD), and the third runs from 0 to 3 within each
      // run.
      registerName(298, StringTable3.strings[0x1396 & 0x423f], new LeatherArmorItem(ArmorMaterial.LEATHER, 0, 0).setName(ClientStringTable.strings[0x6af4 & 0x2e7]));
      registerName(299, StringTable3.strings[0x637 & ~0x75a8], new LeatherArmorItem(ArmorMaterial.LEATHER, 0, 1).setName(ClientStringTable.strings[0x1aff & 0x2e5]));
      registerName(300, StringTable3.strings[0xb58 & 0x219], new LeatherArmorItem(ArmorMaterial.LEATHER, 0, 2).setName(ClientStringTable.strings[0x16e6 & ~0x7d09]));
      registerName(301, StringTable3.strings[0x1f39 & ~0x3de0], new LeatherArmorItem(ArmorMaterial.LEATHER, 0, 3).setName(ClientStringTable.strings[0x2e7 & 0xaef]));
      registerName(302, StringTable3.strings[0xa9a & ~0x38e5], new LeatherArmorItem(ArmorMaterial.CHAIN, 1, 0).setName(ClientStringTable.strings[0x2f8 & 0x22e8]));
      registerName(303, StringTable3.strings[0xb9f & 0x621b], new LeatherArmorItem(ArmorMaterial.CHAIN, 1, 1).setName(ClientStringTable.strings[~0x7c02 & 0x76eb]));
      registerName(304, StringTable3.strings[0x2a3e & ~0x7de2], new LeatherArmorItem(ArmorMaterial.CHAIN, 1, 2).setName(ClientStringTable.strings[0x2ff & 0x22ea]));
      registerName(305, StringTable3.strings[~0x49e2 & 0x435f], new LeatherArmorItem(ArmorMaterial.CHAIN, 1, 3).setName(ClientStringTable.strings[0x13eb & 0x4eef]));
      registerName(306, StringTable3.strings[0x125e & 0x2e1e], new LeatherArmorItem(ArmorMaterial.IRON, 2, 0).setName(ClientStringTable.strings[0x2ee & ~0x2113]));
      registerName(307, StringTable3.strings[0x325f & 0xb9f], new LeatherArmorItem(ArmorMaterial.IRON, 2, 1).setName(ClientStringTable.strings[0x66fd & 0x1bed]));
      registerName(308, StringTable3.strings[~0x28db & 0x2a2], new LeatherArmorItem(ArmorMaterial.IRON, 2, 2).setName(ClientStringTable.strings[0x12ee & 0x2fe]));
      registerName(309, StringTable3.strings[0xb23 & 0x1225], new LeatherArmorItem(ArmorMaterial.IRON, 2, 3).setName(ClientStringTable.strings[0x2ef & ~0x3d00]));
      registerName(310, StringTable3.strings[0x1226 & ~0x555d], new LeatherArmorItem(ArmorMaterial.DIAMOND, 3, 0).setName(ClientStringTable.strings[0xaf7 & ~0x3d0f]));
      registerName(311, StringTable3.strings[0xeeb & 0x6323], new LeatherArmorItem(ArmorMaterial.DIAMOND, 3, 1).setName(ClientStringTable.strings[~0x690e & 0x2f5]));
      registerName(312, StringTable3.strings[~0x294a & 0x22c], new LeatherArmorItem(ArmorMaterial.DIAMOND, 3, 2).setName(ClientStringTable.strings[0x3f2 & ~0x590d]));
      registerName(313, StringTable3.strings[0x227 & 0x13e5], new LeatherArmorItem(ArmorMaterial.DIAMOND, 3, 3).setName(ClientStringTable.strings[0x2fb & 0x22f3]));
      registerName(314, StringTable3.strings[~0x7489 & 0x3626], new LeatherArmorItem(ArmorMaterial.GOLD, 4, 0).setName(ClientStringTable.strings[0x4bf5 & ~0x7909]));
      registerName(315, StringTable3.strings[~0x7198 & 0x12a7], new LeatherArmorItem(ArmorMaterial.GOLD, 4, 1).setName(ClientStringTable.strings[~0x7d0a & 0x22f5]));
      registerName(316, StringTable3.strings[0x228 & 0x5eaa], new LeatherArmorItem(ArmorMaterial.GOLD, 4, 2).setName(ClientStringTable.strings[~0x7d09 & 0x62fe]));
      registerName(317, StringTable3.strings[0x122b & 0x2ad], new LeatherArmorItem(ArmorMaterial.GOLD, 4, 3).setName(ClientStringTable.strings[~0x7500 & 0x22f7]));
      registerName(318, StringTable3.strings[0x622a & 0x123b], new Item().setName(StringTable3.strings[0x2a6a & ~0x78c1]).setMaterial(CreativeTab.BLOCK));
      registerName(319, StringTable3.strings[0x26f & ~0x75d4], new FoodItem(3, 0.3F, true).setName(ClientStringTable.strings[~0x7507 & 0x42fa]));
      registerName(320, StringTable3.strings[0x1a2c & 0x666c], new FoodItem(8, 0.8F, true).setName(ClientStringTable.strings[~0x3c04 & 0x1afd]));
      // SpawnEntityItem takes a Class object: Painting here and FlowerPot at id 389.
      registerName(321, StringTable3.strings[0x2ead & 0x22f], new SpawnEntityItem(Painting.class).setName(StringTable3.strings[0x26d & ~0x5dc0]));
      // setAlwaysEdible and setPotionEffect run on the EnchantedAppleItem before setName. Placing
      // them after setName would not compile, because setName returns Item, which declares
      // neither.
      registerName(322, StringTable3.strings[0xa6f & 0x22e], new EnchantedAppleItem(4, 1.2F, false).setAlwaysEdible().setPotionEffect(KeyMapping.instantHealthEffect.effectId, 5, 1, 1.0F).setName(ClientStringTable.strings[~0x5d05 & 0xefa]));
      registerName(323, StringTable4.strings[~0x5f11 & 0x1ee], new ItemHoeTillSoil().setName(StringTable4.strings[0x60fe & ~0x7d10]));
      registerName(324, StringTable4.strings[0x31ef & 0x4eff], new BedItem(Blocks.OAK_DOOR).setName(StringTable4.strings[~0x6b07 & 0x3f5]));
      // Kept in a local variable because ids 326, 327 and 335 must name this exact instance as
      // their parent. It is built and limited to stacks of 16 before it is registered at id 325.
      Item bucket = new BucketItem(Blocks.AIR).setName(StringTable3.strings[0x22f & ~0x74d0]).setStackSize(16);
      registerName(325, StringTable3.strings[0xa2f & 0x33f], bucket);
      // The filled buckets and the DrinkItem at id 335 make no setStackSize call, so of the four
      // entries only the empty bucket is limited to 16.
      registerName(326, StringTable3.strings[0x1230 & ~0x59c6], new BucketItem(Blocks.FLOWING_WATER).setName(ClientStringTable.strings[0x63fb & ~0x7d04]).setParent(bucket));
      registerName(327, StringTable3.strings[0x379 & 0x62b3], new BucketItem(Blocks.FLOWING_LAVA).setName(ClientStringTable.strings[0xefd & 0x32fc]).setParent(bucket));
      registerName(328, StringTable3.strings[0x23a & 0x2233], new ThrowableItem(EntityType.RIDEABLE).setName(StringTable3.strings[0x272 & ~0x79c4]));
      registerName(329, StringTable3.strings[0x233 & ~0x6944], new ItemEntityInteract().setName(StringTable3.strings[0x733 & 0x4af3]));
      registerName(330, StringTable4.strings[0xf9 & 0x40f9], new BedItem(Blocks.IRON_DOOR).setName(StringTable4.strings[0x6efe & ~0x6f05]));
      registerName(331, StringTable4.strings[0x9d5 & ~0x7c29], new ItemShovel().setName(StringTable4.strings[~0x342b & 0x21f4]).setDisplayName(ClientStringTable.strings[0xafd & 0x22fd]));
      registerName(332, StringTable3.strings[0x2234 & 0x636], new ThrowableProjectileItem().setName(StringTable3.strings[0x2f5 & ~0x55c1]));
      registerName(333, StringTable3.strings[0x6375 & 0x6b5], new BoatItem2().setName(StringTable3.strings[0x235 & 0x6b5]));
      registerName(334, StringTable4.strings[0x256 & 0xf16], new Item().setName(StringTable4.strings[0x1316 & ~0x75a9]).setMaterial(CreativeTab.BLOCK));
      registerName(335, StringTable3.strings[0x22b6 & ~0x35c8], new DrinkItem().setName(ClientStringTable.strings[0x32ff & 0xffe]).setParent(bucket));
      registerName(336, StringTable4.strings[0x2d3 & 0x54d2], new Item().setName(StringTable4.strings[0xd2 & ~0x4509]).setMaterial(CreativeTab.BLOCK));
      registerName(337, StringTable3.strings[0x27f & 0x2a37], new Item().setName(StringTable4.strings[~0x1ef7 & 0xd89]).setMaterial(CreativeTab.BLOCK));
      registerName(338, StringTable4.strings[~0x7a76 & 0x7b59], new ItemBlockPlacer(Blocks.REEDS).setName(StringTable4.strings[0x92d & ~0x1874]).setMaterial(CreativeTab.BLOCK));
      registerName(339, StringTable3.strings[0x523f & ~0x7cc7], new Item().setName(StringTable3.strings[0x32b8 & ~0x38c7]).setMaterial(CreativeTab.SHIELD));
      registerName(340, StringTable3.strings[~0x65c4 & 0x23d], new SingleStackItem().setName(StringTable3.strings[~0x1506 & 0x123f]).setMaterial(CreativeTab.SHIELD));
      registerName(341, StringTable3.strings[~0x7dc4 & 0x73a], new Item().setName(ClientStringTable.strings[0x12ff & 0x2ff]).setMaterial(CreativeTab.SHIELD));
      registerName(342, StringTable3.strings[~0x11c4 & 0x23f], new ThrowableItem(EntityType.CHEST).setName(ClientStringTable.strings[0x1322 & 0x23c9]));
      registerName(343, StringTable3.strings[~0x65c3 & 0x23bd], new ThrowableItem(EntityType.FURNACE).setName(ClientStringTable.strings[0x3a9 & 0x701]));
      registerName(344, StringTable3.strings[0x237d & 0x523d], new EggItem().setName(StringTable3.strings[0x73f & ~0x3dc2]));
      registerName(345, StringTable2.strings[~0x1b4e & 0x1ab8], new Item().setName(StringTable2.strings[0x4b1 & 0x1b2]).setMaterial(CreativeTab.FISHING));
      registerName(346, StringTable2.strings[0x397 & ~0x6c1c], new GlassBottleItem().setName(ClientStringTable.strings[~0x58fd & 0x34f]));
      registerName(347, StringTable2.strings[0x8bb & ~0x7b4e], new Item().setName(StringTable2.strings[0x14b3 & ~0x364e]).setMaterial(CreativeTab.FISHING));
      registerName(348, StringTable3.strings[~0x71c1 & 0x123e], new Item().setName(ClientStringTable.strings[0xb03 & 0x532b]).setDisplayName(ClientStringTable.strings[0x23e4 & 0x707]).setMaterial(CreativeTab.BLOCK));
      // setHidden(true) makes hasSubtypes true and isUsable false for both potion entries, ids 349
      // and 350, whatever their variant.
      registerName(349, StringTable5.strings[0x1273 & 0x77f], new PotionItem(false).setName(StringTable5.strings[0x7273 & 0x27b]).setHidden(true));
      registerName(350, StringTable5.strings[0x274 & ~0x1509], new PotionItem(true).setName(StringTable5.strings[0x1bf7 & ~0x798c]).setHidden(true));
      registerName(351, StringTable5.strings[0x1a75 & ~0x788a], new DyeItem().setName(ClientStringTable.strings[0x2315 & ~0x7078]));
      registerName(352, StringTable3.strings[0x23f & ~0x6d80], new Item().setName(StringTable3.strings[0x223f & 0x433f]).markSpecial().setMaterial(CreativeTab.SHIELD));
      registerName(353, StringTable3.strings[0x245 & ~0x35bf], new Item().setName(StringTable3.strings[0x24e & 0x1240]).setDisplayName(ClientStringTable.strings[0x30e & 0x13d6]).setMaterial(CreativeTab.BLOCK));
      // The cake is placed through ItemBlockPlacer but is limited to stacks of 1 and put in the food tab.
      registerName(354, StringTable4.strings[0x1b15 & ~0x7aea], new ItemBlockPlacer(Blocks.cake).setStackSize(1).setName(StringTable4.strings[0x6335 & 0x11d]).setMaterial(CreativeTab.BOW));
      // setStackSize(1) comes before setName; both are declared on Item, so either order compiles
      // and gives the same item.
      registerName(355, StringTable4.strings[0x23b7 & 0x8b5], new BedItem2().setStackSize(1).setName(StringTable4.strings[0x43f5 & 0x10b7]));
      registerName(356, StringTable3.strings[0x2341 & ~0x3d2e], new ItemBlockPlacer(Blocks.unpowered_repeater).setName(StringTable4.strings[0x5d7 & 0x4b37]).setMaterial(CreativeTab.FOOD));
      registerName(357, StringTable3.strings[0x42c2 & 0x342], new FoodItem(2, 0.1F, false).setName(StringTable3.strings[0x5643 & 0x352]));
      registerName(358, StringTable5.strings[0x2276 & 0x2f6], new MapItem().setName(StringTable2.strings[0x2dc & 0x2e4]));
      registerName(359, StringTable3.strings[0x743 & 0x52fb], new ItemShears().setName(StringTable3.strings[~0x1dbc & 0x3e3]));
      registerName(360, StringTable4.strings[~0x685a & 0x6137], new FoodItem(2, 0.3F, false).setName(StringTable4.strings[0x2525 & ~0x36ca]));
      // ItemShovelFlatten takes two blocks; farmland is the second one for the wheat, pumpkin_stem
      // and melon_stem entries, and SOUL_SAND for nether_wart at id 372.
      registerName(361, StringTable3.strings[0x24e & ~0x3dba], new ItemShovelFlatten(Blocks.pumpkin_stem, Blocks.farmland).setName(ClientStringTable.strings[0x4307 & ~0x4c70]));
      registerName(362, StringTable3.strings[~0x3dba & 0x1ecd], new ItemShovelFlatten(Blocks.melon_stem, Blocks.farmland).setName(ClientStringTable.strings[0x4b08 & 0x236e]));
      registerName(363, StringTable3.strings[0x1256 & ~0x7199], new FoodItem(3, 0.3F, true).setName(ClientStringTable.strings[0x43fb & ~0x68f2]));
      registerName(364, StringTable3.strings[0x434f & 0x1af7], new FoodItem(8, 0.8F, true).setName(ClientStringTable.strings[0x138a & 0x70a]));
      // setPotionEffect gets the id from KeyMapping.jumpBoostEffect, then 30, 0 and 0.3F; id 367
      // reuses the same effect with 0.8F as the last value.
      registerName(365, StringTable3.strings[0x1a5a & ~0x7c37], new FoodItem(2, 0.3F, true).setPotionEffect(KeyMapping.jumpBoostEffect.effectId, 30, 0, 0.3F).setName(ClientStringTable.strings[0x63fb & ~0x7cf4]));
      registerName(366, StringTable3.strings[0x3bc9 & 0x25f], new FoodItem(6, 0.6F, true).setName(ClientStringTable.strings[~0x74f3 & 0x36d]));
      registerName(367, StringTable3.strings[0x3d1 & 0x7a57], new FoodItem(4, 0.1F, true).setPotionEffect(KeyMapping.jumpBoostEffect.effectId, 30, 0, 0.8F).setName(ClientStringTable.strings[0x631d & 0x30d]));
      registerName(368, StringTable3.strings[0x12d6 & ~0x5cad], new FireChargeItem().setName(ClientStringTable.strings[0xbce & 0x470e]));
      registerName(369, StringTable3.strings[0xbd3 & 0x1257], new Item().setName(ClientStringTable.strings[0xb1f & 0x270f]).setMaterial(CreativeTab.BLOCK).markSpecial());
      registerName(370, StringTable3.strings[0x4a54 & 0x2f5], new Item().setName(ClientStringTable.strings[~0x3caf & 0x33e]).setDisplayName(ClientStringTable.strings[0x319 & 0x3731]).setMaterial(CreativeTab.TOOL));
      registerName(371, StringTable3.strings[0x4375 & 0x255], new Item().setName(ClientStringTable.strings[0x792 & 0x5336]).setMaterial(CreativeTab.BLOCK));
      registerName(372, StringTable4.strings[0x417e & 0xbba], new ItemShovelFlatten(Blocks.nether_wart, Blocks.SOUL_SAND).setName(ClientStringTable.strings[0x231b & 0x4313]).setDisplayName(ClientStringTable.strings[~0x78e2 & 0x6336]));
      registerName(373, StringTable5.strings[0xe77 & ~0x6c00], new ItemPotion().setName(StringTable5.strings[0x677 & 0x2a77]));
      registerName(374, StringTable3.strings[0x625f & ~0x6d29], new GlassBottleItem2().setName(ClientStringTable.strings[0x3d7 & 0x473d]));
      // setDisplayName makes hasDisplayName true for this item, because the base getDisplayName
      // returns the stored field.
      registerName(375, StringTable3.strings[0x2277 & 0x4757],
            new FoodItem(2, 0.8F, false).setPotionEffect(KeyMapping.witherEffect.effectId, 5, 0, 1.0F).setName(ClientStringTable.strings[0x2356 & 0x43b6]).setDisplayName(ClientStringTable.strings[0xb1f & ~0x4ce8]));
      registerName(376, StringTable3.strings[~0x79a7 & 0xb78], new Item().setName(ClientStringTable.strings[0xb1a & 0x279c]).setDisplayName(ClientStringTable.strings[~0x54c2 & 0x4759]).setMaterial(CreativeTab.TOOL));
      registerName(377, StringTable3.strings[0x13db & ~0x3586], new Item().setName(ClientStringTable.strings[0x579a & ~0x5ce1]).setDisplayName(ClientStringTable.strings[0xbdb & 0x371b]).setMaterial(CreativeTab.TOOL));
      registerName(378, StringTable3.strings[~0x6520 & 0x665a], new Item().setName(ClientStringTable.strings[~0x5cc3 & 0x39e]).setDisplayName(ClientStringTable.strings[0x633d & ~0x6862]).setMaterial(CreativeTab.TOOL));
      registerName(379, StringTable4.strings[0x75bf & 0x13e], new ItemBlockPlacer(Blocks.BREWING_STAND).setName(StringTable4.strings[0x293f & 0x13f]).setMaterial(CreativeTab.TOOL));
      registerName(380, StringTable4.strings[0x4b54 & 0x1548], new ItemBlockPlacer(Blocks.cauldron).setName(StringTable4.strings[~0x66bf & 0x3c1]).setMaterial(CreativeTab.TOOL));
      registerName(381, StringTable3.strings[~0x7c84 & 0xa5b], new GolemItem().setName(ClientStringTable.strings[0x2b1e & 0x35e]));
      registerName(382, StringTable3.strings[0x25c & 0xb7c], new Item().setName(ClientStringTable.strings[~0x5ca0 & 0x33f]).setDisplayName(ClientStringTable.strings[0x1778 & 0x3a0]).setMaterial(CreativeTab.TOOL));
      registerName(383, StringTable5.strings[0xef9 & 0x27e], new SpawnEggItem2().setName(ClientStringTable.strings[0x361 & 0x7b7]));
      registerName(384, StringTable3.strings[~0x75a2 & 0x325d], new ExpBottleItem().setName(ClientStringTable.strings[0x332 & 0x7e6]));
      registerName(385, StringTable3.strings[0x36df & ~0x3c81], new ShovelItem().setName(StringTable3.strings[0x5b & 0x47fa]));
      registerName(386, StringTable3.strings[0x6a5f & 0x35f], new WritableBookItem().setName(ClientStringTable.strings[0x1323 & 0xfb3]).setMaterial(CreativeTab.SHIELD));
      registerName(387, StringTable3.strings[0x4384 & 0x6c7], new BookItem().setName(ClientStringTable.strings[0x335 & ~0x3413]).setStackSize(16));
      registerName(388, StringTable3.strings[0xa60 & ~0x3d9b], new Item().setName(StringTable3.strings[0x5363 & 0x2e8]).setMaterial(CreativeTab.BLOCK));
      registerName(389, StringTable2.strings[0x3d2 & 0x22c3], new SpawnEntityItem(FlowerPot.class).setName(ClientStringTable.strings[0x7f5 & 0xb27]));
      registerName(390, StringTable4.strings[0x61e7 & 0x1f65], new ItemBlockPlacer(Blocks.flowerPot).setName(StringTable4.strings[0x17f & ~0x5e99]).setMaterial(CreativeTab.BASIC));
      // ItemHoeTill takes an int, a float, a crop block and farmland; carrots and potatoes at ids
      // 391 and 392 share this shape.
      registerName(391, StringTable3.strings[~0x598 & 0x3f1], new ItemHoeTill(3, 0.6F, Blocks.carrots, Blocks.farmland).setName(StringTable4.strings[0x56f & 0x19e7]));
      registerName(392, StringTable3.strings[0x272 & 0x1a63], new ItemHoeTill(1, 0.3F, Blocks.potatoes, Blocks.farmland).setName(StringTable3.strings[0x26a & 0x22f2]));
      registerName(393, StringTable3.strings[0x66b & 0x2f7], new FoodItem(5, 0.6F, false).setName(ClientStringTable.strings[~0x6c58 & 0x32e]));
      registerName(394, StringTable3.strings[~0x6d98 & 0x2bf4], new FoodItem(2, 0.3F, false).setPotionEffect(KeyMapping.witherEffect.effectId, 5, 0, 0.6F).setName(ClientStringTable.strings[0x2727 & 0x4337]));
      registerName(395, StringTable2.strings[~0x7d2a & 0x5ace], new SpawnEggItem().setName(ClientStringTable.strings[0x172c & 0xba8]));
      registerName(396, StringTable3.strings[0x6277 & ~0x711a],
            new FoodItem(6, 1.2F, false).setName(ClientStringTable.strings[0x67a9 & ~0x6c90]).setDisplayName(ClientStringTable.strings[0x136e & 0x232a]).setMaterial(CreativeTab.TOOL));
      registerName(397, StringTable4.strings[~0x6a91 & 0x216b], new ItemSkull().setName(StringTable4.strings[0x16a & ~0x7c95]));
      registerName(398, StringTable3.strings[0x1267 & 0x6a7e], new CarrotStickItem().setName(ClientStringTable.strings[0xb6b & 0x133b]));
      registerName(399, StringTable3.strings[0x4277 & 0x26ef], new ItemFoil().setName(ClientStringTable.strings[0x32c & 0x233d]).setMaterial(CreativeTab.BLOCK));
      // This FoodItem is given CreativeTab.BOW through setMaterial, while the other food entries
      // make no setMaterial call here.
      registerName(400, StringTable3.strings[0x378 & 0x766d], new FoodItem(8, 0.3F, false).setName(ClientStringTable.strings[0x2b3d & 0x13ad]).setMaterial(CreativeTab.BOW));
      registerName(401, StringTable3.strings[~0x7d45 & 0xe82], new SplashPotionItem().setName(StringTable3.strings[0x37f2 & 0x428a]));
      registerName(402, StringTable3.strings[0x426d & 0x66b], new FireworkStarItem().setName(ClientStringTable.strings[0x2baf & 0x536e]).setMaterial(CreativeTab.SHIELD));
      registerName(403, StringTable5.strings[0x2fb & 0xe79], new EnchantedBookItem().setStackSize(1).setName(ClientStringTable.strings[~0x2450 & 0x36f]));
      registerName(404, StringTable4.strings[0x19fb & 0x4377], new ItemBlockPlacer(Blocks.unpowered_comparator).setName(StringTable4.strings[0x1373 & 0x4173]).setMaterial(CreativeTab.FOOD));
      registerName(405, StringTable3.strings[0xe6a & 0x326b], new Item().setName(StringTable3.strings[~0x7c91 & 0x2eb]).setMaterial(CreativeTab.BLOCK));
      registerName(406, StringTable3.strings[0x66f & 0x2eb], new Item().setName(StringTable4.strings[0x197d & 0x179]).setMaterial(CreativeTab.BLOCK));
      // ThrowableItem takes an EntityType; the same class serves ids 328, 342, 343, 407, 408 and
      // 422.
      registerName(407, StringTable3.strings[0xa6c & ~0x3993], new ThrowableItem(EntityType.TNT).setName(ClientStringTable.strings[0x4338 & 0xb30]));
      registerName(408, StringTable3.strings[0x26d & ~0x5c92], new ThrowableItem(EntityType.HOPPER).setName(ClientStringTable.strings[0x23b1 & ~0x7cce]));
      registerName(409, StringTable3.strings[0x3bc & 0x1a80], new Item().setName(ClientStringTable.strings[~0x3ccd & 0x3f2]).setMaterial(CreativeTab.BLOCK));
      registerName(410, StringTable3.strings[~0x4d00 & 0x4381], new Item().setName(ClientStringTable.strings[~0x6ccc & 0xb33]).setMaterial(CreativeTab.BLOCK));
      registerName(411, StringTable3.strings[0x67b & ~0x7db5], new FoodItem(3, 0.3F, true).setName(ClientStringTable.strings[~0x6cc9 & 0x2735]));
      registerName(412, StringTable3.strings[0x24b & 0x434b], new FoodItem(5, 0.6F, true).setName(ClientStringTable.strings[0x33d & ~0x34c8]));
      registerName(413, StringTable3.strings[0x650 & 0x5350], new StackReturningItem(10).setName(ClientStringTable.strings[~0x50c1 & 0x43b6]));
      registerName(414, StringTable3.strings[0x3b6e & ~0x7d30], new Item().setName(ClientStringTable.strings[0x337 & ~0x6880]).setDisplayName(ClientStringTable.strings[0x2738 & 0x437e]).setMaterial(CreativeTab.TOOL));
      registerName(415, StringTable3.strings[0x42cf & ~0x7180], new Item().setName(ClientStringTable.strings[0xbbd & 0x2779]).setMaterial(CreativeTab.BLOCK));
      // The BoatItem at id 416 is limited to 16 after setName, while the BoatItem2 at id 333 gets
      // no setStackSize call.
      registerName(416, StringTable3.strings[~0x7c11 & 0x127f], new BoatItem().setName(ClientStringTable.strings[0x733a & 0x33a]).setStackSize(16));
      registerName(417, StringTable3.strings[0x126f & ~0x5d10], new Item().setName(ClientStringTable.strings[0xb3b & ~0x7884]).setStackSize(1).setMaterial(CreativeTab.SHIELD));
      registerName(418, StringTable3.strings[0x2e75 & 0x272], new Item().setName(ClientStringTable.strings[0x33c & 0x233c]).setStackSize(1).setMaterial(CreativeTab.SHIELD));
      registerName(419, StringTable3.strings[0x2277 & ~0x7d8e], new Item().setName(ClientStringTable.strings[0x473f & ~0x4cc2]).setStackSize(1).setMaterial(CreativeTab.SHIELD));
      registerName(420, StringTable3.strings[0x277 & 0x772], new SummonHelpItem().setName(ClientStringTable.strings[0x1bbf & ~0x38c1]));
      registerName(421, StringTable3.strings[0x2277 & 0x1673], new SaddleItem().setName(ClientStringTable.strings[0x33f & 0x373f]));
      // SettingBuilder the tab to null takes this minecart out of every creative tab.
      registerName(422, StringTable3.strings[~0x6d7c & 0x4fb7], new ThrowableItem(EntityType.COMMAND_BLOCK).setName(ClientStringTable.strings[0x350 & 0x7c2]).setMaterial(null));
      registerName(423, StringTable3.strings[0x464c & 0x26c], new FoodItem(2, 0.3F, true).setName(ClientStringTable.strings[0xb4d & 0x2753]));
      registerName(424, StringTable3.strings[0x26f & 0x12cd], new FoodItem(6, 0.8F, true).setName(ClientStringTable.strings[~0x7cbd & 0x4353]));
      registerName(425, StringTable4.strings[0x19f & 0x43bd], new FireworkChargeItem().setBlockName(StringTable4.strings[0x19f & 0x7dd]));
      // Id 426 is never registered: the sequence goes from 425 straight to 427. BedItem is reused
      // for every door, here and at ids 324 and 330, each time with a different door block.
      registerName(427, StringTable4.strings[~0x7041 & 0x61fa], new BedItem(Blocks.spruce_door).setName(StringTable4.strings[0x1bbf & 0x45bb]));
      registerName(428, StringTable4.strings[0x3fc & ~0x5e42], new BedItem(Blocks.birch_door).setName(StringTable4.strings[~0x7e42 & 0x39bd]));
      registerName(429, StringTable4.strings[0x5be & 0x1fe], new BedItem(Blocks.jungle_door).setName(StringTable4.strings[0x43ff & 0x15bf]));
      registerName(430, StringTable4.strings[~0x6a21 & 0x3e0], new BedItem(Blocks.acacia_door).setName(StringTable4.strings[~0x5a3c & 0x43c5]));
      registerName(431, StringTable4.strings[0x7ca & ~0x461d], new BedItem(Blocks.dark_oak_door).setName(StringTable4.strings[0x9e7 & 0x3cb]));
      // Records start at a separate id range, 2256, well above the other item ids. Each ItemNamed
      // takes a track string, which is separate from its name.
      registerName(2256, StringTable3.strings[0x1274 & 0x6a75], new ItemNamed(ClientStringTable.strings[0x375b & 0x347]).setName(StringTable5.strings[0x19ea & ~0x5a15]));
      registerName(2257, StringTable3.strings[~0x3982 & 0x2275], new ItemNamed(ClientStringTable.strings[0xb4c & 0x2355]).setName(StringTable5.strings[0x1fb & ~0x2e15]));
      registerName(2258, StringTable3.strings[0x227e & 0x4277], new ItemNamed(StringTable4.strings[0x1ff7 & 0x6337]).setName(StringTable5.strings[~0x6615 & 0x25fb]));
      registerName(2259, StringTable3.strings[0x2a77 & 0x5377], new ItemNamed(ClientStringTable.strings[0x2bf7 & 0x34d]).setName(StringTable5.strings[0x41ea & 0x1dfa]));
      registerName(2260, StringTable3.strings[0x2fe & 0x4679], new ItemNamed(PhraseTable.strings[~0x3e30 & 0x2ecf]).setName(StringTable5.strings[0x41ea & ~0x5e15]));
      registerName(2261, StringTable3.strings[~0x3c86 & 0x32f9], new ItemNamed(ClientStringTable.strings[0x366 & ~0x3cb9]).setName(StringTable5.strings[~0x7e11 & 0x45ea]));
      registerName(2262, StringTable3.strings[0x37a & ~0x7504], new ItemNamed(ClientStringTable.strings[~0x6c38 & 0xb77]).setName(StringTable5.strings[0xffa & 0x1eb]));
      registerName(2263, StringTable3.strings[0x2a7b & 0x467b], new ItemNamed(ClientStringTable.strings[0x23f9 & 0xf4a]).setName(StringTable5.strings[0x5beb & ~0x7a11]));
      registerName(2264, StringTable3.strings[0x227c & 0x3fc], new ItemNamed(ClientStringTable.strings[~0x5832 & 0xb7b]).setName(StringTable5.strings[0x31ea & ~0x3815]));
      registerName(2265, StringTable3.strings[~0x7d82 & 0x43fd], new ItemNamed(ClientStringTable.strings[0x234a & 0x76a]).setName(StringTable5.strings[0x31ee & 0x1fa]));
      registerName(2266, StringTable3.strings[~0x5d81 & 0x527e], new ItemNamed(ClientStringTable.strings[~0x78b0 & 0xbcb]).setName(StringTable5.strings[0x51ea & 0x9eb]));
      // Ends the pass; like all registerName entries, the twelve consecutive ids from 2256 leave
      // lookupByKey untouched.
      registerName(2267, StringTable3.strings[0x37f & 0x727f], new ItemNamed(ClientStringTable.strings[0x74c & 0x35c]).setName(StringTable5.strings[0x1fa & 0x1eb]));
   }
}
