/*
 * Shapes and colours terrain columns for a dry, red-sand biome with striped clay cliffs. The first
 * buildSurface call, and any call with a new world seed, builds a 64-entry table of clay colours
 * and the noise generators it needs. Each column is then scanned from the top down. Stone may
 * first be added to form raised pillars, then stone is replaced with bedrock, water, sand, filler,
 * orange clay or banded clay, depending on depth below the surface, sea level and height.
 * createMutationWithId builds a variant that reuses the same logic with different flags.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public class BadlandsBiome extends BiomeId {
   private OctaveNoise2 smallNoise;
   private OctaveNoise2 largeNoise;
   private OctaveNoise2 bandNoise;
   /**
    * World seed seen on the previous buildSurface call. Both rebuild checks compare against it
    * before it is updated, so a seed change forces fresh bands and noise.
    */
   private long seed;
   /**
    * Colour for each height modulo 64, filled by generateBands. It stays null until the first
    * buildSurface call.
    */
   private BlockState2[] bands;
   /**
    * When true, buildSurface may raise stone pillars above the generated terrain using the two
    * noise fields.
    */
   private final boolean hasNoise;
   /**
    * When true, high surface blocks become grass or coarse dirt, and the decorator gets 5 trees
    * per chunk instead of the negative count.
    */
   private final boolean mountainous;

   @Override
   public int getGrassColorAt(GridVector pos) {
      return 9470285;
   }

   @Override
   public TreeFeature getRandomTreeDecorator(Random rand) {
      return this.normalDecorator;
   }

   @Override
   public int getFoliageColorAt(GridVector pos) {
      return 10387789;
   }

   public BadlandsBiome(int id, boolean hasNoise, boolean mountainous) {
      super(id);
      this.hasNoise = hasNoise;
      this.mountainous = mountainous;
      this.disableRain();
      this.setHeight(2.0F, 0.0F);
      this.creatureSpawns.clear();
      this.topBlock = Blocks.SAND.getItemBlock().withProperty(VariantBlock3.VARIANT, SandType.RED_SAND);
      this.fillerBlock = Blocks.STAINED_HARDENED_CLAY.getItemBlock();
      // A negative count is set here; the mountainous branch below replaces it.
      this.decorator.treesPerChunk = -999;
      this.decorator.deadBushPerChunk = 20;
      this.decorator.reedsPerChunk = 3;
      this.decorator.cactiPerChunk = 5;
      this.decorator.flowersPerChunk = 0;
      this.creatureSpawns.clear();
      if(mountainous) {
         this.decorator.treesPerChunk = 5;
      }

   }

   private BlockState2 getBand(int x, int y, int z) {
      // The noise offset is scaled by 2 and rounded, then shifts which band a height reads, so
      // stripes wobble across the landscape. Adding 64 before the modulo keeps the index
      // non-negative while y + i stays above -64. Example: y = 70, i = -2 gives (70 - 2 + 64) % 64
      // = 4.
      int i = (int)Math.round(this.bandNoise.getValue((double)x * 1.0D / 512.0D, (double)x * 1.0D / 512.0D) * 2.0D);
      return this.bands[(y + i + 64) % 64];
   }

   // Builds the 64-layer table of clay colours used for the terrain stripes
   private void generateBands(long seed) {
      // Any layer not chosen by the passes below stays plain hardened clay.
      this.bands = new BlockState2[64];
      Arrays.fill(this.bands, Blocks.HARDENED_CLAY.getItemBlock());
      Random random = new Random(seed);
      // The band noise comes from the same seeded Random before any colour picks, so the whole
      // table is reproducible from the seed.
      this.bandNoise = new OctaveNoise2(random, 1);

      int j1;
      int l1;
      for(int l = 0; l < 64; ++l) {
         // The extra 1 to 5 plus the loop's own increment spaces the orange layers 2 to 6 apart.
         // Example: l = 0 and nextInt gives 2, so layer 3 is orange and the next check starts from
         // 4.
         l += random.nextInt(5) + 1;
         if(l < 64) {
            this.bands[l] = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.ORANGE);
         }
      }

      // Two to five yellow runs, each 1 to 3 layers long, start at random heights and are cut off
      // at layer 63.
      int i1 = random.nextInt(4) + 2;

      int l2;
      int j2;
      for(j1 = 0; j1 < i1; ++j1) {
         l1 = random.nextInt(3) + 1;
         l2 = random.nextInt(64);

         for(j2 = 0; l2 + j2 < 64 && j2 < l1; ++j2) {
            this.bands[l2 + j2] = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.YELLOW);
         }
      }

      // Two to five brown runs, each 2 to 4 layers long, are painted over the earlier colours.
      j1 = random.nextInt(4) + 2;

      int k2;
      for(l1 = 0; l1 < j1; ++l1) {
         l2 = random.nextInt(3) + 2;
         k2 = random.nextInt(64);

         for(j2 = 0; k2 + j2 < 64 && j2 < l2; ++j2) {
            this.bands[k2 + j2] = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.BROWN);
         }
      }

      // Two to five red runs of 1 to 3 layers are painted last among the thick colours, so they
      // win where runs overlap.
      l1 = random.nextInt(4) + 2;

      for(l2 = 0; l2 < l1; ++l2) {
         k2 = random.nextInt(3) + 1;
         j2 = random.nextInt(64);

         for(int k = 0; j2 + k < 64 && k < k2; ++k) {
            this.bands[j2 + k] = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.RED);
         }
      }

      // Three to five single white layers climb the table, each 4 to 19 above the previous one. A
      // coin flip may turn the layer just below, or just above, light grey. The index checks keep
      // both neighbours inside 0 to 63.
      l2 = random.nextInt(3) + 3;
      k2 = 0;

      for(j2 = 0; j2 < l2; ++j2) {
         int j3 = 1;
         k2 += random.nextInt(16) + 4;

         for(int l3 = 0; k2 + l3 < 64 && l3 < j3; ++l3) {
            this.bands[k2 + l3] = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.WHITE);
            if(k2 + l3 > 1 && random.nextBoolean()) {
               this.bands[k2 + l3 - 1] = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.LIGHT_GRAY);
            }

            if(k2 + l3 < 63 && random.nextBoolean()) {
               this.bands[k2 + l3 + 1] = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.LIGHT_GRAY);
            }
         }
      }

   }

   @Override
   public void decorate(World worldIn, Random rand, GridVector pos) {
      super.decorate(worldIn, rand, pos);
   }

   @Override
   public void buildSurface(World worldIn, Random rand, ChunkBlockStore primer, int x, int z, double noiseVal) {
      if(this.bands == null || this.seed != worldIn.getSeed()) {
         this.generateBands(worldIn.getSeed());
      }

      if(this.largeNoise == null || this.smallNoise == null || this.seed != worldIn.getSeed()) {
         Random random = new Random(this.seed);
         this.largeNoise = new OctaveNoise2(random, 4);
         this.smallNoise = new OctaveNoise2(random, 1);
      }

      this.seed = worldIn.getSeed();
      double d5 = 0.0D;
      int j = x & 15;
      int k = z & 15;
      double d3;
      if(this.hasNoise) {
         int i = (x & -16) + (z & 15);
         int l = (z & -16) + (x & 15);
         // The pillar strength is the smaller of the terrain noise magnitude and the large noise.
         // No pillar is raised unless both are positive.
         double d2 = Math.min(Math.abs(noiseVal), this.largeNoise.getValue((double)i * 0.25D, (double)l * 0.25D));
         if(d2 > 0.0D) {
            double d1 = 0.001953125D;
            d3 = Math.abs(this.smallNoise.getValue((double)i * d1, (double)l * d1));
            // The height gain grows with the square of the strength but is capped by the small
            // noise, then sits on a base of 64. Example: d2 = 3 gives 22.5, and a small-noise
            // value of 0.1 caps it at ceil(5) + 14 = 19. The result is 83, so air below height 83
            // becomes stone.
            d5 = d2 * d2 * 2.5D;
            double d4 = Math.ceil(d3 * 50.0D) + 14.0D;
            if(d5 > d4) {
               d5 = d4;
            }

            d5 = d5 + 64.0D;
         }
      }

      int j2 = worldIn.getSeaLevel();
      BlockState2 iblockstate = Blocks.STAINED_HARDENED_CLAY.getItemBlock();
      BlockState2 iblockstate1 = this.fillerBlock;
      // Surface depth: noiseVal / 3 + 3 plus up to 0.25, truncated. Example: noiseVal = 3 gives 4.
      // A value of zero or less means no soft top layer.
      int k2 = (int)(noiseVal / 3.0D + 3.0D + rand.nextDouble() * 0.25D);
      // Chosen once per column from the terrain noise. It picks plain clay over bands between
      // heights 64 and 127, and coarse dirt over grass on mountain tops.
      boolean flag = Math.cos(noiseVal / 3.0D * 3.141592653589793D) > 0.0D;
      // Layers still to colour below the current surface. A value of -1 means the scan has not yet
      // met the top of a solid run.
      int l2 = -1;
      boolean flag1 = false;

      for(int k1 = 255; k1 >= 0; --k1) {
         if(primer.getBlock(k, k1, j).getBlock().getMaterial() == Material.AIR && k1 < (int)d5) {
            primer.setBlock(k, k1, j, Blocks.STONE.getItemBlock());
         }

         // Height 0 always becomes bedrock, and heights 1 to 4 do so at random, because nextInt(5)
         // returns 0 to 4.
         if(k1 <= rand.nextInt(5)) {
            primer.setBlock(k, k1, j, Blocks.BEDROCK.getItemBlock());
         } else {
            BlockState2 iblockstate3 = primer.getBlock(k, k1, j);
            if(iblockstate3.getBlock().getMaterial() == Material.AIR) {
               // Air ends the current run, so the next stone below starts a new surface with a
               // fresh depth.
               l2 = -1;
            } else if(iblockstate3.getBlock() == Blocks.STONE) {
               if(l2 == -1) {
                  flag1 = false;
                  if(k2 <= 0) {
                     iblockstate = null;
                     iblockstate1 = Blocks.STONE.getItemBlock();
                  } else if(k1 >= j2 - 4 && k1 <= j2 + 1) {
                     iblockstate = Blocks.STAINED_HARDENED_CLAY.getItemBlock();
                     iblockstate1 = this.fillerBlock;
                  }

                  if(k1 < j2 && (iblockstate == null || iblockstate.getBlock().getMaterial() == Material.AIR)) {
                     iblockstate = Blocks.WATER.getItemBlock();
                  }

                  // The run gets deeper the higher the surface sits above sea level. Example: sea
                  // level 63, height 70 and depth 4 give 4 + 7 = 11 layers.
                  l2 = k2 + Math.max(0, k1 - j2);
                  // Surfaces under water get the filler block, turned orange when that filler is
                  // stained clay.
                  if(k1 < j2 - 1) {
                     primer.setBlock(k, k1, j, iblockstate1);
                     if(iblockstate1.getBlock() == Blocks.STAINED_HARDENED_CLAY) {
                        primer.setBlock(k, k1, j, iblockstate1.getBlock().getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.ORANGE));
                     }
                  } else if(this.mountainous && k1 > 86 + k2 * 2) {
                     if(flag) {
                        primer.setBlock(k, k1, j, Blocks.DIRT.getItemBlock().withProperty(VariantBlock.VARIANT, DirtVariant.COARSE_DIRT));
                     } else {
                        primer.setBlock(k, k1, j, Blocks.GRASS.getItemBlock());
                     }
                  } else if(k1 <= j2 + 3 + k2) {
                     primer.setBlock(k, k1, j, this.topBlock);
                     flag1 = true;
                  } else {
                     BlockState2 iblockstate2;
                     // Only heights 64 to 127 show stripes or plain clay; outside that range the
                     // surface layer is orange.
                     if(k1 >= 64 && k1 <= 127) {
                        if(flag) {
                           iblockstate2 = Blocks.HARDENED_CLAY.getItemBlock();
                        } else {
                           iblockstate2 = this.getBand(x, k1, z);
                        }
                     } else {
                        iblockstate2 = Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.ORANGE);
                     }

                     primer.setBlock(k, k1, j, iblockstate2);
                  }
               } else if(l2 > 0) {
                  --l2;
                  if(flag1) {
                     primer.setBlock(k, k1, j, Blocks.STAINED_HARDENED_CLAY.getItemBlock().withProperty(BlockPlanks.PLANK_TYPE_PROPERTY, DyeColor.ORANGE));
                  } else {
                     primer.setBlock(k, k1, j, this.getBand(x, k1, z));
                  }
               }
            }
         }
      }

   }

   @Override
   protected BiomeId createMutationWithId(int id) {
      // The mutation enables pillar noise only when it is made from the MESA biome. Any other
      // source gets the heightMid height instead, and each case gets its own name suffix.
      boolean flag = this.id == BiomeId.MESA.id;
      BadlandsBiome biomemesa = new BadlandsBiome(id, flag, this.mountainous);
      if(!flag) {
         biomemesa.setHeightValue(heightMid);
         biomemesa.setName(this.name + NameTable.strings[~22430 & 4721]);
      } else {
         biomemesa.setName(this.name + NameTable.strings[~23683 & 565]);
      }

      biomemesa.setColorInternal(this.foliageColor, true);
      return biomemesa;
   }
}
