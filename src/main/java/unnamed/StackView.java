/*
 * Holds a block state together with a count, a mode and an extra integer, and formats them as
 * text. Mode 3 or above uses the block's registry name, with a fallback string when there is none.
 * Lower modes use the block's numeric id. The count is added as a prefix when above one, and the
 * metadata as a suffix when positive.
 */
package unnamed;

public class StackView {
   private BlockState2 stack;
   private int count;
   private final int mode;
   private int extra;

   public StackView(int mode, int count, Block block) {
      this.count = 1;
      this.mode = mode;
      this.count = count;
      this.stack = block.getItemBlock();
   }

   @Override
   public String toString() {
      String s;
      if(this.mode >= 3)
      {
         ResourceLocation resourcelocation = Block.registry.getNameForObject(this.getSource());
         s = resourcelocation == null?StringTable.strings[3023 & 5455]:resourcelocation.toString();
         if(this.count > 1) {
            s = this.count + NameTable.strings[5500 & 16719] + s;
         }
      } else {
         s = Integer.toString(Block.getIdOf(this.getSource()));
         if(this.count > 1) {
            s = this.count + NameTable.strings[20651 & 9163] + s;
         }
      }

      int i = this.getMeta();
      if(i > 0) {
         s = s + NameTable.strings[18429 & ~20003] + i;
      }

      return s;
   }

   public int getCount() {
      return this.count;
   }

   public int getExtra() {
      return this.extra;
   }

   public BlockState2 getStack() {
      return this.stack;
   }

   public StackView(int mode, int count, Block block, int meta) {
      this(mode, count, block);
      // The state built by the delegated constructor is replaced by the one decoded from meta.
      this.stack = block.getStateFromMeta(meta);
   }

   public StackView(int count, Block block) {
      // Defaults to mode 3, so toString prints the registry name.
      this(3, count, block);
   }

   private Block getSource() {
      return this.stack.getBlock();
   }

   private int getMeta() {
      return this.stack.getBlock().getCheckedValue(this.stack);
   }

   public void setExtra(int extra) {
      this.extra = extra;
   }
}
