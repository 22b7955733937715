/*
 * Carves cave tunnels and rounded rooms into one chunk's block store. The inherited generate
 * method reseeds the shared Random for every chunk around the target chunk and calls
 * generateChunk. generateChunk picks random start points and launches tunnels and rooms through
 * addTunnel. addTunnel walks a randomly steered path one step at a time and may split once into
 * two branches. It carves ellipsoids only where they overlap the target chunk: low spots become
 * lava, and segments that touch water are skipped.
 */
package unnamed;

import com.google.common.base.Objects;

import java.util.Random;

public class CaveGenerator extends RegionGenerator {
   /**
    * chunkX and chunkZ name the chunk being filled, not the chunk where the tunnel starts. A step
    * of -1 makes a room: it starts at the middle of its path and stops after its first carved
    * segment.
    */
   protected void addTunnel(long tunnelSeed, int chunkX, int chunkZ, ChunkBlockStore chunkPrimerIn, double x, double y, double z, float size, float yaw, float pitch, int step, int steps, double widthModifier) {
      // World coordinates of the target chunk's centre, used for the reach test and the bounding
      // box.
      double d0 = (double)(chunkX * 16 + 8);
      double d1 = (double)(chunkZ * 16 + 8);
      // Rates of change for yaw and pitch. They decay and gain random jitter each step, so the
      // path bends smoothly.
      float f = 0.0F;
      float f1 = 0.0F;
      Random random = new Random(tunnelSeed);
      if(steps <= 0) {
         // When no length is given, it is derived from the carve radius. Example: a radius of 8
         // gives 112 minus up to 27, so 85 to 112 steps.
         int i = this.radius * 16 - 16;
         steps = i - random.nextInt(i / 4);
      }

      boolean flag2 = false;
      if(step == -1) {
         step = steps / 2;
         flag2 = true;
      }

      // The branch step falls between a quarter and three quarters of the path.
      int j = random.nextInt(steps / 2) + steps / 4;
      // One tunnel in six keeps its slope longer: pitch decays by 0.92 instead of 0.7 each step.
      boolean flag = random.nextInt(6) == 0;

      for(; step < steps; ++step) {
         // The horizontal radius is widest at mid-path, where the sine peaks. The vertical radius
         // scales it by widthModifier, which is 0.5 for rooms, so rooms come out flattened.
         double d2 = 1.5D + (double)(MathHelper.sin((float)step * 3.1415927F / (float)steps) * size * 1.0F);
         double d3 = d2 * widthModifier;
         float f2 = MathHelper.cos(pitch);
         float f3 = MathHelper.sin(pitch);
         x += (double)(MathHelper.cos(yaw) * f2);
         y += (double)f3;
         z += (double)(MathHelper.sin(yaw) * f2);
         if(flag) {
            pitch *= 0.92F;
         } else {
            pitch *= 0.7F;
         }

         pitch = pitch + f1 * 0.1F;
         yaw += f * 0.1F;
         f1 = f1 * 0.9F;
         f = f * 0.75F;
         f1 = f1 + (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
         f = f + (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;
         // Split into two narrower branches at the chosen step
         if(!flag2 && step == j && size > 1.0F && steps > 0) {
            // Each branch turns 90 degrees to one side, with a third of the pitch and a size of
            // 0.5 to 1. It continues from the current step.
            this.addTunnel(random.nextLong(), chunkX, chunkZ, chunkPrimerIn, x, y, z, random.nextFloat() * 0.5F + 0.5F, yaw - 1.5707964F, pitch / 3.0F, step, steps, 1.0D);
            this.addTunnel(random.nextLong(), chunkX, chunkZ, chunkPrimerIn, x, y, z, random.nextFloat() * 0.5F + 0.5F, yaw + 1.5707964F, pitch / 3.0F, step, steps, 1.0D);
            return;
         }

         // Rooms always carve. Tunnels skip about one step in four while still moving along the
         // path.
         if(flag2 || random.nextInt(4) != 0) {
            double d8 = x - d0;
            double d9 = z - d1;
            double d10 = (double)(steps - step);
            double d4 = (double)(size + 2.0F + 16.0F);
            // Stop once the tunnel can no longer reach this chunk
            if(d8 * d8 + d9 * d9 - d10 * d10 > d4 * d4) {
               return;
            }

            // Only segments whose sphere lies near the target chunk are carved.
            if(x >= d0 - 16.0D - d2 * 2.0D && z >= d1 - 16.0D - d2 * 2.0D && x <= d0 + 16.0D + d2 * 2.0D && z <= d1 + 16.0D + d2 * 2.0D) {
               // The box is converted to chunk-local coordinates with a 1-block margin, then
               // clamped to columns 0 to 16 and heights 1 to 248.
               int k2 = MathHelper.floor(x - d2) - chunkX * 16 - 1;
               int l = MathHelper.floor(x + d2) - chunkX * 16 + 1;
               int k = MathHelper.floor(y - d3) - 1;
               int i1 = MathHelper.floor(y + d3) + 1;
               int l2 = MathHelper.floor(z - d2) - chunkZ * 16 - 1;
               int i2 = MathHelper.floor(z + d2) - chunkZ * 16 + 1;
               if(k2 < 0) {
                  k2 = 0;
               }

               if(l > 16) {
                  l = 16;
               }

               if(k < 1) {
                  k = 1;
               }

               if(i1 > 248) {
                  i1 = 248;
               }

               if(l2 < 0) {
                  l2 = 0;
               }

               if(i2 > 16) {
                  i2 = 16;
               }

               boolean flag3 = false;

               // Leave the segment alone if it would cut into water
               for(int j1 = k2; !flag3 && j1 < l; ++j1) {
                  for(int k1 = l2; !flag3 && k1 < i2; ++k1) {
                     for(int l1 = i1 + 1; !flag3 && l1 >= k - 1; --l1) {
                        if(l1 >= 0 && l1 < 256) {
                           BlockState2 BlockState2 = chunkPrimerIn.getBlock(j1, l1, k1);
                           if(BlockState2.getBlock() == Blocks.FLOWING_WATER || BlockState2.getBlock() == Blocks.WATER) {
                              flag3 = true;
                           }

                           // For interior columns, the loop jumps from the top straight to the
                           // bottom, so only the box's shell is checked for water.
                           if(l1 != k - 1 && j1 != k2 && j1 != l - 1 && k1 != l2 && k1 != i2 - 1) {
                              l1 = k;
                           }
                        }
                     }
                  }
               }

               if(!flag3) {
                  BlockPosSet blockpos$mutableblockpos = new BlockPosSet();

                  for(int j2 = k2; j2 < l; ++j2) {
                     // Offsets are normalised by the radii, so a value below 1 means the block
                     // centre lies inside the ellipsoid.
                     double d5 = ((double)(j2 + chunkX * 16) + 0.5D - x) / d2;

                     for(int k3 = l2; k3 < i2; ++k3) {
                        double d6 = ((double)(k3 + chunkZ * 16) + 0.5D - z) / d2;
                        boolean flag1 = false;
                        if(d5 * d5 + d6 * d6 < 1.0D) {
                           for(int l3 = i1; l3 > k; --l3) {
                              double d7 = ((double)(l3 - 1) + 0.5D - y) / d3;
                              // Requiring d7 above -0.7 cuts off the lowest part of each
                              // ellipsoid, giving a flat floor.
                              if(d7 > -0.7D && d5 * d5 + d7 * d7 + d6 * d6 < 1.0D) {
                                 BlockState2 IBlockState1 = chunkPrimerIn.getBlock(j2, l3, k3);
                                 // A null block above the current one is treated as air.
                                 BlockState2 IBlockState2 = (BlockState2)Objects.firstNonNull(chunkPrimerIn.getBlock(j2, l3 + 1, k3), Blocks.AIR.getItemBlock());
                                 // The scan runs downward, so once grass or mycelium is seen in a
                                 // column, any dirt exposed beneath it gets the biome's top block.
                                 if(IBlockState1.getBlock() == Blocks.GRASS || IBlockState1.getBlock() == Blocks.MYCELIUM) {
                                    flag1 = true;
                                 }

                                 if(this.canReplace(IBlockState1, IBlockState2)) {
                                    // Cells at height 10 or lower become lava instead of air.
                                    if(l3 - 1 < 10) {
                                       chunkPrimerIn.setBlock(j2, l3, k3, Blocks.LAVA.getItemBlock());
                                    } else {
                                       chunkPrimerIn.setBlock(j2, l3, k3, Blocks.AIR.getItemBlock());
                                       // Sand left hanging over a hole becomes sandstone, red for
                                       // red sand.
                                       if(IBlockState2.getBlock() == Blocks.SAND) {
                                          chunkPrimerIn.setBlock(j2, l3 + 1, k3, IBlockState2.getValue(VariantBlock3.VARIANT) == SandType.RED_SAND ? Blocks.RED_SANDSTONE.getItemBlock() : Blocks.sandstone.getItemBlock());
                                       }

                                       if(flag1 && chunkPrimerIn.getBlock(j2, l3 - 1, k3).getBlock() == Blocks.DIRT) {
                                          blockpos$mutableblockpos.set(j2 + chunkX * 16, 0, k3 + chunkZ * 16);
                                          chunkPrimerIn.setBlock(j2, l3 - 1, k3, this.world.getBiome(blockpos$mutableblockpos).topBlock.getBlock().getItemBlock());
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }

                  if(flag2) {
                     return;
                  }
               }
            }
         }
      }

   }

   /**
    * Operator precedence ties the water check only to sand and gravel. Those two are carved only
    * when the block above is not water, while the other listed blocks are always replaceable.
    */
   protected boolean canReplace(BlockState2 state, BlockState2 up) {
      return state.getBlock() == Blocks.STONE || state.getBlock() == Blocks.DIRT || state.getBlock() == Blocks.GRASS || state.getBlock() == Blocks.HARDENED_CLAY || state.getBlock() == Blocks.STAINED_HARDENED_CLAY || state.getBlock() == Blocks.sandstone || state.getBlock() == Blocks.RED_SANDSTONE || state.getBlock() == Blocks.MYCELIUM || state.getBlock() == Blocks.snowLayer || (state.getBlock() == Blocks.SAND || state.getBlock() == Blocks.GRAVEL) && up.getBlock().getMaterial() != Material.WATER;
   }

   @Override
   protected void generateChunk(World worldIn, int chunkX, int chunkZ, int originalX, int originalZ, ChunkBlockStore primer) {
      // Nested random bounds bias the start count toward small numbers, in the range 0 to 14. Six
      // chunks in seven get no start points at all.
      int i = this.random.nextInt(this.random.nextInt(this.random.nextInt(15) + 1) + 1);
      if(this.random.nextInt(7) != 0) {
         i = 0;
      }

      for(int j = 0; j < i; ++j) {
         double d0 = (double)(chunkX * 16 + this.random.nextInt(16));
         // The nested bound biases start heights low, in the range 0 to 126.
         double d1 = (double)this.random.nextInt(this.random.nextInt(120) + 8);
         double d2 = (double)(chunkZ * 16 + this.random.nextInt(16));
         int k = 1;
         // One start in four adds a room and 0 to 3 extra tunnels from the same point.
         if(this.random.nextInt(4) == 0) {
            this.addCave(this.random.nextLong(), originalX, originalZ, primer, d0, d1, d2);
            k += this.random.nextInt(4);
         }

         for(int l = 0; l < k; ++l) {
            float f = this.random.nextFloat() * 3.1415927F * 2.0F;
            // Initial pitch falls between -0.25 and 0.25 radians.
            float f1 = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
            // Tunnel size is 0 to 3. One tunnel in ten is enlarged by a factor of 1 to 4.
            float f2 = this.random.nextFloat() * 2.0F + this.random.nextFloat();
            if(this.random.nextInt(10) == 0) {
               f2 *= this.random.nextFloat() * this.random.nextFloat() * 3.0F + 1.0F;
            }

            this.addTunnel(this.random.nextLong(), originalX, originalZ, primer, d0, d1, d2, f2, f, f1, 0, 0, 1.0D);
         }
      }

   }

   protected void addCave(long caveSeed, int chunkX, int chunkZ, ChunkBlockStore chunkPrimerIn, double x, double y, double z) {
      // A room is a tunnel of size 1 to 7 with half-height vertical radius, run as a single step
      // from its midpoint.
      this.addTunnel(caveSeed, chunkX, chunkZ, chunkPrimerIn, x, y, z, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
   }
}
