package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Maps inputs to outputs and outputs to chance values; one shared instance is built at class load.
 */
public class RecipeChances {
   private static final RecipeChances INSTANCE = new RecipeChances();
   private final Map<ItemStack, ItemStack> outputs = Maps.newHashMap();
   private final Map<ItemStack, Float> chances = Maps.newHashMap();

   public static RecipeChances getInstance() {
      return INSTANCE;
   }

   /**
    * Chances are keyed by the output, so two inputs with the same output share the last chance
    * added.
    */
   public void addRecipe(ItemStack input, ItemStack output, float chance) {
      this.outputs.put(input, output);
      this.chances.put(output, Float.valueOf(chance));
   }

   private RecipeChances() {
      this.addRecipe(Blocks.ORE_1, new ItemStack(Items.ITEM_1), 0.7F);
      this.addRecipe(Blocks.ORE_2, new ItemStack(Items.ITEM_2), 1.0F);
      this.addRecipe(Blocks.ORE_3, new ItemStack(Items.ITEM_3), 1.0F);
      this.addRecipe(Blocks.ORE_4, new ItemStack(Blocks.STONE_1), 0.1F);
      this.addRecipe(Items.ITEM_45, new ItemStack(Items.ITEM_4), 0.35F);
      this.addRecipe(Items.ITEM_46, new ItemStack(Items.ITEM_5), 0.35F);
      this.addRecipe(Items.ITEM_47, new ItemStack(Items.ITEM_6), 0.35F);
      this.addRecipe(Items.ITEM_48, new ItemStack(Items.ITEM_7), 0.35F);
      this.addRecipe(Items.ITEM_49, new ItemStack(Items.ITEM_8), 0.35F);
      this.addRecipe(Blocks.ORE_5, new ItemStack(Blocks.STONE_2), 0.1F);
      this.addRecipe(new ItemStack(Blocks.STONEBRICK, 1, FourVariantBlock.META_A), new ItemStack(Blocks.STONEBRICK, 1, FourVariantBlock.META_C), 0.1F);
      this.addRecipe(Items.ITEM_50, new ItemStack(Items.ITEM_9), 0.3F);
      this.addRecipe(Blocks.ORE_6, new ItemStack(Blocks.STONE_3), 0.35F);
      this.addRecipe(Blocks.ORE_7, new ItemStack(Items.DYE, 1, DyeColor.DYE_A.getMetadata()), 0.2F);
      this.addRecipe(Blocks.WOOD_BLOCK_1, new ItemStack(Items.WOOD_ITEM, 1, 1), 0.15F);
      this.addRecipe(Blocks.WOOD_BLOCK_2, new ItemStack(Items.WOOD_ITEM, 1, 1), 0.15F);
      this.addRecipe(Blocks.ORE_8, new ItemStack(Items.ITEM_10), 1.0F);
      this.addRecipe(Items.ITEM_51, new ItemStack(Items.ITEM_11), 0.35F);
      this.addRecipe(Blocks.ORE_9, new ItemStack(Items.ITEM_12), 0.1F);
      this.addRecipe(new ItemStack(Blocks.DAMAGED_BLOCK, 1, 1), new ItemStack(Blocks.DAMAGED_BLOCK, 1, 0), 0.15F);

      // Only cookable fish variants get an entry, keyed by exact damage value.
      for (PotionType p : PotionType.values()) {
         if (p.isAltAvailable()) {
            this.addRecipe(new ItemStack(Items.rawFish, 1, p.getId()), new ItemStack(Items.COOKED_FISH, 1, p.getId()), 0.35F);
         }
      }

      this.addRecipe(Blocks.ORE_10, new ItemStack(Items.WOOD_ITEM), 0.1F);
      this.addRecipe(Blocks.ORE_11, new ItemStack(Items.ITEM_13), 0.7F);
      this.addRecipe(Blocks.DYED_BLOCK_2, new ItemStack(Items.DYE, 1, DyeColor.DYE_B.getMetadata()), 0.2F);
      this.addRecipe(Blocks.ORE_12, new ItemStack(Items.ITEM_14), 0.2F);
   }

   public void addRecipe(Item item, ItemStack output, float chance) {
      // A damage value of 32767 makes the key match every damage value of the item.
      this.addRecipe(new ItemStack(item, 1, 32767), output, chance);
   }

   /**
    * Linear scan of the map, so with overlapping keys the entry returned depends on hash order;
    * returns null when nothing matches.
    */
   public ItemStack findOutput(ItemStack stack) {
      for (Map.Entry<ItemStack, ItemStack> entry : this.outputs.entrySet()) {
         if (this.matches(stack, (ItemStack)entry.getKey())) {
            return (ItemStack)entry.getValue();
         }
      }

      return null;
   }

   /**
    * Looks up by output stack, not input; returns 0 when nothing matches.
    */
   public float findChance(ItemStack stack) {
      for (Map.Entry<ItemStack, Float> entry : this.chances.entrySet()) {
         if (this.matches(stack, (ItemStack)entry.getKey())) {
            return ((Float)entry.getValue()).floatValue();
         }
      }

      return 0.0F;
   }

   public void addRecipe(Block blockIn, ItemStack itemStackIn, float chance) {
      this.addRecipe(Item.fromKey(blockIn), itemStackIn, chance);
   }

   // A key damage value of 32767 matches any damage value.
   private boolean matches(ItemStack stack, ItemStack key) {
      return key.getItem() == stack.getItem() && (key.getRawDamage() == 32767 || key.getRawDamage() == stack.getRawDamage());
   }

   public Map<ItemStack, ItemStack> getOutputs() {
      return this.outputs;
   }
}
