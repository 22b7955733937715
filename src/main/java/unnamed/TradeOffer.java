/*
 * Describes one trade: a first price stack, an optional second price, a result stack, a use count
 * with a use limit, and an availability flag. Instances come from the constructors or from an NBT
 * compound. writeNbt stores the same fields that readNbt reads, and writes the second price only
 * when it is present. A trade counts as maxed out once uses reach maxUses; incrementUses,
 * resetUses and increaseMaxUses change those two numbers.
 */
package unnamed;

public class TradeOffer {
   private ItemStack buyA;
   private ItemStack buyB;
   private ItemStack sell;
   private int uses;
   private int maxUses;
   private boolean available;

   /**
    * Missing entries fall back to defaults. uses keeps its current value, which is 0 for an object
    * built from NBT. maxUses becomes 7 and available becomes true. buyB is set only when present,
    * so it stays null otherwise.
    */
   public void readNbt(CompoundTag nbt) {
      this.buyA = ItemStack.fromNbt(nbt.getCompound(StringTable4.strings[0x76d & 0x3ad]));
      this.sell = ItemStack.fromNbt(nbt.getCompound(StringTable4.strings[0x232f & 0x573e]));
      if (nbt.hasType(StringTable4.strings[~0x7cd0 & 0x232f], 10)) {
         this.buyB = ItemStack.fromNbt(nbt.getCompound(StringTable4.strings[0x2f2f & 0x3af]));
      }

      if (nbt.hasType(StringTable4.strings[0x273d & ~0x3c0d], 99)) {
         this.uses = nbt.getInt(StringTable4.strings[0x1330 & ~0x784f]);
      }

      if (nbt.hasType(StringTable4.strings[0x337 & 0x17b1], 99)) {
         this.maxUses = nbt.getInt(StringTable4.strings[0xb75 & 0x43b1]);
      } else {
         this.maxUses = 7;
      }

      if (nbt.hasType(StringTable4.strings[~0x7c8d & 0x43b3], 1)) {
         this.available = nbt.getBoolean(StringTable4.strings[0xb32 & ~0x3c8d]);
      } else {
         this.available = true;
      }

   }

   /**
    * Sets uses to the limit instead of zero, which makes isMaxedOut return true.
    */
   public void resetUses() {
      this.uses = this.maxUses;
   }

   /**
    * Starts with 0 uses and a limit of 7, the same default readNbt applies when no limit is
    * stored.
    */
   public TradeOffer(ItemStack buyA, ItemStack buyB, ItemStack sell) {
      this(buyA, buyB, sell, 0, 7);
   }

   public CompoundTag writeNbt() {
      CompoundTag nbt = new CompoundTag();
      nbt.put(StringTable4.strings[0x673f & ~0x7492], this.buyA.saveTo(new CompoundTag()));
      nbt.put(StringTable4.strings[0x632e & 0x76e], this.sell.saveTo(new CompoundTag()));
      if (this.buyB != null) {
         nbt.put(StringTable4.strings[~0x14d0 & 0x136f], this.buyB.saveTo(new CompoundTag()));
      }

      nbt.putInt(StringTable4.strings[0x3b5 & 0x2378], this.uses);
      nbt.putInt(StringTable4.strings[0xb31 & 0x73d], this.maxUses);
      nbt.putBoolean(StringTable4.strings[0x772 & 0x336], this.available);
      return nbt;
   }

   public TradeOffer(ItemStack buyA, ItemStack sell) {
      this(buyA, null, sell);
   }

   /**
    * available always starts as true here; only readNbt can set it to false.
    */
   public TradeOffer(ItemStack buyA, ItemStack buyB, ItemStack sell, int uses, int maxUses) {
      this.buyA = buyA;
      this.buyB = buyB;
      this.sell = sell;
      this.uses = uses;
      this.maxUses = maxUses;
      this.available = true;
   }

   public int getUses() {
      return this.uses;
   }

   /**
    * With maxUses 7, this becomes true after the seventh incrementUses call, starting from 0.
    */
   public boolean isMaxedOut() {
      return this.uses >= this.maxUses;
   }

   public TradeOffer(ItemStack buyA, Item sell) {
      this(buyA, new ItemStack(sell));
   }

   public ItemStack getBuyA() {
      return this.buyA;
   }

   public ItemStack getSell() {
      return this.sell;
   }

   public boolean hasBuyB() {
      return this.buyB != null;
   }

   public int getMaxUses() {
      return this.maxUses;
   }

   public boolean isAvailable() {
      return this.available;
   }

   public ItemStack getBuyB() {
      return this.buyB;
   }

   public void incrementUses() {
      ++this.uses;
   }

   public TradeOffer(CompoundTag nbt) {
      this.readNbt(nbt);
   }

   /**
    * A negative amount lowers the limit, and nothing keeps the limit at or above the current uses.
    */
   public void increaseMaxUses(int amount) {
      this.maxUses += amount;
   }
}
