/*
 * Holds an int array, serialised as a four-byte length followed by each element. Reading charges
 * the context for the header and for every element before allocating. The array passed in or read
 * is kept by reference and getArray returns it directly, while copy duplicates it.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends Tag {
   private int[] values;

   public IntArrayTag(int[] key) {
      this.values = key;
   }

   @Override
void write(DataOutput output) throws IOException {
      output.writeInt(this.values.length);

      for(int i = 0; i < this.values.length; ++i) {
         output.writeInt(this.values[i]);
      }

   }

   @Override
void read(DataInput input, int depth, ReadContext context) throws IOException {
      // Negative lengths are rejected, and the per-element charge of 32 is recorded before the
      // array is allocated. A claimed length of 1000 therefore adds 32000 to the flat 192 before
      // any memory is reserved.
      context.accountBytes(192L);
      int i = input.readInt();
      if (i < 0) {
         throw new RuntimeException("Negative int array length: " + i);
      }
      context.accountBytes(32L * i);
      this.values = new int[i];

      for(int j = 0; j < i; ++j) {
         this.values[j] = input.readInt();
      }

   }

   @Override
public byte getId() {
      return (byte)11;
   }

   /**
    * Appends each value followed by a fixed separator, between a fixed opening text and a fixed
    * closing text.
    */
   @Override
public String toString() {
      String s = q.q[~0x7e25 & 0x11d2];

      for(int value : this.values) {
         s = s + value + q.q[0x417e & ~0x5610];
      }

      return s + q.q[0x407 & 0x5203];
   }

   /**
    * Duplicates the array with System.arraycopy, so the copy and the original can change
    * independently.
    */
   @Override
public Tag copy() {
      int[] copy = new int[this.values.length];
      System.arraycopy(this.values, 0, copy, 0, this.values.length);
      return new IntArrayTag(copy);
   }

   /**
    * Compares the arrays element by element with Arrays.equals once super.equals passes.
    */
   @Override
public boolean equals(Object key) {
      return super.equals(key) && Arrays.equals(this.values, ((IntArrayTag)key).values);
   }

   @Override
public int hashCode() {
      return super.hashCode() ^ Arrays.hashCode(this.values);
   }

   public int[] getArray() {
      return this.values;
   }
}
