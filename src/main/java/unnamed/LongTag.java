/*
 * Wraps a 64-bit long that is written with DataOutput.writeLong under id 4. The NumericTag
 * accessors narrow it by truncating casts or by keeping its low bits.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
   private long value;

   LongTag() {
   }

   public LongTag(long value) {
      this.value = value;
   }

   @Override
void write(DataOutput output) throws IOException {
      output.writeLong(this.value);
   }

   @Override
void read(DataInput input, int depth, ReadContext context) throws IOException {
      // Charges a flat 128 before reading the eight-byte payload.
      context.accountBytes(128L);
      this.value = input.readLong();
   }

   @Override
public byte getId() {
      return (byte)4;
   }

   @Override
public String toString() {
      return q.q[~0x3fc8 & 0x2050] + this.value + w.q[0x23fa & ~0x7c05];
   }

   @Override
public Tag copy() {
      return new LongTag(this.value);
   }

   @Override
public boolean equals(Object other) {
      if (super.equals(other)) {
         LongTag longtag = (LongTag)other;
         return this.value == longtag.value;
      } else {
         return false;
      }
   }

   /**
    * XORs the high and low 32-bit halves together, then mixes in super's hash.
    */
   @Override
public int hashCode() {
      return super.hashCode() ^ (int)(this.value ^ this.value >>> 32);
   }

   @Override
public long asLong() {
      return this.value;
   }

   @Override
public int asInt() {
      // The cast keeps the low 32 bits, so 4294967297 (2^32 + 1) becomes 1.
      return (int)(this.value);
   }

   @Override
public short asShort() {
      // Keeps the low 16 bits: 65537 becomes 1.
      return (short)((int)(this.value & 65535L));
   }

   @Override
public byte asByte() {
      // Keeps the low 8 bits: 257 becomes 1.
      return (byte)((int)(this.value & 255L));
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
