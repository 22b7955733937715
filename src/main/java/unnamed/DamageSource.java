/*
 * Describes one kind of damage: a type text used to build death-message keys, plus flags that
 * callers read through the is-getters. Shared instances are built once as static fields by
 * chaining setters, each of which returns this. The cause factory methods create fresh
 * EntityDamageSource or EntityDamageSourceIndirect objects tied to the entities involved.
 * Subclasses override getTrueSource, getSourceEntity and getDeathMessage to report those entities.
 */
package unnamed;

public class DamageSource {
   /**
    * These instances are shared, so calling a public setter such as setProjectile on one of them
    * changes it for every user of that field.
    */
   public static DamageSource inFire = new DamageSource(StringPool.strings[0x862 & 0x20f2]);
   public static DamageSource lava = new DamageSource(StringPool.strings[0x5d & 0x155b]).setBypassesArmor().setUnblockable();
   public static DamageSource cactus = new DamageSource(TextPool.values[0x4a3 & 0x2b3]).setUnblockable();
   public static DamageSource fall = new DamageSource(StringPool.strings[0x63 & ~0x5d98]).setBypassesArmor();
   public static DamageSource drown = new DamageSource(StringPool.strings[0x4d64 & 0x1075]).setBypassesArmor();
   public static DamageSource starve = new DamageSource(StringPool.strings[~0x6d9a & 0x5e7]).setBypassesArmor().setExplosion();
   public static DamageSource wither = new DamageSource(TextPool.values[0x5987 & 0x767]);
   public static DamageSource anvil = new DamageSource(StringPool.strings[0x30f6 & ~0x7991]).setBypassesArmor();
   public static DamageSource fallingBlock = new DamageSource(StringPool.strings[0x2177 & ~0x6710]).setBypassesArmor().setBypassesShield();
   public static DamageSource dragonBreath = new DamageSource(TextPool.values[0x4795 & 0x2b95]).setBypassesArmor();
   public static DamageSource inWall = (new DamageSource(StringPool.strings[0x50e1 & ~0x7c8a])).setUnblockable();
   public static DamageSource onFire = (new DamageSource(StringPool.strings[0x269 & ~0x5e11])).setBypassesArmor().setProjectile();
   public static DamageSource generic = (new DamageSource(StringPool.strings[0x406b & ~0x7c86])).setBypassesArmor();
   private boolean unblockable;
   private boolean bypassesArmor;
   private boolean fireDamage;
   private boolean projectile;
   /**
    * Defaults to 0.3; setBypassesArmor and setExplosion drop it to 0.
    */
   private float exhaustion = 0.3F;
   private boolean explosion;
   private boolean magic;
   private boolean teleports;
   public String damageType;
   private boolean bypassesShield;
   public static DamageSource explosionSource = new DamageSource(TextPool.values[~0x7c94 & 0x61ef]);
   public static DamageSource outOfWorld = new DamageSource(StringPool.strings[0x26e & ~0x5385]);
   /**
    * A lightning bolt striking an entity. Its type text is not among the project's tables, so it
    * holds a placeholder.
    */
   public static DamageSource lightningBolt = new DamageSource("'DamageSource.lightningBolt'");

   public boolean isBypassesShield() {
      return this.bypassesShield;
   }

   protected DamageSource setUnblockable() {
      this.unblockable = true;
      return this;
   }

   public static DamageSource causePlayerDamage(EntityPlayer player) {
      return new EntityDamageSource(StringPool.strings[0x205d & 0x586d], player);
   }

   public String getDamageType() {
      return this.damageType;
   }

   public boolean isProjectile() {
      return this.projectile;
   }

   public static DamageSource causeProjectileDamage(Arrow arrow, Entity shooter) {
      // The arrow becomes the stored entity and the shooter the immediate source, so getTrueSource
      // reports the shooter and getSourceEntity the arrow.
      return (new EntityDamageSourceIndirect(StringPool.strings[0x107c & ~0x3db3], arrow, shooter)).setTeleports();
   }

   public static DamageSource causeAttackDamage(Entity source) {
      // setSourceDirect returns EntityDamageSource, so setProjectile is reached through the
      // subclass reference and the result is still the same object.
      return (new EntityDamageSource(StringPool.strings[0x1a5d & 0x455d], source)).setSourceDirect().setProjectile();
   }

