/*
 * Builds a square tower 6 by 15 by 6 whose box starts at y 64. On the first generate the box is
 * shifted so its top sits 3 blocks above the measured ground. addChildren asks PieceFactory for a
 * farm on each of the four sides, starting just outside the box. generate draws a cobblestone and
 * water shaft up to local y 12 with an opening in its top. Above it come fence posts under a
 * cobblestone slab, and a gravel ring at y 11 with space cleared above it.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece extends BasePiece {
   /**
    * Each farm request starts one block outside one side of the box, one block in along that side,
    * and faces away from the tower. PieceFactory decides whether a farm is actually placed.
    */
   public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
      // Children start 4 below the tower's minY; generate later moves the tower so its top is 3
      // above the ground.
      PieceFactory.tryAddFarm((GenContext)start, pieces, rand, this.boundingBox.minX - 1, this.boundingBox.minY - 4, this.boundingBox.minZ + 1, Direction.WEST, this.getType());
      PieceFactory.tryAddFarm((GenContext)start, pieces, rand, this.boundingBox.maxX + 1, this.boundingBox.minY - 4, this.boundingBox.minZ + 1, Direction.EAST, this.getType());
      PieceFactory.tryAddFarm((GenContext)start, pieces, rand, this.boundingBox.minX + 1, this.boundingBox.minY - 4, this.boundingBox.minZ - 1, Direction.NORTH, this.getType());
      PieceFactory.tryAddFarm((GenContext)start, pieces, rand, this.boundingBox.minX + 1, this.boundingBox.minY - 4, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getType());
   }

   public TowerPiece() {
   }

   public TowerPiece(GenContext ctx, int typeId, Random rand, int x, int z) {
      super(ctx, typeId);
      // Every rotation gets the same box, from (x, 64, z) to (x + 5, 78, z + 5).
      this.rotation = Direction.byHorizontalIndex(rand.nextInt(4));
      switch(this.rotation) {
      case NORTH:
      case SOUTH:
         this.boundingBox = new BoundingBox2(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
         break;
      default:
         this.boundingBox = new BoundingBox2(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
      }

   }

   public boolean generate(World world, Random rand, BoundingBox2 bb) {
      if (this.groundY < 0) {
         this.groundY = this.averageSurfaceHeight(world, bb);
         if (this.groundY < 0) {
            // No column lies in bb yet, so groundY stays -1 and a later pass tries again.
            return true;
         }

         // Moves the box so its top is 3 blocks above the average ground; for example ground 70
         // and maxY 78 gives a shift of -5.
         this.boundingBox.offset(0, this.groundY - this.boundingBox.maxY + 3, 0);
      }

      this.placeHollowBox(world, bb, 1, 0, 1, 4, 12, 4, Blocks.COBBLESTONE.getItemBlock(), Blocks.FLOWING_WATER.getItemBlock(), false);
      // Opens a 2 by 2 hole in the shaft's top layer at local y 12.
      this.placeBlock(world, Blocks.AIR.getItemBlock(), 2, 12, 2, bb);
      this.placeBlock(world, Blocks.AIR.getItemBlock(), 3, 12, 2, bb);
      this.placeBlock(world, Blocks.AIR.getItemBlock(), 2, 12, 3, bb);
      this.placeBlock(world, Blocks.AIR.getItemBlock(), 3, 12, 3, bb);
      // Fence posts two blocks high stand at the four corners and hold up the cobblestone slab at
      // y 15.
      this.placeBlock(world, Blocks.FENCE.getItemBlock(), 1, 13, 1, bb);
      this.placeBlock(world, Blocks.FENCE.getItemBlock(), 1, 14, 1, bb);
      this.placeBlock(world, Blocks.FENCE.getItemBlock(), 4, 13, 1, bb);
      this.placeBlock(world, Blocks.FENCE.getItemBlock(), 4, 14, 1, bb);
      this.placeBlock(world, Blocks.FENCE.getItemBlock(), 1, 13, 4, bb);
      this.placeBlock(world, Blocks.FENCE.getItemBlock(), 1, 14, 4, bb);
      this.placeBlock(world, Blocks.FENCE.getItemBlock(), 4, 13, 4, bb);
      this.placeBlock(world, Blocks.FENCE.getItemBlock(), 4, 14, 4, bb);
      this.placeHollowBox(world, bb, 1, 15, 1, 4, 15, 4, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);

      // Ring of floor blocks around the edge, cleared above.
      for(int y = 0; y <= 5; ++y) {
         for(int x = 0; x <= 5; ++x) {
            // Only the 20 edge positions of the 6 by 6 square pass this test, leaving the inner 4
            // by 4 taken by the shaft. Here y serves as the local z.
            if (x == 0 || x == 5 || y == 0 || y == 5) {
               this.placeBlock(world, Blocks.GRAVEL.getItemBlock(), x, 11, y, bb);
               this.clearColumnUp(world, x, 12, y, bb);
            }
         }
      }

      return true;
   }
}
