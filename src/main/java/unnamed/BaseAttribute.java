/*
 * Basic AttributeDefinition holding a parent, a name, a default value and a sync flag, with
 * sanitizeValue left to subclasses. Equality and hashing use the name only, so it compares equal
 * to any AttributeDefinition implementation with the same name.
 */
package unnamed;

public abstract class BaseAttribute implements AttributeDefinition {

   private final AttributeDefinition parent;
   private final String name;
   private final double defaultValue;
   private boolean synced;


   public AttributeDefinition getParent() {
      return this.parent;
   }

   public boolean equals(Object other) {
      return other instanceof AttributeDefinition && this.name.equals(((AttributeDefinition)other).getName());
   }

   public boolean isSynced() {
      return this.synced;
   }

   public int hashCode() {
      return this.name.hashCode();
   }

   public String getName() {
      return this.name;
   }

   protected BaseAttribute(AttributeDefinition parent, String name, double defaultValue) {
      this.parent = parent;
      this.name = name;
      this.defaultValue = defaultValue;
      // A null name throws before the constructor returns, so no instance with a null name
      // escapes. This keeps equals and hashCode from dereferencing null.
      if(name == null) {
         throw new IllegalArgumentException(BlockStrings.strings[~0x7d7c & 0x80b]);
      }
   }

   /**
    * Returns this so the call can be chained.
    */
   public BaseAttribute setSynced(boolean synced) {
      this.synced = synced;
      return this;
   }

   public double getBaseValue() {
      return this.defaultValue;
   }
}
