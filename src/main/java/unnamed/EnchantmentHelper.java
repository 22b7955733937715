/*
 * Reads, writes and rolls enchantments on item stacks. Each stack holds a list of compound tags,
 * and each tag carries an enchantment id and a level as shorts. The readers walk that list, and
 * visitItemEnchantments resolves each id and hands it to a visitor. The visitors and one random
 * source are single static instances whose fields are set just before each walk, so overlapping
 * calls would overwrite each other's state. selectEnchantments draws picks from
 * buildEnchantmentMap, and enchantItem applies them. calcEnchantmentCost separately turns a slot
 * and a bookshelf count into a level.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EnchantmentHelper {

 /**
  * Shared by every call, so each entry point resets the fields it uses before walking.
  */
 private static final UserEnchantmentVisitor userVisitor = new UserEnchantmentVisitor();
 private static final Random random = new Random();
 private static final FloatSumVisitor damageCalculator = new FloatSumVisitor();
 private static final TargetEnchantmentVisitor targetVisitor = new TargetEnchantmentVisitor();
 private static final IntSumVisitor levelCounter = new IntSumVisitor();

 public static float getModifierForCreature(ItemStack stack, MobType damage) {

  // The total is reset on each call because the shared visitor would otherwise keep the previous
  // sum.
  damageCalculator.total = 0.0F;
  damageCalculator.target = damage;
  visitItemEnchantments(damageCalculator, stack);
  return damageCalculator.total;

 }

 public static ItemStack enchantItem(Random random, ItemStack stack, int level) {

  List<EnchantmentInstance> list = selectEnchantments(random, stack, level);
  // Checked before the item is swapped, so a plain book still routes every pick into the enchanted
  // book's stored list below.
  boolean flag = stack.getItem() == Items.book;

  if (flag) {

   stack.setItem(Items.ENCHANTED_BOOK);

  }

  // selectEnchantments returns null when the item has no enchantability or nothing fits, and then
  // no enchantment is added.
  if (list != null) {

   for (Object ei1 : list) {

    EnchantmentInstance ei = (EnchantmentInstance) ei1;

    if (flag) {

     Items.ENCHANTED_BOOK.addStoredEnchantment(stack, ei);

    } else {

     stack.addEnchantment(ei.enchantment, ei.level);

    }

   }

  }

  return stack;

 }

 public static int getRespirationLevel(Entity entity) {

  return getMaxEnchantmentLevel(Enchantment.RESPIRATION.id, entity.getEquipment());

 }

 public static int getLootingLevel(LivingEntity entity) {

  return getItemEnchantmentLevel(Enchantment.LOOTING.id, entity.getHeldItem());

 }

 public static int getProtectionValue(ItemStack[] armorSet, DamageSource damageSource) {

  // Resets the shared counter and sets the damage source that the visitor sums against.
  levelCounter.total = 0;
  levelCounter.material = damageSource;

  visitAllItems(levelCounter, armorSet);

  // The summed value is clamped to 0..25 before the roll.
  if (levelCounter.total > 25) {

   levelCounter.total = 25;

  } else if (levelCounter.total < 0) {

   levelCounter.total = 0;

  }

  // Returns half the sum rounded up, plus a random value from 0 to half rounded down. A sum of 25
  // gives 13 + nextInt(13), so 13 to 25, and a sum of 0 gives 0.
  return (levelCounter.total + 1 >> 1) + random.nextInt((levelCounter.total >> 1) + 1);

 }

 public static ItemStack getEnchantedItem(Enchantment id, LivingEntity entity) {

  // Returns the first equipped stack, in array order, with level 1 or higher of the enchantment,
  // or null if none has it.
  for (ItemStack stack : entity.getEquipment()) {

   if (stack != null && getItemEnchantmentLevel(id.id, stack) > 0) {

    return stack;

   }

  }

  return null;

 }

 public static int getSweepingLevel(LivingEntity entity) {

  return getItemEnchantmentLevel(Enchantment.DEPTH_STRIDER.id, entity.getHeldItem());

 }

 public static int getFortuneLevel(LivingEntity entity) {

  return getItemEnchantmentLevel(Enchantment.FORTUNE.id, entity.getHeldItem());

 }

 /**
  * Lure on the angler's held rod: each level shortens the wait for a bite.
  */
 public static int getLureModifier(EntityPlayer entity) {

  return getItemEnchantmentLevel(Enchantment.LURE.id, entity.getHeldItem());

 }

 /**
  * Luck of the Sea on the angler's held rod: each level shifts the catch toward treasure.
  */
 public static int getLuckModifier(EntityPlayer entity) {

  return getItemEnchantmentLevel(Enchantment.LUCK_OF_THE_SEA.id, entity.getHeldItem());

 }

 public static int getMaxEnchantmentLevel(int enchantmentId, ItemStack[] stacks) {

  // A null array yields 0, and a null entry inside it contributes 0 through
  // getItemEnchantmentLevel.
  if (stacks == null) {

   return 0;

  } else {

   int l = 0;
   for (ItemStack stack : stacks) {

    int val = getItemEnchantmentLevel(enchantmentId, stack);

    if (val > l) {

     l = val;

    }

   }
   return l;

  }

 }

 public static int getThornsLevel(LivingEntity entity) {

  return getItemEnchantmentLevel(Enchantment.THORNS.id, entity.getHeldItem());

 }

 public static void applyEnchantments(Map<Integer, Integer> map, ItemStack stack) {

  // Builds a fresh list from the map, so the stack's previous list is replaced, and ids with no
  // registered enchantment are dropped. Ids and levels are narrowed to short, so values above
  // 32767 wrap.
  ListTag nbttaglist = new ListTag();
  Iterator iterator = map.keySet().iterator();

  while (iterator.hasNext()) {

   int i = ((Integer) iterator.next()).intValue();
   Enchantment enchantment = Enchantment.getById(i);

   if (enchantment != null) {

    CompoundTag nbttagcompound = new CompoundTag();
    nbttagcompound.putShort(StringTable2.strings[0xcd & ~0x4702], (short) i);
    nbttagcompound.putShort(StringTable5.strings[~0x182a & 0x35d], (short) ((Integer) map.get(Integer.valueOf(i)))
      .intValue());
    nbttaglist.add(nbttagcompound);

    // On an enchanted book each entry also goes into the stored list, and the normal list is not
    // written below.
    if (stack.getItem() == Items.ENCHANTED_BOOK) {

     Items.ENCHANTED_BOOK.addStoredEnchantment(stack,
       new EnchantmentInstance(enchantment, ((Integer) map.get(Integer.valueOf(i))).intValue()));

    }

   }

  }

  // When nothing is written, the enchantment entry is removed from an existing tag instead of
  // leaving an empty list.
  if (nbttaglist.size() > 0) {

   if (stack.getItem() != Items.ENCHANTED_BOOK) {

    stack.putTagChild(BlockStrings.strings[~0x7ca2 & 0x418f], nbttaglist);

   }

  } else if (stack.hasTag()) {

   stack.getTagValue().remove(BlockStrings.strings[~0x7cf2 & 0x9af]);

  }

 }

 private static void visitItemEnchantments(EnchantmentVisitor enchantmentVisitor, ItemStack stack) {

  if (stack != null) {

   ListTag nbttaglist = stack.getEnchantments();

   if (nbttaglist != null) {

    for (int j = 0; j < nbttaglist.size(); j++) {

     short short1 = nbttaglist.getCompound(j).getShort(StringTable2.strings[0x52cd & 0x20cf]);
     short short2 = nbttaglist.getCompound(j).getShort(StringTable5.strings[0x3f5 & 0x4757]);

     // An entry whose id has no registered enchantment is skipped and never reaches the visitor.
     if (Enchantment.getById(short1) != null) {

      enchantmentVisitor.applyEnchantment(Enchantment.getById(short1), short2);

     }

    }

   }

  }

 }

 public static int getItemEnchantmentLevel(int enchantmentId, ItemStack stack) {

  if (stack == null) {

   return 0;

  } else {

   ListTag nbttaglist = stack.getEnchantments();

   if (nbttaglist == null) {

    return 0;

   } else {

    // Scans in tag order and returns the level of the first matching entry, so a later duplicate
    // id is never seen. No match gives 0.
    for (int j = 0; j < nbttaglist.size(); j++) {

     short short1 = nbttaglist.getCompound(j).getShort(StringTable2.strings[0x4cd & 0x62cf]);
     short short2 = nbttaglist.getCompound(j).getShort(StringTable5.strings[0x1357 & 0xfd5]);

     if (short1 == enchantmentId) {

      return short2;

     }

    }

   }

   return 0;

  }

 }

 public static int getKnockbackLevel(LivingEntity entity) {

  return getItemEnchantmentLevel(Enchantment.KNOCKBACK.id, entity.getHeldItem());

 }

 public static int getEfficiencyModifier(LivingEntity entity) {

  return getItemEnchantmentLevel(Enchantment.EFFICIENCY.id, entity.getHeldItem());

 }

 public static int getFireAspectModifier(LivingEntity entity) {

  return getItemEnchantmentLevel(Enchantment.FIRE_ASPECT.id, entity.getHeldItem());

 }

 public static boolean hasFireAspect(LivingEntity entity) {

  return getMaxEnchantmentLevel(Enchantment.FIRE_PROTECTION.id, entity.getEquipment()) > 0;

 }

 public static void applyUserEffects(LivingEntity entity, Entity target) {

  // Both fields are set before the null check, so the visitor never keeps entities from an earlier
  // call.
  targetVisitor.target = target;
  targetVisitor.user = entity;

  if (entity != null) {

   // Each equipped piece's enchantments get doPostHurt with this user and target.
   visitAllItems(targetVisitor, entity.getEquipment());

  }

  // The held item is visited a second time only when the target is a player.
  if (target instanceof EntityPlayer) {

   visitItemEnchantments(targetVisitor, entity.getHeldItem());

  }

 }

 public static int calcEnchantmentCost(Random random, int slot, int bookshelfCount, ItemStack stack) {

  Item item = stack.getItem();
  int j = item.getEnchantmentValue();

  // An item with no enchantability costs 0.
  if (j <= 0) {

   return 0;

  } else {

   if (bookshelfCount > 15) {

    bookshelfCount = 15;

   }

   // k is 1..8, plus half the shelves, plus 0..shelves. With 15 shelves, k spans 8 to 30.
   int k = random.nextInt(8) + 1 + (bookshelfCount >> 1) + random.nextInt(bookshelfCount + 1);
   // Slot 0 takes a third of k (at least 1), and slot 1 takes two thirds plus 1. Any other slot
   // takes at least twice the shelves. With 15 shelves slot 2 is always 30, because k never
   // exceeds 30.
   return slot == 0 ? Math.max(k / 3, 1)
     : slot == 1 ? k * 2 / 3 + 1 : Math.max(k, bookshelfCount * 2);

  }

 }

 public static Map<Integer, EnchantmentInstance> buildEnchantmentMap(int enchantingLevel, ItemStack stack) {

  Item item = stack.getItem();
  // Stays null rather than empty when no enchantment fits, and callers check for both.
  Map<Integer, EnchantmentInstance> map = null;
  boolean flag = stack.getItem() == Items.book;
  Enchantment[] aenchantment = Enchantment.allEnchantments;
  int k = aenchantment.length;

  for (int l = 0; l < k; l++) {

   Enchantment enchantment = aenchantment[l];

   // Books accept every enchantment regardless of its category.
   if (enchantment != null && (enchantment.target.canEnchantItem(item) || flag)) {

    // Each level whose min..max window contains the level is stored under the same id, so the
    // highest fitting level wins. For ArmorEnchantmentHighTier at 20, levels 1 and 2 pass their
    // minimums of 5 and 13, but level 3 fails its minimum of 21.
    for (int i1 = enchantment.getMinLevel(); i1 <= enchantment.getMaxLevel(); ++i1) {

     if (enchantingLevel >= enchantment.getMinEnchantability(i1) && enchantingLevel <= enchantment.getMaxEnchantability(i1)) {

      if (map == null) {

       map = Maps.newHashMap();

      }

      map.put(enchantment.id, new EnchantmentInstance(enchantment, i1));

     }

    }

   }

  }

  return map;

 }

 private static void visitAllItems(EnchantmentVisitor enchantmentVisitor, ItemStack[] stacks) {

  for (ItemStack stack : stacks) {

   visitItemEnchantments(enchantmentVisitor, stack);

  }

 }

 public static List<EnchantmentInstance> selectEnchantments(Random random, ItemStack stack, int level) {

  int enchantability = stack.getItem().getEnchantmentValue();
  if (enchantability <= 0) {

   return null;

  } else {

   // Enchantability is halved, then the level becomes 1 plus two draws of 0..a quarter plus the
   // requested level. Enchantability 10 with level 30 gives 31 to 35.
   enchantability /= 2;
   enchantability = 1 + random.nextInt((enchantability >> 1) + 1) + random.nextInt((enchantability >> 1) + 1)
     + level;
   // The difference of two uniform draws, scaled to -0.15..0.15 and peaking at 0, moves the level
   // up to 15% either way before rounding half up.
   float f = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
   int currentLevel = (int) (enchantability * (1.0F + f) + 0.5F);

   if (currentLevel < 1) {

    currentLevel = 1;

   }

   List<EnchantmentInstance> arraylist = null;
   Map<Integer, EnchantmentInstance> map = buildEnchantmentMap(currentLevel, stack);

   if (map != null && !map.isEmpty()) {

    // The first pick is weighted over every fitting instance in the map.
    EnchantmentInstance enchantmentdata = (EnchantmentInstance) WeightedRandom
      .getRandomItem(random, map.values());

    if (enchantmentdata != null) {

     arraylist = Lists.newArrayList();
     arraylist.add(enchantmentdata);

     // Another pick is tried while nextInt(50) <= i1, and i1 is halved each round. Starting at 30
     // the chances run 31/50, 16/50, 8/50, 4/50 and 2/50. Once i1 reaches 0, every further round
     // has a 1/50 chance.
     for (int i1 = currentLevel; random.nextInt(50) <= i1; i1 >>= 1) {

      Iterator iterator = map.keySet().iterator();

      // Removes each remaining id that isCompatible rejects against any already-chosen instance,
      // so later picks come only from ids compatible with all earlier ones.
      while (iterator.hasNext()) {

       Integer k = (Integer) iterator.next();
       boolean flag = true;
       Iterator iterator1 = arraylist.iterator();

       while (true) {

        if (iterator1.hasNext()) {

         EnchantmentInstance enchantmentdata1 = (EnchantmentInstance) iterator1.next();

         // A compatible result moves on to the next chosen instance. Reaching the end leaves flag
         // true, and the loop breaks without removing the id.
         if (enchantmentdata1.enchantment
           .isCompatible(Enchantment.getById(k)))
          continue;
         flag = false;

        }

        if (!flag) {

         iterator.remove();

        }

        break;

       }

      }

      // If no compatible id remains, the round adds nothing, but the loop can still roll again.
      if (!map.isEmpty()) {

       EnchantmentInstance enchantmentdata2 = (EnchantmentInstance) WeightedRandom
         .getRandomItem(random, map.values());
       arraylist.add(enchantmentdata2);

      }

     }

    }

   }

   // Null when the item has no enchantability, no enchantment fits, or the weighted pick returns
   // null.
   return arraylist;

  }

 }

 public static int getProtectionLevel(Entity entity) {

  return getMaxEnchantmentLevel(Enchantment.PROTECTION.id, entity.getEquipment());

 }

 public static Map<Integer, Integer> getEnchantments(ItemStack stack) {

  // The linked map keeps tag order, and a repeated id keeps its first position but takes the later
  // level. Ids are copied without checking that they are registered.
  Map<Integer, Integer> map = Maps.newLinkedHashMap();
  // An enchanted book is read from its stored list instead of the normal one.
  ListTag nbttaglist = stack.getItem() == Items.ENCHANTED_BOOK
    ? Items.ENCHANTED_BOOK.getStoredEnchantments(stack)
    : stack.getEnchantments();
  if (nbttaglist != null) {

   for (int i = 0; i < nbttaglist.size(); i++) {

    short short1 = nbttaglist.getCompound(i).getShort(StringTable2.strings[0x30cd & ~0x3812]);
    short short2 = nbttaglist.getCompound(i).getShort(StringTable5.strings[0x1b57 & 0x355]);
    map.put(Integer.valueOf(short1), Integer.valueOf(short2));

   }

  }

  return map;

 }

 /**
  * Aqua Affinity on any worn piece: the wearer digs at full speed under water.
  */
 public static boolean getAquaAffinityModifier(LivingEntity entity) {

  return getMaxEnchantmentLevel(Enchantment.AQUA_AFFINITY.id, entity.getEquipment()) > 0;

 }

 public static boolean hasSilkTouch(LivingEntity entity) {

  return getItemEnchantmentLevel(Enchantment.SILK_TOUCH.id, entity.getHeldItem()) > 0;

 }

 public static void applyTargetEffects(LivingEntity user, Entity target) {

  // Both fields are set before the null check, so the visitor never keeps entities from an earlier
  // call.
  userVisitor.user = user;
  userVisitor.target = target;

  if (user != null) {

   visitAllItems(userVisitor, user.getEquipment());

  }

  // The held item is visited for doPostAttack only when the user is a player.
  if (user instanceof EntityPlayer) {

   visitItemEnchantments(userVisitor, user.getHeldItem());

  }

 }

}
