/*
 * Builds a three-wide, three-high tunnel piece made of five-block segments laid along its
 * rotation. createCorridorBox sizes a box for a new tunnel that avoids existing pieces, and the
 * constructor derives segmentCount from that box and rolls the hasTorches and hasChest flags.
 * addChildren attaches one follow-on piece at the far end or a side, plus possible side branches,
 * all through VillagePieces.addNextPiece. generate carves and decorates the tunnel in local
 * coordinates that transformX/Y/Z map to world positions. The four fields are written and read
 * back by the tag methods, so chestPlaced persists and stops a second spawner from being placed.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorPiece extends StructurePiece {
   /**
    * Set once the spawner has been placed; generate checks it on every segment.
    */
   private boolean chestPlaced;
   /**
    * Can be true only when hasTorches is false. It drives the cobweb fill and the single mob
    * spawner in generate.
    */
   private boolean hasChest;
   /**
    * Number of five-block segments; the local z range is 0 to segmentCount*5-1.
    */
   private int segmentCount;
   /**
    * When true, generate lays rails along the middle of the floor.
    */
   private boolean hasTorches;

   @Override
   protected void readAdditional(CompoundTag tag) {
      // Each key read here must match the key writeAdditional used for the same field.
      this.hasTorches = tag.getBoolean(StringTable4.strings[4695 & 19295]);
      this.hasChest = tag.getBoolean(StringTable4.strings[~28039 & 10076]);
      this.chestPlaced = tag.getBoolean(StringTable4.strings[729 & 30301]);
      this.segmentCount = tag.getInt(StringTable4.strings[13018 & 2682]);
   }

   @Override
   public void addChildren(StructurePiece piece, List<StructurePiece> pieces, Random random) {
      int type = this.getType();
      // roll 0-1 (half the time) continues straight ahead, 2 turns to one side and 3 to the other.
      // The new piece's y is chosen from minY-1 to minY+1.
      int roll = random.nextInt(4);
      // With no rotation no end piece is added, but the side-branch loop below still runs.
      if (this.rotation != null) {
         switch (this.rotation) {
            case NORTH:
               if (roll <= 1) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, this.rotation, type);
               } else if (roll == 2) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, Direction.WEST, type);
               } else {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, Direction.EAST, type);
               }
               break;
            case SOUTH:
               if (roll <= 1) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, this.rotation, type);
               } else if (roll == 2) {
                  // For SOUTH the side exits sit at maxZ-3, near the far end of the tunnel.
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ - 3, Direction.WEST, type);
               } else {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ - 3, Direction.EAST, type);
               }
               break;
            case WEST:
               if (roll <= 1) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, this.rotation, type);
               } else if (roll == 2) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, Direction.NORTH, type);
               } else {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, Direction.SOUTH, type);
               }
               break;
            case EAST:
               if (roll <= 1) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, this.rotation, type);
               } else if (roll == 2) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.maxX - 3, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, Direction.NORTH, type);
               } else {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.maxX - 3, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, Direction.SOUTH, type);
               }
         }
      }

      // Side branches pass type+1, so while type is below 8 each generation of branches raises the
      // type by one. At each offset a branch goes one way with chance 1/5, the other way with 1/5,
      // and otherwise none is added. Example with minX=0, maxX=14: offsets 3 and 8 are tried, then
      // 13 stops the loop because 16 > 14.
      if (type < 8) {
         int offset;
         int choice;
         // A tunnel that does not run north or south runs along X, so branches leave from its
         // north and south walls.
         if (this.rotation != Direction.NORTH && this.rotation != Direction.SOUTH) {
            for (offset = this.boundingBox.minX + 3; offset + 3 <= this.boundingBox.maxX; offset += 5) {
               choice = random.nextInt(5);
               if (choice == 0) {
                  VillagePieces.addNextPiece(piece, pieces, random, offset, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction.NORTH, type + 1);
               } else if (choice == 1) {
                  VillagePieces.addNextPiece(piece, pieces, random, offset, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction.SOUTH, type + 1);
               }
            }
         } else {
            for (offset = this.boundingBox.minZ + 3; offset + 3 <= this.boundingBox.maxZ; offset += 5) {
               choice = random.nextInt(5);
               if (choice == 0) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, offset, Direction.WEST, type + 1);
               } else if (choice == 1) {
                  VillagePieces.addNextPiece(piece, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, offset, Direction.EAST, type + 1);
               }
            }
         }
      }
   }

   public CorridorPiece() {
   }

   @Override
   public boolean generate(World world, Random random, BoundingBox2 box) {
      // When hasSolidEdges reports true for box, nothing is built and false is returned.
      if (this.hasSolidEdges(world, box)) {
         return false;
      } else {
         int minPos = 0;
         int maxPos = 2;
         int minHeight = 0;
         int maxHeight = 2;
         // Example: 3 segments give length 14, the last local z.
         int length = this.segmentCount * 5 - 1;
         // Clears x 0-2, y 0-1 along the whole length; the top row y=2 is cleared only at 80%
         // chance per block on the next line.
         this.placeHollowBox(world, box, 0, 0, 0, 2, 1, length, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
         this.scatterBlocks(world, box, random, 0.8F, 0, 2, 0, 2, 2, length, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
         if (this.hasChest) {
            // Cobwebs fill the lower two rows at 60% chance per block.
            this.scatterBlocks(world, box, random, 0.6F, 0, 0, 0, 2, 1, length, Blocks.WEB.getItemBlock(), Blocks.AIR.getItemBlock(), false);
         }

         for (int segment = 0; segment < this.segmentCount; segment++) {
            // Each support sits two blocks into its segment: z = 2, 7, 12, and so on.
            int supportZ = 2 + segment * 5;
            this.placeHollowBox(world, box, 0, 0, supportZ, 0, 1, supportZ, Blocks.FENCE.getItemBlock(), Blocks.AIR.getItemBlock(), false);
            this.placeHollowBox(world, box, 2, 0, supportZ, 2, 1, supportZ, Blocks.FENCE.getItemBlock(), Blocks.AIR.getItemBlock(), false);
            // One time in four only the two post tops are planked and the middle stays open;
            // otherwise a full three-block beam spans the top.
            if (random.nextInt(4) == 0) {
               this.placeHollowBox(world, box, 0, 2, supportZ, 0, 2, supportZ, Blocks.PLANKS.getItemBlock(), Blocks.AIR.getItemBlock(), false);
               this.placeHollowBox(world, box, 2, 2, supportZ, 2, 2, supportZ, Blocks.PLANKS.getItemBlock(), Blocks.AIR.getItemBlock(), false);
            } else {
               this.placeHollowBox(world, box, 0, 2, supportZ, 2, 2, supportZ, Blocks.PLANKS.getItemBlock(), Blocks.AIR.getItemBlock(), false);
            }

            // Cobwebs next to the beam at 10%, two blocks away at 5%, plus a 5% torch on the
            // middle column on each side of the beam.
            this.placeWithChance(world, box, random, 0.1F, 0, 2, supportZ - 1, Blocks.WEB.getItemBlock());
            this.placeWithChance(world, box, random, 0.1F, 2, 2, supportZ - 1, Blocks.WEB.getItemBlock());
            this.placeWithChance(world, box, random, 0.1F, 0, 2, supportZ + 1, Blocks.WEB.getItemBlock());
            this.placeWithChance(world, box, random, 0.1F, 2, 2, supportZ + 1, Blocks.WEB.getItemBlock());
            this.placeWithChance(world, box, random, 0.05F, 0, 2, supportZ - 2, Blocks.WEB.getItemBlock());
            this.placeWithChance(world, box, random, 0.05F, 2, 2, supportZ - 2, Blocks.WEB.getItemBlock());
            this.placeWithChance(world, box, random, 0.05F, 0, 2, supportZ + 2, Blocks.WEB.getItemBlock());
            this.placeWithChance(world, box, random, 0.05F, 2, 2, supportZ + 2, Blocks.WEB.getItemBlock());
            this.placeWithChance(world, box, random, 0.05F, 1, 2, supportZ - 1, Blocks.TORCH.getStateFromMeta(Direction.UP.getIndex()));
            this.placeWithChance(world, box, random, 0.05F, 1, 2, supportZ + 1, Blocks.TORCH.getStateFromMeta(Direction.UP.getIndex()));
            // Each side of each support has a 1 in 100 chance of a minecart chest, filled with
            // CHEST_LOOT plus an enchanted book across 3-6 rolls.
            if (random.nextInt(100) == 0) {
               this.placeDispenserWithLoot(world, box, random, 2, 0, supportZ - 1, LootTable.appendEntries(VillagePieces.CHEST_LOOT, Items.ENCHANTED_BOOK.getRandomLoot(random)), 3 + random.nextInt(4));
            }

            if (random.nextInt(100) == 0) {
               this.placeDispenserWithLoot(world, box, random, 0, 0, supportZ + 1, LootTable.appendEntries(VillagePieces.CHEST_LOOT, Items.ENCHANTED_BOOK.getRandomLoot(random)), 3 + random.nextInt(4));
            }

            // Places at most one spawner: it tries each segment in turn until one lands inside
            // box. localZ falls within supportZ-1..supportZ+1 on the middle column.
            if (this.hasChest && !this.chestPlaced) {
               int worldY = this.transformY(0);
               int localZ = supportZ - 1 + random.nextInt(3);
               int worldX = this.transformX(1, localZ);
               int worldZ = this.transformZ(1, localZ);
               GridVector blockpos = new GridVector(worldX, worldY, worldZ);
               if (box.isVecInside(blockpos)) {
                  this.chestPlaced = true;
                  world.setBlockState(blockpos, Blocks.MOB_SPAWNER.getItemBlock(), 2);
                  TileEntity tileEntity = world.getTileEntity(blockpos);
                  // The entity id is set only when the block's tile entity is an
                  // ItemHandlerEntity.
                  if (tileEntity instanceof ItemHandlerEntity) {
                     ((ItemHandlerEntity) tileEntity).getItemHandler().setEntityId(StringTable4.strings[1627 & 23259]);
                  }
               }
            }
         }

         // fill gaps below the floor with planks
         for (int x = 0; x <= 2; x++) {
            for (int z = 0; z <= length; z++) {
               BlockState2 iblockstate = this.getBlockInBox(world, x, -1, z, box);
               // Only air is replaced, so any existing floor block is kept.
               if (iblockstate.getBlock().getMaterial() == Material.AIR) {
                  this.placeBlock(world, Blocks.PLANKS.getItemBlock(), x, -1, z, box);
               }
            }
         }

         if (this.hasTorches) {
            for (int z = 0; z <= length; z++) {
               BlockState2 iblockstate1 = this.getBlockInBox(world, 1, -1, z, box);
               // Rails go only over solid, non-air floor, each with a 70% chance.
               if (iblockstate1.getBlock().getMaterial() != Material.AIR && iblockstate1.getBlock().isSolidBlock()) {
                  this.placeWithChance(world, box, random, 0.7F, 1, 0, z, Blocks.RAIL.getStateFromMeta(rotateMetadata(Blocks.RAIL, 0)));
               }
            }
         }

         return true;
      }
   }

   public static BoundingBox2 createCorridorBox(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction direction) {
      // The box starts as a single three-tall column at (x,y,z). The switch then stretches it to
      // three wide and length long.
      BoundingBox2 box = new BoundingBox2(x, y, z, x, y + 2, z);
      // Tries 4, 3 or 2 segments first and shrinks by one segment per overlap.
      int maxPieces = random.nextInt(3) + 2;

      // shrink the corridor until it no longer intersects an existing piece
      while (maxPieces > 0) {
         // Example: maxPieces 3 heading NORTH gives length 15, maxX = x+2 and minZ = z-14.
         int length = maxPieces * 5;
         switch (direction) {
            case NORTH:
               box.maxX = x + 2;
               box.minZ = z - (length - 1);
               break;
            case SOUTH:
               box.maxX = x + 2;
               box.maxZ = z + (length - 1);
               break;
            case WEST:
               box.minX = x - (length - 1);
               box.maxZ = z + 2;
               break;
            case EAST:
               box.maxX = x + (length - 1);
               box.maxZ = z + 2;
         }

         if (StructurePiece.findIntersecting(pieces, box) == null) {
            break;
         }

         maxPieces--;
      }

      // Null means even a single segment overlapped an existing piece.
      return maxPieces > 0 ? box : null;
   }

   public CorridorPiece(int type, Random random, BoundingBox2 boundingBox, Direction rotation) {
      super(type);
      this.rotation = rotation;
      this.boundingBox = boundingBox;
      // hasTorches has a 1 in 3 chance. Only the other 2 in 3 roll hasChest, at 1 in 23.
      this.hasTorches = random.nextInt(3) == 0;
      this.hasChest = !this.hasTorches && random.nextInt(23) == 0;
      if (this.rotation != Direction.NORTH && this.rotation != Direction.SOUTH) {
         // Dividing the length along the travel axis by 5 is exact for boxes from
         // createCorridorBox, whose lengths are multiples of 5.
         this.segmentCount = boundingBox.getXSize() / 5;
      } else {
         this.segmentCount = boundingBox.getZSize() / 5;
      }
   }

   @Override
   protected boolean placeDispenserWithLoot(World world, BoundingBox2 box, Random random, int x, int y, int z, List<LootTable> lootTables, int count) {
      GridVector blockpos = new GridVector(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
      // Acts only on air inside box, so a blocked spot returns false and nothing spawns.
      if (box.isVecInside(blockpos) && world.getBlockState(blockpos).getBlock().getMaterial() == Material.AIR) {
         // The rail orientation is 0 or 1 with equal chance, mapped through rotateMetadata.
         int orientation = random.nextBoolean() ? 1 : 0;
         world.setBlockState(blockpos, Blocks.RAIL.getStateFromMeta(rotateMetadata(Blocks.RAIL, orientation)), 2);
         // The +0.5 offsets centre the minecart on its block.
         EntityChest entityminecartchest = new EntityChest(world, blockpos.getX() + 0.5F, blockpos.getY() + 0.5F, blockpos.getZ() + 0.5F);
         LootTable.distribute(random, lootTables, entityminecartchest, count);
         world.spawnEntity(entityminecartchest);
         return true;
      } else {
         return false;
      }
   }

   @Override
   protected void writeAdditional(CompoundTag tag) {
      // Stores the four fields that readAdditional restores.
      tag.putBoolean(StringTable4.strings[16983 & ~30120], this.hasTorches);
      tag.putBoolean(StringTable4.strings[600 & 8920], this.hasChest);
      tag.putBoolean(StringTable4.strings[603 & 11097], this.chestPlaced);
      tag.putInt(StringTable4.strings[4858 & ~31908], this.segmentCount);
   }
}
