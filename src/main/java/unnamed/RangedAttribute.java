/*
 * Attribute whose computed values are passed to MathHelper.clamp with fixed lower and upper
 * bounds, and which can carry an optional description. The owning AttributeMap also indexes
 * instances by that description.
 */
package unnamed;

@SuppressWarnings("all")
public class RangedAttribute extends BaseAttribute {

   private final double maxValue;
   private String description;
   private final double minValue;

   public String getDescription() {
      return this.description;
   }

   /**
    * Returns this so the call can be chained onto the constructor.
    */
   public RangedAttribute setDescription(String description) {
      this.description = description;
      return this;
   }

   @Override
   public double sanitizeValue(double value) {
      return MathHelper.clamp(value, this.minValue, this.maxValue);
   }

   /**
    * Checks run in order: bounds first, then the default against the minimum, then the maximum;
    * with bounds 0 and 1, a default of 2 fails only the last check.
    */
   public RangedAttribute(AttributeDefinition parent, String name, double defaultValue, double minValue, double maxValue) {
      super(parent, name, defaultValue);
      this.minValue = minValue;
      this.maxValue = maxValue;
      if (minValue > maxValue) {
         throw new IllegalArgumentException(ClientStringTable.strings[0x1396 & 0x27df]);
      } else if (defaultValue < minValue) {
         throw new IllegalArgumentException(ClientStringTable.strings[~0x3c68 & 0x797]);
      } else if (defaultValue > maxValue) {
         throw new IllegalArgumentException(ClientStringTable.strings[0x6798 & ~0x7445]);
      }
   }
   
}
