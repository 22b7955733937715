/*
 * A position-independent crafting recipe. It matches when every occupied grid slot can be paired
 * with a distinct ingredient and no ingredient is left unpaired. Assembling returns a copy of the
 * output, the parent item of each consumed stack is left behind, and the priority is the
 * ingredient count.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class CraftingGridMatcher implements CraftingRecipe
{
    private final ItemStack outputStack;
    private final List<ItemStack> ingredientStacks;

    @Override
    public ItemStack assemble(InventoryCrafting inventory)
    {
        return outputStack.copy();
    }

    @Override
    public int getPriority()
    {
        return ingredientStacks.size();
    }

    public CraftingGridMatcher(ItemStack outputStackIn, List<ItemStack> ingredientStacksIn)
    {
        outputStack = outputStackIn;
        ingredientStacks = ingredientStacksIn;
    }

    @Override
    public ItemStack[] getRemainingItems(InventoryCrafting inventoryIn)
    {
        // The array covers every slot of the inventory. Slots that are empty, or whose item has no
        // parent, stay null.
        ItemStack[] remainingItems = new ItemStack[inventoryIn.getSizeInventory()];

        for (int i = 0; i < remainingItems.length; ++i)
        {
            ItemStack itemstack = inventoryIn.getStackInSlot(i);

            if (itemstack != null && itemstack.getItem().hasParent())
            {
                remainingItems[i] = new ItemStack(itemstack.getItem().getParent());
            }
        }

        return remainingItems;
    }

    @Override
    public ItemStack getOutput()
    {
        return this.outputStack;
    }

    @Override
    public boolean matches(InventoryCrafting craftingInventory, World worldIn)
    {
        // Each matched ingredient is removed from this working copy, so the recipe's own list is
        // never changed. Each grid stack consumes at most one ingredient. For example, ingredients
        // [A, A, B] against a grid holding A and B leave [A] unused, so the match fails.
        List list = Lists.newArrayList(this.ingredientStacks);

        for (int i = 0; i < craftingInventory.getHeight(); ++i)
        {
            for (int j = 0; j < craftingInventory.getWidth(); ++j)
            {
                ItemStack itemstack = craftingInventory.getSlotAt(j, i);

                if (itemstack != null)
                {
                    boolean flag = false;

                    // 32767 in an ingredient matches any damage value
                    for (ItemStack itemstack1 : (List<ItemStack>)list)
                    {
                        if (itemstack.getItem() == itemstack1.getItem() && (itemstack1.getRawDamage() == 32767 || itemstack.getRawDamage() == itemstack1.getRawDamage()))
                        {
                            flag = true;
                            list.remove(itemstack1);
                            break;
                        }
                    }

                    // A grid stack with no remaining ingredient to pair with fails the match at
                    // once, for example an extra item beyond the recipe.
                    if (!flag)
                    {
                        return false;
                    }
                }
            }
        }

        // Every ingredient must have been consumed. An empty grid therefore matches only a recipe
        // with no ingredients.
        return list.isEmpty();
    }
}
