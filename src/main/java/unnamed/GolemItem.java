/*
 * Has two paths depending on what the player looks at. Used in the air, it looks up the nearest
 * position for a fixed key on the server and sends a HomingEntity toward it. Aimed at an unpowered
 * SIGNAL block, onHit powers that block and then checks whether powered SIGNAL blocks now frame a
 * 3 by 3 area, filling that area with END_PORTAL if they do.
 */
package unnamed;

public class GolemItem extends Item {
   public GolemItem() {
      this.setMaterial(CreativeTab.FISHING);
   }

   @Override
   public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
      HitResult hit = this.raycast(world, player, false);
      // A SIGNAL block under the crosshair makes this path do nothing, leaving that case to onHit.
      if (hit != null && hit.type == EntityState.BLOCK && world.getBlockState(hit.getBlockPos()).getBlock() == Blocks.SIGNAL) {
         return stack;
      } else {
         if (!world.isRemote) {
            GridVector target = world.findNearest(NameTable.strings[0x123d & 0x2bf], new GridVector(player));
            // Nothing is spawned or used when no position is found.
            if (target != null) {
               HomingEntity homing = new HomingEntity(world, player.posX, player.posY, player.posZ);
               homing.setTargetPos(target);
               world.spawnEntity(homing);
               world.playSound(player, NameTable.strings[0x45de & 0x31d7], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
               world.playEvent(null, 1002, new GridVector(player), 0);
               if (!player.abilities.creativeMode) {
                  stack.count--;
               }

               player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
            }
         }

         return stack;
      }
   }

   @Override
   public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
      BlockState2 state = world.getBlockState(pos);
      if (player.mayUseItemAt(pos.step(side), side, stack) && state.getBlock() == Blocks.SIGNAL && !(Boolean)state.getValue(SignalBlock.powered)) {
         if (world.isRemote) {
            return true;
         } else {
            world.setBlockState(pos, state.withProperty(SignalBlock.powered, true), 2);
            world.updateComparatorOutputLevel(pos, Blocks.SIGNAL);
            // One item is taken here with no creative check.
            stack.count--;

            for (int particle = 0; particle < 16; particle++) {
               // Smoke spots fall within 5/16 to 11/16 of the block on x and z, at a fixed height
               // of 0.8125.
               double x = pos.getX() + (5.0F + random.nextFloat() * 6.0F) / 16.0F;
               double y = pos.getY() + 0.8125F;
               double z = pos.getZ() + (5.0F + random.nextFloat() * 6.0F) / 16.0F;
               world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0, 0.0, 0.0);
            }

            Direction facing = (Direction)state.getValue(SignalBlock.facing);
            int count = 0;
            int max = 0;
            boolean started = false;
            boolean valid = true;
            Direction sideways = facing.rotateY();

            // Find the span of frames in this row; every frame found must be powered
            for (int i = -2; i <= 2; i++) {
               BlockState2 other = world.getBlockState(pos.step(sideways, i));
               if (other.getBlock() == Blocks.SIGNAL) {
                  if (!(Boolean)other.getValue(SignalBlock.powered)) {
                     valid = false;
                     break;
                  }

                  max = i;
                  if (!started) {
                     count = i;
                     started = true;
                  }
               }
            }

            // The row must span exactly three offsets. Frames at -1, 0 and 1 give count -1 and max
            // 1, which passes; a lone frame at 0 gives count 0 and max 0, which fails.
            if (valid && max == count + 2) {
               // Opposite row, four blocks ahead
               GridVector base = pos.step(facing, 4);

               for (int i = count; i <= max; i++) {
                  BlockState2 other = world.getBlockState(base.step(sideways, i));
                  if (other.getBlock() != Blocks.SIGNAL || !(Boolean)other.getValue(SignalBlock.powered)) {
                     valid = false;
                     break;
                  }
               }

               // Both side columns
               int i = count - 1;

               // The column offsets are count-1 and max+1, which are four apart, so the loop
               // visits exactly the two sides. Each side needs powered SIGNAL blocks 1 to 3 steps
               // along facing.
               while (i <= max + 1 && valid) {
                  GridVector column = pos.step(sideways, i);

                  for (int k = 1; k <= 3; k++) {
                     BlockState2 other = world.getBlockState(column.step(facing, k));
                     if (other.getBlock() != Blocks.SIGNAL || !(Boolean)other.getValue(SignalBlock.powered)) {
                        valid = false;
                        break;
                     }
                  }

                  i += 4;
               }

               if (valid) {
                  // The inside, at offsets count to max and 1 to 3 steps ahead, becomes
                  // END_PORTAL. With count -1 this is a 3 by 3 area.
                  for (i = count; i <= max; i++) {
                     GridVector column = pos.step(sideways, i);

                     for (int k = 1; k <= 3; k++) {
                        world.setBlockState(column.step(facing, k), Blocks.END_PORTAL.getItemBlock(), 2);
                     }
                  }
               }

               // Both outcomes return true, because the clicked block was powered either way.
               return true;
            } else {
               return true;
            }
         }
      } else {
         return false;
      }
   }
}
