/*
 * Immutable value of four bytes, filled as red, green, blue and alpha, with equality and hashing
 * over all four so instances can serve as map keys.
 */
package unnamed;

public class BlockState {
   private final byte red;
   private final byte alpha;
   private final byte blue;
   private final byte green;

   @Override
   public int hashCode() {
      // Bytes are signed, so a stored 0xFF contributes -1 rather than 255; the chain hashes the
      // same four fields that equals compares.
      int result = this.red;
      result = 31 * result + this.green;
      result = 31 * result + this.blue;
      result = 31 * result + this.alpha;
      return result;
   }

   public BlockState(BlockState colour) {
      this.red = colour.red;
      this.green = colour.green;
      this.blue = colour.blue;
      this.alpha = colour.alpha;
   }

   /**
    * Returns the alpha byte; getIcon, getX and getZ likewise return red, green and blue.
    */
   public byte getRotation() {
      return this.alpha;
   }

   public byte getX() {
      return this.green;
   }

   public byte getIcon() {
      return this.red;
   }

   public byte getZ() {
      return this.blue;
   }

   public BlockState(byte red, byte green, byte blue, byte alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BlockState)) {
         return false;
      } else {
         BlockState colour = (BlockState)other;
         return this.red == colour.red && this.alpha == colour.alpha && this.green == colour.green && this.blue == colour.blue;
      }
   }
}
