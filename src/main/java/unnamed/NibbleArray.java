/*
 * Reads 4-bit values from a byte array at index x<<(shift+4) | z<<shift | y. Each byte holds two
 * values: even indexes use the low nibble and odd indexes the high one.
 */
package unnamed;

public class NibbleArray {
   public final byte[] data;
   private final int shift;
   private final int shiftY;

   public NibbleArray(byte[] data, int shift) {
      this.data = data;
      this.shift = shift;
      this.shiftY = shift + 4;
   }

   public int getNibble(int x, int y, int z) {
      int index = x << this.shiftY | z << this.shift | y;
      int idcopy = index >> 1;
      return (index & 1) == 0 ? this.data[idcopy] & 15 : this.data[idcopy] >> 4 & 15;
   }
}
