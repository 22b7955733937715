/*
 * Equips a dispensed item as armor on the first living entity found in the block the dispenser
 * faces. If no such entity is found, it falls back to the default dispense behavior.
 */
package unnamed;

import com.google.common.base.Predicates;

import java.util.List;

final class ArmorDispenseBehavior extends DispenseBehavior {
   @Override
   protected ItemStack useItem(DispenseSource blocksource, ItemStack itemstack) {
      // The target cell is the dispenser's own position stepped once toward the facing that its
      // data value encodes.
      GridVector coordinates = blocksource.getBlockPos().step(DispenserBlock.getShapeFromMeta(blocksource.getDataValue()));
      int i = coordinates.getX();
      int j = coordinates.getY();
      int k = coordinates.getZ();
      BoundingBox boundingbox = new BoundingBox((double)i, (double)j, (double)k, (double)(i + 1), (double)(j + 1), (double)(k + 1));
      // The box is exactly the one-block cell. Only entities that pass both the validity predicate
      // and the item-specific predicate are counted.
      List list = blocksource.getWorld().getEntitiesWithinAABB(LivingEntity.class, boundingbox, Predicates.and(Predicates2.VALID_ENTITY, new AttackablePredicate(itemstack)));
      if(list.size() > 0) {
         LivingEntity entityliving = (LivingEntity)list.get(0);
         // Players store armor one index lower than other living entities, so 1 is subtracted for
         // them; for example, a slot of 4 becomes 3 for a player.
         int l = entityliving instanceof EntityPlayer?1:0;
         int i1 = OwnableMob.getArmorSlot(itemstack);
         // A one-item copy is equipped, so the source stack keeps its other items and is reduced
         // by one below.
         ItemStack itemstack1 = itemstack.copy();
         itemstack1.count = 1;
         entityliving.setCurrentItemOrArmor(i1 - l, itemstack1);
         // The drop chance is keyed by the unadjusted slot, since this branch is not the
         // player-adjusted index.
         if(entityliving instanceof OwnableMob) {
            ((OwnableMob)entityliving).setDropChance(i1, 2.0F);
         }

         --itemstack.count;
         return itemstack;
      } else {
         // No entity matched, so the superclass decides what happens to the stack.
         return super.useItem(blocksource, itemstack);
      }
   }
}