   public static DamageSource causeIndirectAttack(Entity source, Entity indirectSource) {
      return (new EntityDamageSourceIndirect(StringPool.strings[~0x5fa2 & 0x127c], source, indirectSource)).setBypassesArmor().setProjectile();
   }

   public static DamageSource causeEntityDamage(LivingEntity attacker) {
      return new EntityDamageSource(StringPool.strings[0x95a & ~0x2d87], attacker);
   }

   public static DamageSource causeMobProjectileDamage(AbstractProjectile projectile, Entity shooter) {
      // With no shooter, the projectile fills both entity roles, so getTrueSource still returns an
      // entity; the two branches also use different type texts.
      return shooter == null ? (new EntityDamageSourceIndirect(StringPool.strings[~0x7fa2 & 0x1959], projectile, projectile)).setUnblockable().setTeleports() : (new EntityDamageSourceIndirect(StringPool.strings[0x47f & ~0x3f25], projectile, shooter)).setUnblockable().setTeleports();
   }

   /**
    * Plain sources carry no entity, so this yields null and isCreativePlayer returns false;
    * EntityDamageSource and its subclass override it.
    */
   public Entity getTrueSource() {
      return null;
   }

   public boolean isTeleports() {
      return this.teleports;
   }

   public static DamageSource causeThornsDamage(Entity source, Entity indirectSource) {
      return (new EntityDamageSourceIndirect(StringPool.strings[~0x7724 & 0x405b], source, indirectSource)).setTeleports();
   }

   protected DamageSource setExplosion() {
      this.explosion = true;
      this.exhaustion = 0.0F;
      return this;
   }

   public boolean isMagic() {
      return this.magic;
   }

   protected DamageSource setBypassesArmor() {
      this.bypassesArmor = true;
      this.exhaustion = 0.0F;
      return this;
   }

   public boolean isUnblockable() {
      return this.unblockable;
   }

   public DamageSource setProjectile() {
      this.projectile = true;
      return this;
   }

   public Entity getSourceEntity() {
      return this.getTrueSource();
   }

   public DamageSource setFireDamage() {
      this.fireDamage = true;
      return this;
   }

   public boolean isExplosion() {
      return this.explosion;
   }

   public boolean isBypassesArmor() {
      return this.bypassesArmor;
   }

   public boolean isFireDamage() {
      return this.fireDamage;
   }

   /**
    * True only when getTrueSource yields an EntityPlayer whose abilities report creative mode; for
    * indirect sources that is the immediate source, not the stored entity.
    */
   public boolean isCreativePlayer() {
      Entity source = this.getTrueSource();
      return source instanceof EntityPlayer && ((EntityPlayer)source).abilities.creativeMode;
   }

   public float getExhaustion() {
      return this.exhaustion;
   }

   public static DamageSource causeCombatDamage(Explosion explosion) {
      // With a known exploder the source carries that entity; otherwise a plain source with a
      // different type text is used. Both are marked magic and fire damage.
      return explosion != null && explosion.getExploder() != null ? (new EntityDamageSource(StringPool.strings[0x107e & 0x45de], explosion.getExploder())).setMagic().setFireDamage() : (new DamageSource(StringPool.strings[0x3ff & 0x305f])).setMagic().setFireDamage();
   }

   public DamageSource setTeleports() {
      this.teleports = true;
      return this;
   }

   public DamageSource setMagic() {
      this.magic = true;
      return this;
   }

   protected DamageSource setBypassesShield() {
      this.bypassesShield = true;
      return this;
   }

   protected DamageSource(String damageType) {
      this.damageType = damageType;
   }

   public TextComponent getDeathMessage(LivingEntity victim) {
      LivingEntity attacker = victim.getAttackingEntity();
      String key = TextPool.values[0x69d & 0x339d] + this.damageType;
      String attackerKey = key + StringPool.strings[~0x4e99 & 0x4070];
      // The key is a fixed prefix plus damageType, and the attacker variant appends a suffix. That
      // variant is chosen only when the victim has an attacking entity and I18n2 has a translation
      // for it; otherwise the victim-only message is built.
      return attacker != null && I18n2.hasTranslation(attackerKey) ? new ChatComponent(attackerKey, victim.getDisplayName(), attacker.getDisplayName()) : new ChatComponent(key, victim.getDisplayName());
   }
}
