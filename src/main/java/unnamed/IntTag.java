/*
 * Wraps a 32-bit int that is written with DataOutput.writeInt under id 3. The NumericTag accessors
 * widen it or keep only its low bits.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
   private int value;

   IntTag() {
   }

   public IntTag(int value) {
      this.value = value;
   }

   @Override
void write(DataOutput output) throws IOException {
      output.writeInt(this.value);
   }

   @Override
void read(DataInput input, int depth, ReadContext context) throws IOException {
      // Charges a flat 96 before reading the four-byte payload.
      context.accountBytes(96L);
      this.value = input.readInt();
   }

   @Override
public byte getId() {
      return (byte)3;
   }

   @Override
public String toString() {
      return q.q[0x2d2 & 0x3414] + this.value;
   }

   @Override
public Tag copy() {
      return new IntTag(this.value);
   }

   @Override
public boolean equals(Object other) {
      if (super.equals(other)) {
         IntTag inttag = (IntTag)other;
         return this.value == inttag.value;
      } else {
         return false;
      }
   }

   /**
    * XORs the value into super's hash.
    */
   @Override
public int hashCode() {
      return super.hashCode() ^ this.value;
   }

   @Override
public long asLong() {
      return (long)this.value;
   }

   @Override
public int asInt() {
      return this.value;
   }

   @Override
public short asShort() {
      // Masking keeps the low 16 bits, so 70000 becomes 4464.
      return (short)(this.value & '\uffff');
   }

   @Override
public byte asByte() {
      // Keeps the low 8 bits: 300 becomes 44, and 200 becomes -56 once read as a signed byte.
      return (byte)(this.value & 255);
   }

   @Override
public double asDouble() {
      return (double)this.value;
   }

   @Override
public float asFloat() {
      return (float)this.value;
   }
}
