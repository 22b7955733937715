/*
 * A modifier carries a UUID, a name, a fixed amount, an operation code from 0 to 2 and a mutable
 * enabled flag. Equality and hashing use only the id. Two modifiers with the same id but different
 * amounts therefore count as equal, which is what lets a registry remove one and then add its
 * replacement.
 */
package unnamed;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.UUID;

import org.apache.commons.lang3.Validate;

public class AttributeModifier {

   private final double amount;
   private final String name;
   private boolean enabled = true;
   private final UUID id;
   private final int operation;

   public UUID getId() {
      return this.id;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public double getAmount() {
      return this.amount;
   }

   public AttributeModifier(UUID id, String name, double amount, int operation) {
      this.id = id;
      this.name = name;
      this.amount = amount;
      this.operation = operation;
      // Validation runs after the fields are assigned. A null or empty name, or an operation
      // outside 0..2, makes Apache Commons Lang Validate throw.
      Validate.notEmpty(name, StringTable.strings[0x50d7 & 0x2b0], new Object[0]);
      Validate.inclusiveBetween(0L, 2L, (long)operation, StringTable.strings[0x2b1 & ~0x332e]);
   }

   public int getOperation() {
      return this.operation;
   }

   public String toString() {
      return StringTable.strings[0xd92 & 0x409f] + this.amount + StringTable.strings[~0x746c & 0x14b3] + this.operation + StringTable.strings[0x1195 & 0x94] + this.name + '\'' + StringTable.strings[0x895 & 0x53d7] + this.id + StringTable.strings[0x4197 & ~0x5f69] + this.enabled + '}';
   }

   public String getName() {
      return this.name;
   }

   public int hashCode() {
      return this.id != null?this.id.hashCode():0;
   }

   public AttributeModifier(String name, double amount, int operation) {
      // Draws a fresh random id from the current thread's random source, so each modifier built
      // this way is distinct under equals.
      this(MathHelper.getRandomUUID(ThreadLocalRandom.current()), name, amount, operation);
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null && this.getClass() == other.getClass()) {
         AttributeModifier modifier = (AttributeModifier)other;
         // A null id equals only another null id, which matches hashCode returning 0 for it.
         return this.id != null?this.id.equals(modifier.id):modifier.id == null;
      } else {
         return false;
      }
   }

   /**
    * Returns this so the call can be chained.
    */
   public AttributeModifier setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
   }
}
