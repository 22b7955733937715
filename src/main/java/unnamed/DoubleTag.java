/*
 * Wraps a double that is written as eight bytes with DataOutput.writeDouble under id 6. The
 * NumericTag accessors derive narrower forms from it: asLong floors it with Math.floor, while
 * asInt, asShort and asByte go through MathHelper.floor, with masking for the short and byte
 * forms.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
   private double value;

   DoubleTag() {
   }

   public DoubleTag(double value) {
      this.value = value;
   }

   @Override
void write(DataOutput output) throws IOException {
      output.writeDouble(this.value);
   }

   /**
    * Charges a flat 128 before reading the eight-byte payload.
    */
   @Override
void read(DataInput input, int depth, ReadContext context) throws IOException {
      context.accountBytes(128L);
      this.value = input.readDouble();
   }

   @Override
public byte getId() {
      return (byte)6;
   }

   @Override
public String toString() {
      return q.q[0x2110 & ~0x6d49] + this.value + y.q[~0x6580 & 0x43ff];
   }

   @Override
public Tag copy() {
      return new DoubleTag(this.value);
   }

   @Override
public boolean equals(Object other) {
      if (super.equals(other)) {
         DoubleTag doubletag = (DoubleTag)other;
         return this.value == doubletag.value;
      } else {
         return false;
      }
   }

   /**
    * Folds the 64-bit pattern from doubleToLongBits into 32 bits by XOR-ing its two halves, then
    * mixes in super's hash.
    */
   @Override
public int hashCode() {
      long i = Double.doubleToLongBits(this.value);
      return super.hashCode() ^ (int)(i ^ i >>> 32);
   }

   /**
    * Math.floor rounds toward negative infinity before the cast, so -2.5 gives -3 rather than -2.
    */
   @Override
public long asLong() {
      return (long) Math.floor(this.value);
   }

   @Override
public int asInt() {
      return MathHelper.floor(this.value);
   }

   @Override
public short asShort() {
      // Keeps the low 16 bits of the MathHelper.floor result and reinterprets them as a signed
      // short.
      return (short)(MathHelper.floor(this.value) & '\uffff');
   }

   @Override
public byte asByte() {
      // Keeps the low 8 bits of the MathHelper.floor result and reinterprets them as a signed
      // byte.
      return (byte)(MathHelper.floor(this.value) & 255);
   }

   @Override
public double asDouble() {
      return this.value;
   }

   @Override
public float asFloat() {
      return (float)this.value;
   }
}
