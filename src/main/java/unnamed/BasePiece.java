/*
 * Shared base for structure pieces. The drawing helpers pass every block through convertBlock
 * before the superclass places it, so one flag changes the materials of a whole piece. That flag,
 * the ground height and the count of mobs already spawned are saved in writeAdditional and
 * restored in readAdditional. A reloaded piece therefore keeps its ground and does not spawn its
 * mobs again. Subclasses call averageSurfaceHeight once to fix groundY, then spawnMobs, and use
 * createWestPiece and createEastPiece to ask PieceFactory for neighbours beside their box.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class BasePiece extends StructurePiece {
   /**
    * When true, convertBlock swaps wood, cobblestone and gravel for sandstone forms. It is taken
    * from the context in the constructor and saved with the piece.
    */
   private boolean replaceBlocks;
   /**
    * -1 means the ground has not been measured yet. Subclasses measure it on their first generate
    * and keep it afterwards, so the vertical shift of the box happens only once.
    */
   protected int groundY = -1;
   /**
    * Number of mobs this piece has already spawned. spawnMobs resumes from this index, so a piece
    * generated over several bounding-box passes spawns each mob once.
    */
   private int spawnedCount;

   /**
    * Both block states go through convertBlock first, so callers always pass the default
    * materials.
    */
   protected void placeHollowBox(World world, BoundingBox2 bb, int x1, int y1, int z1, int x2, int y2, int z2, BlockState2 block, BlockState2 bigBlock, boolean invert) {
      super.placeHollowBox(world, bb, x1, y1, z1, x2, y2, z2, convertBlock(block), convertBlock(bigBlock), invert);
   }

   public BasePiece() {
   }

   protected void placeBlock(World world, BlockState2 block, int x, int y, int z, BoundingBox2 bb) {
      super.placeBlock(world, convertBlock(block), x, y, z, bb);
   }

   protected void setReplaceBlocks(boolean replaceBlocks) {
      this.replaceBlocks = replaceBlocks;
   }

   protected void readAdditional(CompoundTag data) {
      // These keys pair with those in writeAdditional, so a saved piece gets back the same ground,
      // spawn count and material flag.
      this.groundY = data.getInt(StringTable4.strings[0x407f & ~0x57a0]);
      this.spawnedCount = data.getInt(StringTable3.strings[0x65bd & 0x1bf9]);
      this.replaceBlocks = data.getBoolean(StringTable3.strings[0x20b & ~0x7f8f]);
   }

   /**
    * Hook that lets subclasses change the rolled variant of the i-th spawned mob. The base version
    * returns the roll unchanged.
    */
   protected int adjustHeight(int n, int height) {
      return height;
   }

   /**
    * Requests a neighbour at maxY + yOffset. For NORTH or SOUTH it starts one block west of minX,
    * faces WEST and is offset along z. For WEST or EAST it starts one block north of minZ, faces
    * NORTH and is offset along x. With no rotation it returns null.
    */
   protected StructurePiece createWestPiece(GenContext ctx, List<StructurePiece> pieces, Random rand, int yOffset, int zOffset) {
      if (this.rotation != null) {
         switch(this.rotation) {
         case NORTH:
            return PieceFactory.addNextPiece(ctx, pieces, rand, this.boundingBox.minX - 1, this.boundingBox.maxY + yOffset, this.boundingBox.minZ + zOffset, Direction.WEST, this.getType());
         case SOUTH:
            return PieceFactory.addNextPiece(ctx, pieces, rand, this.boundingBox.minX - 1, this.boundingBox.maxY + yOffset, this.boundingBox.minZ + zOffset, Direction.WEST, this.getType());
         case WEST:
            return PieceFactory.addNextPiece(ctx, pieces, rand, this.boundingBox.minX + zOffset, this.boundingBox.maxY + yOffset, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());
         case EAST:
            return PieceFactory.addNextPiece(ctx, pieces, rand, this.boundingBox.minX + zOffset, this.boundingBox.maxY + yOffset, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());
         }
      }

      return null;
   }

   protected void fillColumnDown(World world, BlockState2 block, int x, int y, int z, BoundingBox2 bb) {
      super.fillColumnDown(world, convertBlock(block), x, y, z, bb);
   }

   /**
    * Rejects a null box or a box whose top is at y 10 or lower.
    */
   protected static boolean isBigEnough(BoundingBox2 bb) {
      return bb != null && bb.maxY > 10;
   }

   /**
    * Spawns the mobs numbered spawnedCount up to numToSpawn - 1, each at local x and z (seeds + i,
    * spawns) and local y numSpawns. It stops at the first position outside bb and leaves
    * spawnedCount there, so a later call with another box carries on from that mob.
    */
   protected void spawnMobs(World world, BoundingBox2 bb, int seeds, int spawns, int numSpawns, int numToSpawn) {
      if (this.spawnedCount < numToSpawn) {
         for(int i = this.spawnedCount; i < numToSpawn; ++i) {
            int x = this.transformX(seeds + i, spawns);
            int y = this.transformY(numSpawns);
            int z = this.transformZ(seeds + i, spawns);
            if (!bb.isVecInside(new GridVector(x, y, z))) {
               break;
            }

            // The count is raised before the spawn, so the saved count already covers this mob.
            ++this.spawnedCount;
            Raider villager = new Raider(world);
            // Adding 0.5 centres the mob on its block.
            villager.setLocationAndAngles((double)x + 0.5D, (double)y, (double)z + 0.5D, 0.0F, 0.0F);
            villager.randomizeSpeed(world.getDifficultyForLocation(new GridVector(villager)), null);
            villager.setVariant(this.adjustHeight(i, villager.rollVariant()));
            world.spawnEntity(villager);
         }

      }
   }

   /**
    * Mirrors createWestPiece. For NORTH or SOUTH it starts one block past maxX facing EAST. For
    * WEST or EAST it starts one block past maxZ facing SOUTH. With no rotation it returns null.
    */
   protected StructurePiece createEastPiece(GenContext ctx, List<StructurePiece> pieces, Random rand, int yOffset, int zOffset) {
      if (this.rotation != null) {
         switch(this.rotation) {
         case NORTH:
            return PieceFactory.addNextPiece(ctx, pieces, rand, this.boundingBox.maxX + 1, this.boundingBox.maxY + yOffset, this.boundingBox.minZ + zOffset, Direction.EAST, this.getType());
         case SOUTH:
            return PieceFactory.addNextPiece(ctx, pieces, rand, this.boundingBox.maxX + 1, this.boundingBox.maxY + yOffset, this.boundingBox.minZ + zOffset, Direction.EAST, this.getType());
         case WEST:
            return PieceFactory.addNextPiece(ctx, pieces, rand, this.boundingBox.minX + zOffset, this.boundingBox.maxY + yOffset, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());
         case EAST:
            return PieceFactory.addNextPiece(ctx, pieces, rand, this.boundingBox.minX + zOffset, this.boundingBox.maxY + yOffset, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());
         }
      }

      return null;
   }

   /**
    * Averages, over each column of this piece's box that lies inside bb, the larger of the chunk
    * height and the provider's average ground level. Returns -1 when no column falls in bb, which
    * callers treat as not measurable yet. Example: heights 68 and 71 with ground level 63 give (68
    * + 71) / 2 = 69 by integer division.
    */
   protected int averageSurfaceHeight(World world, BoundingBox2 bb) {
      int numX = 0;
      int numZ = 0;
      BlockPosSet pos = new BlockPosSet();

      for(int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
         for(int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
            // Only x and z matter for the height lookup; y 64 just lets the position be tested
            // against bb.
            pos.set(x, 64, z);
            if (bb.isVecInside(pos)) {
               numX += Math.max(world.getChunk(pos).getHeight(pos), world.provider.getAverageGroundLevel());
               ++numZ;
            }
         }
      }

      if (numZ == 0) {
         return -1;
      } else {
         return numX / numZ;
      }
   }

   protected BasePiece(GenContext ctx, int typeId) {
      super(typeId);
      // A null context leaves replaceBlocks false until readAdditional sets it.
      if (ctx != null) {
         this.replaceBlocks = ctx.replaceBlocks;
      }

   }

   protected void writeAdditional(CompoundTag data) {
      data.putInt(StringTable4.strings[0xcdf & 0x735f], this.groundY);
      data.putInt(StringTable3.strings[0x1b9 & 0x43b9], this.spawnedCount);
      data.putBoolean(StringTable3.strings[0x511 & ~0x3f5f], this.replaceBlocks);
   }

   // Swaps blocks for their alternate-material counterparts when replaceBlocks is set.
   protected BlockState2 convertBlock(BlockState2 block) {
      // Either kind of log becomes plain sandstone. Cobblestone becomes default sandstone, planks
      // become smooth sandstone, both stair kinds become sandstone stairs with the same FACING,
      // and gravel becomes sandstone. Any other block, or any block when the flag is off, comes
      // back unchanged.
      if (this.replaceBlocks) {
         if (block.getBlock() != Blocks.LOG && block.getBlock() != Blocks.log2) {
            if (block.getBlock() == Blocks.COBBLESTONE) {
               return Blocks.sandstone.getStateFromMeta(SandstoneType.DEFAULT.getMetadata());
            }

            if (block.getBlock() == Blocks.PLANKS) {
               return Blocks.sandstone.getStateFromMeta(SandstoneType.SMOOTH.getMetadata());
            }

            if (block.getBlock() == Blocks.OAK_STAIRS) {
               return Blocks.sandstone_stairs.getItemBlock().withProperty(StairsBlock.FACING, block.getValue(StairsBlock.FACING));
            }

            if (block.getBlock() == Blocks.STONE_STAIRS) {
               return Blocks.sandstone_stairs.getItemBlock().withProperty(StairsBlock.FACING, block.getValue(StairsBlock.FACING));
            }

            if (block.getBlock() == Blocks.GRAVEL) {
               return Blocks.sandstone.getItemBlock();
            }
         } else {
            return Blocks.sandstone.getItemBlock();
         }
      }

      return block;
   }
}
