/*
 * A village-bound trader mob whose offers grow tier by tier. A value in data-watcher slot 16, read
 * through rollVariant, selects a group in LOOT_TABLES; the variant field picks a list in that
 * group and stage picks a tier, and populateLootItems appends that tier's offers to lootItems.
 * Each completed trade reaches onSetup, which may arm timer and pendingDrop; onTickHook counts the
 * timer down once no player is attached and then unlocks the next tier. Picked-up crops gather in
 * inventory and feed the item checks and activate, while the nearest village, refreshed
 * periodically, takes reputation changes and all progress goes to NBT.
 */
package unnamed;

public class Raider extends TamableMob implements CustomPayload, ShooterEntity {

   /**
    * Store for crops picked up from the ground; filled by pickUpItem and NBT load, checked by
    * hasItemAtLeast and hasWeaponOrTool, and drained by activate.
    */
   private final BasicContainer inventory = new BasicContainer(NameTable.strings[~0x7c1e & 0x45f7], false, 8);
   /**
    * Indexed as [rollVariant()][variant - 1][stage - 1]; the innermost array is one tier, and
    * every entry in it adds offers when that tier unlocks. The five outer groups match the 0..4
    * range of rollVariant, and the groups hold one to four lists of one to five tiers each.
    */
   private static final LootEntry[][][][] LOOT_TABLES = new LootEntry[][][][] {
      new LootEntry[][][] {
         new LootEntry[][] {
            new LootEntry[] {
               new SimpleLootEntry(Items.wheat, new IntRange(18, 22)),
               new SimpleLootEntry(Items.potato, new IntRange(15, 19)),
               new SimpleLootEntry(Items.carrot, new IntRange(15, 19)),
               new RandomStackEntry(Items.item135, new IntRange(-4, -2)),
            },
            new LootEntry[] { new SimpleLootEntry(Item.fromKey(Blocks.pumpkin), new IntRange(8, 13)), new RandomStackEntry(Items.pumpkin_pie, new IntRange(-3, -2)) },
            new LootEntry[] { new SimpleLootEntry(Item.fromKey(Blocks.melon_block), new IntRange(7, 12)), new RandomStackEntry(Items.item120, new IntRange(-5, -7)) },
            new LootEntry[] { new RandomStackEntry(Items.item35, new IntRange(-6, -10)), new RandomStackEntry(Items.cake, new IntRange(1, 1)) },
         },
         new LootEntry[][] {
            new LootEntry[] { new SimpleLootEntry(Items.string, new IntRange(15, 20)), new SimpleLootEntry(Items.coal, new IntRange(16, 24)), new PairLootEntry(Items.rawFish, new IntRange(6, 6), Items.COOKED_FISH, new IntRange(6, 6)) },
            new LootEntry[] { new EnchantedItemLootEntry(Items.fishingRod, new IntRange(7, 8)) },
         },
         new LootEntry[][] {
            new LootEntry[] {
               new SimpleLootEntry(Item.fromKey(Blocks.wool), new IntRange(16, 22)),
               new RandomStackEntry(Items.shears, new IntRange(3, 4)),
            },
            new LootEntry[] { 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 0), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 1), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 2), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 3), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 4), new IntRange(1, 2)),
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 5), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 6), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 7), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 8), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 9), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 10), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 11), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 12), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 13), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 14), new IntRange(1, 2)), 
               new RandomStackEntry(new ItemStack(Item.fromKey(Blocks.wool), 1, 15), new IntRange(1, 2))
            },
         },
         new LootEntry[][] {
            new LootEntry[] { new SimpleLootEntry(Items.string, new IntRange(15, 20)), new RandomStackEntry(Items.arrow, new IntRange(-12, -8)) },
            new LootEntry[] { new RandomStackEntry(Items.bow, new IntRange(2, 3)), new PairLootEntry(Item.fromKey(Blocks.GRAVEL), new IntRange(10, 10), Items.item41, new IntRange(6, 10)) },
         },
      },
      
      new LootEntry[][][] {
         new LootEntry[][] { new LootEntry[] { new SimpleLootEntry(Items.item140, new IntRange(24, 36)), new EnchantedBookLootEntry() } },
         new LootEntry[][] {
            new LootEntry[] {
               new SimpleLootEntry(Items.book, new IntRange(8, 10)),
               new RandomStackEntry(Items.item138, new IntRange(10, 12)),
               new RandomStackEntry(Item.fromKey(Blocks.BOOKSHELF), new IntRange(3, 4)),
            },
            new LootEntry[] { new SimpleLootEntry(Items.ITEM_15, new IntRange(2, 2)), new RandomStackEntry(Items.item126, new IntRange(10, 12)), new RandomStackEntry(Item.fromKey(Blocks.glass), new IntRange(-5, -3)) },
            new LootEntry[] { new EnchantedBookLootEntry() },
            new LootEntry[] { new EnchantedBookLootEntry() },
            new LootEntry[] { new RandomStackEntry(Items.nameTag, new IntRange(20, 22)) },
         },
      },
      
      new LootEntry[][][] {
         new LootEntry[][] {
            new LootEntry[] { new SimpleLootEntry(Items.ROTTEN_FLESH, new IntRange(36, 40)), new SimpleLootEntry(Items.goldIngot, new IntRange(8, 10)) },
            new LootEntry[] {
               new RandomStackEntry(Items.redstone, new IntRange(-4, -1)),
               new RandomStackEntry(new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeDamage()), new IntRange(-2, -1)),
            },
            new LootEntry[] { new RandomStackEntry(Items.enderEye, new IntRange(7, 11)), new RandomStackEntry(Item.fromKey(Blocks.glowstone), new IntRange(-3, -1)) },
            new LootEntry[] { new RandomStackEntry(Items.EXPERIENCE_BOTTLE, new IntRange(3, 11)) },
         },
      },
      
      new LootEntry[][][] {
         new LootEntry[][] { 
            new LootEntry[] { new SimpleLootEntry(Items.coal, new IntRange(16, 24)), new RandomStackEntry(Items.ironHelmet, new IntRange(4, 6)) }, 
            new LootEntry[] { new SimpleLootEntry(Items.ironIngot, new IntRange(7, 9)), new RandomStackEntry(Items.ironChestplate, new IntRange(10, 14)) }, 
            new LootEntry[] { new SimpleLootEntry(Items.diamond, new IntRange(3, 4)), new EnchantedItemLootEntry(Items.diamond_chestplate, new IntRange(16, 19)) }, 
            new LootEntry[] { 
               new RandomStackEntry(Items.chainmail_boots, new IntRange(5, 7)), 
               new RandomStackEntry(Items.chainmail_leggings, new IntRange(9, 11)), 
               new RandomStackEntry(Items.chainmail_helmet, new IntRange(5, 7)), 
               new RandomStackEntry(Items.chainmail_chestplate, new IntRange(11, 15))
            } 
         },
         
         new LootEntry[][] { 
            new LootEntry[] { new SimpleLootEntry(Items.coal, new IntRange(16, 24)), new RandomStackEntry(Items.iron_axe, new IntRange(6, 8)) }, 
            new LootEntry[] { new SimpleLootEntry(Items.ironIngot, new IntRange(7, 9)), new EnchantedItemLootEntry(Items.ironSword, new IntRange(9, 10)) }, 
            new LootEntry[] { 
               new SimpleLootEntry(Items.diamond, new IntRange(3, 4)), 
               new EnchantedItemLootEntry(Items.diamondSword, new IntRange(12, 15)), 
               new EnchantedItemLootEntry(Items.diamond_axe, new IntRange(9, 12)) 
            } 
         }, 
         
         new LootEntry[][] { 
            new LootEntry[] { new SimpleLootEntry(Items.coal, new IntRange(16, 24)), new EnchantedItemLootEntry(Items.IRON_SHOVEL, new IntRange(5, 7)) }, 
            new LootEntry[] { new SimpleLootEntry(Items.ironIngot, new IntRange(7, 9)), new EnchantedItemLootEntry(Items.IRON_PICKAXE, new IntRange(9, 11)) }, 
            new LootEntry[] { new SimpleLootEntry(Items.diamond, new IntRange(3, 4)), new EnchantedItemLootEntry(Items.diamond_pickaxe, new IntRange(12, 15)) } 
         }
      },
      
      new LootEntry[][][] { 
         new LootEntry[][] {
            new LootEntry[] { new SimpleLootEntry(Items.porkchop, new IntRange(14, 18)), new SimpleLootEntry(Items.rawChicken, new IntRange(14, 18)) },
            new LootEntry[] {
               new SimpleLootEntry(Items.coal, new IntRange(16, 24)),
               new RandomStackEntry(Items.cooked_porkchop, new IntRange(-7, -5)),
               new RandomStackEntry(Items.cookedBeef, new IntRange(-8, -6)),
            } 
         },
         new LootEntry[][] {
            new LootEntry[] { new SimpleLootEntry(Items.leather, new IntRange(9, 12)), new RandomStackEntry(Items.leather_leggings, new IntRange(2, 4)) },
            new LootEntry[] { new EnchantedItemLootEntry(Items.leather_chestplate, new IntRange(7, 12)) }, 
            new LootEntry[] { new RandomStackEntry(Items.saddle, new IntRange(8, 10)) } 
         }
      }
   };
   
   /**
    * Ticks until onTickHook next re-registers with the village collection and looks up the nearest
    * village; it is reset to 70..119.
    */
   private int spawnCooldown;
   
   /**
    * Set by onSetup or a successful activate and saved to NBT; once true, activate returns true
    * without consuming anything.
    */
   private boolean activated;
   /**
    * Only set and read through setFleeing and isFleeing.
    */
   private boolean fleeing;
   /**
    * Set together with timer in onSetup; when the timer expires it makes onTickHook unlock the
    * next tier, then it is cleared.
    */
   private boolean pendingDrop;
   /**
    * 1-based index of the list chosen inside LOOT_TABLES[rollVariant()]; 0 means none is chosen
    * yet, so populateLootItems rolls one.
    */
   private int variant;
   /**
    * Running total of the Items.item164 counts from completed offers whose first buy stack is that
    * item; it is only saved and loaded here.
    */
   private int score;
   /**
    * Nearest village within 32 blocks as of the last refresh in onTickHook, or null; it receives
    * all reputation changes.
    */
   Village summoner2;
   /**
    * Ticks left before a scheduled unlock; onSetup sets it to 40, and onTickHook counts it down
    * only while no player is attached.
    */
   private int timer;
   /**
    * Name of the player attached when the unlock was scheduled; it gets +1 reputation when the
    * unlock fires, and is null when nobody was attached.
    */
   private String ownerName;
   private boolean spawned;
   /**
    * 1-based tier within the chosen list; every populateLootItems call after the first advances it
    * by one.
    */
   private int stage;
   /**
    * Guards addRaidGoals so that NBT loading and randomizeSpeed together add its goal at most
    * once.
    */
   private boolean goalsAdded;
   /**
    * Player attached for trading, set by onAttach; while it is non-null, hasTarget2 is true and
    * the unlock timer pauses.
    */
   private EntityPlayer target;
   /**
    * One-shot request consumed at the next village refresh, raising every reputation in that
    * village by 5.
    */
   private boolean spawnSignalRequested;
   
   /**
    * Offers built lazily by populateLootItems or loaded from NBT; later tiers are appended and
    * earlier offers stay.
    */
   private TradeList lootItems;

   @Override
   protected boolean canDespawn() {
      return false;
   }

   /**
    * A player not holding a spawn egg opens trading with an adult that can pick up loot and has no
    * partner yet. The attach happens only on the server, and only if the list is not built or
    * still has offers, but the stat is counted and true is returned either way; every other case
    * falls through to super.
    */
   @Override
   public boolean handleSpecialInteract(EntityPlayer eg) {
      ItemStack ha = eg.inventory.getSelectedStack();
      boolean flag = ha != null && ha.getItem() == Items.spawnEgg;

      if (!flag && canPickUpLoot() && !hasTarget2() && !isBaby()) {

        if (!world.isRemote && (lootItems == null || lootItems.size() > 0)) {
          onAttach(eg);
          eg.onStatReset(this);
       }
        
        eg.addStat(StatRegistry.traderInteractions);
        return true;
      } 

      return super.handleSpecialInteract(eg);
   }

   /**
    * Builds the first tier on demand, so a fresh trader has its first tier built before the list
    * is returned.
    */
   @Override
   public TradeList getRecipes(EntityPlayer eg) {
      if (lootItems == null) {
         populateLootItems();
      }
      return lootItems;
   }

   /**
    * Reduces the raw slot 16 value into 0..4: 7 gives 2, while -3 gives -3 % 5 = -3, which is
    * clamped to 0.
    */
   public int rollVariant() {
      return Math.max(dataWatcher.getInt(16) % 5, 0);
   }

   /**
    * Doubles every threshold of hasItemAtLeast: 6 of Items.item135, 24 potatoes or carrots, or 18
    * wheat when rollVariant() is 0.
    */
   public boolean hasStrongItems() {
      return hasItemAtLeast(2);
   }
   
   /**
    * Runs after a trade offer is used. The first use of an offer, or one time in five otherwise,
    * arms a 40-tick unlock and remembers the attached player, which also raises the experience
    * from 3..6 to 8..11. The orb spawns only if the offer can still be used.
    */
   @Override
   public void onSetup(TradeOffer qg) {
      qg.incrementUses();
      // Sets idleTimer to the same value that onItemChange compares against, which mutes its sound
      // until the timer has moved more than 20 past it.
      idleTimer = -getRespawnCooldown();
      playSound(DefaultStrings.strings[0xb7f & 0x335e], getSoundVolume(), getSoundPitch());
      int i = 3 + random.nextInt(4);

      if (qg.getUses() == 1 || random.nextInt(5) == 0) {
         timer = 40;
         pendingDrop = true;
         activated = true;
         if (target != null) {
            ownerName = target.getName();
         } else {
            ownerName = null;
         }
         i += 5;
      }

      // Counts only when the first buy stack is Items.item164; paying 12, for example, adds 12 to
      // score.
      if (qg.getBuyA().getItem() == Items.item164) {
         score += qg.getBuyA().count;
      }

      if (qg.isAvailable()) {
         world.spawnEntity(new ExperienceOrb(world, posX, posY + 0.5, posZ, i));
      }

   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      getAttribute(WorldSaveHelper.MOVEMENT_SPEED).setBaseValue(0.5);
   }

   /**
    * Besides setting the normal revenge target, reports the attacker to the current village. A
    * player loses 1 reputation, or 3 when this trader is a baby, and state 13 shows angry
    * particles when loot pickup is on. Nothing is reported without a village or when the attacker
    * is null.
    */
   @Override
   public void setRevengeTarget(LivingEntity ac) {
      super.setRevengeTarget(ac);

      if (summoner2 != null && ac != null) {
         summoner2.addAggressor(ac);
         
         if (ac instanceof EntityPlayer) {
            int i = -1;
            if (isBaby()) {
               i = -3;
            }

            summoner2.adjustReputation(ac.getName(), i);
            if (canPickUpLoot()) {
               world.setEntityState(this, (byte) 13);
            }
         }
      }
   }

   public void setFleeing(boolean flag) {
      fleeing = flag;
   }
   
   /**
    * Group 0 gets a crop harvesting goal at priority 8 before the superclass step runs.
    */
   @Override
   protected void onStepZero() {
      if (rollVariant() == 0) {
         tickerPrimary.addGoal(8, new AIHarvestCrop(this, 0.6));
      }
      super.onStepZero();
   }

   
   /**
    * Registers slot 16 with 0 as its default; setVariant and rollVariant write and read it.
    */
   @Override
   protected void entityInit() {
      super.entityInit();
      dataWatcher.define(16, 0);
   }

   /**
    * Offspring are new traders with their own random group from copyMob, not copies of either
    * parent.
    */
   @Override
   public TamableMob createChild(TamableMob s) {
      return copyMob(s);
   }

   /**
    * Sets the flag that onTickHook consumes at its next village refresh.
    */
   public void requestSpawnSignal() {
      spawnSignalRequested = true;
   }

   /**
    * Returns one of two table strings, depending on whether a player is attached.
    */
   @Override
   protected String getSpawnKey() {
      return hasTarget2() ? DefaultStrings.strings[0x4b5b & ~0x48a1] : DefaultStrings.strings[0x75f & ~0x7ca4];
   }

   /**
    * Runs only on the server and only when idleTimer has moved more than 20 past the reset value;
    * it then resets the timer and plays one of two sounds, depending on whether a stack is now
    * given.
    */
   @Override
   public void onItemChange(ItemStack ha) {
   
      if (!world.isRemote && idleTimer > -getRespawnCooldown() + 20) {
         idleTimer = -getRespawnCooldown();
         if (ha != null) {
            playSound(DefaultStrings.strings[0xb5f & ~0x881], getSoundVolume(), getSoundPitch());
         } else {
            playSound(DefaultStrings.strings[~0x44a0 & 0x43ff], getSoundVolume(), getSoundPitch());
         }
      }

   }

   /**
    * Takes only items accepted by isSpecialItem. A fully merged stack removes the ground item;
    * otherwise the ground stack keeps the leftover count returned by mergeStack.
    */
   @Override
   protected void pickUpItem(Container cg) {
      ItemStack ha = cg.getItem();
      Item item = ha.getItem();
      if (isSpecialItem(item)) {
         ItemStack ha1 = inventory.mergeStack(ha);
         if (ha1 == null) {
            cg.setDead();
         } else {
            ha.count = ha1.count;
         }
      }

   }

   /**
    * Starts the trader with a slot 16 value of 0.
    */
   public Raider(World world) {
      this(world, 0);
   }

   /**
    * Handles entity states sent through world.setEntityState: 12 shows hearts, 13 angry particles
    * and 14 happy particles; other codes, including 18 from activate, go to super.
    */
   @Override
   public void handleStatusUpdate(byte b) {
      if (b == 12) {
         spawnParticles(ParticleType.HEART);
      } else if (b == 13) {
         spawnParticles(ParticleType.VILLAGER_ANGRY);
      } else if (b == 14) {
         spawnParticles(ParticleType.VILLAGER_HAPPY);
      } else {
         super.handleStatusUpdate(b);
      }

   }

   /**
    * True as soon as any slot holds wheat seeds, a potato or a carrot, whatever the count.
    */
   public boolean hasWeaponOrTool() {
      for (int i = 0; i < inventory.getSizeInventory(); ++i) {
         ItemStack ha = inventory.getStackInSlot(i);
         if (ha != null && (ha.getItem() == Items.wheatSeeds || ha.getItem() == Items.potato || ha.getItem() == Items.carrot)) {
            return true;
         }
      }

      return false;
   }

   
   /**
    * Appends one tier of offers. The first call, with variant or stage still 0, rolls a list in
    * 1..n for the group and starts at stage 1; later calls only advance stage. For example, group
    * 1 with variant 2 runs three entries at stage 1, and once stage passes that list's five tiers
    * nothing more is added, though stage keeps rising.
    */
   private void populateLootItems() {
      
      LootEntry[][][] dws = LOOT_TABLES[rollVariant()];
      if (variant != 0 && stage != 0) {
         stage++;
      } else {
         variant = random.nextInt(dws.length) + 1;
         stage = 1;
      }

      if (lootItems == null) {
         lootItems = new TradeList();
      }

      int i = variant - 1;
      int j = stage - 1;
      LootEntry[][] dws1 = dws[i];
      // Turns a stage past the last tier into a no-op.
      if (j >= 0 && j < dws1.length) {
         LootEntry[] dws2 = dws1[j];
         
         for (LootEntry dw : dws2) {
            dw.addLoot(lootItems, random);
         }
         
      }

   }

   /**
    * Restores the state written by writeEntityToNBT, then turns loot pickup on and adds the goal
    * from addRaidGoals. When the loot list tag is absent, lootItems stays null while variant and
    * stage keep their saved values, so the next populateLootItems call advances stage instead of
    * starting over.
    */
   @Override
   public void readEntityFromNBT(CompoundTag io) {
      super.readEntityFromNBT(io);
      setVariant(io.getInt(DefaultStrings.strings[~0x4cac & 0xb53]));
      score = io.getInt(DefaultStrings.strings[0x7d6 & 0x2355]);
      variant = io.getInt(DefaultStrings.strings[0x6355 & ~0x7c80]);
      stage = io.getInt(DefaultStrings.strings[0x237e & ~0x3ca9]);
      activated = io.getBoolean(DefaultStrings.strings[~0x7ca8 & 0xbdf]);
      // Type 10 is a compound tag, so a missing entry or one of another type is ignored.
      if (io.hasType(DefaultStrings.strings[~0x7c24 & 0x358], 10)) {
         CompoundTag io1 = io.getCompound(DefaultStrings.strings[0x2b5a & ~0x6c26]);
         lootItems = new TradeList(io1);
      }

      // Saved stacks are merged in list order rather than put back in their old slots, so the
      // inventory comes back compacted.
      ListTag iw = io.getList(DefaultStrings.strings[0x7db & 0x1b7d], 10);

      for (int i = 0; i < iw.size(); ++i) {
         ItemStack ha = ItemStack.fromNbt(iw.getCompound(i));
         if (ha != null) {
            inventory.mergeStack(ha);
         }
      }

      setCanPickUpLoot(true);
      addRaidGoals();
   }

   /**
    * Lists the crops this trader picks up; wheat seeds are taken, but hasItemAtLeast never counts
    * them.
    */
   private boolean isSpecialItem(Item fp) {
      return fp == Items.item135 || fp == Items.potato || fp == Items.carrot || fp == Items.wheat || fp == Items.wheatSeeds;
   }

   @Override
   public void onAttach(EntityPlayer bah) {
      this.target = bah;
   }

   public void setActivated(boolean activated) {
      this.activated = activated;
   }

   /**
    * Before the normal death handling, the village reacts. A player killer loses 2 reputation and
    * an Enemy killer marks a siege; a death with no source also marks a siege when a player is
    * within 16 blocks.
    */
   @Override
   public void onDeath(DamageSource pb) {
      if (summoner2 != null) {
         Entity n = pb.getTrueSource();
         if (n != null) {
            if (n instanceof EntityPlayer) {
               summoner2.adjustReputation(n.getName(), -2);
            } else if (n instanceof Enemy) {
               summoner2.markSiege();
            }
         } else if (world.getClosestPlayer(this, 16.0) != null) {
            summoner2.markSiege();
         }
      }

      super.onDeath(pb);
   }

   /**
    * True if a single slot meets a threshold scaled by i: 3*i of Items.item135, 12*i potatoes or
    * carrots, or 9*i wheat, which counts only for group 0. Stacks are not summed across slots, so
    * with i = 1 two slots of 10 carrots each fail.
    */
   private boolean hasItemAtLeast(int i) {
      int j = rollVariant() == 0 ? 1 : 0;

      for (int k = 0; k < inventory.getSizeInventory(); ++k) {
         ItemStack ha = inventory.getStackInSlot(k);
         if (ha != null) {
            if (ha.getItem() == Items.item135 && ha.count >= 3 * i
                  || ha.getItem() == Items.potato && ha.count >= 12 * i
                  || ha.getItem() == Items.carrot && ha.count >= 12 * i) {
               return true;
            }
            
            if (j != 0 && ha.getItem() == Items.wheat && ha.count >= 9 * i) {
               return true;
            }
         }
      }

      return false;
   }

   public void setSpawned(boolean flag) {
      spawned = flag;
   }

   /**
    * Runs every tick before the superclass hook: first a periodic village refresh, then the
    * countdown of a scheduled unlock.
    */
   @Override
   protected void onTickHook() {
      
      if (--spawnCooldown <= 0) {
         GridVector oy = new GridVector(this);
         world.getVillageCollection().markSpawn(oy);
         // The next refresh comes in 70..119 ticks.
         spawnCooldown = 70 + random.nextInt(50);
         summoner2 = world.getVillageCollection().getNearestVillage(oy, 32);
         if (summoner2 == null) {
            clearTarget();
         } else {
            // Keeps the trader within the village's radius around its center.
            setTargetPos(summoner2.getCenter(), (int) (summoner2.getRadius() * 1.0F));
            if (spawnSignalRequested) {
               spawnSignalRequested = false;
               summoner2.adjustAllReputations(5);
            }
         }
      }

      // The countdown pauses while a player is attached, so the new tier appears only after
      // trading ends.
      if (!hasTarget2() && timer > 0) {
         --timer;
         if (timer <= 0) {
            
            if (pendingDrop) {
               // Every used-up offer gets 2..12 more uses (two rolls of 0..5 plus 2) before the
               // next tier is appended.
               for (TradeOffer qg : lootItems) {
                  if (qg.isMaxedOut()) {
                     qg.increaseMaxUses(random.nextInt(6) + random.nextInt(6) + 2);
                  }
               }

               populateLootItems();
               pendingDrop = false;
               if (summoner2 != null && ownerName != null) {
                  world.setEntityState(this, (byte) 14);
                  summoner2.adjustReputation(ownerName, 1);
               }
            }

            // Applied whenever the countdown reaches zero: 200 ticks of the instantHealthEffect
            // effect at amplifier 0.
            addPotionEffect(new PotionEffect(KeyMapping.instantHealthEffect.effectId, 200, 0));
         }
      }

      super.onTickHook();
   }

   /**
    * Consumes one lot of crops to set activated, but only when z is true, nothing is active yet
    * and hasBasicItems passes. The first slot holding 3 Items.item135 or 12 potatoes or carrots is
    * reduced and state 18 is sent. Wheat satisfies hasBasicItems for group 0 but is never taken
    * here, so a wheat-only inventory leaves activated false. The flag is returned, so an already
    * active trader yields true.
    */
   public boolean activate(boolean z) {
      if (!activated && z && hasBasicItems()) {
         boolean flag = false;

         for (int i = 0; i < inventory.getSizeInventory(); ++i) {
            ItemStack ha = inventory.getStackInSlot(i);
            if (ha != null) {
               if (ha.getItem() == Items.item135 && ha.count >= 3) {
                  flag = true;
                  inventory.decrStackSize(i, 3);
               } else if ((ha.getItem() == Items.potato || ha.getItem() == Items.carrot) && ha.count >= 12) {
                  flag = true;
                  inventory.decrStackSize(i, 12);
               }
            }

            if (flag) {
               world.setEntityState(this, (byte) 18);
               activated = true;
               break;
            }
         }
      }

      return activated;
   }

   /**
    * On the server, a living trader hit by this entity is replaced by a Witch at the same position
    * and rotation. The Witch gets its own random setup, this trader's data flag and any custom
    * name with its visibility, and the trader is removed afterwards.
    */
   @Override
   public void collideWith(EntityEvokerFangs bw) {
      
      if (!world.isRemote && !dead) {
         Witch d = new Witch(world);
         d.setPositionAndRotation(posX, posY, posZ, rotationYaw, rotationPitch);
         d.randomizeSpeed(world.getDifficultyForLocation(new GridVector(d)), null);
         d.setDataFlag(hasDataFlag());
         if (hasCustomName()) {
            d.setCustomNameTag(this.getCustomNameTag());
            d.setAlwaysRenderNameTag(getAlwaysRenderNameTag());
         }

         world.spawnEntity(d);
         setDead();
      }

   }

   @Override
   protected String getHurtSound() {
      return DefaultStrings.strings[~0x7422 & 0x737f];
   }

   /**
    * Returns the container itself, so changes made by callers affect this trader directly.
    */
   public BasicContainer getVillagerInventory() {
      return inventory;
   }
   
   /**
    * Sets the slot 16 value, a 0.6 by 1.8 hitbox and a navigator that floats and avoids sun, then
    * registers the shared goals with their priorities. Group-specific goals are added later by
    * addRaidGoals or onStepZero.
    */
   public Raider(World world, int index) {
      super(world);
      setVariant(index);
      setSize(0.6F, 1.8F);
      
      ((GroundPathNavigator) getController()).setCanFloat(true);
      ((GroundPathNavigator) getController()).setAvoidSun(true);
      tickerPrimary.addGoal(0, new IgniteGoal(this));
      tickerPrimary.addGoal(1, new TargetGoal(this, ZombieMob.class, 8.0F, 0.6, 0.6));
      tickerPrimary.addGoal(1, new DefendOwnerGoal(this));
      
      tickerPrimary.addGoal(1, new AIDefendOwner(this));
      tickerPrimary.addGoal(2, new AIWalkToDestination(this));
      tickerPrimary.addGoal(3, new DoorInteractGoal(this));
      tickerPrimary.addGoal(4, new TimedInteractTask(this, true));
      tickerPrimary.addGoal(5, new AIRandomStroll(this, 0.6));
      tickerPrimary.addGoal(6, new BreedGoal(this));
      tickerPrimary.addGoal(7, new AIHealAlly(this));
      tickerPrimary.addGoal(9, new NearestTargetGoal4(this, EntityPlayer.class, 3.0F, 1.0F));
      tickerPrimary.addGoal(9, new EjectInventoryGoal(this));
      tickerPrimary.addGoal(9, new RandomStrollGoal(this, 0.6));
      tickerPrimary.addGoal(10, new NearestTargetGoal4(this, OwnableMob.class, 8.0F));
      setCanPickUpLoot(true);
   }

   /**
    * Stores the raw value; rollVariant later reduces it into 0..4.
    */
   public void setVariant(int i) {
      dataWatcher.setValue(16, i);
   }

   /**
    * Returns the attached trading player, or null.
    */
   @Override
   public EntityPlayer getEntity() {
      return target;
   }

   /**
    * Babies get half the adult eye height: 1.62 - 0.81 = 0.81.
    */
   @Override
   public float getEyeHeight() {
      float f = 1.62F;
      if (isBaby()) {
         f = (float) (f - 0.81);
      }

      return f;
   }

   /**
    * Spawns five particles at random points up to one width to either side horizontally and from 1
    * to 1 + height above the feet, each with a small Gaussian velocity of standard deviation 0.02.
    */
   private void spawnParticles(ParticleType pr) {
      for (int i = 0; i < 5; ++i) {
         double d0 = random.nextGaussian() * 0.02;
         double d1 = random.nextGaussian() * 0.02;
         double d2 = random.nextGaussian() * 0.02;
         world.spawnParticle(pr, posX + random.nextFloat() * width * 2.0F - width,
               posY + 1.0 + random.nextFloat() * height, posZ + random.nextFloat() * width * 2.0F - width, d0,
               d1, d2);
      }
   }

   @Override
   protected String getDeathSound() {
      return DefaultStrings.strings[0x7de & 0x37d];
   }

   /**
    * Writes the reduced rollVariant() value rather than the raw slot, so a loaded trader always
    * gets 0..4. The loot list is written only once it is built, and only non-empty inventory slots
    * are stored, without their indices.
    */
   @Override
   public void writeEntityToNBT(CompoundTag io) {
      super.writeEntityToNBT(io);
      io.putInt(DefaultStrings.strings[0xb5b & 0x6353], rollVariant());
      io.putInt(DefaultStrings.strings[0xb54 & 0x757], score);
      io.putInt(DefaultStrings.strings[0x7d5 & 0xb55], variant);
      io.putInt(DefaultStrings.strings[0x4757 & 0xbd6], stage);
      io.putBoolean(DefaultStrings.strings[0xb57 & ~0x28a8], activated);
      if (lootItems != null) {
        io.put(DefaultStrings.strings[0x23d8 & 0x175a], lootItems.writeNbt());
      }
      
      ListTag iw = new ListTag();

      for (int i = 0; i < inventory.getSizeInventory(); ++i) {
         ItemStack ha = inventory.getStackInSlot(i);
         if (ha != null) {
            iw.add(ha.saveTo(new CompoundTag()));
         }
      }

      io.put(DefaultStrings.strings[~0x5c22 & 0x4b59], iw);
   }

   /**
    * Runs at most once per trader: a baby gets SeekPartnerTask, and an adult in group 0 gets a
    * crop harvesting goal at priority 6.
    */
   private void addRaidGoals() {
      if (!goalsAdded) {
         goalsAdded = true;
         if (isBaby()) {
            tickerPrimary.addGoal(8, new SeekPartnerTask(this, 0.32));
         } else if (rollVariant() == 0) {
            tickerPrimary.addGoal(6, new AIHarvestCrop(this, 0.6));
         }
      }

   }

   /**
    * For group 0, true until one slot reaches five times the hasItemAtLeast thresholds (15
    * Items.item135, 60 potatoes or carrots, 45 wheat); for the other groups, true until one slot
    * reaches the single thresholds.
    */
   public boolean hasEnoughItems() {
      return (rollVariant() == 0 ? 1 : 0) != 0 ? !hasItemAtLeast(5) : !hasItemAtLeast(1);
   }

   public boolean hasBasicItems() {
      return hasItemAtLeast(1);
   }

   public boolean isFleeing() {
      return fleeing;
   }

   /**
    * After the superclass setup, rolls a new group in 0..4 and adds its goal; copyMob and
    * collideWith both rely on this.
    */
   @Override
   public LivingData randomizeSpeed(LocalDifficulty qr, LivingData am) {
      LivingData am1 = super.randomizeSpeed(qr, am);
      setVariant(world.rand.nextInt(5));
      addRaidGoals();
      return am1;
   }

   /**
    * The trader's name as the trading screen shows it.
    */
   public TextComponent getNavigator() {
      return this.getDisplayName();
   }

   public boolean isSpawned() {
      return spawned;
   }

   /**
    * A non-empty custom name wins and carries a hover event and the UUID as insertion. Otherwise
    * the first tier is built if needed so that variant is set, and a role string chosen by group
    * and variant is appended to a prefix string; groups 1 and 2 ignore variant. When no string
    * matches, super supplies the name.
    */
   @Override
   public TextComponent getDisplayName() {
      String s = getCustomNameTag();
      if (s != null && s.length() > 0) {
         
         TextComponentString textComponent = new TextComponentString(s);
         textComponent.getStyle().setHoverEvent(this.getHoverEvent());
         textComponent.getStyle().setInsertion(this.getUniqueId().toString());
         return textComponent;
      }
      
      else {
         if (lootItems == null) {
            populateLootItems();
         }

         String roleName = null;
         switch (rollVariant()) {
         case 0:
            if (variant == 1) {
               roleName = DefaultStrings.strings[0x36b & 0x774];
            } else if (variant == 2) {
               roleName = DefaultStrings.strings[0x3bf1 & 0x361];
            } else if (variant == 3) {
               roleName = DefaultStrings.strings[0x76a & 0x6362];
            } else if (variant == 4) {
               roleName = DefaultStrings.strings[~0x749c & 0x176b];
            }
            break;
         case 1:
            roleName = DefaultStrings.strings[0x1b7c & ~0x7c9b];
            break;
         case 2:
            roleName = DefaultStrings.strings[0x4365 & 0xfe7];
            break;
         case 3:
            if (variant == 1) {
               roleName = StringTable4.strings[0x13be & 0xbff];
            } else if (variant == 2) {
               roleName = DefaultStrings.strings[0x4366 & ~0x5899];
            } else if (variant == 3) {
               roleName = DefaultStrings.strings[0x43e7 & 0x767];
            }
            break;
         case 4:
            if (variant == 1) {
               roleName = DefaultStrings.strings[~0x3c97 & 0x1feb];
            } else if (variant == 2) {
               roleName = StringTable4.strings[0x521e & ~0x7de9];
            }
         }

         if (roleName != null) {
            ChatComponent chat = new ChatComponent(DefaultStrings.strings[0x776d & ~0x7c86] + roleName);
            chat.getStyle().setHoverEvent(getHoverEvent());
            chat.getStyle().setInsertion(getUniqueId().toString());
            return chat;
         } else {
            return super.getDisplayName();
         }
      }
   }

   /**
    * True while a player is attached for trading.
    */
   public boolean hasTarget2() {
      return target != null;
   }

   @Override
   public boolean replaceItemInInventory(int inventorySlot, ItemStack ha) {
      if (super.replaceItemInInventory(inventorySlot, ha)) {
         return true;
      }
      
      // Slots from 300 upwards address this raider's own inventory.
      int j = inventorySlot - 300;
      // For example, slot 303 writes inventory slot 3, while slots below 300 or past the last
      // inventory slot return false.
      if (j >= 0 && j < inventory.getSizeInventory()) {
         inventory.setInventorySlotContents(j, ha);
         return true;
      }

      return false;
   }

   @Override
   public boolean canRelease() {
      return false;
   }

   /**
    * Ignores the given list; offers come only from populateLootItems and NBT.
    */
   @Override
   public void setTarget(TradeList qh) {
   }

   /**
    * Creates a new trader in this world and gives it the random setup of randomizeSpeed, using the
    * new trader's own position for the difficulty lookup.
    */
   public Raider copyMob(TamableMob s) {
      Raider du = new Raider(world);
      du.randomizeSpeed(world.getDifficultyForLocation(new GridVector(du)), null);
      return du;
   }
}
