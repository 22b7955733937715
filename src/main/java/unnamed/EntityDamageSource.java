/*
 * Damage source bound to one entity, returned by getTrueSource, whose death message can name that
 * entity's held item.
 */
package unnamed;

public class EntityDamageSource extends DamageSource {
   protected Entity entity;
   private boolean sourceIsDirect = false;

   public boolean isSourceDirect() {
      return this.sourceIsDirect;
   }

   @Override
   public boolean isMagic() {
      // Ignores the flag set by setMagic: true exactly when the entity is a LivingEntity that is
      // not an EntityPlayer.
      return this.entity != null && this.entity instanceof LivingEntity && !(this.entity instanceof EntityPlayer);
   }

   @Override
   public TextComponent getDeathMessage(LivingEntity victim) {
      ItemStack heldItem = this.entity instanceof LivingEntity ? ((LivingEntity)this.entity).getHeldItem() : null;
      String key = TextPool.values[0x62dd & ~0x6d62] + this.damageType;
      String itemKey = key + TextPool.values[~0x7541 & 0x6de];
      // The item form, which also passes the item's network form, is used only when the held item
      // has a glint and its key has a translation; otherwise only the victim and entity names are
      // passed.
      return heldItem != null && heldItem.hasGlint() && I18n2.hasTranslation(itemKey) ? new ChatComponent(itemKey, victim.getDisplayName(), this.entity.getDisplayName(), heldItem.toNetwork()) : new ChatComponent(key, victim.getDisplayName(), this.entity.getDisplayName());
   }

   public EntityDamageSource setSourceDirect() {
      this.sourceIsDirect = true;
      return this;
   }

   public EntityDamageSource(String damageType, Entity entity) {
      super(damageType);
      this.entity = entity;
   }

   @Override
   public Entity getTrueSource() {
      return this.entity;
   }
}
