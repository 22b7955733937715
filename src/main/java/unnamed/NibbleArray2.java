/*
 * A packed array of 4096 four-bit values in 2048 bytes, addressed by x, y and z from 0 to 15 or by
 * a flat index. An even index uses the low nibble of its byte and an odd index uses the high
 * nibble.
 */
package unnamed;

public class NibbleArray2 {
   private final byte[] data;

   public void setAt(int x, int y, int z, int value) {
      this.setIndex(this.index(x, y, z), value);
   }

   public void setIndex(int index, int value) {
      int byteIndex = this.byteIndex(index);
      if (this.isLowNibble(index)) {
         // Keeps the high nibble (mask 240) and writes the low 4 bits of value; bits of value
         // above 15 are dropped.
         this.data[byteIndex] = (byte)(this.data[byteIndex] & 240 | value & 15);
      } else {
         // Keeps the low nibble and writes value into the high nibble.
         this.data[byteIndex] = (byte)(this.data[byteIndex] & 15 | (value & 15) << 4);
      }
   }

   public int getAt(int x, int y, int z) {
      return this.getIndex(this.index(x, y, z));
   }

   public int getIndex(int index) {
      int byteIndex = this.byteIndex(index);
      // The shift is masked with 15 so that a negative byte does not bring sign bits into the
      // result.
      return this.isLowNibble(index) ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
   }

   private int byteIndex(int index) {
      return index >> 1;
   }

   /**
    * Returns the backing array itself, so writing to it changes this array's values.
    */
   public byte[] getData() {
      return this.data;
   }

   private int index(int x, int y, int z) {
      // For example, (1, 2, 3) gives 3 * 256 + 2 * 16 + 1 = 801. That is byte 400, and since 801
      // is odd it uses the high nibble.
      return y << 8 | z << 4 | x;
   }

   private boolean isLowNibble(int index) {
      return (index & 1) == 0;
   }

   public NibbleArray2() {
      this.data = new byte[2048];
   }

   public NibbleArray2(byte[] data) {
      // Wraps the given array directly and requires exactly 2048 bytes.
      this.data = data;
      if (data.length != 2048) {
         throw new IllegalArgumentException(StringTable.strings[2874 & 8499] + data.length);
      }
   }
}
