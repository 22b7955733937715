/*
 * Gives a dye item its per-color behaviour, with the color taken from the stack's damage through
 * DyeColor.byDyeDamage. Using it on a block either fertilizes (white, through applyBoneMeal) or
 * places COCOA on the side of an oak LOG (brown). Using it on a sheep recolors the fleece.
 * growCrop only triggers a neighbor update and shows particles. dyeColors holds one packed color
 * per damage value, and FireworkStarItem matches colors against it.
 */
package unnamed;

import java.util.List;

public class DyeItem extends Item {
   @Override
   public String getDescriptionIdFor(ItemStack stack) {
      int damage = stack.getRawDamage();
      return super.getDescriptionId() + NameTable.strings[~0x7d8e & 0x257d] + DyeColor.byDyeDamage(damage).getDescriptionId();
   }

   public DyeItem() {
      this.setHidden(true);
      this.setVariantValue(0);
      this.setMaterial(CreativeTab.BLOCK);
   }

   @Override
   public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
      // Permission is checked on the neighbor cell in the clicked side's direction, which is the
      // cell that brown dye places into.
      if (!player.mayUseItemAt(pos.step(side), side, stack)) {
         return false;
      } else {
         DyeColor color = DyeColor.byDyeDamage(stack.getRawDamage());
         if (color == DyeColor.WHITE) {
            if (applyBoneMeal(stack, world, pos)) {
               if (!world.isRemote) {
                  // The event plays only on the server, but both sides return true when
                  // applyBoneMeal succeeds.
                  world.playEvent(2005, pos, 0);
               }

               return true;
            }
         } else if (color == DyeColor.BROWN) {
            BlockState2 state = world.getBlockState(pos);
            if (state.getBlock() == Blocks.LOG && state.getValue(BlockVariantSet.variant) == WoodTypes.OAK) {
               // Top and bottom faces are refused, so COCOA only goes on the four side faces.
               if (side == Direction.UP) {
                  return false;
               }

               if (side == Direction.DOWN) {
                  return false;
               }

               pos = pos.step(side);
               if (world.isAirBlock(pos)) {
                  world.setBlockState(pos, Blocks.COCOA.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, 0, player), 2);
                  if (!player.abilities.creativeMode) {
                     stack.count--;
                  }
               }

               // Returns true for any side face of an oak LOG, even when the neighbor cell is
               // occupied and nothing is placed or used.
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public boolean canUseOn(ItemStack stack, EntityPlayer player, LivingEntity entity) {
      if (entity instanceof Sheep) {
         Sheep sheep = (Sheep)entity;
         DyeColor color = DyeColor.byDyeDamage(stack.getRawDamage());
         // A sheared sheep, or one that already has this color, is left unchanged, but any Sheep
         // still returns true.
         if (!sheep.isSheared() && sheep.getFleeceColor() != color) {
            sheep.setFleeceColor(color);
            stack.count--;
         }

         return true;
      } else {
         return false;
      }
   }

   public static void growCrop(World world, GridVector pos, int amount) {
      // Zero selects the default of 15 particles. Any other count is used as given, so a negative
      // count spawns none.
      if (amount == 0) {
         amount = 15;
      }

      Block block = world.getBlockState(pos).getBlock();
      if (block.getMaterial() != Material.AIR) {
         block.onNeighborChange(world, pos);

         for (int n = 0; n < amount; n++) {
            double motionX = random.nextGaussian() * 0.02;
            double motionY = random.nextGaussian() * 0.02;
            double motionZ = random.nextGaussian() * 0.02;
            world.spawnParticle(
               ParticleType.VILLAGER_HAPPY,
               pos.getX() + random.nextFloat(),
               pos.getY() + random.nextFloat() * block.getMaxZ(),
               pos.getZ() + random.nextFloat(),
               motionX,
               motionY,
               motionZ);
         }
      }
   }

   public static boolean applyBoneMeal(ItemStack stack, World world, GridVector pos) {
      BlockState2 state = world.getBlockState(pos);
      if (state.getBlock() instanceof Fertilizable) {
         Fertilizable fertilizable = (Fertilizable)state.getBlock();
         // canFertilize is asked on both sides. Only the server grows the block and takes one
         // item, and it takes the item even when canGrow refuses.
         if (fertilizable.canFertilize(world, pos, state, world.isRemote)) {
            if (!world.isRemote) {
               if (fertilizable.canGrow(world, world.rand, pos, state)) {
                  fertilizable.grow(world, world.rand, pos, state);
               }

               stack.count--;
            }

            // Once canFertilize agrees, true is returned on the client too, without growing or
            // consuming anything.
            return true;
         }
      }

      return false;
   }

   @Override
   public void addCreativeItems(Item item, CreativeTab tab, List<ItemStack> list) {
      // Adds one stack per damage value from 0 to 15, matching the 16 entries of dyeColors.
      for (int i = 0; i < 16; i++) {
         list.add(new ItemStack(item, 1, i));
      }
   }

   /**
    * Indexed by dye damage. FireworkStarItem turns the index j of a matching entry back into a
    * color with DyeColor.byDyeDamage(j).
    */
   public static final int[] dyeColors = new int[]{
      1973019, 11743532, 3887386, 5320730, 2437522, 8073150, 2651799, 11250603, 4408131, 14188952, 4312372, 14602026, 6719955, 12801229, 15435844, 15790320
   };
}
