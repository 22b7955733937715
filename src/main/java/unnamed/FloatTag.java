/*
 * Wraps a float that is written as four bytes with DataOutput.writeFloat under id 5. The
 * NumericTag accessors convert it: asLong by a plain cast, and asInt, asShort and asByte through
 * MathHelper.floor with masking.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
   private float value;

   /**
    * A plain cast truncates toward zero, so -1.5f gives -1.
    */
   @Override
public long asLong() {
      return (long)this.value;
   }

   FloatTag() {
   }

   public FloatTag(float value) {
      this.value = value;
   }

   @Override
void write(DataOutput output) throws IOException {
      output.writeFloat(this.value);
   }

   @Override
void read(DataInput input, int depth, ReadContext context) throws IOException {
      // Charges a flat 96 before reading the four-byte payload.
      context.accountBytes(96L);
      this.value = input.readFloat();
   }

   @Override
public byte getId() {
      return (byte)5;
   }

   @Override
public String toString() {
      return q.q[0x690 & 0x4137] + this.value + w.q[0x33a & ~0x3cc1];
   }

   @Override
public Tag copy() {
      return new FloatTag(this.value);
   }

   @Override
public boolean equals(Object other) {
      if (super.equals(other)) {
         FloatTag floattag = (FloatTag)other;
         return this.value == floattag.value;
      } else {
         return false;
      }
   }

   /**
    * Hashes the raw bits from Float.floatToIntBits, XOR-ed with super's hash.
    */
   @Override
public int hashCode() {
      return super.hashCode() ^ Float.floatToIntBits(this.value);
   }

   @Override
public int asInt() {
      return MathHelper.floor(this.value);
   }

   @Override
public short asShort() {
      // Keeps the low 16 bits of the MathHelper.floor result as a signed short.
      return (short)(MathHelper.floor(this.value) & '\uffff');
   }

   @Override
public byte asByte() {
      // Keeps the low 8 bits of the MathHelper.floor result as a signed byte.
      return (byte)(MathHelper.floor(this.value) & 255);
   }

   @Override
public double asDouble() {
      return (double)this.value;
   }

   @Override
public float asFloat() {
      return this.value;
   }
}
