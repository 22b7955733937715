/*
 * Represents the id-0 end marker: it writes no payload, and reading it only charges 64 to the
 * context.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;

public class EndTag extends Tag {
   @Override
void write(DataOutput output) {
   }

   @Override
void read(DataInput input, int depth, ReadContext context) {
      context.accountBytes(64L);
   }

   @Override
public byte getId() {
      return (byte)0;
   }

   @Override
public String toString() {
      return q.q[~0x75c1 & 0x226e];
   }

   @Override
public Tag copy() {
      return new EndTag();
   }
}
