/*
 * Guava predicate over entities, bound to one item stack given at construction; apply forwards to
 * matches, which holds all the logic.
 */
package unnamed;

import com.google.common.base.Predicate;

public class AttackablePredicate implements Predicate<Entity> {
   private final ItemStack source;

   public boolean matches(Entity entity) {
      if (!entity.isAlive()) {
         return false;
      } else if (!(entity instanceof LivingEntity)) {
         return false;
      } else {
         LivingEntity living = (LivingEntity)entity;
         // An entity whose slot for the stack, chosen by OwnableMob.getArmorSlot, is already
         // filled fails. Otherwise an OwnableMob passes only if canPickUpLoot, and any other
         // living entity passes only if it is a SlottedEntity or EntityPlayer.
         return living.getEquipmentInSlot(OwnableMob.getArmorSlot(this.source)) != null ? false : living instanceof OwnableMob ? ((OwnableMob)living).canPickUpLoot() : living instanceof SlottedEntity || living instanceof EntityPlayer;
      }
   }

   public AttackablePredicate(ItemStack source) {
      this.source = source;
   }

   @Override
   public boolean apply(Entity entity) {
      return this.matches(entity);
   }
}
