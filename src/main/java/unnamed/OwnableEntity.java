/*
 * Base class for mobs that a player can tame, keeping their owner and state in two watched slots:
 * slot 16 is a flag byte (mask 1 means sitting, mask 4 means tamed) and slot 17 is the owner's
 * UUID string. The owner is looked up from the world on every call rather than cached. While
 * tamed, team and teammate checks use that owner's. NBT load and save persist the owner and
 * sitting state, and status bytes 7 and 6 play the tame success or failure particles.
 */
package unnamed;

import java.util.UUID;

public abstract class OwnableEntity extends AbstractTimedMob implements Ownable {
   /**
    * Sit AI shared with subclasses through getPetAI; readEntityFromNBT restores its sitting state
    * along with the watched flag.
    */
   protected SitAI sitAI = new SitAI(this);

   @Override
   public boolean isTeammate(LivingEntity other) {
      // Only while tamed does the mob share its owner's team: the owner counts as a teammate,
      // and so do the owner's teammates.
      if (this.isTamed()) {
         // The owner may be null when the stored UUID cannot be parsed, so the identity check
         // comes first and the team lookup only runs on a non-null owner.
         LivingEntity owner = this.getOwner();
         if (other == owner) {
            return true;
         }

         if (owner != null) {
            return owner.isTeammate(other);
         }
      }

      return super.isTeammate(other);
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Both flags start cleared, so a new mob is untamed and not sitting.
      this.dataWatcher.define(16, (byte)0);
      this.dataWatcher.define(17, q.q[0xa11 & 0x43c]);
   }

   @Override
   public Team getTeam() {
      // Once tamed with its owner loaded, the mob reports the owner's team; otherwise it reports
      // its own.
      if (this.isTamed()) {
         LivingEntity owner = this.getOwner();
         if (owner != null) {
            return owner.getTeam();
         }
      }

      return super.getTeam();
   }

   /**
    * Empty hook run from the constructor and after every setTamed. Because it runs in the
    * superclass constructor, an override sees subclass fields before their initializers have run.
    */
   protected void refreshFlags() {
   }

   public String getOwnerUuidString() {
      return this.dataWatcher.getString(17);
   }

   @Override
   public void handleStatusUpdate(byte status) {
      // Status 7 spawns hearts and 6 spawns smoke; every other code goes to the superclass.
      if (status == 7) {
         this.spawnTameParticles(true);
      } else if (status == 6) {
         this.spawnTameParticles(false);
      } else {
         super.handleStatusUpdate(status);
      }

   }

   @Override
   public void onDeath(DamageSource source) {
      // Only on the server, with the game rule on, for a custom-named mob whose owner resolves to
      // a Player. The message is sent before super.onDeath runs.
      if (!this.world.isRemote && this.world.getGameRules().getBoolean(r.q[~0x7dad & 0x52e1]) && this.hasCustomName() && this.getOwner() instanceof Player) {
         this.getOwner().sendMessage(this.getCombatTracker().getDeathMessage());
      }

      super.onDeath(source);
   }

   public OwnableEntity(World world) {
      super(world);
      this.refreshFlags();
   }

   @Override
   public Entity getEntityRef() {
      return this.getOwner();
   }

   public void setOwnerUuidString(String ownerUuid) {
      this.dataWatcher.setValue(17, ownerUuid);
   }

   protected void spawnTameParticles(boolean success) {
      ParticleType particle = ParticleType.HEART;
      if (!success) {
         particle = ParticleType.SMOKE_NORMAL;
      }

      // Seven particles spread over the box: x and z run from pos minus width up to pos plus
      // width, y from 0.5 up to 0.5 plus height, each with a Gaussian velocity of scale 0.02.
      for(int index = 0; index < 7; ++index) {
         double offsetX = this.random.nextGaussian() * 0.02D;
         double offsetY = this.random.nextGaussian() * 0.02D;
         double offsetZ = this.random.nextGaussian() * 0.02D;
         this.world.spawnParticle(particle, this.posX + this.random.nextFloat() * this.width * 2.0F - this.width, this.posY + 0.5D + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2.0F - this.width, offsetX, offsetY, offsetZ, new int[0]);
      }

   }

   public boolean isOwner(LivingEntity entity) {
      // Compares identity with the owner as resolved now, so a null argument matches while no
      // owner is loaded.
      return entity == this.getOwner();
   }

   // Bit 4 of the watched flag byte
   public void setTamed(boolean value) {
      byte flags = this.dataWatcher.getByte(16);
      if (value) {
         this.dataWatcher.setValue(16, (byte)(flags | 4));
      } else {
         // Masking with -5 clears only mask 4 and keeps the sitting bit; for example flags 5
         // become 1.
         this.dataWatcher.setValue(16, (byte)(flags & -5));
      }

      this.refreshFlags();
   }

   public boolean canAttackEntity(LivingEntity target, LivingEntity owner) {
      return true;
   }

   public boolean isTamed() {
      // Tests mask 4 of the flag byte shared with the sitting bit.
      return (this.dataWatcher.getByte(16) & 4) != 0;
   }

   // Bit 1 of the watched flag byte
   public void setSitting(boolean value) {
      byte flags = this.dataWatcher.getByte(16);
      if (value) {
         this.dataWatcher.setValue(16, (byte)(flags | 1));
      } else {
         // Masking with -2 clears only mask 1; for example flags 5 become 4.
         this.dataWatcher.setValue(16, (byte)(flags & -2));
      }

   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      String ownerUuid;
      // Type 8 is the NBT string tag type. Without a string under that key, the UUID is obtained
      // through UuidLookup from another stored string.
      if (tag.hasType(y.q[0x10bb & ~0x5f44], 8)) {
         ownerUuid = tag.getString(y.q[0x14bf & ~0x7444]);
      } else {
         ownerUuid = UuidLookup.lookupUuid(tag.getString(e.q[0xd29 & 0x2323]));
      }

      // A non-empty owner also sets the tamed bit.
      if (ownerUuid.length() > 0) {
         this.setOwnerUuidString(ownerUuid);
         this.setTamed(true);
      }

      // Sitting state goes both to the sit AI and to the watched bit, so the two agree after
      // loading.
      this.sitAI.setSitting(tag.getBoolean(i.q[0x3a3 & 0x3b7]));
      this.setSitting(tag.getBoolean(i.q[0x23a3 & 0xbf3]));
   }

   public LivingEntity getOwner() {
      try {
         // Parsed again on every call; a malformed or empty string throws
         // IllegalArgumentException, which becomes a null owner.
         UUID uuid = UUID.fromString(this.getOwnerUuidString());
         return this.world.getPlayerByUuid(uuid);
      } catch (IllegalArgumentException ex) {
         return null;
      }
   }

   public SitAI getPetAI() {
      return this.sitAI;
   }

   public boolean isSitting() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      if (this.getOwnerUuidString() == null) {
         tag.putString(y.q[0x22bb & ~0x7604], q.q[~0x6eef & 0xc39]);
      } else {
         tag.putString(y.q[0x28bb & 0xbb], this.getOwnerUuidString());
      }

      // The tamed bit is not written, because loading sets it again from a non-empty owner.
      tag.putBoolean(i.q[0x43eb & 0xba3], this.isSitting());
   }
}
