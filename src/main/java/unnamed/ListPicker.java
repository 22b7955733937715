/*
 * Picks which list to return for one face of a block. Up and down faces, and blocks other than
 * MyceliumBlock and BlockGrass, get the caller's list back unchanged. Otherwise the result comes
 * from one of three ChunkView filters that init loads. In buffer mode a filter is used only when
 * the neighbouring block in that direction matches; otherwise the caller's list is kept. All three
 * filters start null, so init must run before pickList reaches one.
 */
package unnamed;

import java.util.List;

public class ListPicker {
   private static ChunkView primaryFilter = null;
   private static ChunkView defaultFilter = null;
   private static ChunkView altFilter = null;

   public static List pickList(IBlockAccess access, Block block, GridVector pos, Direction face, List list) {
      if (face == Direction.UP || face == Direction.DOWN) {
         return list;
      } else if (block instanceof MyceliumBlock) {
         return DisplayManager.isBufferMode()
            ? (resolveType(pos.down(), face, access) == Blocks.MYCELIUM ? primaryFilter.getEntitiesIn(face) : list)
            : primaryFilter.getEntitiesIn(face);
      } else {
         if (block instanceof BlockGrass) {
            Block neighbor = access.getBlockState(pos.up()).getBlock();
            // samePlane is 1 when the block above is snowLayer or snow, which selects altFilter
            // instead of defaultFilter.
            int samePlane = neighbor != Blocks.snowLayer && neighbor != Blocks.snow ? 0 : 1;
            if (!DisplayManager.isBufferMode()) {
               return samePlane != 0 ? altFilter.getEntitiesIn(face) : defaultFilter.getEntitiesIn(face);
            }

            // In buffer mode a snow-covered grass block uses altFilter only if the block one step
            // toward face is snow; plain grass needs grass one step toward face from the block
            // below.
            if (samePlane != 0) {
               if (resolveType(pos, face, access) != Blocks.snow) {
                  return list;
               }

               return altFilter.getEntitiesIn(face);
            }

            if (resolveType(pos.down(), face, access) != Blocks.GRASS) {
               return list;
            }

            return defaultFilter.getEntitiesIn(face);
         }

         return list;
      }
   }

   /**
    * Reads the block one step from pos in direction dir; callers pass pos or pos.down() as the
    * start.
    */
   private static Block resolveType(GridVector pos, Direction dir, IBlockAccess access) {
      return access.getBlockState(pos.step(dir)).getBlock();
   }

   public static void init() {
      defaultFilter = ModelFactory.loadModelList(FallbackStrings.strings[~0x4c35 & 0xacb], 0);
      altFilter = ModelFactory.loadModelList(FallbackStrings.strings[0x2cb & 0xacb], -1);
      primaryFilter = ModelFactory.loadModelList(FallbackStrings.strings[0x12cc & ~0x3c23], -1);
   }
}
