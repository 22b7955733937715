/*
 * Single-stack item for entities. Used on an adult FowlEntity that is not yet special, it marks it
 * special, plays a sound at it and uses one item.
 */
package unnamed;

public class ItemEntityInteract extends Item {

    public ItemEntityInteract() {
        stackSize = 1;
        setMaterial(CreativeTab.POTION);
    }

    @Override
    public boolean canBeUsedWith(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Reuses canUseOn with no player and ignores its result, so this always reports true.
        canUseOn(stack, null, target);
        return true;
    }

    @Override
    public boolean canUseOn(ItemStack stack, EntityPlayer playerIn, LivingEntity target) {
        if (target instanceof FowlEntity) {
            FowlEntity entityhen = (FowlEntity) target;

            if (!entityhen.isSpecial() && !entityhen.isBaby()) {
                entityhen.setSpecial(true);
                entityhen.world.playSound(entityhen,
                        StringTable5.strings[158],
                        0.5F,
                        1.0F);
                --stack.count;
            }

            // Any fowl gives true, even when it was already special or is a baby and nothing
            // changed. Other entities give false.
            return true;
        }

        return false;
    }

}
