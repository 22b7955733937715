/*
 * Keeps an ordered list of trade offers and finds the offer a pair of offered stacks can pay for.
 * It converts the list to and from NBT and a packet buffer. The NBT form stores each offer's own
 * writeNbt compound in one list tag. The buffer form writes a one-byte count, then for each offer:
 * the first price, the result, a boolean flag with the optional second price, the maxed-out flag,
 * uses and max uses. readFromBuffer reads these back in exactly that order.
 */
package unnamed;

import java.io.IOException;

import java.util.ArrayList;

public class TradeList extends ArrayList<TradeOffer> {
   /**
    * An offered stack matches a required stack when both are the same item. If the required stack
    * has a tag, the offered stack must also have one that ProfileNbt.nbtEquals accepts. A required
    * stack without a tag accepts any offered tag.
    */
   private boolean matchesItems(ItemStack currency, ItemStack stack) {
      return ItemStack.isSameItem(currency, stack) && (!stack.hasTag() || currency.hasTag() && ProfileNbt.nbtEquals(stack.getTagValue(), currency.getTagValue(), false));
   }

   public TradeList(CompoundTag nbt) {
      this.readNbt(nbt);
   }

   public void readNbt(CompoundTag nbt) {
      ListTag list = nbt.getList(BlockStrings.strings[0x3e8 & 0x55f8], 10);

      for(int i = 0; i < list.size(); ++i) {
         CompoundTag entry = list.getCompound(i);
         this.add(new TradeOffer(entry));
      }

   }

   public TradeList() {
   }

   public void writeToBuffer(PacketBuffer buf) {
      // Only the low eight bits of the size are written, and readFromBuffer reads the count back
      // as a value from 0 to 255.
      buf.writeByte((byte)(this.size() & 255));

      for(int i = 0; i < this.size(); ++i) {
         TradeOffer trade = this.get(i);
         buf.writeItemStack(trade.getBuyA());
         buf.writeItemStack(trade.getSell());
         ItemStack buyB = trade.getBuyB();
         buf.writeBoolean(buyB != null);
         if (buyB != null) {
            buf.writeItemStack(buyB);
         }

         buf.writeBoolean(trade.isMaxedOut());
         buf.writeInt(trade.getUses());
         buf.writeInt(trade.getMaxUses());
      }

   }

   public TradeOffer findOffer(ItemStack buyA, ItemStack buyB, int index) {
      // An index from 1 to size minus 1 checks only that one offer. Index 0, a negative index or
      // one past the end scans every offer and returns the first one the stacks match and cover.
      // For example, buyA with count 5 covers a price of 3. If nothing matches, the result is
      // null.
      if (index > 0 && index < this.size()) {
         TradeOffer offer = this.get(index);
         if (this.matchesItems(buyA, offer.getBuyA()) && (buyB == null && !offer.hasBuyB() || offer.hasBuyB() && this.matchesItems(buyB, offer.getBuyB())) && buyA.count >= offer.getBuyA().count && (!offer.hasBuyB() || buyB.count >= offer.getBuyB().count)) {
            return offer;
         }
      } else {
         for(int i = 0; i < this.size(); ++i) {
            TradeOffer offer = this.get(i);
            if (this.matchesItems(buyA, offer.getBuyA()) && buyA.count >= offer.getBuyA().count && (!offer.hasBuyB() && buyB == null || offer.hasBuyB() && this.matchesItems(buyB, offer.getBuyB()) && buyB.count >= offer.getBuyB().count)) {
               return offer;
            }
         }
      }

      return null;
   }

   public CompoundTag writeNbt() {
      CompoundTag nbt = new CompoundTag();
      ListTag list = new ListTag();

      for(int i = 0; i < this.size(); ++i) {
         TradeOffer trade = this.get(i);
         list.add(trade.writeNbt());
      }

      nbt.put(BlockStrings.strings[0x41f8 & ~0x6a15], list);
      return nbt;
   }

   public static TradeList readFromBuffer(PacketBuffer buf) throws IOException {
      TradeList list = new TradeList();
      int count = buf.readByte() & 255;

      for(int i = 0; i < count; ++i) {
         ItemStack buyA = buf.readItemStack();
         ItemStack sell = buf.readItemStack();
         ItemStack buyB = null;
         if (buf.readBoolean()) {
            buyB = buf.readItemStack();
         }

         boolean locked = buf.readBoolean();
         int uses = buf.readInt();
         int maxUses = buf.readInt();
         TradeOffer trade = new TradeOffer(buyA, buyB, sell, uses, maxUses);
         // A trade sent as maxed out gets its uses set to maxUses, so it stays maxed out after
         // reading, whatever uses value came over the wire.
         if (locked) {
            trade.resetUses();
         }

         list.add(trade);
      }

      return list;
   }
}
