/*
 * Places a standing banner on the top face of a solid block, or a wall banner on its side faces,
 * then loads the stack's data into the new block entity. Colour comes from the tag's stored colour
 * or, failing that, from the raw damage. The creative menu lists one tagged stack per DyeColor.
 * The tooltip lists up to six pattern entries read from the tag.
 */
package unnamed;

import java.util.List;

public class FireworkChargeItem extends BlockItem {
   @Override
   public void addCreativeItems(Item item, CreativeTab creativetabs, List<ItemStack> list) {
      // Each stack's damage equals the colour's metadata, and its tag holds a sub-compound that
      // writeState filled with that colour and no pattern list.
      for(DyeColor enumcolor : DyeColor.values()) {
         CompoundTag nbttagcompound = new CompoundTag();
         ItemFilterBlockEntity.writeState(nbttagcompound, enumcolor.getMetadata(), (ListTag)null);
         CompoundTag nbttagcompound1 = new CompoundTag();
         nbttagcompound1.put(StringTable4.strings[~0x5c86 & 0xf93], nbttagcompound);
         ItemStack itemstack = new ItemStack(item, 1, enumcolor.getMetadata());
         itemstack.setTag(nbttagcompound1);
         list.add(itemstack);
      }

   }

   @Override
   public CreativeTab getMaterial() {
      return CreativeTab.SHIELD;
   }

   public FireworkChargeItem() {
      super(Blocks.STANDING_BANNER);
      // The item stacks to 16.
      this.stackSize = 16;
      this.setMaterial(CreativeTab.SHIELD);
      this.setHidden(true);
      this.setVariantValue(0);
   }

   @Override
   public String getItemDescription(ItemStack itemstack) {
      String s = StringTable4.strings[0xbde & 0x439f];
      DyeColor enumcolor = this.getColorOf(itemstack);
      // The translation key is built from a prefix, the resolved colour name and a suffix, then
      // translated.
      return TranslationLoader.translate(s + enumcolor.getName() + StringTable2.strings[0x43c4 & 0xcc4]);
   }

   @Override
   public boolean onHit(ItemStack itemstack, EntityPlayer entityhuman, World world, GridVector blockposition, Direction enumdirection, float f, float f1, float f2) {
      // The bottom face and non-solid clicked blocks both fail, so a banner only goes against a
      // solid top or side.
      if(enumdirection == Direction.DOWN) {
         return false;
      } else if(!world.getBlockState(blockposition).getBlock().getMaterial().isSolid()) {
         return false;
      } else {
         GridVector blockposition1 = blockposition.step(enumdirection);
         if(!entityhuman.mayUseItemAt(blockposition1, enumdirection, itemstack)) {
            return false;
         } else if(!Blocks.STANDING_BANNER.canPlaceBlockAt(world, blockposition1)) {
            return false;
         } else if(world.isRemote) {
            return true;
         } else {
            if(enumdirection == Direction.UP) {
               // This gives a 16-step rotation. For yaw 90, (270 * 16 / 360) + 0.5 = 12.5, which
               // floors to 12. A full turn wraps to 0 through & 15.
               int i = MathHelper.floor((double)((entityhuman.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15;
               world.setBlockState(blockposition1, Blocks.STANDING_BANNER.getItemBlock().withProperty(BushBlock2.age, Integer.valueOf(i)), 3);
            } else {
               // A wall banner's facing is the clicked face itself.
               world.setBlockState(blockposition1, Blocks.WALL_BANNER.getItemBlock().withProperty(BushBlock2.facing, enumdirection), 3);
            }

            // The count is reduced before the block entity loads from this same stack.
            --itemstack.count;
            // The block entity is looked up after setBlockState, so it belongs to the newly placed
            // banner, if one exists there.
            TileEntity tileentity = world.getTileEntity(blockposition1);
            if(tileentity instanceof ItemFilterBlockEntity) {
               ((ItemFilterBlockEntity)tileentity).loadFromItem(itemstack);
            }

            return true;
         }
      }
   }

   @Override
   public void addInformation(ItemStack itemstack, EntityPlayer entityhuman, List<String> list, boolean flag) {
      CompoundTag nbttagcompound = itemstack.getSubTag(StringTable4.strings[~0x64c6 & 0x4311], false);
      if(nbttagcompound != null && nbttagcompound.containsKey(StringTable4.strings[0xbdf & 0x239f])) {
         ListTag nbttaglist = nbttagcompound.getList(StringTable4.strings[0x3ff & 0x79f], 10);

         // At most six entries are shown, even if the list is longer.
         for(int i = 0; i < nbttaglist.size() && i < 6; ++i) {
            CompoundTag nbttagcompound1 = nbttaglist.getCompound(i);
            DyeColor enumcolor = DyeColor.byMetadata(nbttagcompound1.getInt(StringTable4.strings[0x4239 & 0x2f9]));
            SortCategory enumsfx = SortCategory.byName(nbttagcompound1.getString(StringTable4.strings[0x43b0 & 0x2fe8]));
            // Entries whose name does not resolve to a SortCategory are skipped silently.
            if(enumsfx != null) {
               list.add(TranslationLoader.translate(StringTable4.strings[0x2bbf & 0x79e] + enumsfx.getName() + StringTable2.strings[0xc75 & 0x2171] + enumcolor.getName()));
            }
         }

      }
   }

   @Override
   public int getColor(ItemStack itemstack, int i) {
      // Layer 0 is always white (16777215); other layers use the banner colour's map RGB.
      if(i == 0) {
         return 16777215;
      } else {
         DyeColor enumcolor = this.getColorOf(itemstack);
         return enumcolor.getMapColor().rgb;
      }
   }

   /**
    * Prefers the colour int stored in the tag's sub-compound and falls back to the raw damage as
    * DyeColor metadata.
    */
   private DyeColor getColorOf(ItemStack itemstack) {
      DyeColor enumcolor;
      CompoundTag nbttagcompound = itemstack.getSubTag(StringTable4.strings[~0x30ec & 0x33d], false);
      if(nbttagcompound != null && nbttagcompound.containsKey(StringTable4.strings[0x23e9 & 0x43a3])) {
         enumcolor = DyeColor.byMetadata(nbttagcompound.getInt(StringTable4.strings[0x4bfb & 0x33a1]));
      } else {
         enumcolor = DyeColor.byMetadata(itemstack.getRawDamage());
      }

      return enumcolor;
   }
}
