/*
 * A flat store of block states for a 16 by 256 by 16 column. Each position holds a short id taken
 * from Block.stateMap. Reads translate the id back into a state, and an id the map does not know
 * reads as air.
 */
package unnamed;

public class ChunkBlockStore {
   /**
    * The array holds 65536 entries, one for every x, z and y combination.
    */
   private final short[] blockIds = new short[16 * 16 * 256];
   /**
    * Air is returned in place of any stored id that the state map cannot resolve.
    */
   private final BlockState2 defaultState = Blocks.AIR.getItemBlock();

   public BlockState2 getBlock(int x, int y, int z) {
      // x goes in bits 12 and up, z in bits 8 to 11, and y in the low 8 bits. For example, x 1, z
      // 2, y 3 gives 4096 + 512 + 3 = 4611. Keep x and z in 0 to 15 and y in 0 to 255 so each
      // coordinate stays in its own bits.
      int index = x << 12 | z << 8 | y;
      return this.getBlockByIndex(index);
   }

   public void setBlock(int x, int y, int z, BlockState2 state) {
      int index = x << 12 | z << 8 | y;
      this.setBlockByIndex(index, state);
   }

   public BlockState2 getBlockByIndex(int index) {
      if (index >= 0 && index < this.blockIds.length) {
         BlockState2 state = (BlockState2)Block.stateMap.getById(this.blockIds[index]);
         return state != null ? state : this.defaultState;
      } else {
         throw new IndexOutOfBoundsException(BlockStrings.strings[0xb3f & ~0x7cc0]);
      }
   }

   public void setBlockByIndex(int index, BlockState2 state) {
      if (index >= 0 && index < this.blockIds.length) {
         // The state's id is narrowed to a short when stored.
         this.blockIds[index] = (short)Block.stateMap.getId(state);
      } else {
         throw new IndexOutOfBoundsException(BlockStrings.strings[0x133f & 0x33f]);
      }
   }
}
