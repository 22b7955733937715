/*
 * Handles buckets. An empty bucket (fluid is air) picks up still water or lava from the targeted
 * block, and a filled one places its fluid beside the targeted face. updateStack raycasts and
 * checks mining and use permission. It then either removes a level-0 fluid and hands over to
 * fillBucket, or calls tryPlaceFluid and returns an empty bucket.
 */
package unnamed;

public class BucketItem extends Item {
   /**
    * Blocks.AIR marks the empty bucket; any other block is the fluid this bucket places.
    */
   private final Block fluid;

   /**
    * A stack of 3 empty buckets drops to 2 and the filled item goes into the inventory or is
    * dropped; a stack of 1 is replaced by the filled item itself. In creative the stack is left
    * unchanged.
    */
   private ItemStack fillBucket(ItemStack stack, EntityPlayer player, Item item) {
      if (player.abilities.creativeMode) {
         return stack;
      } else if (--stack.count <= 0) {
         return new ItemStack(item);
      } else {
         if (!player.inventory.insertStack(new ItemStack(item))) {
            player.dropItem(new ItemStack(item, 1, 0), false);
         }

         return stack;
      }
   }

   public BucketItem(Block pickupFluid) {
      this.stackSize = 1;
      this.fluid = pickupFluid;
      this.setMaterial(CreativeTab.SHIELD);
   }

   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      boolean empty = this.fluid == Blocks.AIR;
      HitResult hit = this.raycast(world, player, empty);
      if (hit == null) {
         return stack;
      } else {
         if (hit.type == EntityState.BLOCK) {
            GridVector pos = hit.getBlockPos();
            if (!world.canMineBlock(player, pos)) {
               return stack;
            }

            if (empty) {
               // Permission is checked for the cell beside the hit face, though the fluid is
               // removed at the hit position.
               if (!player.mayUseItemAt(pos.step(hit.side), hit.side, stack)) {
                  return stack;
               }

               BlockState2 state = world.getBlockState(pos);
               Material material = state.getBlock().getMaterial();
               // Only level 0 is taken; any other level leaves the bucket unchanged.
               if (material == Material.WATER && state.getValue(FluidBlock.LEVEL).intValue() == 0) {
                  world.setBlockToAir(pos);
                  player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
                  return this.fillBucket(stack, player, Items.WATER_BUCKET);
               }

               if (material == Material.LAVA && state.getValue(FluidBlock.LEVEL).intValue() == 0) {
                  world.setBlockToAir(pos);
                  player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
                  return this.fillBucket(stack, player, Items.LAVA_BUCKET);
               }
            } else {
               if (this.fluid == Blocks.AIR) {
                  return new ItemStack(Items.BUCKET);
               }

               GridVector npos = pos.step(hit.side);
               if (!player.mayUseItemAt(npos, hit.side, stack)) {
                  return stack;
               }

               // In creative the fluid is placed, but the filled bucket comes back unchanged and
               // no stat is added.
               if (this.tryPlaceFluid(world, npos) && !player.abilities.creativeMode) {
                  player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
                  return new ItemStack(Items.BUCKET);
               }
            }
         }

         return stack;
      }
   }

   public boolean tryPlaceFluid(World world, GridVector pos) {
      if (this.fluid == Blocks.AIR) {
         return false;
      } else {
         Material material = world.getBlockState(pos).getBlock().getMaterial();
         // Air or any non-solid material can take the fluid; a solid block makes placement fail.
         boolean replaceable = !material.isSolid();
         if (!world.isAirBlock(pos) && !replaceable) {
            return false;
         } else {
            // In a hell world water is never placed: a sound and 8 smoke particles at random
            // points inside the cell stand in for it. true is still returned, so the bucket
            // empties.
            if (world.provider.isHellWorld() && this.fluid == Blocks.WATER) {
               int x = pos.getX();
               int y = pos.getY();
               int z = pos.getZ();
               world.playSound((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, NbtKeysW.strings[0x12fd & 0x22ef], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

               for(int i = 0; i < 8; ++i) {
                  world.spawnParticle(ParticleType.SMOKE_NORMAL, (double)x + Math.random(), (double)y + Math.random(), (double)z + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);
               }
            } else {
               // A non-solid, non-liquid block is destroyed first on the server; an existing
               // liquid is simply overwritten.
               if (!world.isRemote && replaceable && !material.isLiquid()) {
                  world.destroyBlock(pos, true);
               }

               world.setBlockState(pos, this.fluid.getItemBlock(), 3);
            }

            return true;
         }
      }
   }
}
