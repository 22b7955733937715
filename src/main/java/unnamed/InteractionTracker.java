/*
 * Records damage taken by one living entity as Placement entries and turns that history into a
 * death message and a likely killer. recordDamage expires stale history, labels a ladder, vine or
 * water position, appends an entry and may start combat on the owner; expireEntries clears the
 * list and ends combat after a quiet spell or death. getDuration, findSourceEntry, findTargetOwner
 * and getDeathMessage only read that state.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class InteractionTracker {
   private final LivingEntity owner;
   private final List<Placement> entries = Lists.newArrayList();
   /**
    * Reads the block at the owner's x and z and the bottom of its bounding box, so the label
    * reflects where its feet are; water is checked only when it is not on a ladder.
    */
   public void refreshLabel() {
      this.clearLabel();
      if (this.owner.isOnLadder()) {
         BlockState2 blockstate = this.owner.world.getBlockState(new GridVector(this.owner.posX,
                                                                                  this.owner.getBoundingBox().minY,
                                                                                  this.owner.posZ));
         Block block = blockstate.getBlock();
         if (block == Blocks.LADDER) {
            this.pendingLabel = StringTable4.strings[241];
         } else if (block == Blocks.vine) {
            this.pendingLabel = StringTable4.strings[909];
         }
      } else if (this.owner.isInWater()) {
         this.pendingLabel = StringTable4.strings[161];
      }
   }
   private int lastUpdateTick;
   private boolean engaged;
   private int lastEventTick;
   /**
    * Set by each recorded hit and cleared on expiry, so expireEntries does nothing while no
    * history is held.
    */
   private boolean dirty;
   private int startTick;
   private String pendingLabel;
   public InteractionTracker(LivingEntity entityIn) { super(); this.owner = entityIn; }
   public void expireEntries() {
      // Example: engaged with the last hit at tick 1000, history clears once ticksExisted passes
      // 1300; when not engaged the wait is 100 ticks.
      int i = this.engaged
          ? 300
          : 100;
      if (this.dirty) {
         if (!this.owner.isAlive() || this.owner.ticksExisted - this.lastEventTick > i) {
            // Engagement is saved before clearing so endCombat runs only for a tracker that had
            // started combat.
            boolean flag = this.engaged;
            this.dirty = false;
            this.engaged = false;
            this.lastUpdateTick = this.owner.ticksExisted;
            if (flag) {
               this.owner.endCombat();
            }

            this.entries.clear();
         }
      }
   }
   private String labelOf(Placement event) {
      return event.getText() == null ? StringTable4.strings[917] : event.getText();
   }
   private void clearLabel() { this.pendingLabel = null; }
   public void recordDamage(DamageSource source, float prevHealth, float cap) {
      // Expiring first makes a hit after a quiet spell start a fresh list, and the refreshed label
      // lets the new entry record the current position.
      this.expireEntries();
      this.refreshLabel();
      Placement healthevent = new Placement(
          source, this.owner.ticksExisted, prevHealth, cap, this.pendingLabel, this.owner.getHealth()
      );
      this.entries.add(healthevent);
      this.lastEventTick = this.owner.ticksExisted;
      this.dirty = true;
      if (healthevent.isImage()) {
         if (!this.engaged && this.owner.isAlive()) {
            this.engaged = true;
            this.startTick = this.owner.ticksExisted;
            this.lastUpdateTick = this.startTick;
            this.owner.startCombat();
         }
      }
   }

   public LivingEntity getOwner() { return this.owner; }
   /**
    * While engaged this grows each tick; after expiry lastUpdateTick holds the expiry tick, so a
    * start at 100 and expiry at 450 give a fixed 350.
    */
   public int getDuration() {
      return this.engaged
          ? this.owner.ticksExisted - this.startTick
          : this.lastUpdateTick - this.startTick;
   }

   /**
    * Scans for hits whose source is anvil or fallingBlock with positive width and keeps the entry
    * just before the widest one, or that hit itself when it is first.
    */
   private Placement findSourceEntry() {
      Placement healthevent = null;
      Placement healthevent1 = null;
      int i = 0;
      float f1 = 0F;
      for(int k = 0; k < this.entries.size(); ++k) {
         Placement healthevent2 = this.entries.get(k);
         Placement healthevent3 =
             k > 0
                 ? this.entries.get(k - 1)
                 : null;
         if (healthevent2.getAlignment() == DamageSource.anvil
             || healthevent2.getAlignment() == DamageSource.fallingBlock) {
            if (healthevent2.getWidth() > 0.0F) {
               if (healthevent == null || healthevent2.getWidth() > f1) {
                  if (k > 0) {
                     healthevent = healthevent3;
                  } else {
                     healthevent = healthevent2;
                  }
                  f1 = healthevent2.getWidth();
               }
            }
         }
         if (healthevent2.getText() != null) {
            if (healthevent1 == null || healthevent2.getHeight() > i) {
               healthevent1 = healthevent2;
            }
         }
      }
      // Example: widths 3 and 7 at indexes 2 and 4 pick the entry at index 3 with f1 = 7, which
      // passes this test.
      if (f1 > 5.0F && healthevent != null) {
         return healthevent;
      }
      return i > 5
          ? healthevent1
          : null;
   }

   /**
    * Tracks, for a player and for any living true source, the entry with the greatest height; the
    * first match is taken and ties keep the earlier one.
    */
   public LivingEntity findTargetOwner() {
      LivingEntity livingentity = null;
      EntityPlayer EntityPlayer = null;
      float f1 = 0F;
      float f2 = 0F;
      for(Placement healthevent : this.entries) {
         if (healthevent.getAlignment().getTrueSource() instanceof EntityPlayer) {
            if (EntityPlayer == null
                || healthevent.getHeight() > f1) {
               f1 = healthevent.getHeight();
               EntityPlayer = (EntityPlayer)healthevent.getAlignment().getTrueSource();
            }
         }
         if (healthevent.getAlignment().getTrueSource() instanceof LivingEntity) {
            if (livingentity == null
                || healthevent.getHeight() > f2) {
               f2 = healthevent.getHeight();
               livingentity = (LivingEntity)healthevent.getAlignment().getTrueSource();
            }
         }
      }
      // Example: best player height 4 and best living height 9 give 4 >= 3, so the player is
      // returned.
      if (EntityPlayer != null && f1 >= f2
          / 3.0F) {
         return EntityPlayer;
      }
      return livingentity;
   }

   /**
    * With no entries a generic message naming the owner is returned; otherwise the last entry is
    * the final hit and findSourceEntry supplies an earlier one.
    */
   public TextComponent getDeathMessage() {
      if (this.entries.size()
          == 0) {
         return new ChatComponent(
             StringTable4.strings[910],
             this.owner.getDisplayName());
      }

      Placement healthevent = this.findSourceEntry();
      Placement healthevent1 =
          this.entries.get(this.entries.size()
                           - 1);
      TextComponent itextcomponent = healthevent1.getNode();
      Entity entity = healthevent1.getAlignment().getTrueSource();
      TextComponent itextcomponent1 = null;
      // Without a chosen entry, or when the final hit's source is not anvil, the final source
      // builds its own message.
      if (healthevent == null
          || healthevent1.getAlignment() != DamageSource.anvil) {
         return
             healthevent1.getAlignment().getDeathMessage(this.owner);
      }
      TextComponent itextcomponent2 = healthevent.getNode();
      // The chosen entry may be a neighbour with another source, so this is checked again; a match
      // joins a table string with its label, or the fallback string when its text is null.
      if (healthevent.getAlignment() == DamageSource.anvil
          || healthevent.getAlignment() == DamageSource.fallingBlock) {
         return
             new ChatComponent(
                 StringTable4.strings[916]
                     + this.labelOf(healthevent),
                 this.owner.getDisplayName());
      }
      // Uses the chosen entry's node when it exists and differs from the final hit's; a held item
      // with glint is added to the message.
      if (itextcomponent2 != null
          && (itextcomponent == null
              || !itextcomponent2.equals(itextcomponent))) {
         TextComponent itextcomponent3 = itextcomponent2;
         Entity entity1 = healthevent.getAlignment().getTrueSource();
         ItemStack itemstack;
         if (entity1 instanceof LivingEntity) {
            itemstack = ((LivingEntity)entity1).getHeldItem();
         } else {
            itemstack = null;
         }
         if (itemstack != null && itemstack.hasGlint()) {
            itextcomponent1 =
                new ChatComponent(
                    StringTable4.strings[911],
                    this.owner.getDisplayName(),
                    itextcomponent3,
                    itemstack.toNetwork());
         } else {
            itextcomponent1 =
                new ChatComponent(
                    StringTable4.strings[912],
                    this.owner.getDisplayName(),
                    itextcomponent3);
         }
      } else if (itextcomponent != null) {
         ItemStack itemstack1;
         if (entity instanceof LivingEntity) {
            itemstack1 = ((LivingEntity)entity).getHeldItem();
         } else {
            itemstack1 = null;
         }
         if (itemstack1 != null && itemstack1.hasGlint()) {
            itextcomponent1 =
                new ChatComponent(
                    StringTable4.strings[913],
                    this.owner.getDisplayName(),
                    itextcomponent,
                    itemstack1.toNetwork());
         } else {
            itextcomponent1 =
                new ChatComponent(
                    StringTable4.strings[914],
                    this.owner.getDisplayName(),
                    itextcomponent);
         }
      } else {
         itextcomponent1 =
             new ChatComponent(
                 StringTable4.strings[915],
                 this.owner.getDisplayName());
      }
      return itextcomponent1;
   }
}
