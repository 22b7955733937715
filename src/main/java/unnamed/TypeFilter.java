package unnamed;

public class TypeFilter {
   private final int type;
   /**
    * A null ids array matches every state index, because containsInt returns true for null; the
    * one-argument constructor leaves it null.
    */
   private int[] ids = null;

   public int[] getIds() {
      return this.ids;
   }

   public int getType() {
      return this.type;
   }

   @Override
   public String toString() {
      return StringTable2.strings[16] + this.type + StringTable2.strings[476] + DisplayManager.joinInts(this.ids);
   }

   /**
    * Both the block id and the state index must match.
    */
   public boolean matches(AbstractBlockState state) {
      return state.getBlockId() == this.type && Filters.containsInt(state.getStateIndex(), this.ids);
   }

   public TypeFilter(int type0, int[] ids0) {
      this.type = type0;
      this.ids = ids0;
   }

   public TypeFilter(int type0) {
      this.type = type0;
   }

   public boolean matches(int id, int state) {
      return id == this.type && Filters.containsInt(state, this.ids);
   }
}
