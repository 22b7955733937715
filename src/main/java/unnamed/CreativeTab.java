/*
 * Defines the tabs that items are grouped under. Each constructed tab registers itself in the
 * static VALUES array at its id, and the static block builds the twelve instances in id order,
 * chaining setFlags, setDisplayName, hide and restrict on some of them. addItems collects every
 * registered item whose getMaterial() is this tab. If the tab has enchantment categories, addItems
 * then appends one enchanted book per matching enchantment through addMatches. The icon stack is
 * built lazily from the subclass's getItemType and getMetaValue and then cached.
 */
package unnamed;

import java.util.List;

public abstract class CreativeTab {
   private boolean allowed;
   private final int id;
   private boolean visible;
   /**
    * The static block gives this array 12 slots. A constructor id outside 0–11 throws
    * ArrayIndexOutOfBoundsException, and a repeated id silently replaces the earlier tab.
    */
   public static final CreativeTab[] VALUES;
   /**
    * These are the enchantment categories whose books this tab lists. Null means none, and both
    * addItems and matchesType treat null as no match.
    */
   private EnchantmentCategory[] flags;
   public static final CreativeTab NONE;
   /**
    * Icon cache, filled on the first getStack call.
    */
   private ItemStack stack;
   public static final CreativeTab ARMOR;
   public static final CreativeTab TOOL;
   private String displayName;
   public static final CreativeTab BOW;
   private final String name;
   public static final CreativeTab SHIELD;
   public static final CreativeTab MISC;
   public static final CreativeTab WEARABLE;
   public static final CreativeTab FISHING;
   public static final CreativeTab BASIC;
   public static final CreativeTab BLOCK;
   public static final CreativeTab POTION;
   public static final CreativeTab FOOD;

   public boolean isBasic() {
      // Ids 0 to 5 count as basic; id 8, for example, does not.
      return this.id < 6;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public int getMetaValue() {
      return 0;
   }

   public void addItems(List<ItemStack> items) {
      for (Item item : Item.registryById) {
         // Null slots in the item registry are skipped. An item is included only when its
         // getMaterial() returns this exact tab instance.
         if (item != null && item.getMaterial() == this) {
            item.addCreativeItems(item, this, items);
         }
      }

      if (this.getFlags() != null) {
         this.addMatches(items, this.getFlags());
      }

   }

   public EnchantmentCategory[] getFlags() {
      return this.flags;
   }

   public int getGroup() {
      // Splits ids into rows of six. Id 8 gives group 2, and id 3 gives group 3.
      return this.id % 6;
   }

   public CreativeTab(int id, String name) {
      // Every tab starts with the same default display name until setDisplayName replaces it.
      this.displayName = NbtKeysW.strings[0x21d0 & 0x43f2];
      this.visible = true;
      this.allowed = true;
      this.id = id;
      this.name = name;
      // Registration happens inside the constructor, so the tab is already in VALUES before any
      // chained setter in the static block runs.
      VALUES[id] = this;
   }

   public CreativeTab setFlags(EnchantmentCategory... flags) {
      this.flags = flags;
      return this;
   }

   static {
      // VALUES must be created before the first constructor call because each constructor writes
      // into it. Creating it later would make the first constructor throw a NullPointerException.
      VALUES = new CreativeTab[12];
      NONE = new EmptyCategory(0, NbtKeysW.strings[~0x6e25 & 0x29f7]);
      BASIC = new BlockCategory(1, NbtKeysW.strings[0x21d3 & ~0x6a00]);
      FOOD = new FoodCategory(2, NbtKeysW.strings[0x49d6 & ~0x6c0b]);
      POTION = new PotionCategory(3, NbtKeysW.strings[~0x760a & 0x45d7]);
      SHIELD = (new WearableCategory(4, NbtKeysW.strings[0xbde & ~0x6e28])).setFlags(new EnchantmentCategory[]{EnchantmentCategory.ALL});
      WEARABLE = (new BowCategory(5, NbtKeysW.strings[~0x3e08 & 0x13d7])).setDisplayName(NbtKeysW.strings[0x3d8 & ~0x4626]);
      BOW = new ShieldCategory(6, NbtKeysW.strings[0x3d9 & 0x1fb]);
      FISHING = (new FishingCategory(7, NbtKeysW.strings[0x5da & ~0x2c05])).setFlags(new EnchantmentCategory[]{EnchantmentCategory.DIGGER, EnchantmentCategory.FISHING_ROD, EnchantmentCategory.BREAKABLE});
      ARMOR = (new StatusEffectCategoryEnchantment(8, NbtKeysW.strings[0x31db & 0xddf])).setFlags(new EnchantmentCategory[]{EnchantmentCategory.ARMOR, EnchantmentCategory.ARMOR_FEET, EnchantmentCategory.ARMOR_HEAD, EnchantmentCategory.ARMOR_LEGS, EnchantmentCategory.ARMOR_CHEST, EnchantmentCategory.BOW, EnchantmentCategory.WEAPON});
      TOOL = new ToolCategory(9, NbtKeysW.strings[~0x7e23 & 0x1ffd]);
      BLOCK = new ArmorCategory(10, NbtKeysW.strings[0x13dd & ~0x7a22]);
      // Only this last tab is hidden and restricted, so it is the only one for which isVisible and
      // isAllowed return false.
      MISC = (new WeaponCategory(11, NameTable.strings[~0x5c17 & 0x3a8])).setDisplayName(NbtKeysW.strings[~0x7620 & 0x3de]).hide().restrict();
   }

   public void addMatches(List<ItemStack> items, EnchantmentCategory... categories) {
      for (Enchantment enchantment : Enchantment.allEnchantments) {
         if (enchantment != null && enchantment.target != null) {
            boolean matches = false;

            // The loop stops at the first hit, so an enchantment yields at most one book even if a
            // category is listed twice.
            for(int i = 0; i < categories.length && !matches; ++i) {
               if (enchantment.target == categories[i]) {
                  matches = true;
               }
            }

            if (matches) {
               // Each book carries the enchantment at its maximum level only.
               items.add(Items.ENCHANTED_BOOK.forEnchantment(new EnchantmentInstance(enchantment, enchantment.getMaxLevel())));
            }
         }
      }

   }

   public boolean isAllowed() {
      return this.allowed;
   }

   public ItemStack getStack() {
      if (this.stack == null) {
         // The stack has a count of 1. Because it is cached, later changes in what getItemType or
         // getMetaValue return are not picked up.
         this.stack = new ItemStack(this.getItemType(), 1, this.getMetaValue());
      }

      return this.stack;
   }

   public CreativeTab hide() {
      this.visible = false;
      return this;
   }

   public abstract Item getItemType();

   public CreativeTab restrict() {
      this.allowed = false;
      return this;
   }

   public int getId() {
      return this.id;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public CreativeTab setDisplayName(String displayName) {
      this.displayName = displayName;
      return this;
   }

   public String getName() {
      return this.name;
   }

   public boolean matchesType(EnchantmentCategory category) {
      // A tab without flags matches no category.
      if (this.flags == null) {
         return false;
      } else {
         EnchantmentCategory[] flags = this.flags;

         for (EnchantmentCategory flag : flags) {
            if (flag == category) {
               return true;
            }
         }

         return false;
      }
   }

   public String getLabel() {
      // The label is a fixed string-table prefix followed by the internal name, not the display
      // name.
      return NbtKeysW.strings[~0x7e2c & 0x41d1] + this.getName();
   }
}
