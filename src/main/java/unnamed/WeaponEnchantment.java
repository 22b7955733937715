/*
 * Single-level DIGGER enchantment with a fixed minimum enchantability of 15 that also applies to
 * shears and never pairs with FORTUNE.
 */
package unnamed;

public class WeaponEnchantment extends Enchantment {
    protected WeaponEnchantment(int id, ResourceLocation location, int rarity) {
        super(id, location, rarity, EnchantmentCategory.DIGGER);
        setName(MiscStrings.strings[0x629e & ~0x7c28]);
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public int getMinEnchantability(int level) {
        return 15;
    }

    @Override
    public boolean isCompatible(Enchantment other) {
        // Can never be combined with FORTUNE, compared by id.
        return super.isCompatible(other) && other.id != FORTUNE.id;
    }

    @Override
    public int getMaxEnchantability(int level) {
        // Builds on the base-class minimum, not the fixed 15 above, then adds 50.
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public boolean canApply(ItemStack stack) {
        // Shears are accepted without consulting the category check in super.
        return stack.getItem() == Items.shears ? true : super.canApply(stack);
    }
}
