package unnamed;

/**
 * Picks the model of an item stack when the item has no fixed model per damage value (potions
 * choose by their splash flag, others always use one model). BakedModelCache asks it on a cache
 * miss.
 */
public interface ModelLoader {
    VariantKey getVariantKey(ItemStack stack);
}
