/*
 * Holds a single shared table of cooking results. Each input stack maps to an output stack, and
 * each output stack maps to a float chance. The private constructor fills the table once through
 * the addRecipe overloads, which turn blocks into items and items into stacks with the wildcard
 * damage 32767. findOutput and findChance scan their maps linearly using matches, so findChance
 * must be given an output stack, not an input.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class RecipeChances {
   private static final RecipeChances INSTANCE = new RecipeChances();
   /**
    * Keys are input stacks, and values are the stacks they produce.
    */
   private final Map<ItemStack, ItemStack> outputs = Maps.newHashMap();
   /**
    * Keyed by output stack. Inputs with equal outputs, such as LOG and log2, both register 0.15,
    * so whichever key is found gives the same value.
    */
   private final Map<ItemStack, Float> chances = Maps.newHashMap();

   public static RecipeChances getInstance() {
      return INSTANCE;
   }

   public void addRecipe(ItemStack input, ItemStack output, float chance) {
      this.outputs.put(input, output);
      this.chances.put(output, Float.valueOf(chance));
   }

   private RecipeChances() {
      this.addRecipe(Blocks.ironOre, new ItemStack(Items.ironIngot), 0.7F);
      this.addRecipe(Blocks.goldOre, new ItemStack(Items.goldIngot), 1.0F);
      this.addRecipe(Blocks.DIAMOND_ORE, new ItemStack(Items.diamond), 1.0F);
      this.addRecipe(Blocks.SAND, new ItemStack(Blocks.glass), 0.1F);
      this.addRecipe(Items.porkchop, new ItemStack(Items.cooked_porkchop), 0.35F);
      this.addRecipe(Items.rawBeef, new ItemStack(Items.cookedBeef), 0.35F);
      this.addRecipe(Items.rawChicken, new ItemStack(Items.cookedChicken), 0.35F);
      this.addRecipe(Items.rawSmallMeat, new ItemStack(Items.cookedSmallMeat), 0.35F);
      this.addRecipe(Items.rawSheepMeat, new ItemStack(Items.cookedSheepMeat), 0.35F);
      this.addRecipe(Blocks.COBBLESTONE, new ItemStack(Blocks.STONE), 0.1F);
      this.addRecipe(new ItemStack(Blocks.STONEBRICK, 1, FourVariantBlock.META_A), new ItemStack(Blocks.STONEBRICK, 1, FourVariantBlock.META_C), 0.1F);
      this.addRecipe(Items.CLAY_BALL, new ItemStack(Items.brick), 0.3F);
      this.addRecipe(Blocks.clay, new ItemStack(Blocks.HARDENED_CLAY), 0.35F);
      this.addRecipe(Blocks.cactus, new ItemStack(Items.DYE, 1, DyeColor.GREEN.getMetadata()), 0.2F);
      this.addRecipe(Blocks.LOG, new ItemStack(Items.coal, 1, 1), 0.15F);
      this.addRecipe(Blocks.log2, new ItemStack(Items.coal, 1, 1), 0.15F);
      this.addRecipe(Blocks.EMERALD_ORE, new ItemStack(Items.item164), 1.0F);
      this.addRecipe(Items.potato, new ItemStack(Items.item152), 0.35F);
      this.addRecipe(Blocks.netherrack, new ItemStack(Items.item179), 0.1F);
      this.addRecipe(new ItemStack(Blocks.sponge, 1, 1), new ItemStack(Blocks.sponge, 1, 0), 0.15F);

      // Only PotionType values whose isAltAvailable is true get a rawFish to COOKED_FISH pair,
      // with p.getId() as the damage on both stacks.
      for (PotionType p : PotionType.values()) {
         if (p.isAltAvailable()) {
            this.addRecipe(new ItemStack(Items.rawFish, 1, p.getId()), new ItemStack(Items.COOKED_FISH, 1, p.getId()), 0.35F);
         }
      }

      this.addRecipe(Blocks.COAL_ORE, new ItemStack(Items.coal), 0.1F);
      this.addRecipe(Blocks.REDSTONE_ORE, new ItemStack(Items.redstone), 0.7F);
      this.addRecipe(Blocks.LAPIS_ORE, new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeDamage()), 0.2F);
      this.addRecipe(Blocks.QUARTZ_ORE, new ItemStack(Items.quartz), 0.2F);
   }

   public void addRecipe(Item item, ItemStack output, float chance) {
      // Damage 32767 makes the key match this item at any damage.
      this.addRecipe(new ItemStack(item, 1, 32767), output, chance);
   }

   public ItemStack findOutput(ItemStack stack) {
      // Returns the first matching entry in HashMap iteration order. When keys overlap, which one
      // wins is not fixed.
      for (Map.Entry<ItemStack, ItemStack> entry : this.outputs.entrySet()) {
         if (this.matches(stack, (ItemStack)entry.getKey())) {
            return (ItemStack)entry.getValue();
         }
      }

      return null;
   }

   public float findChance(ItemStack stack) {
      for (Map.Entry<ItemStack, Float> entry : this.chances.entrySet()) {
         if (this.matches(stack, (ItemStack)entry.getKey())) {
            return ((Float)entry.getValue()).floatValue();
         }
      }

      // 0.0F when no output key matches.
      return 0.0F;
   }

   public void addRecipe(Block blockIn, ItemStack itemStackIn, float chance) {
      // Blocks go through Item.fromKey, and the item overload then applies the wildcard damage.
      this.addRecipe(Item.fromKey(blockIn), itemStackIn, chance);
   }

   // A key damage value of 32767 matches any damage value.
   private boolean matches(ItemStack stack, ItemStack key) {
      // Example: a key at damage 1 matches only a stack at damage 1.
      return key.getItem() == stack.getItem() && (key.getRawDamage() == 32767 || key.getRawDamage() == stack.getRawDamage());
   }

   public Map<ItemStack, ItemStack> getOutputs() {
      // Returns the map itself, so changes made by callers alter this shared table.
      return this.outputs;
   }
}
