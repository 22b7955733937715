/*
 * Damage source with two entities: the constructor's source argument is stored in the superclass,
 * and immediateSource is stored here.
 */
package unnamed;

public class EntityDamageSourceIndirect extends EntityDamageSource {
   private final Entity immediateSource;

   public EntityDamageSourceIndirect(String damageType, Entity source, Entity immediateSource) {
      super(damageType, source);
      this.immediateSource = immediateSource;
   }

   @Override
   public Entity getSourceEntity() {
      return this.entity;
   }

   /**
    * Reports immediateSource, while getSourceEntity above returns the superclass entity, so the
    * two getters are swapped relative to the constructor argument names.
    */
   @Override
   public Entity getTrueSource() {
      return this.immediateSource;
   }

   @Override
   public TextComponent getDeathMessage(LivingEntity victim) {
      // Falls back to the stored entity's name when immediateSource is null; the held item is
      // taken only from immediateSource.
      TextComponent killerName = this.immediateSource == null ? this.entity.getDisplayName() : this.immediateSource.getDisplayName();
      ItemStack heldItem = this.immediateSource instanceof LivingEntity ? ((LivingEntity)this.immediateSource).getHeldItem() : null;
      String key = TextPool.values[0xb9d & ~0x5d60] + this.damageType;
      String itemKey = key + TextPool.values[~0x6c61 & 0x429e];
      return heldItem != null && heldItem.hasGlint() && I18n2.hasTranslation(itemKey) ? new ChatComponent(itemKey, victim.getDisplayName(), killerName, heldItem.toNetwork()) : new ChatComponent(key, victim.getDisplayName(), killerName);
   }
}
