/*
 * Stat tied to one Item, with its id made of key plus statType. When the item's raw id is nonzero,
 * the same entry is also filed in Calculable.REGISTRY under key plus that number.
 */
package unnamed;

public class ItemStatistic extends ItemStackHolder {
    private final Item item;

    public Item getItem() {
        return item;
    }

    public ItemStatistic(String key, String statType, TextComponent description, Item item) {
        super(key + statType, description);
        this.item = item;
        int itemId = Item.getRawId(item);
        if (itemId != 0) {
            Calculable.REGISTRY.put(key + itemId, getEntry());
        }
    }
}
