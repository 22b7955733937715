/*
 * Stores a 16×16×16 section of blocks as state ids in a char array indexed y<<8|z<<4|x. It also
 * holds block light, optional sky light and two counters: non-air blocks, and blocks whose block
 * needsPostRender. setBlockState keeps both counters current step by step, recount rebuilds them
 * from the ids, and isEmpty and hasTicking only read them.
 */
package unnamed;

import java.util.List;

public class ChunkBlockStorage {
   private final int sectionY;
   private NibbleArray2 skyLightData;
   private int nonEmptyCount;
   private int tickingCount;
   private NibbleArray2 blockLightData;
   private char[] blockIds;

   /**
    * The block light array is always created. The sky light array is created only when the flag is
    * true, and otherwise its getter returns null.
    */
   public ChunkBlockStorage(int y, boolean storeSkylight) {
      this.sectionY = y;
      this.blockIds = new char[4096];
      this.blockLightData = new NibbleArray2();
      if (storeSkylight) {
         this.skyLightData = new NibbleArray2();
      }
   }

   public BlockState2 getBlockState(int x, int y, int z) {
      // Each coordinate must be 0–15. For example, x=3, y=2, z=1 gives 512+16+3 = 531, and larger
      // values reach other cells or go past the 4096 entries.
      int index = y << 8 | z << 4 | x;
      BlockState2 state = Block.stateMap.getById(this.blockIds[index]);
      // An id with no registered state reads as air's state instead of null.
      return state != null ? state : Blocks.AIR.getItemBlock();
   }

   public void recount() {
      List<BlockState2> states = Block.stateMap.getAll();
      int statesCount = states.size();
      int i = 0;
      int j = 0;

      for (int yOff = 0; yOff < 16; ++yOff) {
         int yOffIndex = yOff << 8;

         for (int zOff = 0; zOff < 16; ++zOff) {
            int zOffIndex = yOffIndex | zOff << 4;

            for (int xOff = 0; xOff < 16; ++xOff) {
               int index = zOffIndex | xOff;
               char id = this.blockIds[index];
               // Id 0 counts as empty. A non-zero id beyond the state list still counts as
               // non-empty but never as ticking.
               if (id > 0) {
                  ++i;
                  if (id < statesCount) {
                     BlockState2 state = states.get(id);
                     if (state != null && state.getBlock().needsPostRender()) {
                        ++j;
                     }
                  }
               }
            }
         }
      }

      this.nonEmptyCount = i;
      this.tickingCount = j;
   }

   public Block getBlock(int x, int y, int z) {
      return this.getBlockState(x, y, z).getBlock();
   }

   public int getMetadata(int x, int y, int z) {
      BlockState2 state = this.getBlockState(x, y, z);
      return state.getBlock().getCheckedValue(state);
   }

   public boolean isEmpty() {
      return this.nonEmptyCount == 0;
   }

   public boolean hasTicking() {
      return this.tickingCount > 0;
   }

   public char[] getBlockIds() {
      return this.blockIds;
   }

   /**
    * The counters are not touched here, so recount must run before isEmpty or hasTicking reflect
    * the new array.
    */
   public void setBlockIds(char[] ids) {
      this.blockIds = ids;
   }

   public void setBlockState(int x, int y, int z, BlockState2 state) {
      BlockState2 oldState = this.getBlockState(x, y, z);
      Block oldBlock = oldState.getBlock();
      Block newBlock = state.getBlock();
      // The old block is removed from the counts before the new one is added, so replacing a block
      // with the same block leaves both counts unchanged.
      if (oldBlock != Blocks.AIR) {
         --this.nonEmptyCount;
         if (oldBlock.needsPostRender()) {
            --this.tickingCount;
         }
      }

      if (newBlock != Blocks.AIR) {
         ++this.nonEmptyCount;
         if (newBlock.needsPostRender()) {
            ++this.tickingCount;
         }
      }

      // The cast to char keeps only the low 16 bits of the registry id.
      this.blockIds[y << 8 | z << 4 | x] = (char)Block.stateMap.getId(state);
   }

   public int getBlockLight(int x, int y, int z) {
      return this.blockLightData.getAt(x, y, z);
   }

   public void setBlockLight(int x, int y, int z, int value) {
      this.blockLightData.setAt(x, y, z, value);
   }

   /**
    * With no sky light array (see the constructor flag), this call and setSkyLight throw
    * NullPointerException.
    */
   public int getSkyLight(int x, int y, int z) {
      return this.skyLightData.getAt(x, y, z);
   }

   public void setSkyLight(int x, int y, int z, int value) {
      this.skyLightData.setAt(x, y, z, value);
   }

   public NibbleArray2 getBlockLightData() {
      return this.blockLightData;
   }

   public NibbleArray2 getSkyLightData() {
      return this.skyLightData;
   }

   public int getSectionY() {
      return this.sectionY;
   }

   public void setBlockLightData(NibbleArray2 data) {
      this.blockLightData = data;
   }

   public void setSkyLightData(NibbleArray2 data) {
      this.skyLightData = data;
   }
}
