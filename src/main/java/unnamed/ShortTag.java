/*
 * Wraps a 16-bit short that is written with DataOutput.writeShort under id 2. The wider accessors
 * sign-extend it, and asByte keeps only its low byte.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
   private short value;

   @Override
public long asLong() {
      return (long)this.value;
   }

   public ShortTag() {
   }

   public ShortTag(short value) {
      this.value = value;
   }

   @Override
void write(DataOutput output) throws IOException {
      output.writeShort(this.value);
   }

   @Override
void read(DataInput input, int depth, ReadContext context) throws IOException {
      // Charges a flat 80 before reading the two-byte payload.
      context.accountBytes(80L);
      this.value = input.readShort();
   }

   @Override
public byte getId() {
      return (byte)2;
   }

   @Override
public String toString() {
      return q.q[0x30 & ~0x24eb] + this.value + r.q[~0x2da4 & 0xefb];
   }

   @Override
public Tag copy() {
      return new ShortTag(this.value);
   }

   @Override
public boolean equals(Object other) {
      if (super.equals(other)) {
         ShortTag shorttag = (ShortTag)other;
         return this.value == shorttag.value;
      } else {
         return false;
      }
   }

   @Override
public int hashCode() {
      // The value is sign-extended before the XOR, so -1 flips every bit of super's hash.
      return super.hashCode() ^ this.value;
   }

   @Override
public int asInt() {
      return (int)(this.value);
   }

   @Override
public short asShort() {
      return (short)this.value;
   }

   @Override
public byte asByte() {
      // Masks to the low 8 bits: 300 gives 44, and -1 gives 255, which the byte cast turns back
      // into -1.
      return (byte)(this.value & 255);
   }

   @Override
public double asDouble() {
      return (double)this.value;
   }

   @Override
public float asFloat() {
      // Widening a short to float is exact for every short value.
      return this.value;
   }
}
