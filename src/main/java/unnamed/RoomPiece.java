/*
 * Builds a small house in a box 4 wide, 6 high and 5 deep. createPiece rotates that box at the
 * requested spot and makes a piece only if the box is tall enough and overlaps no other piece. On
 * the first generate the box is lowered onto the measured ground. Then the floor, walls, roof,
 * windows, optional fence and plate, door, possible step, cleared space above and foundation below
 * are drawn, and one mob is spawned. The random roof height and fence position are saved, so a
 * reloaded piece rebuilds the same house.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomPiece extends BasePiece {
   /**
    * Chooses the roof layer: local y 4 when true, y 5 otherwise.
    */
   private boolean lowCeiling;
   /**
    * 0 means no fence and pressure plate; 1 or 2 is the local x where they stand.
    */
   private int variant;

   public boolean generate(World world, Random rand, BoundingBox2 bb) {
      if (this.groundY < 0) {
         this.groundY = this.averageSurfaceHeight(world, bb);
         if (this.groundY < 0) {
            // No column of the piece lies in bb yet. Returning true keeps groundY at -1, so a
            // later pass measures again.
            return true;
         }

         // Moves the box so its base rests on the average ground.
         this.boundingBox.offset(0, this.groundY - this.boundingBox.maxY + 6 - 1, 0);
      }

      // Empties the interior before the floor and walls are drawn over its edges.
      this.placeHollowBox(world, bb, 1, 1, 1, 3, 5, 4, Blocks.AIR.getItemBlock(), Blocks.AIR.getItemBlock(), false);
      this.placeHollowBox(world, bb, 0, 0, 0, 3, 0, 4, Blocks.COBBLESTONE.getItemBlock(), Blocks.COBBLESTONE.getItemBlock(), false);
      this.placeHollowBox(world, bb, 1, 0, 1, 2, 0, 3, Blocks.DIRT.getItemBlock(), Blocks.DIRT.getItemBlock(), false);
      if (this.lowCeiling) {
         this.placeHollowBox(world, bb, 1, 4, 1, 2, 4, 3, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
      } else {
         this.placeHollowBox(world, bb, 1, 5, 1, 2, 5, 3, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
      }

      this.placeBlock(world, Blocks.LOG.getItemBlock(), 1, 4, 0, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 2, 4, 0, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 1, 4, 4, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 2, 4, 4, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 0, 4, 1, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 0, 4, 2, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 0, 4, 3, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 3, 4, 1, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 3, 4, 2, bb);
      this.placeBlock(world, Blocks.LOG.getItemBlock(), 3, 4, 3, bb);
      this.placeHollowBox(world, bb, 0, 1, 0, 0, 3, 0, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
      this.placeHollowBox(world, bb, 3, 1, 0, 3, 3, 0, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
      this.placeHollowBox(world, bb, 0, 1, 4, 0, 3, 4, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
      this.placeHollowBox(world, bb, 3, 1, 4, 3, 3, 4, Blocks.LOG.getItemBlock(), Blocks.LOG.getItemBlock(), false);
      this.placeHollowBox(world, bb, 0, 1, 1, 0, 3, 3, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
      this.placeHollowBox(world, bb, 3, 1, 1, 3, 3, 3, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
      this.placeHollowBox(world, bb, 1, 1, 0, 2, 3, 0, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
      this.placeHollowBox(world, bb, 1, 1, 4, 2, 3, 4, Blocks.PLANKS.getItemBlock(), Blocks.PLANKS.getItemBlock(), false);
      this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 0, 2, 2, bb);
      this.placeBlock(world, Blocks.GLASS_PANE.getItemBlock(), 3, 2, 2, bb);
      if (this.variant > 0) {
         this.placeBlock(world, Blocks.FENCE.getItemBlock(), this.variant, 1, 3, bb);
         this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getItemBlock(), this.variant, 2, 3, bb);
      }

      // Clears the doorway's two blocks before placeDoor fills them.
      this.placeBlock(world, Blocks.AIR.getItemBlock(), 1, 1, 0, bb);
      this.placeBlock(world, Blocks.AIR.getItemBlock(), 1, 2, 0, bb);
      this.placeDoor(world, bb, rand, 1, 1, 0, Direction.byHorizontalIndex(this.rotateMetadata(Blocks.OAK_DOOR, 1)));
      // Add a step in front of the door if it would otherwise float.
      if (this.getBlockInBox(world, 1, 0, -1, bb).getBlock().getMaterial() == Material.AIR && this.getBlockInBox(world, 1, -1, -1, bb).getBlock().getMaterial() != Material.AIR) {
         this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(this.rotateMetadata(Blocks.STONE_STAIRS, 3)), 1, 0, -1, bb);
      }

      // For each of the 20 footprint columns, clears everything from local y 6 upward and fills
      // cobblestone downward from y -1, so the house is neither buried nor floating.
      for(int z = 0; z < 5; ++z) {
         for(int x = 0; x < 4; ++x) {
            this.clearColumnUp(world, x, 6, z, bb);
            this.fillColumnDown(world, Blocks.COBBLESTONE.getItemBlock(), x, -1, z, bb);
         }
      }

      // Spawns at most one mob, at local (1, 2, 1), inside the room above the floor.
      this.spawnMobs(world, bb, 1, 1, 2, 1);
      return true;
   }

   public static RoomPiece createPiece(GenContext ctx, List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction dir, int typeId) {
      // Local size is 4 wide, 6 high and 5 deep from the corner x, y, z, rotated to face dir.
      BoundingBox2 bb = BoundingBox2.getRotatedBox(x, y, z, 0, 0, 0, 4, 6, 5, dir);
      return isBigEnough(bb) && StructurePiece.findIntersecting(pieces, bb) == null ? new RoomPiece(ctx, typeId, rand, bb, dir) : null;
   }

   protected void readAdditional(CompoundTag data) {
      super.readAdditional(data);
      // Restores the values writeAdditional saved, after the base fields.
      this.variant = data.getInt(ContainerKeys.strings[0x1f31 & ~0x7c1e]);
      this.lowCeiling = data.getBoolean(StringTable5.strings[0x7ff & ~0x5444]);
   }

   public RoomPiece(GenContext ctx, int typeId, Random rand, BoundingBox2 bb, Direction dir) {
      super(ctx, typeId);
      this.rotation = dir;
      this.boundingBox = bb;
      // Both random choices happen here in a fixed order, so the same Random state gives the same
      // house.
      this.lowCeiling = rand.nextBoolean();
      this.variant = rand.nextInt(3);
   }

   public RoomPiece() {
   }

   protected void writeAdditional(CompoundTag data) {
      super.writeAdditional(data);
      data.putInt(ContainerKeys.strings[0x43ab & ~0x7cde], this.variant);
      data.putBoolean(StringTable5.strings[0x33fb & 0xfbb], this.lowCeiling);
   }
}
