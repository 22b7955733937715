/*
 * Armor item built from an ArmorMaterial. Leather armor can carry a colour int in a tag
 * sub-compound, which getColor, setColor, hasColor and removeColor read and write. Each instance
 * registers the shared dispense behavior with the dispenser. Using it equips a copy into an empty
 * armor slot.
 */
package unnamed;

public class LeatherArmorItem extends Item {
   public final int equipmentSlot;
   public static final String[] TEXTURE_NAMES = new String[]{BlockStrings.strings[0x4f5 & 0x72d8], BlockStrings.strings[0x20db & ~0x782e], BlockStrings.strings[~0x7d2c & 0xdd2], BlockStrings.strings[0x26d3 & 0x11db]};
   /**
    * One behavior instance is shared by every armor item, and each constructor maps its item to
    * it.
    */
   private static final DispenseBehavior2 dispenseBehavior = new ArmorDispenseBehavior();
   private final ArmorMaterial material3;
   public final int textureIndex;
   static final int[] DAMAGE_REDUCTION = new int[]{11, 16, 15, 13};
   public final int defense;

   public LeatherArmorItem(ArmorMaterial material, int equipmentSlot, int textureIndex) {
      this.material3 = material;
      this.textureIndex = textureIndex;
      this.equipmentSlot = equipmentSlot;
      // Defense and durability are looked up by textureIndex, not by equipmentSlot.
      this.defense = material.getDefense(textureIndex);
      this.setVariantValue(material.getDurability(textureIndex));
      this.stackSize = 1;
      this.setMaterial(CreativeTab.ARMOR);
      DispenserBlock.behaviorRegistry.put(this, dispenseBehavior);
   }

   public int getColor(ItemStack itemstack) {
      // Non-leather returns -1. The layered getColor below turns any negative into white.
      if(this.material3 != ArmorMaterial.LEATHER) {
         return -1;
      } else {
         CompoundTag nbttagcompound = itemstack.getTagValue();
         if(nbttagcompound != null) {
            CompoundTag nbttagcompound1 = nbttagcompound.getCompound(StringTable2.strings[0x1fa & 0xd76]);
            // The stored int is used only when the sub-compound exists and has an entry of type 3.
            // Otherwise the default 10511680 is returned.
            if(nbttagcompound1 != null && nbttagcompound1.hasType(StringTable2.strings[0x2ba5 & 0x51e5], 3)) {
               return nbttagcompound1.getInt(StringTable2.strings[~0x4c48 & 0x41a5]);
            }
         }

         return 10511680;
      }
   }

   public boolean hasColor(ItemStack itemstack) {
      // Checks leather, then a tag, then the sub-compound, then the colour entry, and returns
      // false at the first missing level.
      return this.material3 != ArmorMaterial.LEATHER?false:(!itemstack.hasTag()?false:(!itemstack.getTagValue().hasType(StringTable2.strings[0x1b73 & ~0x3e05], 10)?false:itemstack.getTagValue().getCompound(StringTable2.strings[0x6372 & 0x57e]).hasType(StringTable2.strings[0x1b7 & ~0x7e1a], 3)));
   }

   @Override
   public boolean canMerge(ItemStack itemstack, ItemStack itemstack1) {
      // Any stack of the material's repair item is accepted, in addition to the superclass rule.
      return this.material3.getRepairItem() == itemstack1.getItem() || super.canMerge(itemstack, itemstack1);
   }

   public void setColor(ItemStack itemstack, int i) {
      if(this.material3 != ArmorMaterial.LEATHER) {
         // Calling this on non-leather armor throws instead of writing.
         throw new UnsupportedOperationException(BlockStrings.strings[0xcf & 0xbdf]);
      } else {
         CompoundTag nbttagcompound = itemstack.getTagValue();
         if(nbttagcompound == null) {
            nbttagcompound = new CompoundTag();
            itemstack.setTag(nbttagcompound);
         }

         CompoundTag nbttagcompound1 = nbttagcompound.getCompound(StringTable2.strings[0x173 & 0x117a]);
         // The fetched sub-compound is put back under its key only when no compound is stored
         // there, so the colour written next lands inside the tag.
         if(!nbttagcompound.hasType(StringTable2.strings[0x17a & 0x5f6], 10)) {
            nbttagcompound.put(StringTable2.strings[0x2972 & 0x17e], nbttagcompound1);
         }

         nbttagcompound1.putInt(StringTable2.strings[0xba7 & 0x45ed], i);
      }
   }

   public void removeColor(ItemStack itemstack) {
      // A no-op for non-leather armor or an untagged stack.
      if(this.material3 == ArmorMaterial.LEATHER) {
         CompoundTag nbttagcompound = itemstack.getTagValue();
         if(nbttagcompound != null) {
            CompoundTag nbttagcompound1 = nbttagcompound.getCompound(StringTable2.strings[0x37a & 0x2972]);
            if(nbttagcompound1.containsKey(StringTable2.strings[0x59a5 & 0x23e5])) {
               nbttagcompound1.remove(StringTable2.strings[~0x5e5a & 0x45b5]);
            }
         }

      }
   }

   @Override
   public int getEnchantmentValue() {
      return this.material3.getEnchantability();
   }

   public ArmorMaterial getMaterial2() {
      return this.material3;
   }

   @Override
   public int getColor(ItemStack itemstack, int r) {
      // Layers above 0 are white. Layer 0 uses the stored or default colour, with -1 mapped to
      // white.
      if(r > 0) {
         return 16777215;
      } else {
         int k = this.getColor(itemstack);
         if(k < 0) {
            k = 16777215;
         }

         return k;
      }
   }

   @Override
   public ItemStack updateStack(ItemStack itemstack, World world, EntityPlayer entityhuman) {
      // Subtracts 1 from the slot index for the player, as ArmorDispenseBehavior does for players.
      // The copy is equipped only when that slot is empty, and the held stack's count is then set
      // to 0.
      int i = OwnableMob.getArmorSlot(itemstack) - 1;
      if(entityhuman.getArmorInSlot(i) == null) {
         entityhuman.setCurrentItemOrArmor(i, itemstack.copy());
         itemstack.count = 0;
      }

      return itemstack;
   }
}
