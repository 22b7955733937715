package unnamed;

import com.google.common.base.Predicate;

/**
 * Accepts living entities that can wear the given armour piece: the slot it goes in must be empty,
 * and a mob must be able to pick up items (players always can).
 */
class EquipmentFilter implements Predicate<Entity> {
    private final ItemStack armor;

    EquipmentFilter(ItemStack armor) {
        this.armor = armor;
    }

    @Override
    public boolean apply(Entity entity) {
        if (!(entity instanceof LivingEntity)) {
            return false;
        } else {
            LivingEntity living = (LivingEntity) entity;
            return living.getEquipmentInSlot(OwnableMob.getArmorSlot(this.armor)) != null ? false
                    : (living instanceof OwnableMob ? ((OwnableMob) living).isTamed() : living instanceof EntityPlayer);
        }
    }
}
