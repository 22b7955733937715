/*
 * Assembles a village-style structure: a root VillageStructure 2 blocks into the chunk, then
 * random expansion of its pending pieces, then bounds recalculation and moveToGround.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MansionStart extends StructureComponent {
   public MansionStart() {
   }

   public MansionStart(World world, Random random, int chunkX, int chunkZ) {
      super(chunkX, chunkZ);
      // The chunk's first block plus 2, e.g. chunk 3 gives 50.
      VillageStructure village = new VillageStructure(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
      this.children.add(village);
      village.addChildren(village, this.children, random);
      List pendingPieces = village.pendingPieces;

      // expand pending pieces in random order until none are left
      while(!pendingPieces.isEmpty()) {
         int index = random.nextInt(pendingPieces.size());
         StructurePiece piece = (StructurePiece)pendingPieces.remove(index);
         // Pieces added by this call join the same children list as the root.
         piece.addChildren(village, this.children, random);
      }

      this.recalculateBounds();
      this.moveToGround(world, random, 48, 70);
   }
}
