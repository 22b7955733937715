/*
 * Holds one integer counter, saved to and read from a compound tag under one key after the
 * superclass data.
 */
package unnamed;

public class CountedEntity2 extends TileEntity {
   private int counter;

   public int getCounter() {
      return this.counter;
   }

   @Override
   public void writeData(CompoundTag compound) {
      super.writeData(compound);
      compound.putInt(StringTable4.strings[746], this.counter);
   }

   @Override
   public void readData(CompoundTag compound) {
      super.readData(compound);
      this.counter = compound.getInt(StringTable4.strings[746]);
   }

   public void setCounter(int counterIn) {
      this.counter = counterIn;
   }
}
