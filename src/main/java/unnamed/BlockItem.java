/*
 * Places a block when the item is used on a face, then copies block-entity data from the stack's
 * tag into the placed block's entity. onHit moves to the neighbouring cell when the clicked block
 * cannot be replaced, and checks permission and placeability. It then places the state from
 * onBlockPlaced, using metadata from getCapacity, and only afterwards calls updateTileEntityNbt.
 * placeBlock picks the target the same way but only reports whether placement would succeed.
 */
package unnamed;

import java.util.List;

public class BlockItem extends Item {

   protected final Block block;

   // Copies the stack's block entity tag into the placed block entity; locked ones need an operator on the server side
   public static boolean updateTileEntityNbt(World world, EntityPlayer player, GridVector pos, ItemStack stack) {
      Clock server = Clock.getInstance();
      // Without a Clock instance nothing is copied and false is returned.
      if (server == null)
    	  return false;
   	  // A stack with no tag, or whose tag has no entry of type 10 under this key, copies nothing
   	  // and returns false.
   	  if (stack.hasTag() && stack.getTagValue().hasType(NbtKeysW.strings[~0x3c88 & 0x311], 10)) {
         TileEntity bent = world.getTileEntity(pos);
         if (bent != null) {
        	// The operator check runs only when world.isRemote is false, so the client copies
        	// without it.
        	if(!world.isRemote && bent.isTicking()) {
        		if(!server.getPlayerList().isOperator(player.getGameProfile()))
        			return false;
        	}
            CompoundTag oldnbt = new CompoundTag();
            CompoundTag oldcopy = (CompoundTag) oldnbt.copy();
            // The entity's current data is written first and the stack's compound is merged over
            // it, so stored keys win and absent keys keep their current values.
            bent.writeData(oldnbt);
            oldnbt.merge((CompoundTag)stack.getTagValue().get(NbtKeysW.strings[~0x70ac & 0x13b9]));
            // The position keys are set after the merge, so the entity keeps the coordinates it
            // was placed at whatever the stack's tag held.
            oldnbt.putInt(NameTable.strings[0xaf & ~0x6b24], pos.getX());
            oldnbt.putInt(NameTable.strings[~0x5e32 & 0xbf], pos.getY());
            oldnbt.putInt(NameTable.strings[~0x3f60 & 0x1b8f], pos.getZ());
            if (!oldnbt.equals(oldcopy)) {
               bent.readData(oldnbt);
               bent.markDirty();
               return true;
            }
         }
      }
      return false;
   }

   public BlockItem(Block block) {
      this.block = block;
   }

   public Block getBlock() {
      return this.block;
   }

   public BlockItem setBlockName(String unlocalizedName) {
	  super.setName(unlocalizedName);
      return this;
   }
   
	@Override
	public void addCreativeItems(Item item, CreativeTab tabl, List<ItemStack> list) {
		block.getDrops(item, tabl, list);
	}

   @Override
   public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction dir, float hitX, float hitY, float hitZ) {
      Block block1 = world.getBlockState(pos).getBlock();
      if (!block1.canBeReplaced(world, pos)) {
         pos = pos.step(dir);
      }

      if (stack.count == 0) {
         return false;
      } else if (!player.mayUseItemAt(pos, dir, stack)) {
         return false;
      } else if (world.canPlaceBlock(this.block, pos, false, dir, null, stack)) {
         // getCapacity maps the stack's raw damage to the metadata given to onBlockPlaced;
         // MetaBlockItem passes the damage through unchanged.
         int meta = this.getCapacity(stack.getRawDamage());
         if (world.setBlockState(pos, this.block.onBlockPlaced(world, pos, dir, hitX, hitY, hitZ, meta, player), 3)) {
            BlockState2 blockState = world.getBlockState(pos);
            // The tag copy and follow-up call run only if the cell really holds this block after
            // setBlockState.
            if (blockState.getBlock() == this.block) {
               updateTileEntityNbt(world, player, pos, stack);
               this.block.onBlockDestroyedBy(world, pos, blockState, player, stack);
            }

            // The volume is pulled halfway toward 1 and the pitch is lowered by a fifth: a sound
            // type with volume 0.6 and pitch 1.0 plays at 0.8 and 0.8.
            world.playSound((float)pos.getX() + 0.5F, (float)pos.getY() + 0.5F, (float)pos.getZ() + 0.5F, this.block.soundType.getPlaceSound(), (this.block.soundType.getVolume() + 1.0F) / 2.0F, this.block.soundType.getPitch() * 0.8F);
            --stack.count;
         }

         // true is returned once placement was allowed, even if setBlockState failed; the stack
         // only shrinks on success.
         return true;
      } else {
         return false;
      }
   }

   @Override
   public CreativeTab getMaterial() {
      return this.block.getCreativeTab();
   }

   @Override
   public String getDescriptionIdFor(ItemStack stack) {
      return this.block.getUnlocalizedName();
   }

   public boolean placeBlock(World world, GridVector pos, Direction dir, EntityPlayer player, ItemStack stack) {
      Block block = world.getBlockState(pos).getBlock();
      // A replaceable snow layer is clicked through as if from above, so pos is not shifted.
      if (block == Blocks.snowLayer && block.canBeReplaced(world, pos)) {
         dir = Direction.UP;
      } else if (!block.canBeReplaced(world, pos)) {
         pos = pos.step(dir);
      }

      return world.canPlaceBlock(this.block, pos, false, dir, null, stack);
   }

   @Override
   public Item setName(String name) {
	   return this.setBlockName(name);
   }

   @Override
   public String getDescriptionId() {
      return this.block.getUnlocalizedName();
   }
}
